/*
 * Drives the order type screen. It loads the customer's addresses and the stores from ApiClient
 * and sorts them into bookmarked and other addresses and into pick-up, dine-in and curbside store
 * lists. It then writes the chosen order type, delivery address, store and table number into
 * AppSession. Results go back through OrderView callbacks, and errors go through message, which
 * prefers the backend's detail text. Which list a pickup=true call uses depends on whether the
 * view is an OrderTypeFragment in dine-in mode, so the same position can address different stores
 * when that mode changes. The constructor registers the presenter with the view, and start sets up
 * views, translations and fonts.
 */
package order;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.account.LocationViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import common.AppConfig;
import location.LocationProvider;
import network.ApiCallback;
import session.AppSession;

/**
 * The order type screen's presenter: the application's order types, the customer's addresses,
 * the stores, the device location; a chosen address, store (and table number) go to the session.
 */
public class OrderPresenterImpl implements OrderPresenter {
    private static final Gson GSON = new Gson();

    private final OrderView view;
    /**
     * Bookmarked addresses are those with a non-empty name, and otherAddresses holds the rest.
     * Both lists are refilled on each successful fetch and handed to the view by reference.
     */
    private final ArrayList<Address> bookmarkedAddresses = new ArrayList<>();
    private final ArrayList<Address> otherAddresses = new ArrayList<>();
    /**
     * A store offering several order types appears in each matching list; getStores refills all
     * three.
     */
    private final ArrayList<Store> pickupStores = new ArrayList<>();
    private final ArrayList<Store> dineInStores = new ArrayList<>();
    private final ArrayList<Store> curbsideStores = new ArrayList<>();
    /** Run when the session cart changed (the cart dialog redraws). */
    public Runnable cartListener;

    public OrderPresenterImpl(OrderView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupTranslations();
        view.setupFonts();
    }

    @Override
    public void getOrderTypes() {
        // The LinkedHashSet keeps the configured order while dropping repeated order types.
        view.showOrderTypes(new LinkedHashSet<>(AppSession.getInstance().getConfig().getAttributes().getOrderTypes()));
    }

    @Override
    public void getAddresses(boolean afterChange) {
        // When signed out, no request is made and the view gets the lists exactly as they already
        // are.
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            view.showAddresses(bookmarkedAddresses, otherAddresses);
            return;
        }
        ApiClient.getInstance().fetchAddresses(AppConfig.INSTANCE.getUser().getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The lists are cleared only once a response arrives, so a failed fetch leaves the
                // previous addresses in place.
                bookmarkedAddresses.clear();
                otherAddresses.clear();
                for (JsonElement resource : document(response).getAsJsonArray("data")) {
                    // After parsing, a null or empty name puts the address in otherAddresses, and
                    // any other name makes it bookmarked.
                    Address address = GSON.fromJson(resource, Address.class);
                    (address.attributes.name == null || address.attributes.name.isEmpty() ? otherAddresses : bookmarkedAddresses).add(address);
                }
                view.showAddresses(bookmarkedAddresses, otherAddresses);
            }

