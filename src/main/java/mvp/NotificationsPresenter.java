package mvp;

import com.ixravel.notification.views.NotificationViewHolder;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.List;

import app.ui2.Startable;

/** The signed-in customer's notifications: pages read so far, one notification, delete, clear all. */
public interface NotificationsPresenter extends Startable {
    List<Notification> getNotifications();

    int getTotalPages();

    /** Reads that page; page 1 starts the list again, a later page replaces itself and what follows. */
    void loadNotifications(int page);

    void loadNotification(String id);

    void deleteNotification(String id);

    /** Deletes all the customer's notifications, then reads the (empty) first page. */
    void clearNotifications();

    int getNotificationCount();

    void bindNotification(int position, NotificationViewHolder holder);
}
