/*
 * Checks the rules under the home screen through Robolectric against a StubServer: categories a
 * store excludes, case-insensitive search in the current language, store prices in the bag total,
 * failed catalog and slider loads, and the automatic choice of the only store. Each test first
 * calls serve, with either the shared DATA folder or a modified copy built by data in a temporary
 * folder. It may then set the session's store and order type through dineInAt, which needs the
 * server running. Last, launch starts the activity and waits for the home fragment plus a test's
 * own readiness condition. frames, idleUntil and currentHome come from HomeSteps, and reset stops
 * the server and restores the shared base URL, order type, store, cart and language.
 */
package com.ixravel.newmenu.views;

import static org.junit.Assert.assertEquals;
import static com.ixravel.newmenu.views.HomeSteps.currentHome;
import static com.ixravel.newmenu.views.HomeSteps.frames;
import static com.ixravel.newmenu.views.HomeSteps.idleUntil;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tomaxburger.android.R;

import config.ApiConfig;
import session.AppSession;
import utils.LocaleManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The rules, branches and error paths under the home screen's jobs: store exclusions and prices, search, failures, the nearest store. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    /**
     * A relative path, resolved against the working directory the tests run in.
     */
    private static final Path DATA = Paths.get("stubs/server/data");

    /**
     * JUnit deletes the copies made by data after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;
    private MainActivity activity;

    @After
    public void reset() {
        // Every test calls serve first, so server is set when this runs.
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        AppSession.getInstance().setOrderType(OrderType.NONE);
        AppSession.getInstance().setSelectedStore(null);
        AppSession.getInstance().getCartItems().clear();
        LocaleManager.getInstance().setLanguage("en");
    }

    @Test
    public void storeExcludedCategoryLeavesTheTabsAndTheSearch() throws Exception {
        serve(DATA);
        dineInAt("3"); // Tahlia Street excludes the Meals category
        NewMenuHomePageFragment home = launch(() -> currentHome(activity).binding.tabsLayout.getTabCount() > 0);
        // Three tabs with Meals absent, because the selected store excludes that category.
        assertEquals(List.of("Burgers", "Sides", "Drinks"), tabTitles(home));

        List<String> found = search(home, "classic");
        // "Classic Meal", which this query matches elsewhere, is missing here because its category
        // is excluded.
        assertEquals(List.of("Classic Burger"), found);
    }

    @Test
    public void searchMatchesNamesInTheCurrentLanguageInAnyCase() throws Exception {
        serve(DATA);
        NewMenuHomePageFragment home = launch(() -> currentHome(activity).menuPresenter.getCategoryCount() > 0);
        // The upper-case query still matches both items, in the order the results list shows them.
        assertEquals(List.of("Classic Meal", "Classic Burger"), search(home, "CLASSIC"));

        // After the language switch, the query is matched against names in that language, and the
        // results are shown in it.
        LocaleManager.getInstance().setLanguage("ar");
        home.binding.searchText.setText("كلاسيك");
        frames(100);
        assertEquals(List.of("وجبة كلاسيك", "برجر كلاسيك"), names(home.binding.menuItemsSearchList));
    }

    @Test
    public void bagTotalIsTheStorePriceTimesTheQuantity() throws Exception {
        serve(DATA);
        dineInAt("3"); // the Classic Burger costs 19.00 there, 18.00 elsewhere
        NewMenuHomePageFragment home = launch(() -> row(currentHome(activity).binding.popularNowItemList, 0) != null);
        View burger = row(home.binding.popularNowItemList, 0);
        // Row 0 shows this store's price of 19.00 rather than the default 18.00.
        assertEquals("SAR 19.00", ((TextView) burger.findViewById(R.id.item_price)).getText().toString());

        // Two adds with 700 ms each give quantity 2, and the total is 2 × 19.00 = 38.00.
        burger.findViewById(R.id.add).performClick();
        frames(700);
        burger.findViewById(R.id.add).performClick();
        frames(700);
        assertEquals("2", home.binding.cartQuantity.getText().toString());
        assertEquals("TOTAL SAR 38.00", home.binding.totalPrice.getText().toString());
    }

    @Test
    public void failedCatalogAndSliderLiftTheBlockerShowTheErrorAndCollapseTheSlider() throws Exception {
        // Both ids are set to "9", so the catalog and slider requests fail.
        serve(data("{\"default-menu-id\":\"9\",\"slider-id\":\"9\"}")); // no such menu, no such slider
        NewMenuHomePageFragment home = launch(() -> ShadowToast.getLatestToast() != null);
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        // After the failure, the blocker, the shimmer and the slider are all GONE.
        assertEquals(View.GONE, home.binding.blocker.getVisibility());
        assertEquals(View.GONE, home.binding.newMenuItemShimmer.getVisibility());
        assertEquals(View.GONE, home.binding.sliderViewPager.getVisibility());
    }

    @Test
    public void singleDineInOrderTypeTakesTheOnlyStore() throws Exception {
        // Only dine-in is offered and only store "3" is kept, so the app can pick the store
        // itself.
        serve(data("{\"order-types\":[\"dine-in\"]}", "3"));
        NewMenuHomePageFragment home = launch(() -> AppSession.getInstance().getSelectedStore() != null);
        assertEquals(OrderType.DINE_IN, AppSession.getInstance().getOrderType());
        assertEquals("DINE IN AT:", home.binding.orderType.getText().toString());
        assertEquals("Tahlia Street", home.binding.branchName.getText().toString());
    }

    // ---- helpers ----

    private void serve(Path data) {
        server = StubServer.start(0, data);
        ApiConfig.baseUrl = server.baseUrl();
    }

    /** A copy of the backend's data with the application's attributes changed (and only the given stores, when named). */
    private Path data(String application, String... storeIds) throws Exception {
        // Files.list is not recursive, so only the top-level files are copied.
        Path dir = folder.newFolder().toPath();
        try (var files = Files.list(DATA)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, dir.resolve(file.getFileName()));
            }
        }
        JsonObject app = read(dir.resolve("application.json"));
        // Each given key is added to the application object, and a key already there is replaced;
        // for example {"order-types":["dine-in"]} replaces the whole list.
        JsonParser.parseString(application).getAsJsonObject().entrySet()
                .forEach(e -> app.getAsJsonObject("application").add(e.getKey(), e.getValue()));
        Files.writeString(dir.resolve("application.json"), app.toString());
        if (storeIds.length > 0) {
            JsonObject stores = read(dir.resolve("stores.json"));
            JsonArray kept = new JsonArray();
            for (JsonElement store : stores.getAsJsonArray("stores")) {
                // Only the stores whose id is named are kept, and the "stores" array is rewritten
                // with them.
                if (List.of(storeIds).contains(store.getAsJsonObject().get("id").getAsString())) {
                    kept.add(store);
                }
            }
            stores.add("stores", kept);
            Files.writeString(dir.resolve("stores.json"), stores.toString());
        }
        return dir;
    }

    private static JsonObject read(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** What the order type screen (not built) keeps once the customer dines in at a store. */
    private void dineInAt(String storeId) throws Exception {
        // Fetches the store from the running server, with no auth header; Gson maps its data
        // object onto Store.
        try (InputStream in = new URL(server.baseUrl() + "locations/" + storeId).openStream()) {
            JsonElement store = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            AppSession.getInstance().setSelectedStore(new Gson().fromJson(store, Store.class));
        }
        AppSession.getInstance().setOrderType(OrderType.DINE_IN);
    }

    private NewMenuHomePageFragment launch(BooleanSupplier ready) throws Exception {
        activity = (MainActivity) AppStartTest.launch(20);
        // Because of the &&, ready runs only once currentHome is non-null, so the conditions may
        // dereference the home fragment.
        idleUntil(() -> currentHome(activity) != null && ready.getAsBoolean());
        return currentHome(activity);
    }

    private static List<String> tabTitles(NewMenuHomePageFragment home) {
        String[] titles = new String[home.binding.tabsLayout.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) home.binding.tabsLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_title)).getText().toString();
        }
        return List.of(titles);
    }

    /** Opens the search, types the query and returns the names of the results shown. */
    private static List<String> search(NewMenuHomePageFragment home, String query) {
        home.binding.cardSearch.performClick();
        frames(700);
        home.binding.searchText.setText(query);
        frames(100);
        return names(home.binding.menuItemsSearchList);
    }

    private static List<String> names(RecyclerView results) {
        // A hidden results list counts as no results.
        String[] names = new String[results.getVisibility() == View.VISIBLE ? results.getAdapter().getItemCount() : 0];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((SearchMenuViewHolder) results.findViewHolderForAdapterPosition(i)).binding.name.getText().toString();
        }
        return List.of(names);
    }

    private static View row(RecyclerView list, int position) {
        // Returns null instead of failing, so it can serve as a launch readiness condition that is
        // polled until the row exists.
        RecyclerView.ViewHolder holder = list.getAdapter() == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
