/*
 * Fetches notifications from ApiClient one page at a time, parses each JSON:API response with
 * Gson, and keeps the pages read so far. After every successful page load, a flat list that
 * adapters index by position is rebuilt from those pages. The constructor registers the presenter
 * with the view, and start must then run to set up the views and translations. Fetching one
 * notification, deleting one and clearing all go to the backend and report back through
 * NotificationsView callbacks. Clearing empties local state on success and reloads page 1 whether
 * or not the server call succeeded.
 */
package mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.notification.views.NotificationViewHolder;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import api.ApiClient;
import network.ApiCallback;

/** Reads the notifications page by page and keeps the pages read, in order. */
public final class NotificationsPresenterImpl implements NotificationsPresenter {
    private static final Gson GSON = new Gson();

    public final NotificationsView view;
    /** The pages read so far; page n is at index n - 1. */
    private final List<List<Notification>> pages = new ArrayList<>();
    /**
     * The flat list is rebuilt from pages after each successful load; bindNotification and
     * getNotificationCount use positions in this list.
     */
    private final List<Notification> notifications = new ArrayList<>();
    /**
     * This is the total-pages value from the last successful page response, and it stays 0 until
     * then.
     */
    private int totalPages;

    public NotificationsPresenterImpl(NotificationsView view) {
        this.view = view;
        // The view receives this presenter during construction, before start sets up its views.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupTranslations();
    }

    @Override
    public List<Notification> getNotifications() {
        return notifications;
    }

    @Override
    public int getTotalPages() {
        return totalPages;
    }

    @Override
    public int getNotificationCount() {
        return notifications.size();
    }

    @Override
    public void bindNotification(int position, NotificationViewHolder holder) {
        // The position counts across all loaded pages, not within one page.
        holder.bind(notifications.get(position));
    }

    @Override
    public void loadNotifications(final int page) {
        ApiClient.getInstance().fetchNotifications(String.valueOf(page), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // This expects a JSON:API document with a data array of notification resources and
                // meta.pagination.total-pages.
                JsonObject document = JsonParser.parseString(response.toString()).getAsJsonObject();
                LinkedList<Notification> loaded = new LinkedList<>();
                for (JsonElement resource : document.getAsJsonArray("data")) {
                    loaded.add(GSON.fromJson(resource, Notification.class));
                }
                totalPages = document.getAsJsonObject("meta").getAsJsonObject("pagination").get("total-pages").getAsInt();
                // This drops the requested page and any later pages already held. Example: holding
                // pages 1 to 3 and loading page 2, two removals leave one page, and the new page 2
                // is then appended.
                while (pages.size() >= page) {
                    pages.remove(pages.size() - 1);
                }
                // The page is kept only when it directly follows those held. Loading page 5 while
                // holding 2 pages leaves pages unchanged, so the view still gets the result but it
                // is not stored.
                if (pages.size() == page - 1) {
                    pages.add(loaded);
                }
                // The list is rebuilt from scratch in page order, so no entries from removed pages
                // remain.
                notifications.clear();
                for (List<Notification> list : pages) {
                    notifications.addAll(list);
                }
                // The view gets only the newly loaded page, not the whole flat list.
                view.onNotificationsLoaded(loaded, totalPages);
            }

            @Override
            public void onError(Object error) {
                // The list stays as it was; the screen stops waiting.
                view.onNotificationsLoaded(new LinkedList<>(notifications), totalPages);
            }
        });
    }

    @Override
    public void loadNotification(String id) {
        ApiClient.getInstance().fetchNotification(id, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject document = JsonParser.parseString(response.toString()).getAsJsonObject();
                // Only the parsed resource's attributes reach the view.
                view.onNotificationLoaded(GSON.fromJson(document.get("data"), Notification.class).getAttributes());
            }

            @Override
            public void onError(Object error) {
                Log.w("Notifications", String.valueOf(error));
            }
        });
    }

    @Override
    public void deleteNotification(String id) {
        ApiClient.getInstance().deleteNotification(id, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // Local pages and the flat list are not touched, so the deleted notification stays
                // in them until a page is loaded again.
                view.onNotificationDeleted();
            }

            @Override
            public void onError(Object error) {
                Log.w("Notifications", String.valueOf(error));
            }
        });
    }

    @Override
    public void clearNotifications() {
        ApiClient.getInstance().clearNotifications(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // Local state is emptied before the view is told, so a redraw triggered by
                // onNotificationsCleared sees zero notifications.
                pages.clear();
                notifications.clear();
                view.onNotificationsCleared();
                loadNotifications(1);
            }

            @Override
            public void onError(Object error) {
                // Even when clearing fails, page 1 is reloaded, replacing the local list with what
                // the server still holds.
                loadNotifications(1);
            }
        });
    }
}
