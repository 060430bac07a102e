/*
 * Drives the menu item screen through Robolectric, starting from a launched MainActivity and
 * running against a StubServer that serves stubs/server/data; it checks the item's details, sizes,
 * modifier groups, ingredients, combos, quantity, cart add and edit, store refusal, favourites and
 * load failures. Every test reaches the screen through startHome, which launches the activity once
 * per test instance and walks back to the home fragment. From there it either taps a popular row
 * by name (openPopular) or navigates with ids in a Bundle (open), and shown waits until the item's
 * name and total are filled. The backend's answers and the presenter's updates land on the main
 * looper, so frames advances that looper in fixed 20 ms slices, while idleUntil runs it until a
 * condition holds or 20 seconds pass. startServer and reset rewrite the shared singletons
 * (ApiConfig.baseUrl, AppConfig, AppSession and its preferences), so no test inherits another's
 * session, cart, store or favourites.
 */
package com.ixravel.menu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixravel.database.AppDatabase;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.main.StubCustomer;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tomaxburger.android.R;

import app.signin.SignInFragment;
import common.AppConfig;
import common.PriceFormatter;
import config.ApiConfig;
import session.AppSession;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The item screen's jobs, worked from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemScreenTest {
    /**
     * A fresh server per test; aFailedLoadShowsTheError stops it and starts a replacement, so the
     * field holds a running server when reset stops it.
     */
    private StubServer server;
    /**
     * Null at the start of each test because JUnit builds a new instance per test; startHome fills
     * it on first use.
     */
    private MainActivity activity;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, so the URL has to be read back from the server
        // rather than fixed.
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        // baseUrl is static and read by the app's API calls, which is why reset puts the default
        // back.
        ApiConfig.baseUrl = server.baseUrl();
        // each test's menu cache is filled from its own server, and no favourite is left from another test
        AppSession.getInstance().preferences.edit().remove("MenuCached").remove("Favorites").commit();
    }

    @After
    public void reset() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        // Clearing token and user undoes both signIn and signInOnTheScreen; the cart and store
        // live in the AppSession singleton, which outlives the test, so they are cleared too.
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
        AppSession.getInstance().getCartItems().clear();
        AppSession.getInstance().setStore(null);
        // a guest's heart waits for a sign-in; none is left for another test's sign-in
        AppSession.getInstance().clearPendingFavorites();
    }

    @Test
    public void popularItemOpensFromTheMenuCacheWithItsDetails() throws Exception {
        // openPopular finds the row by its shown name, so this test depends on the served popular
        // list containing that name.
        MenuItemFragment item = openPopular("Classic Burger");
        assertEquals("Beef patty, lettuce, tomato, onion and pickles", text(item.binding.description));
        // price goes through the same PriceFormatter as the screen, so the assertions don't depend
        // on the currency text or the decimal format.
        assertEquals(price(18), text(item.binding.itemPrice));
        assertEquals("Gluten, Sesame", text(item.binding.allergensContainer));
        assertEquals(price(18), text(item.binding.total));
        // the menu cache was filled from the server and is reused while it is fresh
        long cachedAt = AppSession.getInstance().preferences.getLong("MenuCached", 0);
        // getLong defaults to 0, so a positive value proves the load wrote its timestamp.
        assertTrue(cachedAt > 0);
        assertNotNull(AppDatabase.getInstance().itemDao().getById("102"));
        // Going back first means the second item is opened by a fresh screen rather than the one
        // already shown.
        activity.navController.navigateUp();
        frames(100);
        assertEquals("Double Stack", text(openPopular("Double Stack").binding.itemName));
        // An unchanged timestamp shows the second open read the cache instead of fetching the menu
        // again.
        assertEquals(cachedAt, AppSession.getInstance().preferences.getLong("MenuCached", 0));
    }

    @Test
    public void upToThreeSizesAreSegmentsMoreAreAListAndTheChosenOneIsThePrice() throws Exception {
        MenuItemFragment burger = openPopular("Classic Burger");
        assertEquals(View.VISIBLE, burger.binding.sizesCard.getVisibility());
        assertEquals("Large", text(burger.binding.sizeThird));
        burger.binding.sizeThird.performClick();
        frames(100);
        // Choosing the third segment (Large) moves the total from 18 to 23, so the chosen size's
        // price replaces the base price.
        assertEquals(price(23), text(burger.binding.total));

        MenuItemFragment fries = openPopular("French Fries");
        // Four sizes are more than the three segments, so the card is hidden and all sizes go into
        // the list.
        assertEquals(View.GONE, fries.binding.sizesCard.getVisibility());
        assertEquals(4, fries.binding.sizesRecyclerView.getAdapter().getItemCount());
        // Position 3 is the fourth size; the tap goes to the row's container view, and the total
        // becomes 14.
        row(fries.binding.sizesRecyclerView, 3).findViewById(R.id.container).performClick();
        frames(100);
        assertEquals(price(14), text(fries.binding.total));
    }

    @Test
    public void modifierGroupsKeepTheirLimitsChargeAfterFreeOnesAndFollowVisibilityRules() throws Exception {
        // Opening by ids rather than by name; "10"/"101" is the same burger that openPopular puts
        // into the cart as id 101.
        MenuItemFragment item = open("10", "101");
        RecyclerView extras = modifiers(item, 0);
        // The group's list is looked up again after each tap, so the next row comes from whatever
        // the group row is bound to after the change.
        for (int i = 0; i < 3; i++) {
            row(extras, i).findViewById(R.id.check_layout).performClick();
            frames(50);
            extras = modifiers(item, 0);
        }
        // 18 base plus 2, 4 and 1.5 for the three extras gives 25.5.
        assertEquals(price(18 + 2 + 4 + 1.5), text(item.binding.total));
        assertEquals(3, countSelected(item.menuPresenter.getSelectedItem().getModifierGroups().get(0).getModifierItems()));
        // the group's maximum is 3: a fourth choice is refused with a warning (only three are offered,
        // so the third is dropped and chosen again past the limit through its quantity)
        row(extras, 2).findViewById(R.id.quantityUp).performClick();
        frames(50);
        assertEquals("Maximum number of extras reached", ShadowToast.getTextOfLatestToast());

        // sauces: the first one is free, the next ones cost
        RecyclerView sauces = modifiers(item, 1);
        // With the extras at 25.5, this first sauce leaves the total unchanged at 25.5 (line
        // below), meaning it cost nothing.
        row(sauces, 1).findViewById(R.id.check_layout).performClick();
        frames(50);
        assertEquals(price(25.5), text(item.binding.total));
        row(modifiers(item, 1), 2).findViewById(R.id.check_layout).performClick();
        frames(50);
        // A second sauce adds 1.0, taking 25.5 to 26.5.
        assertEquals(price(26.5), text(item.binding.total));

        // default modifiers come chosen; the size is the default one
        assertTrue(item.menuPresenter.getSelectedItem().getSizes().getModifierItems().get(0).getAttributes().isSelected());

        // the ice group shows only while the large cola is chosen
        MenuItemFragment cola = open("12", "301");
        // Group 0 of the cola starts with its list hidden; the size tap then switches it to
        // VISIBLE.
        assertEquals(View.GONE, modifierGroupRow(cola, 0).findViewById(R.id.recyclerViewAddition).getVisibility());
        cola.binding.sizeThird.performClick();
        frames(100);
        assertEquals(View.VISIBLE, modifierGroupRow(cola, 0).findViewById(R.id.recyclerViewAddition).getVisibility());
    }

    @Test
    public void aGroupBelowItsMinimumKeepsTheItemOutOfTheCart() throws Exception {
        // dips: at least 2, ketchup and BBQ chosen to begin with
        MenuItemFragment item = open("10", "102");
        // Group index 2 is the dips group and starts with two items chosen.
        assertEquals(2, countSelected(item.menuPresenter.getSelectedItem().getModifierGroups().get(2).getModifierItems()));
        // Unchoosing the first dip leaves one, which is below the group's minimum of 2.
        row(modifiers(item, 2), 0).findViewById(R.id.check_layout).performClick();
        frames(50);
        item.binding.addToBag.performClick();
        frames(100);
        assertEquals("Minimum number of extras 2 not reached for Dips", ShadowToast.getTextOfLatestToast());
        // The add was refused, so the cart is still empty.
        assertTrue(AppSession.getInstance().getCartItems().isEmpty());
        // Choosing the third dip brings the count back to 2, so the next add succeeds.
        row(modifiers(item, 2), 2).findViewById(R.id.check_layout).performClick();
        frames(50);
        item.binding.addToBag.performClick();
        frames(100);
        assertEquals(1, AppSession.getInstance().getCartItems().size());
    }

    @Test
    public void ingredientsAddOrRemoveTheirPrice() throws Exception {
        MenuItemFragment item = open("10", "102");
        assertEquals(3, item.binding.ingredientsRecyclerView.getAdapter().getItemCount());
        View cheese = row(item.binding.ingredientsRecyclerView, 2);
        assertEquals("Cheese", text(cheese.findViewById(R.id.name)));
        cheese.findViewById(R.id.container).performClick();
        frames(50);
        // The cheese tap moves the total from 27 to 29, and a second tap brings it back to 27, so
        // the ingredient is a toggle worth 2.
        assertEquals(price(29), text(item.binding.total));
        row(item.binding.ingredientsRecyclerView, 2).findViewById(R.id.container).performClick();
        frames(50);
        assertEquals(price(27), text(item.binding.total));
    }

    @Test
    public void choosingAComboPartShowsItsModifierGroupsAndPricesIt() throws Exception {
        MenuItemFragment meal = openPopular("Classic Meal");
        assertEquals(View.VISIBLE, meal.binding.mealDealsTabs.root.getVisibility());
        // The meal has three combo parts, and it starts at 28 before any part is chosen.
        assertEquals(3, meal.binding.combosList.getAdapter().getItemCount());
        assertEquals(price(28), text(meal.binding.total));
        RecyclerView burgers = row(meal.binding.combosList, 0).findViewById(R.id.itemsList);
        // Choosing the second burger of the first part raises the total from 28 to 31.
        row(burgers, 1).findViewById(R.id.container).performClick();
        frames(100);
        assertEquals(price(31), text(meal.binding.total));
        // the chosen part's groups: sizes and sauces of the chicken burger
        assertEquals(2, meal.binding.modifierGroupsRecyclerView.getAdapter().getItemCount());
        // sandwich only: the parts' prices no longer count
        meal.binding.mealDealsTabs.sandwichOnlyButton.performClick();
        frames(100);
        // Sandwich only drops the part's extra 3, back to the base 28.
        assertEquals(price(28), text(meal.binding.total));
    }

    @Test
    public void quantityStaysAtLeastOneAndMultipliesTheTotal() throws Exception {
        MenuItemFragment item = openPopular("Classic Burger");
        // Two plus taps take the quantity from 1 to 3, and the total is 3 × 18 = 54.
        item.binding.plus.performClick();
        item.binding.plus.performClick();
        assertEquals("3", text(item.binding.quantity));
        assertEquals(price(54), text(item.binding.total));
        // Three minus taps would reach 0 from 3, but the quantity stops at 1 and the total returns
        // to 18.
        for (int i = 0; i < 3; i++) {
            item.binding.minus.performClick();
        }
        assertEquals("1", text(item.binding.quantity));
        assertEquals(price(18), text(item.binding.total));
        assertFalse(item.binding.minus.isClickable());
    }

    @Test
    public void addToCartPutsThePricedItemInTheCartAndGoesBack() throws Exception {
        MenuItemFragment item = openPopular("Classic Burger");
        item.binding.sizeSecond.performClick();
        item.binding.plus.performClick();
        frames(50);
        item.binding.addToBag.performClick();
        // 700 ms covers the add, the toast and the navigation back to home.
        frames(700);
        assertEquals(1, AppSession.getInstance().getCartItems().size());
        MenuItem line = AppSession.getInstance().getCartItems().get(0);
        assertEquals("101", line.getId());
        assertEquals(2, line.getAttributes().getQuantity());
        // The cart line keeps the chosen size as its selected modifier item; the English name is
        // read.
        assertEquals("Medium", selectedSize(line).getAttributes().getTranslatedName().getValue("en"));
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
        // The badge counts quantity (2), not cart lines (1).
        assertEquals("2", text(activity.cartQuantity));
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void fromTheCartItEditsThatLine() throws Exception {
        MenuItemFragment item = openPopular("Classic Burger");
        item.binding.addToBag.performClick();
        frames(700);
        MenuItemFragment edit = open("10", "101", 0);
        edit.binding.sizeThird.performClick();
        frames(50);
        edit.binding.addToBag.performClick();
        frames(200);
        // Still one line, so the edit replaced that line rather than adding another.
        assertEquals(1, AppSession.getInstance().getCartItems().size());
        assertEquals("Large", selectedSize(AppSession.getInstance().getCartItems().get(0)).getAttributes().getTranslatedName().getValue("en"));
        assertEquals("Item updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoreAmongTheItemsDisabledStoresRefusesIt() throws Exception {
        MenuItemFragment item = open("10", "103");
        Store store = new Store();
        store.id = "2";
        store.attributes.name = "Tahlia Street";
        // The store is set directly in the session; id "2" is among item 103's disabled stores, so
        // the add is refused with a dialog.
        AppSession.getInstance().setStore(store);
        item.binding.addToBag.performClick();
        frames(100);
        assertTrue(AppSession.getInstance().getCartItems().isEmpty());
        assertTrue(activity.alertDialog.isShowing());
    }

    @Test
    public void favouriteIconAddsAndRemovesTheItemForASignedInCustomer() throws Exception {
        // Signs in by storing the login answer's token and customer, without going through the
        // sign-in screen.
        String customerId = signIn("demo@example.com", "demo1234");
        heartAddsAndRemoves(openPopular("Classic Burger"), customerId);
    }

    @Test
    public void aGuestsFavouriteTapLeadsToSignIn() throws Exception {
        MenuItemFragment item = openPopular("Classic Burger");
        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(R.id.nav_activity_auth)).setClassName(Fragment.class.getName());
        item.binding.favoriteIcon.performClick();
        frames(100);
        assertEquals(R.id.nav_activity_auth, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void theHeartAddsAndRemovesRightAfterASignInFromTheItemScreen() throws Exception {
        openPopular("Classic Burger");
        // Opens the sign-in screen from the item screen; signInOnTheScreen then fills it and waits
        // for the return.
        activity.findViewById(R.id.signin).performClick();
        String customerId = signInOnTheScreen();
        heartAddsAndRemoves(shown(), customerId);
    }

    @Test
    public void aGuestsHeartReachesTheServerOnceSignedIn() throws Exception {
        // As a guest the heart tap leads to sign-in and leaves a pending favourite; idleUntil
        // polls the server until that favourite appears there.
        openPopular("Classic Burger").binding.favoriteIcon.performClick();
        String customerId = signInOnTheScreen();
        idleUntil(() -> favoriteItemIds(customerId).equals("[101]"));
        assertTrue(AppSession.getInstance().getFavoriteIds().contains("101"));
    }

    @Test
    public void theChosenSizeSegmentIsDrawnApart() throws Exception {
        MenuItemFragment burger = openPopular("Classic Burger");
        burger.binding.sizeSecond.performClick();
        frames(100);
        // The segments' backgrounds are plain ColorDrawables; the chosen one must differ from both
        // others, and its text colour from its own background.
        int chosen = ((ColorDrawable) burger.binding.sizeSecond.getBackground()).getColor();
        assertNotEquals(chosen, ((ColorDrawable) burger.binding.sizeFirst.getBackground()).getColor());
        assertNotEquals(chosen, ((ColorDrawable) burger.binding.sizeThird.getBackground()).getColor());
        assertNotEquals(chosen, burger.binding.sizeSecond.getCurrentTextColor());
    }

    @Test
    public void aFailedLoadShowsTheError() throws Exception {
        startHome();
        // With the categories cleared there is no cached menu, and with the server stopped the
        // fetch has to fail.
        AppDatabase.getInstance().categoryDao().clear();
        server.stop();
        Bundle args = new Bundle();
        args.putString("menu_category_id", "10");
        args.putString("menu_item_id", "101");
        activity.navController.navigate(R.id.action_home_to_menu_item, args);
        idleUntil(() -> activity.alertDialog != null && activity.alertDialog.isShowing());
        assertEquals("No menu found", text(activity.alertDialog.findViewById(android.R.id.message)));
        // A new server is started so the field holds a running one when reset stops it.
        server = StubServer.start(0, Paths.get("stubs/server/data"));
    }

    @Test
    public void aMenuAnswerThatIsNotJsonLeavesTheCachedMenu() throws Exception {
        startHome();
        // the cached menu is past its five minutes, and the backend answers with a page that is not JSON
        AppSession.getInstance().preferences.edit().putLong("MenuCached", 0).commit();
        // A loopback HttpServer on a free port answers every path through the "/" context.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>Service unavailable</html>".getBytes(StandardCharsets.UTF_8);
            // Status 200 with an HTML body, so the failure comes from parsing the answer, not from
            // the status.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        ApiConfig.baseUrl = "http://127.0.0.1:" + page.getAddress().getPort() + "/api/v1/";
        try {
            // The item still opens with its name, served from the rows cached in the database.
            assertEquals("Classic Burger", text(open("10", "101").binding.itemName));
            assertNotNull(AppDatabase.getInstance().itemDao().getById("101"));
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            page.stop(0);
        }
    }

    // ---- steps ----

    private NewMenuHomePageFragment startHome() throws Exception {
        if (activity == null) {
            // Launched only once per test; later calls reuse the activity.
            activity = (MainActivity) AppStartTest.launch(20);
        }
        // Pops back until home is the primary fragment; this relies on home being reachable by
        // navigateUp.
        while (!(current() instanceof NewMenuHomePageFragment)) {
            activity.navController.navigateUp();
            frames(100);
        }
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) current();
        // Ready once the best-sellers adapter exists and the presenter holds at least one
        // category.
        idleUntil(() -> home.getBestSellersAdapter() != null && home.menuPresenter.getCategoryCount() > 0);
        return home;
    }

    /** From the home screen, a tap on the popular item with that name. */
    private MenuItemFragment openPopular(String name) throws Exception {
        RecyclerView list = startHome().binding.popularNowItemList;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Popular rows may carry the name in item_name or in name, depending on the row
            // layout.
            TextView rowName = row.findViewById(R.id.item_name) != null ? row.findViewById(R.id.item_name) : row.findViewById(R.id.name);
            if (name.equals(text(rowName))) {
                row.findViewById(R.id.container).performClick();
                return shown();
            }
        }
        throw new AssertionError("no popular " + name);
    }

    /** From the home screen, the item by its ids as the home's rows open it (cart position -1). */
    private MenuItemFragment open(String categoryId, String itemId) throws Exception {
        return open(categoryId, itemId, -1);
    }

    private MenuItemFragment open(String categoryId, String itemId, int cartPosition) throws Exception {
        startHome();
        Bundle args = new Bundle();
        // Ids are sent only for a new item (position -1); a cart position blanks them so the
        // screen edits that line instead.
        args.putString("menu_category_id", cartPosition < 0 ? categoryId : "");
        args.putString("menu_item_id", cartPosition < 0 ? itemId : "");
        args.putInt("cart_menu_item_position", cartPosition);
        activity.navController.navigate(R.id.action_home_to_menu_item, args);
        return shown();
    }

    private MenuItemFragment shown() throws Exception {
        frames(100);
        MenuItemFragment item = (MenuItemFragment) current();
        // The name and total filled in mean the item loaded and was priced.
        idleUntil(() -> item.binding.itemName.getText().length() > 0 && item.binding.total.getText().length() > 0);
        return item;
    }

    /** The heart adds the item to the customer's favourites on the server, then removes it. */
    private void heartAddsAndRemoves(MenuItemFragment item, String customerId) throws Exception {
        item.binding.favoriteIcon.performClick();
        // The add shows up in the session's favourite ids before the server list is compared.
        idleUntil(() -> AppSession.getInstance().getFavoriteIds().contains("101"));
        assertEquals("[101]", favoriteItemIds(customerId));
        // the add reloads the favourites from the server; that answer is let in before the second tap
        for (long settle = System.currentTimeMillis() + 1500; System.currentTimeMillis() < settle; ) {
            // No condition marks that answer's arrival, so the looper is simply run for 1.5 s.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        item.binding.favoriteIcon.performClick();
        idleUntil(() -> !AppSession.getInstance().getFavoriteIds().contains("101"));
        assertEquals("[]", favoriteItemIds(customerId));
    }

    /** The item ids of the customer's favourites on the server. */
    private String favoriteItemIds(String customerId) {
        List<String> ids = new ArrayList<>();
        try {
            // The server answers with a data array whose attributes hold item-id.
            for (JsonElement favorite : get("customers/" + customerId + "/favorites/items").getAsJsonArray("data")) {
                ids.add(favorite.getAsJsonObject().getAsJsonObject("attributes").get("item-id").getAsString());
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped because this runs inside BooleanSupplier lambdas,
            // which cannot throw them.
            throw new AssertionError(e);
        }
        // List.toString gives the "[101]" or "[]" form that the assertions compare.
        return ids.toString();
    }

    /** On the sign-in screen a tap led to: the demo customer's e-mail and password, then back to the item. */
    private String signInOnTheScreen() throws Exception {
        // Waits for the sign-in fragment's view as well, since its fields are looked up there.
        idleUntil(() -> current() instanceof SignInFragment && ((Fragment) current()).getView() != null);
        View screen = ((Fragment) current()).getView();
        ((EditText) screen.findViewById(R.id.username)).setText("demo@example.com");
        ((EditText) screen.findViewById(R.id.password)).setText("demo1234");
        screen.findViewById(R.id.sign_in).performClick();
        // A successful sign-in returns to the item screen; the signed-in customer's id is then
        // read from AppConfig.
        idleUntil(() -> current() instanceof MenuItemFragment);
        return AppConfig.INSTANCE.getUser().getId();
    }

    private Object current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the fragment of the current destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View modifierGroupRow(MenuItemFragment item, int group) {
        return row(item.binding.modifierGroupsRecyclerView, group);
    }

    private RecyclerView modifiers(MenuItemFragment item, int group) {
        return modifierGroupRow(item, group).findViewById(R.id.recyclerViewAddition);
    }

    private static View row(RecyclerView list, int position) {
        // The list gets an exact width of 1080 and an unspecified height before layout, then it is
        // scrolled to the position and 40 ms pass so the row is bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.scrollToPosition(position);
        frames(40);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails the test when no holder is bound for that position.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static int countSelected(List<ModifierItem> items) {
        int n = 0;
        for (ModifierItem m : items) {
            // Counts the items whose attributes are marked selected.
            n += m.getAttributes().isSelected() ? 1 : 0;
        }
        return n;
    }

    private static ModifierItem selectedSize(MenuItem item) {
        for (ModifierItem size : item.getSizes().getModifierItems()) {
            if (size.getAttributes().isSelected()) {
                return size;
            }
        }
        // Fails the test when the line has no size selected.
        throw new AssertionError("no size chosen");
    }

    private static String price(double amount) {
        return PriceFormatter.formatPrice(amount).toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void frames(long millis) {
        // The time is stepped in 20 ms slices, rounding up: frames(50) runs slices at t=0, 20 and
        // 40, 60 ms in all.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Idles the main looper, where the backend's answers and the presenter's views arrive, until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A 20 second deadline; idle runs the posted tasks, and the sleep gives background work
        // time to post more.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // 100 more ms let what follows the condition settle; the final assert fails with "timed
        // out" if the deadline passed first.
        frames(100);
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** What the sign-in screen keeps (that screen is not built): the token and the customer of the login answer. */
    private String signIn(String username, String password) throws Exception {
        JsonObject answer = call("POST", "login", "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}");
        Customer customer = new Customer();
        // The customer's id comes from data.id and the token from meta.token of the login answer.
        customer.id = answer.getAsJsonObject("data").get("id").getAsString();
        AppConfig.INSTANCE.setToken(answer.getAsJsonObject("meta").get("token").getAsString());
        AppConfig.INSTANCE.setUser(customer);
        return customer.id;
    }

    private JsonObject get(String path) throws Exception {
        return call("GET", path, null);
    }

    private JsonObject call(String method, String path, String body) throws Exception {
        // StubCustomer.call adds the app key header and, when signed in, the bearer token, and it
        // fails the test on a status of 400 or more.
        return StubCustomer.call(server, method, path, body);
    }
}
