package app.notification.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.ixravel.notification.views.NotificationViewHolder;
import com.tomaxburger.android.R;

import notification.NotificationPresenter;

/**
 * Lists notifications held by the presenter, one layout per row.
 */
public final class NotificationAdapter extends RecyclerView.Adapter {

    public final NotificationPresenter presenter;
    public Context context;

    public NotificationAdapter(Context context, NotificationPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public final int getItemCount() {
        // The row count comes from the presenter and must match what bindNotification can handle
        // for each position.
        return presenter.getNotificationCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder shares the same presenter, and viewType is ignored.
        return new NotificationViewHolder(presenter, m_2.b(parent, R.layout.item_notification, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds only because onCreateViewHolder creates only NotificationViewHolder.
        presenter.bindNotification(position, (NotificationViewHolder) holder);
    }

}
