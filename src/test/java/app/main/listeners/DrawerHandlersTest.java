/*
 * Drives the main screen's side drawer under Robolectric against a StubServer that serves files
 * from stubs/server/data, and checks which screen or intent each drawer entry starts. Every test
 * goes through start, which sets OrderSubmitter.instance.appKey before the app launches. The three
 * keys used here lead to three feedback behaviours: FeedbackActivity, an e-mail chooser, and a
 * page in BrowserActivity. startServer points ApiConfig.baseUrl at the server. stopServer puts
 * back the base URL, app key, token and user, since these are static or singleton state that would
 * otherwise carry into later tests.
 */
package app.main.listeners;

import static com.ixravel.newmenu.views.HomeSteps.frames;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import com.ixravel.browser.BrowserActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.main.StubCustomer;
import com.ixravel.notification.views.NotificationActivity;
import com.tomaxburger.android.R;

import common.AppConfig;
import config.ApiConfig;
import config.OrderSubmitter;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The drawer's feedback, Twitter and share entries, for restaurants whose feedback link differs. */
@RunWith(RobolectricTestRunner.class)
public class DrawerHandlersTest {
    /**
     * Created anew before each test and stopped after it, so no test sees another's server.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        // Set before any activity launches, so the app's requests and the URLs it builds, such as
        // the feedback page checked below, point at the stub server.
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        // Restores every piece of shared state the tests change: the default base URL, the key
        // ApiConfig.getKey() gives, and no token or user, so a StubCustomer.signIn in one test
        // does not leave the next one signed in.
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        OrderSubmitter.instance.appKey = ApiConfig.getKey();
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
    }

    private MainActivity start(String appKey) throws Exception {
        // The key has to be in place before launch, because the feedback entry's behaviour differs
        // between the keys used below.
        OrderSubmitter.instance.appKey = appKey;
        MainActivity activity = (MainActivity) AppStartTest.launch(20);
        // Opens the drawer with the menu button, and frames(500) lets the UI advance so the drawer
        // entries can be tapped.
        activity.menu.performClick();
        frames(500);
        return activity;
    }

    @Test
    public void feedbackWithoutLinkOpensFeedbackScreenAndTwitterAndShareStartTheirIntents() throws Exception {
        MainActivity activity = start("stub-app-key");
        activity.feedback.performClick();
        frames(500);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Each getNextStartedActivity call removes the oldest recorded intent, so the following
        // calls see the ivTwitter and share intents in the order they were fired.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.ivTwitter.performClick();
        Intent twitter = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals("https://twitter.com/stubburger", twitter.getDataString());

        activity.findViewById(R.id.share).performClick();
        // The share entry starts a chooser, so the SEND intent is taken from its EXTRA_INTENT
        // extra before its action and text are checked.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id=com.tomaxburger.android"));
    }

    @Test
    public void historyFavoritesAndNotificationsOpenTheirScreensAndAGuestsFavoritesAskToSignIn() throws Exception {
        MainActivity activity = start("stub-app-key");
        // A guest tapping favorites lands on the sign-in destination, nav_activity_auth, not on
        // the favorites list.
        activity.favorites.performClick();
        frames(500);
        assertEquals(R.id.nav_activity_auth, activity.navController.getCurrentDestination().getId());

        activity.notification.performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        StubCustomer.signIn(server);
        // Tapping an entry closes the drawer, so the menu button reopens it before each further
        // entry. After sign-in, the same favorites entry now reaches nav_favorites.
        activity.menu.performClick();
        activity.history.performClick();
        frames(500);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(R.id.nav_orders, activity.navController.getCurrentDestination().getId());
        activity.menu.performClick();
        activity.favorites.performClick();
        frames(500);
        assertEquals(R.id.nav_favorites, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void feedbackEmailGoesThroughTheChooser() throws Exception {
        // With this key, feedback is an e-mail address, so the tap starts a chooser that wraps a
        // SEND intent addressed to it.
        MainActivity activity = start("stub-app-key-2");
        activity.feedback.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"feedback@stub-pizza.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void feedbackPageOpensInTheBrowserScreen() throws Exception {
        MainActivity activity = start("stub-app-key-3");
        activity.feedback.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The URL is built from the server's base URL plus pages/feedback, and the title is passed
        // as its own extra.
        assertEquals(server.baseUrl() + "pages/feedback", page.getStringExtra("url"));
        assertEquals("Feedback", page.getStringExtra("title"));

        // The same intent is fed to a newly built BrowserActivity. It loads that URL and shows
        // loadingDialog until the web view client's onPageFinished is called by hand. The back
        // button then finishes the activity.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        assertEquals(server.baseUrl() + "pages/feedback", shadowOf(browser.webView).getLastLoadedUrl());
        assertTrue(browser.loadingDialog.isShowing());
        shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, server.baseUrl() + "pages/feedback");
        assertFalse(browser.loadingDialog.isShowing());
        browser.findViewById(R.id.browser_back).performClick();
        assertTrue(browser.isFinishing());
    }
}
