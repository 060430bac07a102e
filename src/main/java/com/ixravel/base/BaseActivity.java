package com.ixravel.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' common activity: the current activity, the loading dialog and the message dialog.
 */
public class BaseActivity extends AppCompatActivity {
    public static BaseActivity currentActivity;

    public AlertDialog alertDialog;
    public ProgressDialog loadingDialog;
    /** The connection dialog (app.ui2.ConnectivityObserver) and what it knows of the connection. */
    public androidx.fragment.app.DialogFragment connectionDialog;
    public boolean isConnected = true;
    public boolean wasDisconnected;
    public boolean ignoreNextConnectionChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideProgress() {
        hideLoading();
    }

    public void dismissDialogs() {
        hideLoading();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void showMessageDialog(String title, String message) {
        if (isFinishing()) {
            return;
        }
        dismissDialogs();
        alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
