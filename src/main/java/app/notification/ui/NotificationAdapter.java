/*
 * Shows notifications in a RecyclerView by leaving the count and the binding to the presenter.
 * Each row is inflated from the notification layout and given that same presenter.
 */
package app.notification.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.notification.views.NotificationViewHolder;
import com.tomaxburger.android.R;

import mvp.NotificationsPresenter;

public final class NotificationAdapter extends RecyclerView.Adapter {

    public final NotificationsPresenter presenter;
    public Context context;

    public NotificationAdapter(Context context, NotificationsPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public final int getItemCount() {
        return presenter.getNotificationCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the parent to RecyclerView.
        return new NotificationViewHolder(presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only NotificationViewHolder instances.
        presenter.bindNotification(position, (NotificationViewHolder) holder);
    }

}
