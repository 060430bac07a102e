package app.notifications;

import java.util.Collection;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public interface NotificationPresenter {
    Collection<?> getNotifications();
}
