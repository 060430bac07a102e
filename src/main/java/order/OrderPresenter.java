package order;

import com.ixravel.account.LocationViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;

import location.LocationProvider;

/** What the order type screen, its lists and dialogs ask of their presenter. */
public interface OrderPresenter {
    void start();

    /** The order types of the application's settings. */
    void getOrderTypes();

    /** The signed-in customer's addresses, split into bookmarked and previously used ones. */
    void getAddresses(boolean afterChange);

    void getStores(int page);

    int getAddressCount();

    ArrayList<Address> getAddressList(boolean bookmarked);

    /** Adds an address for the customer; one with a name is a bookmarked address. */
    void saveAddress(String name, String line1, String instructions);

    /** An address tapped in a list: the screen shows it and has it selected. */
    void chooseAddress(boolean bookmarked, int position);

    void selectAddress(Address address);

    /** Row position over the bookmarked addresses, then the others (getAddressCount in all). */
    void bindAddress(int position, LocationViewHolder holder);

    /** Deletes the address on the server, then reloads the customer's addresses. */
    void deleteAddress(Address address);

    ArrayList<Store> getStoreList();

    int getStoreCount(boolean pickup);

    Store getStore(boolean pickup, int position);

    int getStoreIndex(boolean pickup, String storeId);

    /** A store tapped in the pick-up/dine-in list (pickup) or the curbside list. */
    void selectStore(boolean pickup, int position);

    void setTableNumber(String storeId, String tableNumber);

    void fetchLocation(LocationProvider provider);

    void removeCartItem(int position);

    void reloadCart();
}
