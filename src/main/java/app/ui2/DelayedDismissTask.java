package app.ui2;

/**
 * Dismisses whichever connection dialog the activity holds when this runs, which may not be the
 * one shown when it was posted.
 */
public final class DelayedDismissTask implements Runnable {
    public final ConnectivityObserver owner;

    @Override
    public final void run() {
        owner.activity.connectionDialog.dismiss();
    }

    public DelayedDismissTask(ConnectivityObserver connectivityObserver) {
        owner = connectivityObserver;
    }
}
