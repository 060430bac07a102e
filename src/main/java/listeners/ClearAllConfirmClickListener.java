/*
 * Handles the confirming button of the clear-all dialog by handing the deletion to the activity's
 * presenter.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.ixravel.notification.views.NotificationActivity;

/** YES in the clear-all dialog: closes it and deletes all the notifications. */
public final class ClearAllConfirmClickListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final AlertDialog dialog;

    public ClearAllConfirmClickListener(NotificationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes and the loading indicator shows before the request starts, so the
        // screen shows progress while the list is cleared.
        dialog.dismiss();
        activity.showLoading();
        activity.presenter.clearNotifications();
    }
}
