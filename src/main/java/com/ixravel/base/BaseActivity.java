package com.ixravel.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The screens' common activity: the current activity, the loading dialog and the message dialog.
 */
public class BaseActivity extends AppCompatActivity {
    public static BaseActivity currentActivity;

    public AlertDialog alertDialog;
    public ProgressDialog loadingDialog;
    // The connection state that AlertDialogFragment's ConnectivityObserver keeps and shows.
    public DialogFragment connectionDialog;
    public boolean isConnected = true;
    public boolean ignoreNextConnectionChange;
    public boolean wasDisconnected;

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

    public void dismissLoadingDialog() {
        hideLoading();
    }

    /** Sends an analytics event with its parameters and its value under valueName. */
    public void logAnalyticsEvent(String event, HashMap<String, String> parameters, String valueName, double value) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            bundle.putString(parameter.getKey(), parameter.getValue());
        }
        bundle.putDouble(valueName, value);
        FirebaseAnalytics.getInstance(this).logEvent(event, bundle);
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
