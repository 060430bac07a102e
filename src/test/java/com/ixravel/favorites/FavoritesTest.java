/*
 * Covers the favourites screen a signed-in customer reaches from the home screen's VIEW ALL link:
 * searching, adding to the cart, opening an item and removing favourites. Favourites are posted to
 * the StubServer before the app opens, so the list reflects the server. Removals are checked on
 * the server, in AppSession's favourite ids and on the home screen's favourites row. The first
 * open() call launches the activity and later calls reuse it. The @After method clears the token,
 * user and cart items.
 */
package com.ixravel.favorites;

import static com.ixravel.newmenu.views.HomeSteps.currentHome;
import static com.ixravel.newmenu.views.HomeSteps.frames;
import static com.ixravel.newmenu.views.HomeSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.database.AppDatabase;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.main.StubCustomer;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.tomaxburger.android.R;

import common.AppConfig;
import common.PriceFormatter;
import config.ApiConfig;
import session.AppSession;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The signed-in customer's favourites, opened from the home screen's favourites view-all. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private StubServer server;
    private MainActivity activity;
    private String customerId;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
        // Every test here is signed in before the app launches.
        customerId = StubCustomer.signIn(server);
    }

    @After
    public void reset() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
        AppSession.getInstance().getCartItems().clear();
    }

    @Test
    public void listSearchesOpensItemAndAddsToBag() throws Exception {
        favour("101", "103", "201");
        FavoritesFragment favorites = open();
        RecyclerView list = favorites.binding.getRecycler();
        // Rows follow the order the items were favoured: 101, 103, 201.
        assertEquals(3, list.getAdapter().getItemCount());
        // Shimmer and blocker are both gone once the list has been read.
        assertEquals(View.GONE, favorites.binding.getShimmer().getVisibility());
        assertEquals(View.GONE, favorites.binding.getBlocker().getVisibility());
        assertEquals("Search through your favorites", favorites.binding.getSearch().getHint().toString());

        // Search ignores case, so ROYAL finds Chicken Royale.
        favorites.binding.getSearch().setText("ROYAL");
        frames(100);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chicken Royale", name(row(list, 0)));
        favorites.binding.getSearch().setText("pizza");
        frames(100);
        // A search with no match swaps the list for the empty layout. Clearing the text brings all
        // three rows back.
        assertEquals(View.VISIBLE, favorites.binding.getEmptyLayout().getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        favorites.binding.getSearch().setText("");
        frames(100);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // Row 2 is item 201, which goes straight into the cart.
        row(list, 2).findViewById(R.id.add).performClick();
        idleUntil(() -> AppSession.getInstance().getCartCount() == 1);
        assertEquals("201", AppSession.getInstance().getCartItems().get(0).getId());
        // The activity's cart badge follows the cart count.
        assertEquals("1", activity.cartQuantity.getText().toString());
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());

        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(R.id.nav_menu_item)).setClassName(Fragment.class.getName());
        // Row 1 is item 103. The item screen was swapped for a plain Fragment just above, so only
        // its arguments are checked.
        row(list, 1).findViewById(R.id.container).performClick();
        frames(100);
        assertEquals(R.id.nav_menu_item, activity.navController.getCurrentDestination().getId());
        Bundle args = activity.navController.getBackStackEntry(R.id.nav_menu_item).getArguments();
        assertEquals("10", args.getString("menu_category_id"));
        assertEquals("103", args.getString("menu_item_id"));
        assertEquals(-1, args.getInt("cart_menu_item_position"));
    }

    @Test
    public void aFreshStartListsTheServersFavouritesWithNamesAndPrices() throws Exception {
        favour("101");
        View row = row(open(), 0);
        assertEquals("Classic Burger", name(row));
        // The price is compared with PriceFormatter's output for 18 rather than a fixed string.
        assertEquals(PriceFormatter.formatPrice(18).toString(), ((TextView) row.findViewById(R.id.item_price)).getText().toString());
    }

    @Test
    public void removingDeletesOnServerAndHomeRowFollows() throws Exception {
        favour("101", "103");
        FavoritesFragment favorites = open();
        RecyclerView list = favorites.binding.getRecycler();
        // Row 0 is item 101, and its favourite icon removes it.
        row(list, 0).findViewById(R.id.favorite_icon).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Item removed from favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubCustomer.call(server, "GET", "customers/" + customerId + "/favorites/items", null).getAsJsonArray("data").size());
        assertFalse(AppSession.getInstance().getFavoriteIds().contains("101"));

        // After going back, the home screen's favourites row must also shrink to one item.
        activity.navController.popBackStack();
        frames(100);
        NewMenuHomePageFragment home = currentHome(activity);
        idleUntil(() -> home.getFavoritesAdapter() != null && home.binding.favoritesItemList.getAdapter().getItemCount() == 1);

        // Reopening reuses the activity, and removing the last favourite shows the empty text.
        row(favorites = open(), 0).findViewById(R.id.favorite_icon).performClick();
        // Copied into a final local because favorites is reassigned above, and the lambda can only
        // read effectively final variables.
        FavoritesFragment last = favorites;
        idleUntil(() -> last.binding.getEmptyLayout().getVisibility() == View.VISIBLE);
        assertEquals("No favorites yet", last.binding.getEmptyText().getText().toString());
    }

    // ---- helpers ----

    private void favour(String... itemIds) throws Exception {
        for (String itemId : itemIds) {
            // Sends one POST per id, in the order given. The list test relies on rows coming back
            // in that order.
            StubCustomer.call(server, "POST", "customers/" + customerId + "/favorites/items", "{\"item-id\":\"" + itemId + "\"}");
        }
    }

    /**
     * From the app's start, with no menu cache left by another test: the home screen's favourites
     * VIEW ALL, then the list once read.
     */
    private FavoritesFragment open() throws Exception {
        // Only the first call launches the app. Later calls start from the activity's current
        // screen, which must be home.
        if (activity == null) {
            AppDatabase.getInstance().categoryDao().clear();
            AppDatabase.getInstance().itemDao().clear();
            AppSession.getInstance().preferences.edit().remove("MenuCached").commit();
            activity = (MainActivity) AppStartTest.launch(20);
        }
        NewMenuHomePageFragment home = currentHome(activity);
        // Waits for home's favourites adapter and menu categories before tapping VIEW ALL.
        idleUntil(() -> home.getFavoritesAdapter() != null && home.menuPresenter.getCategoryCount() > 0);
        home.binding.tvViewAllFavorites.performClick();
        frames(300);
        assertEquals(R.id.nav_favorites, activity.navController.getCurrentDestination().getId());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FavoritesFragment favorites = (FavoritesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The shimmer going away marks the list as read.
        idleUntil(() -> favorites.binding.getShimmer().getVisibility() == View.GONE);
        return favorites;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls the row into view and lets frames run first, since
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        frames(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(FavoritesFragment favorites, int position) {
        return row(favorites.binding.getRecycler(), position);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.item_name)).getText().toString();
    }
}
