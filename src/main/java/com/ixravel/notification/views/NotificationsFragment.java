package com.ixravel.notification.views;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import app.notifications.NotificationPresenter;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public abstract class NotificationsFragment extends Fragment {
    public NotificationPresenter presenter;

    /** YES, CLEAR in the clear-all dialog. */
    public abstract void onClearAllConfirmed(AlertDialog dialog);
}
