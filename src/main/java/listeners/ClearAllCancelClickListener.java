/*
 * Handles the dismissing button of the clear-all confirmation dialog it was built with.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.ixravel.notification.views.NotificationActivity;

/** NO in the clear-all dialog: closes it and keeps the notifications. */
public final class ClearAllCancelClickListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final AlertDialog dialog;

    public ClearAllCancelClickListener(NotificationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog closes; the presenter is not called, so the notification list stays as
        // it is.
        dialog.dismiss();
    }
}
