/*
 * Exercises the digital coupon grid reached from the home screen's find-a-promo button, and the
 * detail screen for one coupon. The app is pointed at a StubServer through ApiConfig.baseUrl. Each
 * test launches MainActivity, waits for the home menu, then moves through the NavController and
 * reads views through data binding and the nav host's primary fragment. Signing in, ordering and
 * applying campaigns change server and AppSession state, and the @After method clears the token,
 * user, campaign and base URL. The cart destination is swapped for a plain Fragment before any tap
 * that opens it.
 */
package com.ixravel.digitalcoupons.views;

import static com.ixravel.newmenu.views.HomeSteps.currentHome;
import static com.ixravel.newmenu.views.HomeSteps.frames;
import static com.ixravel.newmenu.views.HomeSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.main.StubCustomer;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tomaxburger.android.R;

import common.AppConfig;
import config.ApiConfig;
import session.AppSession;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Instant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The coupon grid (home's find-a-promo) and one coupon, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class DigitalCouponsTest {
    private StubServer server;
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
        activity = (MainActivity) AppStartTest.launch(20);
        // Waits for home's menu categories, so the find-promo button is ready to tap.
        idleUntil(() -> currentHome(activity).menuPresenter.getCategoryCount() > 0);
    }

    @After
    public void reset() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        // Token, user and applied campaign live in singletons, so they carry over between tests
        // unless they are cleared here.
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
        AppSession.getInstance().setCampaign(null);
    }

    @Test
    public void guestGridOpensCouponDetail() throws Exception {
        DigitalCouponsFragment grid = openGrid();
        assertEquals(2, ((GridLayoutManager) grid.binding.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, grid.binding.empty.getVisibility());
        assertTrue(!grid.binding.swipeRefresh.isRefreshing());
        // Card 0 holds campaign 1, as the avail test below shows.
        View first = card(grid, 0);
        assertEquals("AVAIL NOW", ((TextView) first.findViewById(R.id.avail)).getText().toString());

        first.findViewById(R.id.card).performClick();
        // Gives the navigation to the detail time to run before current() is read.
        frames(500);
        DigitalCouponFragment detail = (DigitalCouponFragment) current();
        assertEquals("Welcome offer", detail.binding.name.getText().toString());
        assertEquals("Save 10% on your next order", detail.binding.description.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.descriptionCard.getVisibility());
        // The card's transition name is expected to equal the first card's campaign id, 1.
        assertEquals("1", detail.binding.card.getTransitionName());
    }

    @Test
    public void pullToRefreshDropsUsedCouponThenEmptyState() throws Exception {
        // Signs in so that orders can use up the customer's coupons.
        StubCustomer.signIn(server);
        DigitalCouponsFragment grid = openGrid();
        // Ordering with campaign 1 uses it up on the server, but the grid drops it only after a
        // refresh reloads the list. The grid goes from 2 cards to 1, then after campaign 2 to the
        // empty state.
        order("1");
        refresh(grid);
        idleUntil(() -> grid.binding.recyclerView.getAdapter().getItemCount() == 1);
        order("2");
        refresh(grid);
        idleUntil(() -> grid.binding.empty.getVisibility() == View.VISIBLE);
        // In the empty state the list is hidden as well as the message being shown.
        assertEquals(View.GONE, grid.binding.recyclerView.getVisibility());
        assertEquals("No promo is available", grid.binding.emptyTitle.getText().toString());
    }

    @Test
    public void availAppliesCouponAndOpensCartAskingWhenDiscountApplied() throws Exception {
        StubCustomer.signIn(server);
        DigitalCouponsFragment grid = openGrid();
        // Card 1 holds campaign 2. Nothing is applied yet, so avail goes straight to the cart
        // without asking.
        stub(R.id.nav_cart);
        card(grid, 1).findViewById(R.id.avail).performClick();
        frames(100);
        assertEquals(R.id.nav_cart, activity.navController.getCurrentDestination().getId());
        assertEquals("2", AppSession.getInstance().getCampaign().getId());

        // Back on the grid, the fragment is read again through current() and waited on until both
        // cards are laid out.
        activity.navController.popBackStack();
        frames(200);
        grid = (DigitalCouponsFragment) current();
        idleUntil(() -> ((DigitalCouponsFragment) current()).binding.recyclerView.getChildCount() == 2);
        card((DigitalCouponsFragment) current(), 0).findViewById(R.id.avail).performClick();
        // Campaign 2 is applied, so avail on card 0 asks before replacing it.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You can only apply one discount at a time. The discount applied now will be removed.", ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // Declining keeps campaign 2.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        frames(100);
        assertEquals("2", AppSession.getInstance().getCampaign().getId());

        // Accepting replaces it with campaign 1 and opens the cart.
        card((DigitalCouponsFragment) current(), 0).findViewById(R.id.avail).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(100);
        assertEquals(R.id.nav_cart, activity.navController.getCurrentDestination().getId());
        assertEquals("1", AppSession.getInstance().getCampaign().getId());
    }

    @Test
    public void detailAvailAsksWhenDiscountAppliedThenOpensCart() throws Exception {
        // Campaign 9 is put into the session directly, so the detail's avail has an applied
        // discount to replace.
        Campaign applied = new Campaign();
        applied.id = "9";
        AppSession.getInstance().setCampaign(applied);
        Campaign coupon = new Campaign();
        coupon.id = "2";
        coupon.attributes.name = "Fries deal";
        // The detail reads its coupon from a JSON string stored under digital_coupon.
        activity.navController.navigate(R.id.nav_digital_coupon, new android.os.Bundle(singleArg(new Gson().toJson(coupon))));
        frames(300);
        DigitalCouponFragment detail = (DigitalCouponFragment) current();
        // This coupon sets only a name, and the description card is expected to be hidden.
        assertEquals(View.GONE, detail.binding.descriptionCard.getVisibility());
        stub(R.id.nav_cart);
        detail.binding.avail.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(100);
        assertEquals(R.id.nav_cart, activity.navController.getCurrentDestination().getId());
        assertEquals("2", AppSession.getInstance().getCampaign().getId());
    }

    @Test
    public void failedLoadShowsTheErrorAlert() throws Exception {
        // the backend answers 404 to every path under this base URL
        ApiConfig.baseUrl = server.baseUrl() + "missing/";
        // Uses goToGrid rather than openGrid, because no cards will load.
        DigitalCouponsFragment grid = goToGrid();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("An error occurred", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // After the failed load, the empty layout shows and refreshing has stopped.
        assertEquals(View.VISIBLE, grid.binding.empty.getVisibility());
        assertTrue(!grid.binding.swipeRefresh.isRefreshing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(100);
        assertTrue(!alert.isShowing());
    }

    // ---- helpers ----

    private static android.os.Bundle singleArg(String json) {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("digital_coupon", json);
        return args;
    }

    /** Home's find-a-promo opens the grid; waits for its cards. */
    private DigitalCouponsFragment openGrid() throws Exception {
        DigitalCouponsFragment grid = goToGrid();
        // The server's data gives two coupons, so two child views mean the grid has loaded.
        idleUntil(() -> grid.binding.recyclerView.getChildCount() == 2);
        return grid;
    }

    private DigitalCouponsFragment goToGrid() {
        NewMenuHomePageFragment home = currentHome(activity);
        // Taps the fourth home option's find-promo button, then checks the destination reached.
        home.binding.homeOption4.findPromo.performClick();
        frames(300);
        assertEquals(R.id.nav_digital_coupons, activity.navController.getCurrentDestination().getId());
        return (DigitalCouponsFragment) current();
    }

    private Fragment current() {
        // Fragments shown by the NavController are children of the nav host, and the primary
        // navigation fragment is the one on top.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View card(DigitalCouponsFragment grid, int position) {
        RecyclerView list = grid.binding.recyclerView;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out. Both
        // cards of the two-column grid are on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A pull on the grid, as SwipeRefreshLayout reports it to its listener. */
    private static void refresh(DigitalCouponsFragment grid) throws Exception {
        // Reaches SwipeRefreshLayout's private mListener by reflection and calls onRefresh
        // directly, the same callback a pull triggers. If the field has another name,
        // getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(grid.binding.swipeRefresh)).onRefresh();
    }

    /** An order that uses the campaign, which takes it off the customer's coupons. */
    private void order(String campaignId) throws Exception {
        // Posts a pickup order at location 1 for three of item 201, naming the campaign as
        // digital-coupon. It is scheduled 3600 seconds after Instant.now(), written in ISO-8601
        // form.
        StubCustomer.call(server, "POST", "orders", "{\"location\":\"1\",\"type\":\"pickup\",\"digital-coupon\":\"" + campaignId
                + "\",\"scheduled-time\":\"" + Instant.now().plusSeconds(3600) + "\",\"items\":[{\"item-id\":\"201\",\"quantity\":3}]}");
    }

    /** The destination (built on another branch) becomes a plain Fragment. */
    private void stub(int destinationId) {
        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(destinationId)).setClassName(Fragment.class.getName());
    }
}
