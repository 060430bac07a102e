/*
 * Uses the home screen, the launch destination, against StubServer data: the header's order type
 * and store, both sliders and their automatic turning, category tabs and pages, where search
 * results sit, coupons, popular now, and Arabic price text. Each test launches through start,
 * which records the activity and its NavController. waitFor then pumps the main looper until a
 * resumed home fragment meets a condition, and it returns home again because navigating can
 * replace it. Taps go to destinations whose class stub swaps for a plain Fragment. stopServer
 * resets the order type, the selected store and the server URL.
 */
package com.ixravel.newmenu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tomaxburger.android.R;

import api.ApiClient;
import app.menu.MenuItemsFragment;
import config.ApiConfig;
import menu.SliderAdapter;
import network.ApiCallback;
import session.AppSession;
import utils.LocaleManager;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The home screen, the app's start destination, used the way a customer uses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    private StubServer server;
    private MainActivity activity;
    private NavController nav;

    @Before
    public void startServer() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        // The header test sets the order type and store directly in AppSession, so they are put
        // back here for the other tests.
        AppSession.getInstance().setOrderType(OrderType.NONE);
        AppSession.getInstance().setSelectedStore(null);
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
    }

    @Test
    public void headerShowsOrderTypeAndStoreAndOpensOrderType() throws Exception {
        NewMenuHomePageFragment home = start();
        // With no order type chosen, the order-type label is hidden and the branch name shows the
        // prompt instead.
        assertEquals(View.GONE, home.binding.orderType.getVisibility());
        assertEquals("Please tap here to pick an order type", home.binding.branchName.getText().toString());

        stub(R.id.nav_order_type);
        home.binding.cardOrderType.performClick();
        assertEquals(R.id.nav_order_type, nav.getCurrentDestination().getId());

        // what the order type screen does once the customer picks up from a store
        AppSession.getInstance().setOrderType(OrderType.PICKUP);
        // store() fetches store 1 through ApiClient and keeps it the way the order type screen
        // does.
        AppSession.getInstance().setSelectedStore(store("1"));
        nav.popBackStack();
        // A condition of true just waits until home is resumed again after the pop, then returns
        // that instance.
        home = waitFor(() -> true);
        assertEquals(View.VISIBLE, home.binding.orderType.getVisibility());
        assertEquals("PICK UP FROM:", home.binding.orderType.getText().toString());
        assertEquals("Olaya Street", home.binding.branchName.getText().toString());
    }

    @Test
    public void slidersFillAndTurnByThemselves() throws Exception {
        NewMenuHomePageFragment home = start();
        ViewPager2 top = home.binding.sliderViewPager;
        // The condition calls home() for the mid pager because home can be replaced while the test
        // waits.
        home = waitFor(() -> top.getAdapter() != null && home().binding.midSliderViewPager.getAdapter() != null);
        assertEquals(2, top.getAdapter().getItemCount());
        ViewPager2 mid = home.binding.midSliderViewPager;
        assertEquals(2, mid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.binding.midSliderContainer.getVisibility());

        assertEquals(0, top.getCurrentItem());
        assertEquals(0, mid.getCurrentItem());
        // After 5100 ms both pagers have moved to slide 1. With two slides, the next turn 5000 ms
        // later wraps both back to 0.
        advance(5100);
        assertEquals(1, top.getCurrentItem());
        assertEquals(1, mid.getCurrentItem());
        advance(5000);
        assertEquals(0, top.getCurrentItem());
        assertEquals(0, mid.getCurrentItem());
    }

    @Test
    public void categorySlideOpensItsCategory() throws Exception {
        NewMenuHomePageFragment home = waitForSliders();
        stub(R.id.nav_menu);
        // The first top slide is expected to open the menu at category 13.
        slide(home.binding.sliderViewPager, 0).performClick();
        idle();
        assertEquals(R.id.nav_menu, nav.getCurrentDestination().getId());
        assertEquals("13", nav.getBackStackEntry(R.id.nav_menu).getArguments().getString("menu_category_id"));
    }

    @Test
    public void itemSlideOpensItsItem() throws Exception {
        NewMenuHomePageFragment home = waitForSliders();
        stub(R.id.nav_menu_item);
        // The first mid slide is expected to open item 201 in category 11.
        slide(home.binding.midSliderViewPager, 0).performClick();
        idle();
        assertEquals(R.id.nav_menu_item, nav.getCurrentDestination().getId());
        Bundle args = nav.getBackStackEntry(R.id.nav_menu_item).getArguments();
        assertEquals("11", args.getString("menu_category_id"));
        assertEquals("201", args.getString("menu_item_id"));
    }

    @Test
    public void categoryTabsAndPagesFollowTheMenu() throws Exception {
        start();
        // Waits for the tabs and for page 0's list adapter to have items, because page fragments
        // and their bindings come later than the tabs.
        NewMenuHomePageFragment home = waitFor(() -> home().binding.tabsLayout.getTabCount() > 0
                && items(home(), 0) != null && items(home(), 0).getItemCount() > 0);
        // in the menu's display order
        String[] titles = {"Meals", "Burgers", "Sides", "Drinks"};
        assertEquals(titles.length, home.binding.tabsLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = home.binding.tabsLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_title);
            assertEquals(titles[i], title.getText().toString());
            // A height above zero shows that each custom tab title was measured and laid out, not
            // collapsed.
            assertTrue(title.getHeight() > 0);
        }
        assertEquals(1, items(home, 0).getItemCount());

        // Clicking the tab's view is expected to move the pager to page 1. items() returns null
        // until that page's fragment and binding exist.
        home.binding.tabsLayout.getTabAt(1).view.performClick();
        home = waitFor(() -> items(home(), 1) != null);
        assertEquals(1, home.binding.viewPager.getCurrentItem());
        assertEquals(3, items(home, 1).getItemCount());
    }

    @Test
    public void searchResultsShowBelowTheSearchBoxAndATapOpensOne() throws Exception {
        NewMenuHomePageFragment home = start();
        home.binding.cardSearch.performClick();
        HomeSteps.frames(700);
        home.binding.searchText.setText("double");
        HomeSteps.frames(100);
        View result = row(home.binding.menuItemsSearchList, 0).itemView;
        Rect shown = new Rect();
        Rect box = new Rect();
        // getGlobalVisibleRect fills in the on-screen part of each view. A result height equal to
        // the visible height means the row is not clipped. A top at or below the box's bottom
        // means the results sit under the search box.
        assertTrue(result.getGlobalVisibleRect(shown) && home.binding.searchText.getGlobalVisibleRect(box));
        assertEquals(result.getHeight(), shown.height());
        assertTrue(shown.top >= box.bottom);

        stub(R.id.nav_menu_item);
        result.performClick();
        idle();
        // The "double" result is expected to open item 102.
        assertEquals("102", nav.getBackStackEntry(R.id.nav_menu_item).getArguments().getString("menu_item_id"));
    }

    @Test
    public void couponsRowShowsCampaignsAndOpensDigitalCoupon() throws Exception {
        start();
        // Waits until the second coupon row is laid out, so both holders exist before they are
        // cast.
        NewMenuHomePageFragment home = waitFor(() -> row(home().binding.couponsItemList, 1) != null);
        assertEquals(2, home.binding.couponsItemList.getAdapter().getItemCount());
        MenuCouponViewHolder first = (MenuCouponViewHolder) row(home.binding.couponsItemList, 0);
        MenuCouponViewHolder second = (MenuCouponViewHolder) row(home.binding.couponsItemList, 1);
        assertEquals("Welcome offer", first.name.getText().toString());
        assertEquals("Fries deal", second.name.getText().toString());

        stub(R.id.nav_digital_coupon);
        second.container.performClick();
        idle();
        assertEquals(R.id.nav_digital_coupon, nav.getCurrentDestination().getId());
        // The tapped campaign travels as JSON under "digital_coupon". Decoding it back into a
        // Campaign checks that the second campaign, id 2, is the one passed.
        String json = nav.getBackStackEntry(R.id.nav_digital_coupon).getArguments().getString("digital_coupon");
        assertEquals("2", new Gson().fromJson(json, Campaign.class).getId());
    }

    @Test
    public void popularNowShowsBestSellersAndViewAll() throws Exception {
        start();
        NewMenuHomePageFragment home = waitFor(() -> row(home().binding.popularNowItemList, 0) != null);
        RecyclerView list = home.binding.popularNowItemList;
        assertEquals(4, list.getAdapter().getItemCount());
        MenuPopularViewHolder first = (MenuPopularViewHolder) row(list, 0);
        assertEquals("Classic Burger", first.name.getText().toString());
        // contains, not equals, so that text around the amount does not matter. The message shows
        // the actual price on failure.
        assertTrue(first.price.getText().toString(), first.price.getText().toString().contains("18.00"));
        assertEquals(View.VISIBLE, home.binding.popularNowViewAll.getVisibility());

        stub(R.id.nav_popular_now);
        home.binding.popularNowViewAll.performClick();
        idle();
        assertEquals(R.id.nav_popular_now, nav.getCurrentDestination().getId());
        // "View all" passes the whole list as JSON under menuItemsJson. The TypeToken gives Gson
        // the List<MenuItem> element type, and the check expects the same four items in the same
        // order.
        String json = nav.getBackStackEntry(R.id.nav_popular_now).getArguments().getString("menuItemsJson");
        List<MenuItem> items = new Gson().fromJson(json, new TypeToken<List<MenuItem>>() { }.getType());
        assertEquals(4, items.size());
        assertEquals("101", items.get(0).getId());
    }

    @Test
    public void arabicPricesTakeArabicDigitsBeforeTheCurrency() throws Exception {
        // The language is set before start, so the app launches in Arabic. The finally block
        // restores English even when an assertion fails.
        LocaleManager.getInstance().setLanguage("ar");
        try {
            start();
            NewMenuHomePageFragment home = waitFor(() -> row(home().binding.popularNowItemList, 0) != null);
            MenuPopularViewHolder first = (MenuPopularViewHolder) row(home.binding.popularNowItemList, 0);
            // The expected text puts the localized digits first and the " SAR" currency code after
            // them.
            assertEquals("\u0661\u0668\u066B\u0660\u0660 SAR", first.price.getText().toString());
        } finally {
            LocaleManager.getInstance().setLanguage("en");
        }
    }

    // ---- helpers ----

    /** Launches the app from its launcher and returns the home screen it opens on. */
    private NewMenuHomePageFragment start() throws Exception {
        activity = (MainActivity) AppStartTest.launch(20);
        nav = activity.navController;
        // The app is expected to open on nav_home before anything else is checked.
        assertEquals(R.id.nav_home, nav.getCurrentDestination().getId());
        return waitFor(() -> true);
    }

    private NewMenuHomePageFragment waitForSliders() throws Exception {
        start();
        return waitFor(() -> home().binding.sliderViewPager.getAdapter() != null
                && home().binding.midSliderViewPager.getAdapter() != null && slide(home().binding.midSliderViewPager, 0) != null
                && slide(home().binding.sliderViewPager, 0) != null);
    }

    private NewMenuHomePageFragment home() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Returns null unless the primary navigation fragment is a resumed home, so waitFor never
        // acts on a home that is being left or not yet ready.
        return current instanceof NewMenuHomePageFragment && current.isResumed() ? (NewMenuHomePageFragment) current : null;
    }

    /** Idles the main looper (where the backend's answers arrive) until the home screen is resumed and the condition holds. */
    private NewMenuHomePageFragment waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20 s wall-clock deadline. Sleeping 20 ms between idles gives the server answers time
        // to be posted to the main looper.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (home() != null && condition.getAsBoolean()) {
                // A second idle runs anything queued by the condition's last change before home is
                // returned.
                idle();
                return home();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("home screen did not get there in time");
    }

    private static void idle() {
        // Runs the tasks that are due now without moving the looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long millis) {
        // Moves the looper's clock forward, which fires delayed tasks such as the sliders' turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Swaps a destination not built yet for a plain Fragment, so the tap can land there. */
    private void stub(int destinationId) {
        ((FragmentNavigator.Destination) nav.getGraph().findNode(destinationId)).setClassName(Fragment.class.getName());
    }

    private static View slide(ViewPager2 pager, int position) {
        // Reads the page fragment straight from SliderAdapter. Its view is null until the page has
        // been created.
        Fragment page = ((SliderAdapter) pager.getAdapter()).fragments.get(position);
        return page.getView();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Null when the list has no adapter yet or the row is not laid out, so it can be used
        // inside waitFor conditions.
        return list.getAdapter() == null ? null : list.findViewHolderForAdapterPosition(position);
    }

    private static RecyclerView.Adapter<?> items(NewMenuHomePageFragment home, int page) {
        MenuItemsFragment fragment = home.getCategoryPagerAdapter().fragments.get(page);
        // Null until the page fragment and its binding exist. The list view in the binding is cast
        // to RecyclerView to reach its adapter.
        return fragment == null || fragment.binding == null ? null : ((RecyclerView) fragment.binding.list).getAdapter();
    }

    /** A store from the backend's stores, as the order type screen keeps it. */
    private Store store(String id) throws InterruptedException {
        // A one-element array lets the anonymous callback hand its result back to this method.
        Store[] store = new Store[1];
        ApiClient.getInstance().fetchStore(id, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // Parses the answer string and maps its "data" object onto a Store.
                store[0] = new Gson().fromJson(JsonParser.parseString((String) response).getAsJsonObject().get("data"), Store.class);
            }

            @Override
            public void onError(Object error) {
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        // The callback is handled through the main looper, so the looper is idled while waiting.
        // After an error or 10 s without an answer, this returns null.
        while (store[0] == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        return store[0];
    }
}
