/*
 * The presenter serves two screens, each with its own state. The list screen uses the orders list
 * and the newestFirst direction flag. The order screen uses the order field, which is replaced on
 * every read and is used by refresh, fetchItems, fetchOrderStatuses and cancel, so fetchOrder must
 * have succeeded before those run. Polling runs on a main-looper Handler that holds at most one
 * pending refresh. The stopped flag, set by stop and cleared by start and fetchOrder, keeps
 * answers that arrive after stop from scheduling another read.
 */
package app.orderhistory;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.AppConfig;
import network.ApiCallback;
import session.AppSession;

/**
 * The presenter of the order history list (OrdersFragment) and of one order (OrderFragment):
 * loads the customer's orders, and an order with its store, items and statuses, which it reads
 * again every REFRESH_MILLIS until stop while the order is still open (showing it again when its
 * status moved on, its driver each time); cancels, reorders and reports a curbside arrival.
 */
public class OrdersPresenterImpl implements OrderHistoryView {
    /** How often an open order is read again while its screen shows. */
    public static final long REFRESH_MILLIS = 10_000;
    /**
     * One Gson instance does all of this presenter's parsing.
     */
    private static final Gson GSON = new Gson();

    /**
     * The constructor hands this presenter to the view through setPresenter.
     */
    public final OrderStatusView view;
    /** The order on show (OrderFragment); null on the list. */
    public OrderDetails order;
    /** The order's feedback topics with the scores the customer gave (RatingsLoadCallback). */
    public final List<Rating> ratings = new ArrayList<>();
    private final OrdersApiCall api = new OrdersApiCall();
    /**
     * Kept in the order currently shown, so reversing it changes what positions bind to.
     */
    private final ArrayList<OrderHistory> orders = new ArrayList<>();
    /**
     * Set back to true on every load, which treats the backend's order as newest first.
     */
    private boolean newestFirst = true;
    /**
     * Cleared and refilled in place, so getMenuItems keeps returning the same list object.
     */
    private final ArrayList<MenuItem> menuItems = new ArrayList<>();
    private final ArrayList<OrderStatus> statuses = new ArrayList<>();
    /**
     * The main looper makes each refresh, and the view calls it leads to, run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reads order when it runs, so it follows the latest answer; it is only posted after order is
     * non-null.
     */
    private final Runnable refresh = () -> load(order.getId(), false);
    private boolean stopped;

