/*
 * Robolectric tests, drawing with native graphics, of the cases where the order type screen
 * refuses or limits a choice. Tests that need different data copy the JSON files into a temporary
 * folder, change one file with Gson and serve the copy; the others serve the files unchanged.
 * launchHome, openOrderType, row, idleUntil and reset come from the statically imported
 * OrderTypeSteps, and stopServer calls reset before stopping the server and restoring the base
 * URL.
 */
package com.ixravel.order.views;

import static com.ixravel.main.StubCustomer.*;
import static com.ixravel.order.views.OrderTypeSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import config.ApiConfig;
import session.AppSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The order type screen's rules: closed stores, a single order type, an address no store delivers to, a guest's addresses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTypeRulesTest {
    /**
     * Relative path, resolved against the working directory of the test run; never written to, as
     * changes go to copies from copy().
     */
    private static final Path DATA = Paths.get("stubs/server/data");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Assigned by serve, so each test must call serve before launching the app, and stopServer
     * relies on it being set.
     */
    private StubServer server;

    @After
    public void stopServer() {
        // reset runs first, while the server is still up, and the base URL is put back afterwards.
        reset();
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
    }

    @Test
    public void aClosedStoreIsRefusedWithItsOpeningHours() throws Exception {
        Path data = copy();
        JsonObject stores = read(data.resolve("stores.json"));
        for (JsonElement store : stores.getAsJsonArray("stores")) {
            JsonObject hours = store.getAsJsonObject().getAsJsonObject("hours");
            // The day keys are copied to an array before the loop, which writes to hours as it
            // goes.
            for (String day : hours.keySet().toArray(new String[0])) {
                JsonArray closed = new JsonArray();
                closed.add("23:59");
                closed.add("23:59");
                hours.add(day, closed); // open a minute a day at most
            }
        }
        // The edited object is written back over the copy only; the served data is what the app
        // reads once serve runs.
        Files.writeString(data.resolve("stores.json"), stores.toString());
        serve(data);
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        // Child 1 is the tab whose list is then tapped; in the data served here it lists pickup
        // stores.
        screen.binding.typesContainer.getChildAt(1).findViewById(R.id.container).performClick();
        row(screen.binding.storesRecyclerView, 0).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog names the store, says it is closed and goes on to list its opening hours.
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Olaya Street: This store is closed now\nOpening hours"));
        // Each day's hours are shown as the day's short name, then the opening and closing times,
        // with a dash between them.
        assertTrue(message.getText().toString().contains("mon 23:59 - 23:59"));
        // A refused store is not saved in the session.
        assertNull(AppSession.getInstance().getSelectedStore());
    }

    @Test
    public void aSingleOrderTypeHidesTheTabsAndLabelsTheToolbar() throws Exception {
        Path data = copy();
        JsonObject app = read(data.resolve("application.json"));
        // The list of order types is replaced by a one-element JSON array holding only pickup.
        app.getAsJsonObject("application").add("order-types", JsonParser.parseString("[\"pickup\"]"));
        Files.writeString(data.resolve("application.json"), app.toString());
        serve(data);
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        // With one order type, the tab strip is hidden and the toolbar label names that type
        // instead.
        assertEquals(View.GONE, screen.binding.typesContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.header.actionLabel.getVisibility());
        assertEquals("Pick-up", activity.binding.header.actionLabel.getText().toString());
        // Both stores that take pickup in the data are listed.
        assertEquals(2, screen.binding.storesRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anAddressThatNoStoreDeliversToIsRefused() throws Exception {
        serve(DATA);
        String customerId = signIn(server);
        // An address posted without a name, at coordinates that no store in the data delivers to.
        call(server, "POST", "customers/" + customerId + "/addresses", "{\"line1\":\"Corniche Rd, Dammam\",\"lat\":26.43,\"lng\":50.10}");
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        screen.binding.typesContainer.getChildAt(0).findViewById(R.id.container).performClick();
        // An address without a name lands in the other addresses list, not the bookmarked one.
        idleUntil(() -> screen.binding.otherAddressesRecyclerView.getAdapter().getItemCount() == 1);
        row(screen.binding.otherAddressesRecyclerView, 0).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No branch picked", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // After the refusal, neither an address nor a store is kept in the session.
        assertNull(AppSession.getInstance().getDeliveryAddress());
        assertNull(AppSession.getInstance().getSelectedStore());
        assertTrue(screen.isResumed()); // the screen stays for another address
    }

    @Test
    public void aGuestHasNoAddressesToShow() throws Exception {
        serve(DATA);
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        // A guest has no saved addresses, so the delivery tab shows the empty view and hides the
        // scrolling list.
        screen.binding.typesContainer.getChildAt(0).findViewById(R.id.container).performClick();
        assertEquals(View.VISIBLE, screen.binding.emptyAddresses.getVisibility());
        assertEquals(View.GONE, screen.binding.nestedScrollView.getVisibility());
        assertEquals(0, screen.binding.bookmarkedAddressesRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void withoutThePermissionTheLocationButtonAsksForItAndKeepsTheFallbackPoint() throws Exception {
        serve(DATA);
        MainActivity activity = launchHome();
        OrderTypeFragment screen = openOrderType(activity);
        screen.binding.location.performClick();
        // With the permission not granted, the button's only effect is a request for fine
        // location.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The session's coordinates keep the values they had.
        assertEquals("24.7193534", AppSession.getInstance().getLatitude());
        assertEquals("46.4861749", AppSession.getInstance().getLongitude());
    }

    private void serve(Path data) {
        server = StubServer.start(0, data);
        ApiConfig.baseUrl = server.baseUrl();
    }

    private Path copy() throws Exception {
        // A new folder for each call, so two copies in one test don't clash.
        Path dir = folder.newFolder().toPath();
        try (var files = Files.list(DATA)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, dir.resolve(file.getFileName()));
            }
        }
        return dir;
    }

    private static JsonObject read(Path file) throws Exception {
        // The whole file is parsed as one JSON object; a file whose top level is not an object
        // would fail here.
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