            @Override
            public void onError(Object error) {
                view.showError(message(error));
            }
        });
    }

    @Override
    public int getAddressCount() {
        // The total counts both lists together, matching the combined positions that bindAddress
        // accepts.
        return bookmarkedAddresses.size() + otherAddresses.size();
    }

    @Override
    public ArrayList<Address> getAddressList(boolean bookmarked) {
        return bookmarked ? bookmarkedAddresses : otherAddresses;
    }

    /**
     * A new address (bookmarked when it has a name) at the device location, or the session's
     * fallback point.
     */
    @Override
    public void saveAddress(String name, final String line1, String instructions) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("line1", line1);
        body.addProperty("instructions", instructions);
        // The coordinates come from the session's stored latitude and longitude, or from a fixed
        // fallback point when either one is missing.
        LatLng point = sessionLocation();
        body.addProperty("lat", point.latitude);
        body.addProperty("lng", point.longitude);
        String customerId = AppConfig.INSTANCE.isLoggedIn() ? AppConfig.INSTANCE.getUser().getId() : "";
        ApiClient.getInstance().addAddress(customerId, body, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The address list is reloaded so the new address appears. The reload's answer
                // arrives later, after the view has already been told which line1 was saved.
                getAddresses(true);
                view.onAddressBookmarked(line1);
            }

            @Override
            public void onError(Object error) {
                view.showError(message(error));
            }
        });
    }

    @Override
    public void chooseAddress(boolean bookmarked, int position) {
        // Here the position counts within the chosen list only, unlike the combined position used
        // by bindAddress.
        view.onAddressSelected(getAddressList(bookmarked).get(position));
    }

    /**
     * Delivery to the address from the nearest store whose delivery area holds it: the session's
     * order type, address and store. An address that no store delivers to is refused.
     */
    @Override
    public void selectAddress(final Address address) {
        // Nothing is written to the session until the lookup returns a store.
        ApiClient.getInstance().fetchNearestStore(address.attributes.lat, address.attributes.lng, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                List<Store> stores = stores(response);
                // An empty store list is refused with a translated message, and the session's
                // order type, address and store stay unchanged.
                if (stores.isEmpty()) {
                    view.showError(AppSession.getInstance().getTranslations("no_branch_picked", "No branch picked"));
                    return;
                }
                AppSession session = AppSession.getInstance();
                session.setOrderType(OrderType.DELIVERY);
                session.setDeliveryAddress(address);
                // The first store in the response becomes the session's store.
                session.setSelectedStore(stores.get(0));
                view.onDeliveryAddressConfirmed(address.attributes.line1);
            }

            @Override
            public void onError(Object error) {
                view.showError(message(error));
            }
        });
    }

    @Override
    public void bindAddress(int position, LocationViewHolder holder) {
        // The combined position runs through the bookmarked rows first, then the others. Example:
        // with 2 bookmarked and 3 other addresses, position 3 is not below 2, so it binds
        // otherAddresses.get(1).
        boolean bookmarked = position < bookmarkedAddresses.size();
        Address address = bookmarked ? bookmarkedAddresses.get(position) : otherAddresses.get(position - bookmarkedAddresses.size());
        holder.bind(address, bookmarked);
        // Tapping a row only tells the view; it does not call selectAddress.
        holder.itemView.setOnClickListener(v -> view.onAddressSelected(address));
    }

    @Override
    public void deleteAddress(final Address address) {
        ApiClient.getInstance().deleteAddress(AppConfig.INSTANCE.getUser().getId(), address.id, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The view drops the row at once, and the reload that follows refreshes both lists
                // from the server.
                view.onAddressRemoved(address);
                getAddresses(true);
            }

            @Override
            public void onError(Object error) {
                view.showError(message(error));
            }
        });
    }

    @Override
    public void getStores(int page) {
        ApiClient.getInstance().fetchStores(String.valueOf(page), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The requested page's stores replace all three lists, so stores from earlier
                // pages are not kept.
                pickupStores.clear();
                dineInStores.clear();
                curbsideStores.clear();
                for (Store store : stores(response)) {
                    // Each order type is checked separately, so one store can land in several
                    // lists.
                    if (store.attributes.orderTypes.contains("pickup")) {
                        pickupStores.add(store);
                    }
                    if (store.attributes.orderTypes.contains("dine-in")) {
                        dineInStores.add(store);
                    }
                    if (store.attributes.orderTypes.contains("curbside")) {
                        curbsideStores.add(store);
                    }
                }
                // storeList(true) picks the dine-in or pick-up stores according to the view's
                // current tab.
                view.showStores(storeList(true), curbsideStores);
            }

            @Override
            public void onError(Object error) {
                view.showError(message(error));
            }
        });
    }

    @Override
    public ArrayList<Store> getStoreList() {
        return storeList(true);
    }

    @Override
    public int getStoreCount(boolean pickup) {
        return storeList(pickup).size();
    }

    @Override
    public Store getStore(boolean pickup, int position) {
        List<Store> stores = storeList(pickup);
        // A position out of range, including a negative one, yields null.
        return position >= 0 && position < stores.size() ? stores.get(position) : null;
    }

    @Override
    public int getStoreIndex(boolean pickup, String storeId) {
        List<Store> stores = storeList(pickup);
        for (int i = 0; i < stores.size(); i++) {
            // A null storeId matches nothing, since equals with null returns false.
            if (stores.get(i).id.equals(storeId)) {
                return i;
            }
        }
        // -1 means the store is not in the list for that tab.
        return -1;
    }

    /**
     * A closed store is refused with its opening hours. Otherwise it becomes the session's store,
     * with the order type of the list: curbside, or dine-in/pick-up as the screen's tab says.
     */
    @Override
    public void selectStore(boolean pickup, int position) {
        Store store = getStore(pickup, position);
        // A position outside the current list is ignored without telling the view.
        if (store == null) {
            return;
        }
        if (!store.attributes.isOpen) {
            view.onStoreClosed(store);
            view.showError(closedMessage(store));
            return;
        }
        // pickup=false means curbside; otherwise the view's tab decides between dine-in and
        // pick-up, the same way as in storeList.
        AppSession.getInstance().setOrderType(!pickup ? OrderType.CURBSIDE : isDineIn() ? OrderType.DINE_IN : OrderType.PICKUP);
        AppSession.getInstance().setSelectedStore(store);
        view.onStoreSelected(position, store, false);
    }

    @Override
    public void setTableNumber(String storeId, String tableNumber) {
        // The store is looked up in the dine-in or pick-up list; -1 means it is not there.
        int index = getStoreIndex(true, storeId);
        // A null or blank table number and an unknown store all get the same table-number prompt.
        if (tableNumber == null || tableNumber.trim().isEmpty() || index < 0) {
            view.showError(AppSession.getInstance().getTranslation("enter_table_number", "Please enter your table number"));
            return;
        }
        // The number is stored trimmed; for example, " 12 " becomes "12".
        AppSession.getInstance().setDineInTableNumber(tableNumber.trim());
        // The store is fetched from the current list by the index found above.
        view.onStoreConfirmed(storeList(true).get(index), "");
    }

    /** The device location goes to the session and centres the map. */
    @Override
    public void fetchLocation(LocationProvider provider) {
        provider.getLocation(new LocationProvider.Callback() {
            @Override
            public void onLocation(Location location) {
                // The coordinates are stored as strings, which sessionLocation later parses back
                // with Double.parseDouble.
                AppSession.getInstance().setLatitude(String.valueOf(location.getLatitude()));
                AppSession.getInstance().setLongitude(String.valueOf(location.getLongitude()));
                // AppConfig records that a device location is now available.
                AppConfig.setLocationAvailable(true);
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                view.onLocationUpdated(point);
                view.showCurrentLocation(point, "");
            }

            @Override
            public void onError(String error) {
                view.onLocationError(error);
            }
        });
    }

    @Override
    public void removeCartItem(int position) {
        // The item is removed by index from the session's cart list, so the position must be
        // within its size.
        AppSession.getInstance().getCartItems().remove(position);
        view.onCartItemRemoved();
    }

    @Override
    public void reloadCart() {
        // This does nothing until a cart listener has been set.
        if (cartListener != null) {
            cartListener.run();
        }
    }

    /** The stores of the screen's tab: curbside, else dine-in or pick-up (the one list those two tabs share). */
    private ArrayList<Store> storeList(boolean pickup) {
        // The list is chosen afresh on each call, so counts and positions for pickup=true follow
        // the view's current dine-in mode.
        return !pickup ? curbsideStores : isDineIn() ? dineInStores : pickupStores;
    }

    private boolean isDineIn() {
        // Any view that is not an OrderTypeFragment counts as not dine-in.
        return view instanceof OrderTypeFragment && ((OrderTypeFragment) view).isDineIn();
    }

    private static LatLng sessionLocation() {
        AppSession session = AppSession.getInstance();
        // If either value is missing, the fixed point is used; values that are present must parse
        // as doubles.
        if (session.getLatitude() == null || session.getLongitude() == null) {
            return new LatLng(24.7193534, 46.4861749);
        }
        return new LatLng(Double.parseDouble(session.getLatitude()), Double.parseDouble(session.getLongitude()));
    }

    private static String closedMessage(Store store) {
        // The message starts with the store name, a colon and the translated closed notice.
        StringBuilder text = new StringBuilder(store.attributes.name).append(": ")
                .append(AppSession.getInstance().getTranslation("store_closed", "This store is closed now"));
        // Without opening hours the message ends there. With them, each entry adds a line with the
        // day key and its times joined by " - ". Example: "Sat" with ["09:00", "17:00"] adds "Sat
        // 09:00 - 17:00".
        if (store.attributes.openingHours != null) {
            text.append('\n').append(AppSession.getInstance().getTranslation("opening_hours", "Opening hours"));
            for (Map.Entry<String, List<String>> day : store.attributes.openingHours.entrySet()) {
                text.append('\n').append(day.getKey()).append(' ').append(String.join(" - ", day.getValue()));
            }
        }
        return text.toString();
    }

    private static List<Store> stores(Object response) {
        List<Store> stores = new ArrayList<>();
        // This expects a JSON:API document whose data array holds store resources.
        for (JsonElement resource : document(response).getAsJsonArray("data")) {
            stores.add(GSON.fromJson(resource, Store.class));
        }
        return stores;
    }

    private static JsonObject document(Object response) {
        // The response must be the String body that ApiCallback delivers on success.
        return JsonParser.parseString((String) response).getAsJsonObject();
    }

    /** The backend's error detail, else a general message. */
    static String message(Object error) {
        // detail yields null when the body has no JSON:API error detail or the error is a
        // Throwable, and then the translated general message is used instead.
        String detail = ApiCallback.detail(error);
        return detail != null ? detail : AppSession.getInstance().getTranslation("error_occurred", "An error occurred");
    }
}
