/*
 * Runs the home screen from the app's launch against a StubServer that serves stubs/server/data,
 * and checks the signed-in rows, search, the popup with add-to-bag, and opening an item's detail.
 * Before each test the server starts and ApiConfig.baseUrl is pointed at it. After each test,
 * reset puts back the global singletons (AppConfig, AppSession, LocaleManager) so that one test's
 * sign-in, cart, popup or language does not leak into the next. Each test calls startHome first,
 * because it sets the activity and home fields that every helper reads. HomeSteps pumps the main
 * looper so that backend answers and animations land.
 */
package com.ixravel.newmenu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixravel.newmenu.views.HomeSteps.currentHome;
import static com.ixravel.newmenu.views.HomeSteps.frames;
import static com.ixravel.newmenu.views.HomeSteps.idleUntil;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.tomaxburger.android.R;

import app.popup.PopupFragment;
import common.AppConfig;
import config.ApiConfig;
import session.AppSession;
import utils.LocaleManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Instant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The home screen's jobs, worked from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActionsTest {
    /**
     * Created fresh in startServer before each test and stopped in reset.
     */
    private StubServer server;
    private MainActivity activity;
    /**
     * Fetched again after each pop back to home, so that assertions read the fragment that is
     * actually showing and not the one from before navigating.
     */
    private NewMenuHomePageFragment home;

    @Before
    public void startServer() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        // This has to happen before startHome launches the app, so the app's requests reach the
        // local server. reset puts the default back.
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void reset() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        // Clearing the token and user signs the customer out. The favourites test expects the
        // personal rows hidden at the start.
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
        // The cart and popup live in the AppSession singleton, which outlives the activity. A
        // leftover item or popup would change the badge, total and popup checks in later tests.
        AppSession.getInstance().getCartItems().clear();
        AppSession.getInstance().setPopup(null);
        LocaleManager.getInstance().setLanguage("en");
    }

    @Test
    public void favouritesAndOrderAgainShowForSignedInCustomerOnly() throws Exception {
        startHome();
        // Before sign-in, all six personal views (both lists, their labels and their view-all
        // links) are expected to be GONE.
        for (View row : personalRows()) {
            assertEquals(View.GONE, row.getVisibility());
        }

        // the sign-in screen (not built) opens over home, signs in and goes back
        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(R.id.nav_activity_auth)).setClassName(Fragment.class.getName());
        // Once its class is swapped to a plain Fragment, the auth destination opens as an empty
        // screen over home. Popping back later brings home back after the customer is signed in.
        activity.navController.navigate(R.id.nav_activity_auth);
        frames(100);
        // Keeps what a successful sign-in keeps (token and customer) by calling the server's login
        // directly.
        String customerId = signIn("demo@example.com", "demo1234");
        // Both posts come after signIn because post adds the bearer token only once AppConfig
        // reports a logged-in customer.
        post("customers/" + customerId + "/favorites/items", "{\"item-id\":\"103\"}");
        // The pickup time is now plus 3600 s, which puts the order one hour in the future.
        post("orders", "{\"location\":\"1\",\"type\":\"pickup\",\"scheduled-time\":\"" + Instant.now().plusSeconds(3600)
                + "\",\"items\":[{\"item-id\":\"201\",\"quantity\":1}]}");
        activity.navController.popBackStack();
        frames(100);
        home = currentHome(activity);
        // The favourites and recent-orders adapters are set only after their answers reach the
        // main looper, so the test waits until both exist.
        idleUntil(() -> home.getFavoritesAdapter() != null && home.getRecentOrdersAdapter() != null);

        for (View row : personalRows()) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }
        // Each list is expected to hold just the one entry posted above: favourite item 103 and
        // the order's item 201.
        assertEquals("ORDER AGAIN", home.binding.recentOrderLabel.getText().toString());
        assertEquals("Chicken Royale", rowName(home.binding.favoritesItemList, 0));
        assertEquals("French Fries", rowName(home.binding.orderAgainItemList, 0));
        assertEquals(1, home.binding.favoritesItemList.getAdapter().getItemCount());
        assertEquals(1, home.binding.orderAgainItemList.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsMenuItemsShowsEmptyStateAndCloses() throws Exception {
        startHome();
        home.binding.cardSearch.performClick();
        // 700 ms of frames lets the search box's opening animation finish before the close card is
        // checked.
        frames(700);
        assertEquals(View.VISIBLE, home.binding.cardClose.getVisibility());

        home.binding.searchText.setText("double");
        frames(100);
        assertEquals(View.VISIBLE, home.binding.withSearchLayout.getVisibility());
        assertEquals(1, home.binding.menuItemsSearchList.getAdapter().getItemCount());
        assertEquals("Double Stack", rowName(home.binding.menuItemsSearchList, 0));

        // A term with no match hides the result list and shows the empty-state layout instead.
        home.binding.searchText.setText("pizza");
        frames(100);
        assertEquals(View.VISIBLE, home.binding.searchEmptyLayout.getVisibility());
        assertEquals(View.GONE, home.binding.menuItemsSearchList.getVisibility());

        // Closing search is expected to clear the text, restore the non-search layout and show the
        // cart again.
        home.binding.cardClose.performClick();
        frames(700);
        assertEquals(View.GONE, home.binding.cardClose.getVisibility());
        assertEquals("", home.binding.searchText.getText().toString());
        assertEquals(View.GONE, home.binding.withSearchLayout.getVisibility());
        assertEquals(View.VISIBLE, home.binding.noSearchLayout.getVisibility());
        assertEquals(View.VISIBLE, home.binding.cart.getVisibility());
    }

    @Test
    public void popupShowsOnceAndAddToBagFillsBadgeAndTotal() throws Exception {
        startHome();
        // The popup is a child fragment of home and appears on launch without any tap.
        PopupFragment popup = popup();
        assertEquals("Try our new Double Stack", popup.getGetBinding().tvLabel.getText().toString());
        assertEquals("Order now", popup.getGetBinding().btnAction.getText().toString());

        // The popup's action button is expected to open the item detail with category 10 and item
        // 102.
        Bundle args = tapAndNavigate(R.id.nav_menu_item, popup.getGetBinding().btnAction);
        assertEquals("10", args.getString("menu_category_id"));
        assertEquals("102", args.getString("menu_item_id"));
        // Acting on the popup dismisses it and also clears AppSession's popup. That is why it is
        // not shown again when home returns below.
        assertNull(popup());
        assertNull(AppSession.getInstance().getPopup());

        activity.navController.popBackStack();
        frames(100);
        home = currentHome(activity);
        idleUntil(() -> home.getBestSellersAdapter() != null && home.binding.popularNowItemList.getAdapter() != null
                && home.binding.popularNowItemList.getAdapter().getItemCount() > 0);
        assertNull(popup());
        // With the bag empty, the total bar stays hidden.
        assertEquals(View.GONE, home.binding.totalContainer.getVisibility());

        View row = row(home.binding.popularNowItemList, 0);
        row.findViewById(R.id.add).performClick();
        frames(700);
        // The price is read from the row itself, so the expected total does not depend on how
        // prices are formatted. With one item in the bag, a row price of X must give "TOTAL X".
        String price = ((TextView) row.findViewById(R.id.item_price)).getText().toString();
        assertEquals("1", home.binding.cartQuantity.getText().toString());
        assertEquals(View.VISIBLE, home.binding.cartQuantity.getVisibility());
        // The badge is checked both on home and on the activity's own cart quantity view.
        assertEquals("1", activity.cartQuantity.getText().toString());
        assertEquals(View.VISIBLE, home.binding.totalContainer.getVisibility());
        assertEquals("TOTAL " + price, home.binding.totalPrice.getText().toString());
    }

    @Test
    public void tappingPopularItemOpensItsDetail() throws Exception {
        startHome();
        // row() scrolls position 2 into view first, because RecyclerView creates holders only for
        // laid-out rows.
        View row = row(home.binding.popularNowItemList, 2);
        assertEquals("French Fries", ((TextView) row.findViewById(R.id.item_name)).getText().toString());

        Bundle args = tapAndNavigate(R.id.nav_menu_item, row.findViewById(R.id.container));
        assertEquals("11", args.getString("menu_category_id"));
        assertEquals("201", args.getString("menu_item_id"));
        // When the detail is opened from a home list row, cart_menu_item_position is expected to
        // be -1.
        assertEquals(-1, args.getInt("cart_menu_item_position"));
    }

    // ---- helpers ----

    /** Launches the app and waits until the home screen has read the menu and its rows. */
    private void startHome() throws Exception {
        activity = (MainActivity) AppStartTest.launch(20);
        home = currentHome(activity);
        // The menu loads asynchronously. Tests read rows only once the best-sellers adapter exists
        // and at least one category has arrived.
        idleUntil(() -> home.getBestSellersAdapter() != null && home.menuPresenter.getCategoryCount() > 0);
    }

    /** The favourites and order-again rows with their labels. */
    private View[] personalRows() {
        return new View[]{home.binding.favoritesItemList, home.binding.favoritesLabel, home.binding.tvViewAllFavorites,
                home.binding.orderAgainItemList, home.binding.recentOrderLabel, home.binding.recentOrderLabelViewAll};
    }

    /** The popup dialog the home screen shows, or null. */
    private PopupFragment popup() {
        // Searches home's child fragment manager, because the popup is shown as a child of home
        // and not of the activity.
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (child instanceof PopupFragment) {
                return (PopupFragment) child;
            }
        }
        return null;
    }

    /** Makes the (not yet built) destination a plain Fragment, taps the view and returns the arguments it arrived with. */
    private Bundle tapAndNavigate(int destinationId, View view) {
        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(destinationId)).setClassName(Fragment.class.getName());
        view.performClick();
        frames(100);
        // The back stack entry holds the arguments the navigate call carried, whatever class the
        // destination was swapped to.
        assertEquals(destinationId, activity.navController.getCurrentDestination().getId());
        return activity.navController.getBackStackEntry(destinationId).getArguments();
    }

    /** The row at that position of a list, scrolled into view. */
    private View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out. Scrolling
        // and running frames first avoids that, and the assertion turns a missing row into a clear
        // failure.
        list.scrollToPosition(position);
        frames(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    private String rowName(RecyclerView list, int position) {
        View row = row(list, position);
        TextView name = row.findViewById(R.id.item_name);
        // Falls back to the R.id.name view when the row has no item_name view.
        return (name != null ? name : (TextView) row.findViewById(R.id.name)).getText().toString();
    }

    /**
     * What the sign-in screen's success path keeps (that screen is not built, and api.ApiClient has
     * no login call): the token and the customer from the backend's login answer.
     */
    private String signIn(String username, String password) throws Exception {
        JsonObject answer = post("login", "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}");
        Customer customer = new Customer();
        // The customer id comes from the answer's data.id and the token from meta.token. Only the
        // id is set on the Customer, and that id is what builds the favourites path.
        customer.id = answer.getAsJsonObject("data").get("id").getAsString();
        AppConfig.INSTANCE.setToken(answer.getAsJsonObject("meta").get("token").getAsString());
        AppConfig.INSTANCE.setUser(customer);
        return customer.id;
    }

    /** A JSON post to the stand-in backend, with the signed-in customer's token when there is one. */
    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Solo-App", ApiConfig.getKey());
        // No token is sent while signed out, so the login post itself goes without one.
        if (AppConfig.INSTANCE.isLoggedIn()) {
            http.setRequestProperty("Authorization", "Bearer " + AppConfig.INSTANCE.getToken());
        }
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws for a status of 400 or above, so error bodies are read from
        // getErrorStream. The body is read before the assertion so that a failure message includes
        // the server's answer.
        int status = http.getResponseCode();
        try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(path + ": " + text, status < 400);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
