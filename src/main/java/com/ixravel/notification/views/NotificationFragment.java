package com.ixravel.notification.views;

import androidx.fragment.app.Fragment;

/** Named by app.clicks.ClickHandler; this screen is not in the tree, so only the members the handler calls are here. */
public abstract class NotificationFragment extends Fragment {
    public Presenter presenter;
    public State state;

    public abstract void showProgress();

    public interface Presenter {
        void loadNotification(String id);
    }

    /** The notification shown. */
    public interface State {
        Notification getValue();
    }

    public static class Notification {
        public String id;
    }
}
