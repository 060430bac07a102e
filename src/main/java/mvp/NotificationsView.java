package mvp;

import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.LinkedList;

/** The notification screens (list and detail), driven by NotificationsPresenter. */
public interface NotificationsView {
    void setupViews();

    void setupTranslations();

    void setPresenter(Object presenter);

    void onNotificationLoaded(NotifData notification);

    /** One page has arrived: its notifications (empty when there are none) and the total pages. */
    void onNotificationsLoaded(LinkedList<Notification> page, int totalPages);

    void onNotificationsCleared();

    void onNotificationDeleted();
}
