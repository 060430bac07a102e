package com.ixravel.order.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tomaxburger.android.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import common.AppConfig;
import session.AppSession;

/** Steps the order type and curbside tests share: the app from its start, the screen on show, the backend. */
public final class OrderTypeSteps {
    private OrderTypeSteps() {
    }

    /** The app from its start with the home screen filled; sign-in swapped for a plain screen. */
    public static MainActivity launchHome() throws Exception {
        MainActivity activity = (MainActivity) AppStartTest.launch(20);
        idleUntil(() -> current(activity) instanceof NewMenuHomePageFragment && current(activity).isResumed());
        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(R.id.nav_activity_auth)).setClassName(Fragment.class.getName());
        return activity;
    }

    /** From the home header to the order type screen, its stores and addresses read. */
    public static OrderTypeFragment openOrderType(MainActivity activity) throws Exception {
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) current(activity);
        home.binding.cardOrderType.performClick();
        idleUntil(() -> current(activity) instanceof OrderTypeFragment && current(activity).isResumed()
                && ((OrderTypeFragment) current(activity)).binding.storesRecyclerView.getAdapter() != null
                && ((OrderTypeFragment) current(activity)).binding.storesRecyclerView.getAdapter().getItemCount() > 0);
        return (OrderTypeFragment) current(activity);
    }

    public static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Idles the main looper, where the backend's answers arrive, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The row at that position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** Forgets the session's order and the customer, as a fresh start has them. */
    public static void reset() {
        AppSession session = AppSession.getInstance();
        session.setOrderType(OrderType.NONE);
        session.setSelectedStore(null);
        session.setDeliveryAddress(null);
        session.setCustomerCar(null);
        session.setLatitude(null);
        session.setLongitude(null);
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
        AppConfig.setLocationAvailable(false);
    }
}
