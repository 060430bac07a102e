/*
 * Robolectric tests, drawing with native graphics, that use the order type screen as a customer
 * would and check what each choice leaves behind. A StubServer starts before each test with
 * ApiConfig pointed at it; launchHome and openOrderType bring up the screen, and tab clicks a type
 * tab by index, which in these tests means 0 delivery, 1 pickup, 2 curbside and 3 dine-in. Results
 * are read from the AppSession singleton, the home header, records fetched from the server with
 * call, fragment results and intents recorded by Robolectric. The cars screen's route is pointed
 * at a plain Fragment so the navigation to it can be watched. stopServer calls reset before
 * stopping the server.
 */
package com.ixravel.order.views;

import static com.ixravel.main.StubCustomer.*;
import static com.ixravel.order.views.OrderTypeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.CartSteps;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

import session.AppSession;

import android.view.View;
import android.widget.TextView;

import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import java.nio.file.Paths;

import config.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The order type screen from the home header, used the way a customer uses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTypeScreenTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        reset();
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
    }

    @Test
    public void tabsShowTheSettingsOrderTypes() throws Exception {
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        assertEquals(View.VISIBLE, screen.binding.typesContainer.getVisibility());
        // The settings served here list four order types, so there is one tab for each.
        assertEquals(4, screen.binding.typesContainer.getChildCount());
        TextView first = screen.binding.typesContainer.getChildAt(0).findViewById(R.id.label);
        assertEquals(View.VISIBLE, first.getVisibility());
    }

    @Test
    public void deliveryAddsAnAddressOnTheServerAndDeliversToIt() throws Exception {
        // signIn returns the customer id, used below to read the saved addresses from the server.
        String customerId = signIn(server);
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        tab(screen, 0);
        idleUntil(() -> screen.binding.emptyAddresses.getVisibility() == View.VISIBLE);

        // A non-empty name bookmarks the address, so it is expected in the bookmarked list rather
        // than the other addresses list.
        addAddress(activity, screen, "Home", "12 Olaya St", "Ring twice");
        idleUntil(() -> screen.binding.bookmarkedAddressesRecyclerView.getAdapter().getItemCount() == 1);
        // The address is checked on the server too, so it was posted there and not just added to
        // the list.
        JsonObject saved = call(server, "GET", "customers/" + customerId + "/addresses", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("12 Olaya St", saved.getAsJsonObject("attributes").get("line1").getAsString());
        assertEquals("Home", saved.getAsJsonObject("attributes").get("name").getAsString());

        // Tapping a bookmarked address picks delivery and returns to home, whose header then shows
        // the delivery line and the address.
        row(screen.binding.bookmarkedAddressesRecyclerView, 0).performClick();
        NewMenuHomePageFragment home = backHome(activity);
        assertEquals(OrderType.DELIVERY, AppSession.getInstance().getOrderType());
        assertEquals("DELIVER TO:", home.binding.orderType.getText().toString());
        assertEquals("12 Olaya St", home.binding.branchName.getText().toString());
    }

    @Test
    public void placeOrderWithAChosenAddressPostsADeliveryFromTheStoreThatDeliversThere() throws Exception {
        signIn(server);
        MainActivity activity = launchHome();
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) current(activity);
        idleUntil(() -> home.binding.popularNowItemList.getAdapter() != null && home.binding.popularNowItemList.getAdapter().getItemCount() > 0);
        // One popular item is added so the cart has something to check out.
        row(home.binding.popularNowItemList, 0).findViewById(R.id.add).performClick();
        home.binding.cart.performClick();
        idleUntil(() -> current(activity) instanceof CartFragment && current(activity).isResumed());
        ((CartFragment) current(activity)).binding.main.placeOrder.performClick();
        idleUntil(() -> current(activity) instanceof OrderTypeFragment && current(activity).isResumed());
        OrderTypeFragment screen = (OrderTypeFragment) current(activity);
        tab(screen, 0);
        addAddress(activity, screen, "", "14 Prince Sultan St", ""); // at the fallback point: no location permission
        // Saved without a name, so it shows under other addresses.
        idleUntil(() -> screen.binding.otherAddressesRecyclerView.getAdapter().getItemCount() == 1);
        row(screen.binding.otherAddressesRecyclerView, 0).performClick();

        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null); // payment opens, where the order is placed
        // Pays cash with 100 through the started payment activity; after that the order exists on
        // the server.
        CartSteps.payCash(shadowOf(activity).getNextStartedActivity(), "100");
        JsonObject order = call(server, "GET", "orders", null).getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("attributes");
        // The server's record holds the order type as "deliver".
        assertEquals("deliver", order.get("type").getAsString());
        assertEquals("2", order.get("location-id").getAsString()); // Al Malqa delivers there
    }

    @Test
    public void eachTabListsTheStoresOfItsOrderType() throws Exception {
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        tab(screen, 1);
        // storeNames joins the row names with ", "; pickup and curbside list the same two stores,
        // while dine-in swaps Al Malqa for Tahlia Street.
        assertEquals("Olaya Street, Al Malqa", storeNames(screen));
        tab(screen, 3);
        assertEquals("Olaya Street, Tahlia Street", storeNames(screen));
        tab(screen, 2);
        assertEquals("Olaya Street, Al Malqa", storeNames(screen));
    }

    @Test
    public void pickupListsTheStoresWithMarkersAndSetsTheOrderStore() throws Exception {
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        tab(screen, 1);
        assertEquals(2, screen.binding.storesRecyclerView.getAdapter().getItemCount());
        // Markers are added once the map is ready, so their count is waited for instead of read at
        // once.
        idleUntil(() -> screen.getStoreMarkers().size() == 2);
        // The first marker sits at the first store's coordinates as served.
        assertEquals(new LatLng(24.6905, 46.6853), screen.getStoreMarkers().get(0).getPosition());
        // Confirm stays unclickable until a store is picked.
        assertFalse(screen.binding.confirm.isClickable());

        row(screen.binding.storesRecyclerView, 0).performClick();
        assertEquals("Olaya Street", screen.binding.orderTypeLocation.getText().toString());
        assertTrue(screen.binding.confirm.isClickable());
        screen.binding.confirm.performClick();
        NewMenuHomePageFragment home = backHome(activity);
        assertEquals(OrderType.PICKUP, AppSession.getInstance().getOrderType());
        assertEquals("PICK UP FROM:", home.binding.orderType.getText().toString());
        assertEquals("Olaya Street", home.binding.branchName.getText().toString());
    }

    @Test
    public void dineInAtAStoreThatAsksOpensTheTableDialog() throws Exception {
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        tab(screen, 3);
        row(screen.binding.storesRecyclerView, 0).performClick();
        DialogFragment dialog = dialog(activity, "DineInTableNumberDialogFragment");
        ((EditText) dialog.requireView().findViewById(R.id.table_number)).setText("12");
        dialog.requireView().findViewById(R.id.confirm).performClick();
        NewMenuHomePageFragment home = backHome(activity);
        assertEquals(OrderType.DINE_IN, AppSession.getInstance().getOrderType());
        assertEquals("12", AppSession.getInstance().getDineInTableNumber());
        assertEquals("Olaya Street", home.binding.branchName.getText().toString());
        // the screen's OrderTypeSelection event reaches analytics
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("OrderTypeSelection ") && log.msg.contains("DineIn=Olaya Street")));
    }

    @Test
    public void locationButtonCentresOnTheDeviceAndOpenInGoogleMapsStartsDirections() throws Exception {
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        tab(screen, 1);
        // The permission and a last known GPS fix are both set up before the button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(24.7);
        device.setLongitude(46.7);
        shadowOf((LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, device);

        screen.binding.location.performClick();
        // The session keeps coordinates as strings, so the wait compares against "24.7".
        idleUntil(() -> "24.7".equals(AppSession.getInstance().getLatitude()));
        assertEquals(new LatLng(24.7, 46.7), screen.getGoogleMap().getCameraPosition().target);

        row(screen.binding.storesRecyclerView, 0).performClick();
        screen.selectStore(true, 0); // the selected store's marker button
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The comma between latitude and longitude is encoded as %2C, e.g. the device fix 24.7,
        // 46.7 becomes origin=24.7%2C46.7, while destination is the first store's coordinates.
        assertEquals("https://www.google.com/maps/dir/?api=1&travelmode=driving&destination=24.6905%2C46.6853&origin=24.7%2C46.7",
                directions.getData().toString());
    }

    @Test
    public void checkoutFromTheCartSetsTheResultAndReturns() throws Exception {
        MainActivity activity = launchHome();
        // A one-element array, so the listener lambda can store the result in it.
        Bundle[] result = new Bundle[1];
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) current(activity);
        // The listener is tied to home's lifecycle, so the result arrives once home is started
        // again.
        home.getParentFragmentManager().setFragmentResultListener(OrderTypeFragment.RESULT_KEY, home, (key, bundle) -> result[0] = bundle);
        Bundle args = new Bundle();
        // Opening the screen directly with checkout true, as the cart does, so the screen hands a
        // result back instead of only setting the session.
        args.putBoolean("checkout", true);
        activity.navController.navigate(R.id.nav_order_type, args);
        idleUntil(() -> current(activity) instanceof OrderTypeFragment
                && ((OrderTypeFragment) current(activity)).binding.storesRecyclerView.getAdapter().getItemCount() > 0);
        OrderTypeFragment screen = (OrderTypeFragment) current(activity);
        // a look at the cars screen, left without a car, leaves the caller's result to the caller
        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(R.id.nav_curbside)).setClassName(Fragment.class.getName());
        tab(screen, 2);
        screen.binding.curbsideOrderType.choose.performClick();
        // The tap on the curbside row's button leads to the cars route, which must be the current
        // destination before the pop.
        idleUntil(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_curbside);
        activity.navController.popBackStack();
        idleUntil(() -> current(activity) instanceof OrderTypeFragment && current(activity).isResumed()
                && ((OrderTypeFragment) current(activity)).binding.storesRecyclerView.getAdapter().getItemCount() > 0);
        // Fetched again after the pop instead of reusing the earlier reference, as the screen's
        // view can be rebuilt on return.
        screen = (OrderTypeFragment) current(activity);
        tab(screen, 1);
        // Row 1 of the pickup tab is Al Malqa, which the home header is expected to show.
        row(screen.binding.storesRecyclerView, 1).performClick();
        screen.binding.confirm.performClick();
        home = backHome(activity);
        assertNotNull(result[0]);
        // The result has to come from the confirm, not from the visit to the cars screen that was
        // left without a car.
        assertTrue(result[0].getBoolean("checkout"));
        assertEquals("Al Malqa", home.binding.branchName.getText().toString());
    }

    @Test
    public void curbsideShowsItsStoresAndTheCarRowAndChooseBringsTheCarBack() throws Exception {
        MainActivity activity = launchHome();
        // the cars screen joins the build with OnClickDispatcher (README); a plain screen stands in
        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(R.id.nav_curbside)).setClassName(Fragment.class.getName());
        // The route swap above has to happen before anything navigates to the cars screen.
        OrderTypeFragment screen = openOrderType(activity);
        tab(screen, 2);
        assertEquals(2, screen.binding.storesRecyclerView.getAdapter().getItemCount());
        // The curbside tab shows the same two stores as pickup, plus the car row with its no-car
        // label.
        assertEquals(View.VISIBLE, screen.binding.curbsideLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.curbsideOrderType.noCarLabel.getVisibility());
        row(screen.binding.storesRecyclerView, 1).performClick();
        assertFalse(screen.binding.confirm.isClickable()); // a store, no car yet

        screen.binding.curbsideOrderType.choose.performClick();
        idleUntil(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_curbside);
        // The cars screen is opened with curbside set true among its arguments.
        assertTrue(activity.navController.getBackStackEntry(R.id.nav_curbside).getArguments().getBoolean("curbside"));
        // what the cars screen's CONFIRM does
        CustomerCar car = new CustomerCar();
        car.id = "7";
        car.attributes.color = "#FFFFFF";
        car.attributes.carMakerName = "Lada";
        car.attributes.plateNumber = "ABC 123";
        AppSession.getInstance().setCustomerCar(car);
        // The result is posted before the pop, so the order type screen gets it when it starts
        // again and reads the car from the session.
        current(activity).getParentFragmentManager().setFragmentResult(OrderTypeFragment.CAR_RESULT_KEY, new Bundle());
        activity.navController.popBackStack();
        idleUntil(() -> current(activity) instanceof OrderTypeFragment && current(activity).isResumed());
        OrderTypeFragment back = (OrderTypeFragment) current(activity);
        assertEquals("ABC 123", back.binding.curbsideOrderType.plateNumber.getText().toString());
        assertEquals("Lada", back.binding.curbsideOrderType.makerOtherText.getText().toString());
        // Once a car is set, the row shows its plate and maker and the button reads REPLACE.
        assertEquals("REPLACE", back.binding.curbsideOrderType.choose.getText().toString());
    }

    private static void tab(OrderTypeFragment screen, int index) {
        // Tabs are tapped through each child's container view, not the child itself.
        screen.binding.typesContainer.getChildAt(index).findViewById(R.id.container).performClick();
    }

    /** ADD A NEW ADDRESS, filled and saved; a name bookmarks it. */
    private static void addAddress(MainActivity activity, OrderTypeFragment screen, String name, String line, String instructions) throws InterruptedException {
        // The empty view's add button opens the address dialog, so it is used while the list is
        // still empty.
        screen.binding.emptyAdd.performClick();
        // The dialog is found by its tag once it has been added, so the fields below belong to it.
        DialogFragment dialog = dialog(activity, "BookmarkAddressDialogFragment");
        ((EditText) dialog.requireView().findViewById(R.id.name)).setText(name);
        ((EditText) dialog.requireView().findViewById(R.id.line)).setText(line);
        ((EditText) dialog.requireView().findViewById(R.id.instructions)).setText(instructions);
        // Saving with an empty name leaves the address unbookmarked.
        dialog.requireView().findViewById(R.id.save).performClick();
    }

    private static String storeNames(OrderTypeFragment screen) {
        RecyclerView list = screen.binding.storesRecyclerView;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row must already be laid out, as row looks up a holder for each position in
            // turn.
            names.append(i == 0 ? "" : ", ").append(((TextView) row(list, i).findViewById(R.id.name)).getText());
        }
        return names.toString();
    }

    private static DialogFragment dialog(MainActivity activity, String tag) throws InterruptedException {
        // Waits until a fragment with that tag exists, so the cast below never gets null.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static NewMenuHomePageFragment backHome(MainActivity activity) throws InterruptedException {
        // Waits until home is the resumed destination, so the header checks that follow read its
        // final text.
        idleUntil(() -> current(activity) instanceof NewMenuHomePageFragment && current(activity).isResumed());
        return (NewMenuHomePageFragment) current(activity);
    }
}
