package com.ixravel.newmenu.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps the home screen tests share: the home screen on show, the main looper's clock. */
public final class HomeSteps {
    private HomeSteps() {
    }

    public static NewMenuHomePageFragment currentHome(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (NewMenuHomePageFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper's clock forward (animations, frames). */
    public static void frames(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Idles the main looper, where the backend's answers arrive, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        frames(100);
        assertTrue("timed out", condition.getAsBoolean());
    }
}
