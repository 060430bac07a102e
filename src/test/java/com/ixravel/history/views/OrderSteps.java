package com.ixravel.history.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.main.StubCustomer;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.tomaxburger.android.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import common.AppConfig;
import config.ApiConfig;
import session.AppSession;
import stubserver.StubServer;

/** Steps the order screens' tests share: the backend, a signed-in customer, the app's screens. */
final class OrderSteps {
    final StubServer server;
    MainActivity activity;

    /** The backend over its data files, each edit (file, text, replacement) made in a copy of them. */
    OrderSteps(String... edits) throws Exception {
        Path data = Paths.get("stubs/server/data");
        if (edits.length > 0) {
            Path copy = Files.createTempDirectory("stub-data");
            try (java.util.stream.Stream<Path> files = Files.list(data)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.copy(file, copy.resolve(file.getFileName()));
                }
            }
            for (int i = 0; i < edits.length; i += 3) {
                Path file = copy.resolve(edits[i]);
                String text = Files.readString(file);
                assertTrue(edits[i + 1], text.contains(edits[i + 1]));
                Files.writeString(file, text.replace(edits[i + 1], edits[i + 2]));
            }
            data = copy;
        }
        server = StubServer.start(0, data);
        ApiConfig.baseUrl = server.baseUrl();
    }

    void stop() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
        AppSession.getInstance().getCartItems().clear();
    }

    /** The app from its start, on the home screen, with the demo customer signed in (as sign-in keeps it). */
    void startSignedIn() throws Exception {
        JsonObject answer = send("POST", "login", "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}");
        Customer customer = new Customer();
        customer.id = answer.getAsJsonObject("data").get("id").getAsString();
        AppConfig.INSTANCE.setToken(answer.getAsJsonObject("meta").get("token").getAsString());
        AppConfig.INSTANCE.setUser(customer);
        activity = (MainActivity) AppStartTest.launch(20);
    }

    /** An order as the cart places it; its id. */
    String placeOrder(String body) throws Exception {
        return send("POST", "orders", body).getAsJsonObject("data").get("id").getAsString();
    }

    String placePickup() throws Exception {
        return placeOrder("{\"location\":\"1\",\"type\":\"pickup\",\"items\":[{\"item-id\":\"201\",\"quantity\":2},{\"item-id\":\"202\",\"quantity\":1}]}");
    }

    /** The restaurant moves the order on. */
    void setStatus(String orderId, String status) throws Exception {
        send("POST", "orders/" + orderId + "/statuses", "{\"status\":\"" + status + "\"}");
    }

    /** The home screen's history tile. */
    OrdersFragment openHistory() throws Exception {
        com.ixravel.newmenu.views.NewMenuHomePageFragment home = (com.ixravel.newmenu.views.NewMenuHomePageFragment) current();
        home.binding.history.performClick();
        frames(300);
        OrdersFragment orders = (OrdersFragment) current();
        idleUntil(() -> !orders.binding.swipeRefreshLayout.isRefreshing() && orders.adapter.getItemCount() + countEmpty(orders) > 0);
        return orders;
    }

    private static int countEmpty(OrdersFragment orders) {
        return orders.binding.empty.getVisibility() == View.VISIBLE ? 1 : 0;
    }

    /** The newest order, opened from the history list. */
    OrderFragment openNewestOrder() throws Exception {
        OrdersFragment orders = openHistory();
        RecyclerView list = orders.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        frames(300);
        OrderFragment order = (OrderFragment) current();
        idleUntil(() -> order.binding.nestedScrollView.getVisibility() == View.VISIBLE && order.orderStatusAdapter.getItemCount() > 0);
        // Robolectric attaches the screen's views without telling them that the window shows, as a device does
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        return order;
    }

    Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Swaps a destination not built here for a plain Fragment, so the tap can land there. */
    void stub(int destinationId) {
        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(destinationId)).setClassName(Fragment.class.getName());
    }

    JsonObject send(String method, String path, String body) throws Exception {
        return StubCustomer.call(server, method, path, body);
    }

    /** Runs the main looper's clock forward. */
    static void frames(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Idles the main looper, where the backend's answers arrive, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        frames(100);
        assertTrue("timed out", condition.getAsBoolean());
    }
}