    public OrdersPresenterImpl(OrderStatusView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Only clears the flag; polling starts again only through fetchOrder.
        stopped = false;
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void stop() {
        stopped = true;
        // A read already in flight checks stopped before posting, so no refresh follows stop.
        handler.removeCallbacks(refresh);
    }

    // ---- the list ----

    @Override
    public void loadOrders() {
        // A guest gets an empty list and no request.
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            orders.clear();
            view.showOrders(true, orders);
            return;
        }
        api.fetchOrders(AppConfig.INSTANCE.getUser().getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                orders.clear();
                for (JsonElement resource : document(response).getAsJsonArray("data")) {
                    orders.add(GSON.fromJson(resource, OrderHistory.class));
                }
                newestFirst = true;
                view.showOrders(true, orders);
            }

            @Override
            public void onError(Object error) {
                view.showTitle(message(error));
            }
        });
    }

    /** The list screen calls this once its views are set: the first load of the orders. */
    @Override
    public void hideProgress() {
        loadOrders();
    }

    @Override
    public void refreshOrders() {
        loadOrders();
    }

    @Override
    public void reverserOrders() {
        // Reversed in place and the flag toggled, so two calls restore the first order and
        // direction.
        Collections.reverse(orders);
        newestFirst = !newestFirst;
        view.showOrders(newestFirst, orders);
    }

    @Override
    public int getOrderCount() {
        return orders.size();
    }

    @Override
    public void bindOrderView(int position, OrderViewHolder holder) {
        holder.bind(orders.get(position), this);
    }

    @Override
    public void showOrder(OrderHistory order) {
        view.showOrder(order);
    }

    // ---- one order ----

    @Override
    public void fetchOrder(String orderId, int position, boolean fromNotification, boolean isPayment) {
        stopped = false;
        // Clears stopped so polling can resume after a stop, and forces a redraw even when the
        // status has not changed.
        load(orderId, true);
    }

    /** Reads the order; shows it when asked to or when its status moved on since it was shown. */
    private void load(String orderId, boolean show) {
        // Dropping the queued refresh first keeps at most one pending, for example when fetchOrder
        // runs while a refresh waits.
        handler.removeCallbacks(refresh);
        api.fetchOrder(orderId, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject document = document(response);
                JsonObject data = document.getAsJsonObject("data");
                // The status code shown before this answer; on the first load it is null.
                String shown = order == null ? null : order.getOrderStatus().getCode();
                order = GSON.fromJson(data.get("attributes"), OrderDetails.class);
                // The id sits beside attributes in the resource, not inside them, so it is set
                // separately.
                order.id = data.get("id").getAsString();
                Store store = null;
                JsonArray included = document.getAsJsonArray("included");
                // The store is the last included resource of type location; with none, or no
                // included array, it stays null.
                for (int i = 0; included != null && i < included.size(); i++) {
                    if (included.get(i).getAsJsonObject().get("type").getAsString().equals("location")) {
                        store = GSON.fromJson(included.get(i), Store.class);
                    }
                }
                // For example, if the shown status is preparing and the new one is ready, the
                // screen redraws; if both are preparing, a polled read skips the redraw and its
                // item fetch.
                if (show || !order.getOrderStatus().getCode().equals(shown)) {
                    view.showStoreDetails(order, store);
                    view.showMobileNumber(order.getDriverMobile() == null ? "" : order.getDriverMobile());
                    fetchItems();
                }
                // The driver is read on every answer while tracked, not only when the status
                // changes.
                if (isTracked(order)) {
                    fetchDriver(order, store);
                }
                // At FINISHED or later, polling ends and the feedback topics are loaded;
                // otherwise, unless stopped, the order is read again in 10 seconds.
                if (order.getOrderStatus().getSequence() >= OrderStatusType.FINISHED.getValue()) {
                    api.fetchOrderFeedbackTopics(order.getId(), new RatingsLoadCallback(OrdersPresenterImpl.this));
                } else if (!stopped) {
                    handler.postDelayed(refresh, REFRESH_MILLIS);
                }
            }

            @Override
            public void onError(Object error) {
                view.showTitle(message(error));
                // Keeps polling through errors only for an open order already shown; a failed
                // first load ends polling.
                if (!stopped && order != null
                        && order.getOrderStatus().getSequence() < OrderStatusType.FINISHED.getValue()) {
                    handler.postDelayed(refresh, REFRESH_MILLIS);
                }
            }
        });
    }

    private void fetchItems() {
        api.fetchOrderItems(order.getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                menuItems.clear();
                for (JsonElement resource : document(response).getAsJsonArray("data")) {
                    menuItems.add(GSON.fromJson(resource, MenuItem.class));
                }
                view.showItems(order, menuItems);
            }

            @Override
            public void onError(Object error) {
                view.showTitle(message(error));
            }
        });
    }

    /** A delivery on its way to the customer, with its driver assigned. */
    private static boolean isTracked(OrderDetails order) {
        int sequence = order.getOrderStatus().getSequence();
        // Tracked means a deliver order that has a driver and a status sequence between
        // DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER, both ends included.
        return order.getDeliveryOption().equals("deliver") && order.getDriverId() != null
                && sequence >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue()
                && sequence <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue();
    }

    /** The customer's and the store's places on the map, then the driver's latest position. */
    private void fetchDriver(OrderDetails tracked, Store store) {
        // The route is drawn only when the answer included the store.
        if (store != null) {
            view.showRoute(new LatLng(tracked.getCustomerLat(), tracked.getCustomerLng()),
                    new LatLng(store.getAttributes().lat, store.getAttributes().lng));
        }
        api.fetchDriverBearings(tracked.getDriverId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonArray bearings = document(response).getAsJsonArray("data");
                // The last bearing is taken as the newest; an empty list moves nothing on the map.
                if (bearings.size() > 0) {
                    JsonObject latest = bearings.get(bearings.size() - 1).getAsJsonObject().getAsJsonObject("attributes");
                    view.showLocation(new LatLng(latest.get("lat").getAsDouble(), latest.get("lng").getAsDouble()), tracked.getDriverMobile());
                }
            }

            // Driver failures show nothing; a later poll tries again while the order stays
            // tracked.
            @Override
            public void onError(Object error) {
            }
        });
    }

    @Override
    public void fetchOrderStatuses() {
        // Needs an order already loaded, since it reads order's id.
        api.fetchOrderStatuses(order.getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                statuses.clear();
                for (JsonElement resource : document(response).getAsJsonArray("data")) {
                    statuses.add(GSON.fromJson(resource.getAsJsonObject().get("attributes"), OrderStatus.class));
                }
                // The curbside flag lets the view pick that delivery option's timeline.
                view.showStatuses(statuses, order.getDeliveryOption().equals("curbside"));
            }

            @Override
            public void onError(Object error) {
                view.showTitle(message(error));
            }
        });
    }

    @Override
    public int getStatusCount() {
        return statuses.size();
    }

    /** 1 for the status the order is at now (the last), 0 for those it passed. */
    @Override
    public int getRowType(int position) {
        // With 4 statuses, position 3 is type 1 and positions 0 to 2 are type 0.
        return position == statuses.size() - 1 ? 1 : 0;
    }

    @Override
    public void bindTimeline(int position, int count, TimeLineViewHolder holder, boolean alternative) {
        // Whether a row is last comes from the count the caller passes, not from the size of
        // statuses.
        holder.bind(statuses.get(position), position == count - 1, alternative);
    }

    @Override
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    @Override
    public void bindMenuItem(int position, OrderMenuItemViewHolder holder) {
        holder.bind(menuItems.get(position));
    }

    @Override
    public void cancel() {
        api.cancelOrder(order.getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                view.cancel();
                // Re-reads with a forced redraw, so the screen shows the new status and polling
                // follows its usual rules.
                fetchOrder(order.getId(), -1, false, false);
            }

            @Override
            public void onError(Object error) {
                view.showMessage(message(error));
            }
        });
    }

    @Override
    public void reorder() {
        api.validateReorder(order.getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                List<MenuItem> cart = AppSession.getInstance().getCartItems();
                // Merges by id into the list getCartItems returns; for example, a cart line with
                // quantity 1 and a reordered quantity of 2 becomes 3. Unknown ids are appended,
                // and when several cart lines share an id, the last one takes the quantity.
                for (JsonElement resource : document(response).getAsJsonArray("data")) {
                    MenuItem item = GSON.fromJson(resource, MenuItem.class);
                    MenuItem line = null;
                    for (MenuItem cartItem : cart) {
                        if (cartItem.getId().equals(item.getId())) {
                            line = cartItem;
                        }
                    }
                    if (line != null) {
                        line.attributes.quantity += item.attributes.quantity;
                    } else {
                        cart.add(item);
                    }
                }
                view.hideLoading();
                view.hideEmptyState();
            }

            @Override
            public void onError(Object error) {
                view.showMessage(message(error));
            }
        });
    }

    @Override
    public void notifyArrival(String orderId) {
        // Uses the id it is given, not the order field.
        api.notifyArrival(orderId, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                view.onArrivalNotified();
            }

            @Override
            public void onError(Object error) {
                view.showMessage(message(error));
            }
        });
    }

    /** The backend keeps no loyalty transactions (points redeemed, Al Rajhi Mokafa'a) of an order. */
    @Override
    public LoyaltyPointsTransaction getMokafaaTransaction() {
        return null;
    }

    @Override
    public boolean isMokafaaApplied() {
        return false;
    }

    @Override
    public LoyaltyPointsTransaction getRedeemedPointsTransaction() {
        return null;
    }

    @Override
    public LoyaltyPointsTransaction getLoyaltyTransaction() {
        // Delegates, so it is null while the redeemed-points transaction is.
        return getRedeemedPointsTransaction();
    }

    @Override
    public LoyaltyPointsTransaction getPendingTransaction() {
        return getMokafaaTransaction();
    }

    @Override
    public boolean isRatingEnabled() {
        // True only once ratings holds topics, which load requests for finished orders.
        return !ratings.isEmpty();
    }

    // ---- what neither screen needs of this presenter ----

    @Override
    public void showProgress() {
    }

    @Override
    public void showError(String message) {
        // Errors from either screen are shown in the title.
        view.showTitle(message);
    }

    @Override
    public void showOrderStatus(String s, int progress, boolean set, boolean withFlag) {
    }

    @Override
    public void showEmptyState() {
    }

    /** The presenter opens no dialog of its own. */
    @Override
    public void dismissDialog() {
    }

    private static JsonObject document(Object response) {
        // Every answer must be a JSON string whose root is an object; anything else throws inside
        // the calling callback.
        return JsonParser.parseString((String) response).getAsJsonObject();
    }

    /** The backend's error detail, else the failure's own text. */
    static String message(Object error) {
        String detail = ApiCallback.detail(error);
        // For example, a Throwable without detail gives its message (the text "null" if it has
        // none), and a plain value gives its String.valueOf text.
        return detail != null ? detail : String.valueOf(error instanceof Throwable ? ((Throwable) error).getMessage() : error);
    }
}
