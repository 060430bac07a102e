package app.ui2;

import androidx.fragment.app.DialogFragment;

/**
 * Dismisses the connection dialog the activity held when this was posted, not a newer one shown
 * since, and also once the activity's state is saved.
 */
public final class DelayedDismissTask implements Runnable {
    public final ConnectivityObserver owner;
    public final DialogFragment dialog;

    @Override
    public final void run() {
        dialog.dismissAllowingStateLoss();
    }

    public DelayedDismissTask(ConnectivityObserver connectivityObserver) {
        owner = connectivityObserver;
        dialog = connectivityObserver.activity.connectionDialog;
    }
}
