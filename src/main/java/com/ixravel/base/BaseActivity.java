package com.ixravel.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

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
    /** The connection dialog (app.ui2.ConnectivityObserver) and what it knows of the connection. */
    public androidx.fragment.app.DialogFragment connectionDialog;
    public boolean isConnected = true;
    public boolean wasDisconnected;
    public boolean ignoreNextConnectionChange;
    /** The cart, payment and chat alerts (their app.ui2 stylers read them), the chat dialog and its message. */
    public AlertDialog cartAlertDialog;
    public AlertDialog paymentAlertDialog;
    public AlertDialog chatAlertDialog;
    public DialogFragment chatDialog;
    public String chatMessage;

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

    @Override
    protected void onDestroy() {
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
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
        if (parameters != null) {
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                bundle.putString(parameter.getKey(), parameter.getValue());
            }
        }
        if (valueName != null && !valueName.isEmpty()) {
            bundle.putDouble(valueName, value);
        }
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

    /** A message with a yes and a no button, each with its own listener. */
    public void showConfirmDialog(String message, String yes, DialogInterface.OnClickListener onYes, String no,
            DialogInterface.OnClickListener onNo) {
        if (isFinishing()) {
            return;
        }
        dismissDialogs();
        alertDialog = new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(yes, onYes).setNegativeButton(no, onNo).show();
    }

    /** Same as showMessageDialog, the name app.ui2.ChatDialogTask calls. */
    public void showAlertDialog(String title, String message) {
        showMessageDialog(title, message);
    }

    /** Same as showMessageDialog, the name many screens call. */
    public void showAlert(String title, String message) {
        showMessageDialog(title, message);
    }

    /** Hides the soft keyboard from the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** A screen's analytics event: the same as logAnalyticsEvent. */
    public void logEvent(String item, HashMap<String, String> attributes, String paymentMethod, double monetaryValue) {
        logAnalyticsEvent(item, attributes, paymentMethod, monetaryValue);
    }

    public void showMessageDialog(String title, String message) {
        if (isFinishing()) {
            return;
        }
        dismissDialogs();
        alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    // The item screen (MenuItemFragment) calls these on its host.

    /** The setup one tenant's app adds to a screen; this app has none. */
    public void applyAppSpecificSetup() {
    }

    public void showError(String error) {
        showMessageDialog(null, error);
    }

    /** A message with one button (the label given) that runs the listener. */
    public void showAlert(String message, String okLabel, DialogInterface.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }
        dismissDialogs();
        alertDialog = new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(okLabel, listener).show();
    }

    /** Same as showConfirmDialog, the name the digital coupons call. */
    public void show2ButtonsAlert(String message, String positive, DialogInterface.OnClickListener positiveListener,
                                  String negative, DialogInterface.OnClickListener negativeListener) {
        showConfirmDialog(message, positive, positiveListener, negative, negativeListener);
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgressDialog() {
        hideLoading();
    }

    /** A screen's analytics event: the same as logAnalyticsEvent. */
    public void trackEvent(String label, HashMap<String, String> attributes, String category, double value) {
        logAnalyticsEvent(label, attributes, category, value);
    }
}
