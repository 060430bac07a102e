/*
 * Robolectric tests that drive the menu screen and the Popular now grid inside MainActivity, with
 * ApiConfig.baseUrl pointed at a StubServer that answers from JSON files. Each test calls serve
 * first and then startHome or openMenuOn, which set the activity field and wait until the screen
 * is bound. The page and row helpers return null until a category page and its rows exist, so they
 * double as readiness conditions for idleUntil. AppSession and ApiConfig are process-wide, so
 * reset undoes after every test whatever a test put into them. pickUpAt must follow serve, because
 * it fetches the store from that server.
 */
package com.ixravel.newmenu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixravel.newmenu.views.HomeSteps.currentHome;
import static com.ixravel.newmenu.views.HomeSteps.frames;
import static com.ixravel.newmenu.views.HomeSteps.idleUntil;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tomaxburger.android.R;

import app.menu.MenuItemsFragment;
import app.menu.adapter.MenuItemViewHolder2;
import config.ApiConfig;
import session.AppSession;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The menu screen (nav_menu) and Popular now (nav_popular_now), reached from the home screen against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
    /**
     * Relative path, resolved against the working directory of the test run; a test that needs
     * altered data copies these files into a temporary folder instead of editing them.
     */
    private static final Path DATA = Paths.get("stubs/server/data");

    /**
     * JUnit makes a fresh directory for each test and deletes it afterwards; only the menu-only
     * test uses it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by serve and startHome; helpers such as pickUpAt, current and tapAndNavigate read them,
     * so they can only run after those two.
     */
    private StubServer server;
    private MainActivity activity;

    @After
    public void reset() {
        // Besides the server, the static base URL and the session singleton are restored, so a
        // store, order type or cart left by one test can't change another test's header, prices or
        // badge.
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        AppSession.getInstance().setOrderType(OrderType.NONE);
        AppSession.getInstance().setSelectedStore(null);
        // Empties the cart that the add-to-bag tests fill, so the badge and total of the next test
        // start from nothing.
        AppSession.getInstance().getCartItems().clear();
    }

    @Test
    public void browseMenuOpensTheFirstTabAndACategoryIdItsOwnTab() throws Exception {
        serve(DATA);
        NewMenuHomePageFragment home = startHome();
        // The browse button's navigation passes no category, so the screen is expected on tab 0;
        // menu(...) waits until that page's list has an adapter.
        home.binding.browseMenu.performClick();
        NewMenuFragment menu = menu(() -> page(menu(), 0) != null);
        // The titles are read from each tab's custom view in tab order, so this also pins the
        // order in which the server lists the categories.
        assertEquals(List.of("Meals", "Burgers", "Sides", "Drinks"), tabTitles(menu));
        assertEquals(0, menu.binding.viewPager.getCurrentItem());
        assertEquals("Classic Meal", name(row(page(menu, 0), 0)));

        // a category slide's tap (HomeScreenTest) navigates with its category: "Cold drinks", 12
        Bundle drinks = new Bundle();
        // The id travels as a string; "12" has to be matched to the Drinks category, which sits at
        // tab index 3 of the four.
        drinks.putString("menu_category_id", "12");
        activity.navController.navigate(R.id.nav_menu, drinks);
        // Copied into an effectively final local because the lambda below needs one; it lets the
        // wait tell the new screen from the one already shown.
        NewMenuFragment first = menu;
        // The wait needs all three: a NewMenuFragment other than the first, page 3 bound, and the
        // pager already moved to 3.
        menu = menu(() -> menu() != first && page(menu(), 3) != null && menu().binding.viewPager.getCurrentItem() == 3);
        assertEquals(3, menu.binding.tabsLayout.getSelectedTabPosition());
        assertEquals("Cola", name(row(page(menu, 3), 0)));
    }

    @Test
    public void tabsShowTheirNamesWhole() throws Exception {
        // An empty category id leaves the menu on its first tab.
        serve(DATA);
        NewMenuFragment menu = openMenuOn("");
        for (int i = 0; i < menu.binding.tabsLayout.getTabCount(); i++) {
            View title = menu.binding.tabsLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_title);
            Rect shown = new Rect();
            // getGlobalVisibleRect is false when the title is hidden entirely; comparing the
            // visible height with the full height also catches a title clipped top or bottom.
            assertTrue(title.getGlobalVisibleRect(shown));
            assertEquals(title.getHeight(), shown.height());
        }
    }

    @Test
    public void itemRowShowsItsPricesAndSoldOutBandAndOpensItsItem() throws Exception {
        serve(DATA);
        // Must run before openMenuOn, so the menu loads with this store's prices and sold-out
        // flags.
        pickUpAt("2"); // Al Malqa, where the Double Stack is sold out
        NewMenuFragment menu = openMenuOn("10");
        MenuItemViewHolder2 doubleStack = row(page(menu, 1), 1);
        assertEquals("Double Stack", name(doubleStack));
        // The row shows the current price 26.00, while the list price 29.00 is shown separately
        // with exactly one StrikethroughSpan across its whole text.
        assertTrue(doubleStack.binding.price.getText().toString().contains("26.00"));
        CharSequence listPrice = doubleStack.binding.listPrice.getText();
        assertTrue(listPrice.toString().contains("29.00"));
        assertEquals(1, ((Spanned) listPrice).getSpans(0, listPrice.length(), StrikethroughSpan.class).length);
        assertEquals(View.VISIBLE, doubleStack.binding.soldOutLabel.getVisibility());
        MenuItemViewHolder2 classic = row(page(menu, 1), 0);
        // A row with no list price and nothing sold out hides both the struck-out price and the
        // band.
        assertEquals(View.GONE, classic.binding.listPrice.getVisibility());
        assertEquals(View.GONE, classic.binding.soldOutLabel.getVisibility());

        // The route arguments are expected to carry category 10, item 101 and -1 for
        // cart_menu_item_position.
        Bundle args = tapAndNavigate(R.id.nav_menu_item, classic.binding.itemContainer);
        assertEquals("10", args.getString("menu_category_id"));
        assertEquals("101", args.getString("menu_item_id"));
        assertEquals(-1, args.getInt("cart_menu_item_position"));
    }

    @Test
    public void addToBagFillsTheBadgeAndTheTotal() throws Exception {
        serve(DATA);
        NewMenuFragment menu = openMenuOn("10");
        // The total bar stays hidden until the cart has something in it.
        assertEquals(View.GONE, menu.binding.totalContainer.getVisibility());
        MenuItemViewHolder2 classic = row(page(menu, 1), 0);
        classic.binding.addToBag.performClick();
        // Each tap is followed by frames(700) before the next one, and the badge is expected to
        // count both: "2".
        frames(700);
        classic.binding.addToBag.performClick();
        frames(700);
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals("2", activity.cartQuantity.getText().toString());
        assertEquals(View.VISIBLE, menu.binding.totalContainer.getVisibility());
        // Two adds of the Classic row giving SAR 36.00 means 18.00 a unit, if nothing else enters
        // the total.
        assertEquals("TOTAL SAR 36.00", menu.binding.totalPrice.getText().toString());
    }

    @Test
    public void addToBagInMenuOnlyModeShowsTheServersMessage() throws Exception {
        Path data = folder.newFolder().toPath();
        // Files.list opens a stream that must be closed, hence try-with-resources; the method
        // reference cast to Iterable lets a for-each walk the stream.
        try (var files = Files.list(DATA)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        Path application = data.resolve("application.json");
        // A plain text replacement: it only takes effect if the file spells the key exactly as
        // "menu-only": false with one space, otherwise the served data stays unchanged and the
        // toast check below fails.
        Files.writeString(application, Files.readString(application).replace("\"menu-only\": false", "\"menu-only\": true"));
        serve(data);
        NewMenuFragment menu = openMenuOn("10");
        row(page(menu, 1), 0).binding.addToBag.performClick();
        frames(700);
        assertEquals("Menu only message", ShadowToast.getTextOfLatestToast());
        // With menu-only on, the tap shows the server's message and nothing reaches the cart, so
        // the total bar stays hidden.
        assertTrue(AppSession.getInstance().getCartItems().isEmpty());
        assertEquals(View.GONE, menu.binding.totalContainer.getVisibility());
    }

    @Test
    public void searchShowsResultsAndTheEmptyStateAndCloses() throws Exception {
        serve(DATA);
        NewMenuFragment menu = openMenuOn("");
        // the search icon's tap (ClickHandler kind 7) opens the search
        menu.binding.searchIcon.performClick();
        assertEquals(View.VISIBLE, menu.binding.searchContainer.getVisibility());
        // Typing goes through setText, which fires the input's text listeners; frames(100) gives
        // the results time to appear.
        menu.binding.searchInput.setText("classic");
        frames(100);
        assertEquals(View.VISIBLE, menu.binding.withSearchLayout.getVisibility());
        // Both matches contain "Classic" with a capital, so the search is expected to ignore case.
        assertEquals(List.of("Classic Meal", "Classic Burger"), results(menu));

        menu.binding.searchInput.setText("pizza");
        frames(100);
        assertEquals(View.VISIBLE, menu.binding.searchEmptyLayout.getVisibility());
        assertEquals("No item found", menu.binding.searchEmptyText.getText().toString());
        // results returns an empty list whenever the result list is hidden, even if its adapter
        // still holds old items.
        assertEquals(List.of(), results(menu));

        menu.binding.cardClose.performClick();
        // After close, the container and results are hidden and the typed text is cleared, so
        // reopening starts empty.
        frames(700);
        assertEquals(View.GONE, menu.binding.searchContainer.getVisibility());
        assertEquals(View.GONE, menu.binding.withSearchLayout.getVisibility());
        assertEquals("", menu.binding.searchInput.getText().toString());
    }

    @Test
    public void storeExclusionsLeaveTheTabsScrollingCollapsesTheAppBarAndTabsFollowThePages() throws Exception {
        serve(DATA);
        pickUpAt("3"); // Tahlia Street excludes the Meals category
        NewMenuFragment menu = openMenuOn("10");
        assertEquals(List.of("Burgers", "Sides", "Drinks"), tabTitles(menu));
        // With Meals left out, Burgers (id 10) moves from index 1 to 0, so the id is expected to
        // resolve against the filtered tabs, not the full list.
        assertEquals(0, menu.binding.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, menu.binding.collapsibleHeader.getVisibility());
        RecyclerView burgers = page(menu, 0).binding.list;
        // Scrolling the Burgers page by 50 pixels is enough to hide the collapsible header.
        burgers.scrollBy(0, 50);
        frames(1000);
        assertEquals(View.GONE, menu.binding.collapsibleHeader.getVisibility());

        // Checked both ways: the pager moving selects tab 2, and tapping tab 1's view moves the
        // pager to page 1.
        menu.binding.viewPager.setCurrentItem(2);
        frames(500);
        assertEquals(2, menu.binding.tabsLayout.getSelectedTabPosition());
        menu.binding.tabsLayout.getTabAt(1).view.performClick();
        frames(500);
        assertEquals(1, menu.binding.viewPager.getCurrentItem());
    }

    @Test
    public void headerShowsTheOrderTypeAndItsStore() throws Exception {
        serve(DATA);
        NewMenuFragment menu = openMenuOn("");
        assertEquals(View.GONE, menu.binding.orderType.getVisibility());
        // With no order type in the session, the type label is hidden and the store line shows the
        // prompt instead.
        assertEquals("Please tap here to pick an order type", menu.binding.branchName.getText().toString());

        // the header's tap (OnClickDispatcher kind 11) opens the order type outside checkout
        menu.binding.cardOrderType.performClick();
        idleUntil(() -> current() instanceof com.ixravel.order.views.OrderTypeFragment);
        // The default given here is true, so a missing "checkout" key fails just as true would;
        // only an explicit false passes.
        assertEquals(false, current().requireArguments().getBoolean("checkout", true));
        activity.navController.popBackStack();
        // After the pop, the wait only needs some resumed NewMenuFragment; the reference is
        // fetched again because the screen's view can be rebuilt on return.
        menu = menu(() -> true);

        // what the order type screen keeps once the customer picks up from a store
        pickUpAt("1");
        // pickUpAt changes only the session and nothing navigates, so onResume is called directly
        // to make the header read the session again.
        menu.onResume();
        assertEquals("PICK UP FROM:", menu.binding.orderType.getText().toString());
        assertEquals("Olaya Street", menu.binding.branchName.getText().toString());
    }

    @Test
    public void popularNowShowsTheItemsInTwoColumnsOpensAndAddsThem() throws Exception {
        serve(DATA);
        NewMenuHomePageFragment home = startHome();
        // The view-all tap is made only after the home screen's best sellers adapter exists.
        idleUntil(() -> currentHome(activity).getBestSellersAdapter() != null);
        home.binding.popularNowViewAll.performClick();
        // The wait needs the Popular now screen resumed and its first grid cell laid out, so the
        // cast and findViewHolderForAdapterPosition below can't come back null.
        idleUntil(() -> current() instanceof PopularNowFragment && ((PopularNowFragment) current()).binding.itemsList.findViewHolderForAdapterPosition(0) != null);
        PopularNowFragment popular = (PopularNowFragment) current();
        RecyclerView grid = popular.binding.itemsList;
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        MenuPopularViewHolder classic = (MenuPopularViewHolder) grid.findViewHolderForAdapterPosition(0);
        assertEquals("Classic Burger", classic.name.getText().toString());

        classic.addToBag.performClick();
        frames(700);
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals("1", activity.cartQuantity.getText().toString());

        // The grid cell's tap is expected to go to the same item route, with the same ids, as the
        // menu row for the same burger.
        Bundle args = tapAndNavigate(R.id.nav_menu_item, classic.container);
        assertEquals("10", args.getString("menu_category_id"));
        assertEquals("101", args.getString("menu_item_id"));
    }

    // ---- helpers ----

    private void serve(Path data) {
        // Points the app's API base URL at the started server; it must run before startHome, since
        // the home screen loads its data from that URL.
        server = StubServer.start(0, data);
        ApiConfig.baseUrl = server.baseUrl();
    }

    private NewMenuHomePageFragment startHome() throws Exception {
        activity = (MainActivity) AppStartTest.launch(20);
        // Home counts as ready only when it is the resumed destination and its presenter has at
        // least one category, which the menu tabs are built from.
        idleUntil(() -> currentHome(activity) != null && currentHome(activity).menuPresenter.getCategoryCount() > 0);
        return currentHome(activity);
    }

    /** From the home screen, nav_menu with that category id, as the home screen's taps navigate. */
    private NewMenuFragment openMenuOn(String categoryId) throws Exception {
        // The home fragment is needed only as the start of the action, so the return value is
        // dropped.
        startHome();
        Bundle args = new Bundle();
        args.putString("menu_category_id", categoryId);
        activity.navController.navigate(R.id.action_home_to_menu, args);
        // For "10" the current page is 1, not 0, so the wait checks both page 0 and the first row
        // of whichever page the pager landed on.
        return menu(() -> page(menu(), 0) != null && row(page(menu(), menu().binding.viewPager.getCurrentItem()), 0) != null);
    }

    /** What the order type screen (not built) keeps once the customer picks up from a store. */
    private void pickUpAt(String storeId) throws Exception {
        // Reads the store straight from the server's locations endpoint, takes its "data" member
        // and lets Gson build the Store that goes into the session.
        try (InputStream in = new URL(server.baseUrl() + "locations/" + storeId).openStream()) {
            JsonElement store = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            AppSession.getInstance().setSelectedStore(new Gson().fromJson(store, Store.class));
        }
        // The store goes in first and the order type second; both are needed for the header's
        // "PICK UP FROM:" line and for store-specific prices.
        AppSession.getInstance().setOrderType(OrderType.PICKUP);
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // A fragment that is primary but not yet resumed counts as null, so wait conditions never
        // act on a screen still starting.
        return current != null && current.isResumed() ? current : null;
    }

    private NewMenuFragment menu() {
        return current() instanceof NewMenuFragment ? (NewMenuFragment) current() : null;
    }

    private NewMenuFragment menu(java.util.function.BooleanSupplier ready) throws Exception {
        // The && evaluates ready only once a menu exists, so a ready condition may call menu() and
        // its bindings without null checks.
        idleUntil(() -> menu() != null && ready.getAsBoolean());
        return menu();
    }

    private static MenuItemsFragment page(NewMenuFragment menu, int position) {
        // Null when the category adapter doesn't exist yet, and further down when the page has no
        // view (binding null) or its list has no adapter yet, so callers can poll with it.
        MenuItemsFragment page = menu.categoryAdapter == null ? null : menu.categoryAdapter.fragments.get(position);
        return page == null || page.binding == null || page.binding.list.getAdapter() == null ? null : page;
    }

    private static MenuItemViewHolder2 row(MenuItemsFragment page, int position) {
        // findViewHolderForAdapterPosition gives null for a position not yet laid out, so this is
        // null too until the row is bound.
        return page == null ? null : (MenuItemViewHolder2) page.binding.list.findViewHolderForAdapterPosition(position);
    }

    private static String name(MenuItemViewHolder2 row) {
        // A missing row fails as an assertion here instead of as a NullPointerException on the
        // next line.
        assertNotNull(row);
        return row.binding.name.getText().toString();
    }

    private static List<String> tabTitles(NewMenuFragment menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.binding.tabsLayout.getTabCount(); i++) {
            titles.add(((TextView) menu.binding.tabsLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        }
        return titles;
    }

    private static List<String> results(NewMenuFragment menu) {
        RecyclerView list = menu.binding.menuItemsSearchList;
        List<String> names = new ArrayList<>();
        // Visibility is checked each pass, so a hidden list yields no names; each result must
        // already be laid out, or the cast holder is null.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            names.add(((SearchMenuViewHolder) list.findViewHolderForAdapterPosition(i)).binding.name.getText().toString());
        }
        return names;
    }

    /** Makes the (not yet built) destination a plain Fragment, taps the view and returns the arguments it arrived with. */
    private Bundle tapAndNavigate(int destinationId, View view) {
        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(destinationId)).setClassName(Fragment.class.getName());
        // The class swap above must come before the click, since the navigator builds the
        // destination from its class name at the moment it navigates.
        view.performClick();
        frames(100);
        assertEquals(destinationId, activity.navController.getCurrentDestination().getId());
        // getBackStackEntry throws if the destination isn't on the back stack, so this also fails
        // when the tap didn't navigate.
        return activity.navController.getBackStackEntry(destinationId).getArguments();
    }
}
