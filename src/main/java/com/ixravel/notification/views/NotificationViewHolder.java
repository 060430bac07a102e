/*
 * Holds one row of the notifications list and the notification currently bound to it. The
 * constructor finds the views, translates the Delete label and installs the listeners once. Those
 * listeners read the notification field at click time, so they act on whatever bind last stored.
 * Opening starts NotificationDetailsActivity with the id as notifId, and deleting hands the id to
 * the presenter.
 */
package com.ixravel.notification.views;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.notification.Notification;
import com.tomaxburger.android.R;

import mvp.NotificationsPresenter;
import textutils.TextTranslator;
import utils.LocaleManager;

/**
 * One notification row: title, message and time on a foreground that a swipe moves aside to show
 * Delete. A tap opens the notification; Delete deletes it.
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final NotificationsPresenter presenter;
    public final TextView title;
    public final TextView description;
    public final TextView date;
    public final TextView delete;
    public Notification notification;

    public NotificationViewHolder(NotificationsPresenter presenter, View itemView) {
        super(itemView);
        this.presenter = presenter;
        title = itemView.findViewById(R.id.tvTitle);
        description = itemView.findViewById(R.id.tvDesc);
        date = itemView.findViewById(R.id.tvDate);
        delete = itemView.findViewById(R.id.delete);
        TextTranslator.translate("delete", "Delete", delete);
        itemView.findViewById(R.id.container).setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), NotificationDetailsActivity.class);
            intent.putExtra("notifId", notification.getId());
            v.getContext().startActivity(intent);
        });
        itemView.findViewById(R.id.clDelete).setOnClickListener(v -> presenter.deleteNotification(notification.getId()));
    }

    public void bind(Notification notification) {
        this.notification = notification;
        String language = LocaleManager.getInstance().getLanguage();
        title.setText(notification.getAttributes().getTitle().getValue(language));
        description.setText(notification.getAttributes().getMessage().getValue(language));
        String createdAt = notification.getAttributes().getCreatedAt();
        // createdAt is shown as its first 16 characters after each T becomes a space, so a
        // yyyy-MM-ddTHH:mm:ss value reads yyyy-MM-dd HH:mm; shorter strings are kept whole and
        // null shows empty.
        date.setText(createdAt == null ? "" : createdAt.replace("T", " ").substring(0, Math.min(16, createdAt.length())));
        // A recycled row may have been left swiped open, so resetting the foreground's offset
        // shows the new item closed.
        itemView.findViewById(R.id.foregroundRow).setTranslationX(0);
    }
}
