/*
 * Starts the app through the same launcher intent a home screen sends, against a stub server whose
 * URL goes into ApiConfig.baseUrl for the test and is reset afterward. launch is shared with other
 * tests and runners. It resolves the manifest's single launcher activity, builds it through
 * Robolectric's setup, and waits in TextViewWaiter until the title text has arrived from the
 * server. The test then opens the drawer frame by frame and switches language to check the texts
 * change in place.
 */
package com.ixravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.ixravel.base.BaseApplication;
import com.tomaxburger.android.R;

import config.ApiConfig;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The app starts the way the launcher starts it, reads the application and translations from the
 * stand-in backend and shows MainActivity with its toolbar, drawer and nav host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
    }

    /** Starts the manifest's launcher activity and waits until its start calls have been answered. */
    public static Activity launch(int timeoutSeconds) throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity must answer the launcher intent, otherwise it would be unclear
        // which one to start.
        assertEquals(1, launchers.size());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launchers.get(0).activityInfo.name);
        // setup runs create, start, postCreate, resume and visible, so the window is attached
        // before waiting for the server's answers.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        TextViewWaiter.await(activity, timeoutSeconds);
        return activity;
    }

    @Test
    public void launcherStartsMainActivityWithServerTexts() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        MainActivity activity = (MainActivity) launch(20);

        assertEquals("Stub Burger", activity.title.getText().toString());
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
        assertEquals(R.id.nav_home, activity.selectedNavId);

        activity.menu.performClick();
        // the drawer slides in as frames are drawn
        View screen = activity.getWindow().getDecorView();
        // With NATIVE graphics the drawing is real. The 30 steps of 20 ms give the drawer 600 ms
        // of looper time.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(new Canvas(frame));
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("Sign in", activity.signin.getText().toString());
        assertEquals("HISTORY", activity.history.getText().toString());

        // The second segment switches to Arabic, and the sign-in label must change at once,
        // without relaunching.
        activity.languageSegmented.getChildAt(1).performClick();
        assertEquals("تسجيل الدخول", activity.signin.getText().toString());
    }

    /** Idles the main looper (where the app's answers are delivered) until the title is filled. */
    public static final class TextViewWaiter {
        /**
         * Polls every 20 ms of real time, because server answers come in on other threads and are
         * posted to the main looper. The last idle runs whatever was posted last. On timeout it
         * returns without failing, and the callers' asserts fail instead.
         */
        public static void await(Activity activity, int timeoutSeconds) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutSeconds * 1000L;
            // Throws ClassCastException if the launcher is not MainActivity.
            MainActivity main = (MainActivity) activity;
            while (main.title.getText().length() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
