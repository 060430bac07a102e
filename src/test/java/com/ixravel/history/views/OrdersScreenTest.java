/*
 * Checks the history list reached from the home tile: the newest-first order, the sort toggle,
 * pull-to-refresh, opening a row, and the empty state. A fresh OrderSteps over the unedited stub
 * data is built before each test and stopped after it. Each test signs in and places its orders
 * through the server before opening the list, so the list's first load already sees them.
 */
package com.ixravel.history.views;

import static com.ixravel.history.views.OrderSteps.frames;
import static com.ixravel.history.views.OrderSteps.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tomaxburger.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order history from the home screen's tile, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class OrdersScreenTest {
    private OrderSteps steps;

    @Before
    public void start() throws Exception {
        steps = new OrderSteps();
    }

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void historyListsOrdersNewestFirstSortsRefreshesAndOpensOne() throws Exception {
        steps.startSignedIn();
        String first = steps.placePickup();
        String second = steps.placePickup();
        OrdersFragment orders = steps.openHistory();

        assertEquals(View.VISIBLE, orders.binding.recyclerView.getVisibility());
        assertEquals(View.GONE, orders.binding.empty.getVisibility());
        assertEquals(2, orders.adapter.getItemCount());
        assertEquals("Newest to oldest", orders.binding.sortLabel.getText().toString());
        // Newest first, so the second order placed is on top.
        assertEquals("ORDER " + second, rowNumber(orders, 0));

        // Tapping the sort container flips the order; 100 ms of looper time let the list rebind.
        orders.binding.sortContainer.performClick();
        frames(100);
        assertEquals("Oldest to newest", orders.binding.sortLabel.getText().toString());
        assertEquals("ORDER " + first, rowNumber(orders, 0));

        String third = steps.placePickup();
        // The third order appears only after a reload, and the reload also brings the label back
        // to newest to oldest.
        pullToRefresh(orders.binding.swipeRefreshLayout);
        idleUntil(() -> orders.adapter.getItemCount() == 3);
        assertEquals("Newest to oldest", orders.binding.sortLabel.getText().toString());
        assertEquals("ORDER " + third, rowNumber(orders, 0));
        // The screen must switch off the refreshing state that pullToRefresh switched on.
        assertEquals(false, orders.binding.swipeRefreshLayout.isRefreshing());

        // After the reload, row 1 holds the second order, and its id must reach OrderFragment as
        // the order_id argument.
        row(orders, 1).performClick();
        frames(300);
        assertEquals(R.id.nav_order, steps.activity.navController.getCurrentDestination().getId());
        assertEquals(second, ((OrderFragment) steps.current()).requireArguments().getString("order_id"));
    }

    @Test
    public void noOrdersShowsEmptyStateAndGoToMenuOpensMenu() throws Exception {
        steps.startSignedIn();
        OrdersFragment orders = steps.openHistory();

        assertEquals(View.VISIBLE, orders.binding.empty.getVisibility());
        assertEquals(View.GONE, orders.binding.recyclerView.getVisibility());
        // The sort card also hides when there is nothing to sort.
        assertEquals(View.GONE, orders.binding.sortCard.getVisibility());
        assertEquals("No order found", orders.binding.emptyTitle.getText().toString());

        // The menu destination becomes a plain Fragment so the tap can land there.
        steps.stub(R.id.nav_menu);
        orders.binding.goToMenu.performClick();
        frames(300);
        assertEquals(R.id.nav_menu, steps.activity.navController.getCurrentDestination().getId());
    }

    /**
     * Forces the same 1080×1920 layout pass as the order screen's helper, since rows exist only
     * after layout.
     */
    private static View row(OrdersFragment orders, int position) {
        RecyclerView list = orders.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowNumber(OrdersFragment orders, int position) {
        return ((TextView) row(orders, position).findViewById(R.id.order_number)).getText().toString();
    }

    /** The list's pull-to-refresh, as the layout calls its listener at the end of the gesture. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection.
        // Setting refreshing to true first matches what the gesture would show before the listener
        // runs.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
