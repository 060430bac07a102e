/*
 * Reacts to each Boolean connectivity value by first closing the activity's current connection
 * dialog and recording the state, even when the change is skipped. Once any false value has been
 * seen, each change that is not skipped dismisses the other dialogs and shows a non-cancelable
 * ConnectionDialogFragment for that state. A dialog shown for a connected state closes after five
 * seconds.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.ixravel.base.BaseActivity;

import connection.ConnectionDialogFragment;

public final class ConnectivityObserver implements Observer {
    public final BaseActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Boolean boolValue = (Boolean) obj;
        DialogFragment currentDialog = activity.connectionDialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        activity.isConnected = boolValue;
        BaseActivity baseActivity = activity;
        // A requested skip consumes this change without showing a dialog
        if (baseActivity.ignoreNextConnectionChange) {
            baseActivity.ignoreNextConnectionChange = false;
            return;
        }
        // Example with true, false, true: the first true shows nothing; false sets wasDisconnected
        // and shows the offline dialog; the second true replaces it with a connected dialog. This
        // observer never clears wasDisconnected.
        if (!boolValue) {
            activity.wasDisconnected = true;
        }
        BaseActivity current = activity;
        if (current.wasDisconnected) {
            current.dismissDialogs();
            BaseActivity target = activity;
            ConnectionDialogFragment.Companion companion = ConnectionDialogFragment.Companion;
            boolean connected = boolValue.booleanValue();
            ConnectionDialogFragment dialogFragment = new ConnectionDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("isConnected", connected);
            dialogFragment.setArguments(arguments);
            target.connectionDialog = dialogFragment;
            activity.connectionDialog.setCancelable(false);
            BaseActivity owner = activity;
            owner.connectionDialog.show(owner.getSupportFragmentManager(), (String) null);
            if (boolValue.booleanValue()) {
                // The delay is 5000 ms. DelayedDismissTask captures the dialog just shown, and new
                // Handler() posts to the calling thread's looper.
                new Handler().postDelayed(new DelayedDismissTask(this), 5000);
            }
        }
    }

    public ConnectivityObserver(BaseActivity baseActivity) {
        activity = baseActivity;
    }
}
