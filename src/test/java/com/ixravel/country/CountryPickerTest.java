/*
 * Robolectric tests of the restaurant picker opened from the drawer, each run against its own
 * StubServer. A test launches MainActivity, opens the picker through openPicker, and then uses its
 * tiles and its close and confirm controls. The connection test instead fires the
 * ConnectivityManager's registered callbacks through network. stopServer removes what a switch
 * leaves behind: the stored application and concept keys, the menu cache flag, the supported
 * country and OrderSubmitter's app key. Later tests therefore do not start on the switched
 * restaurant.
 */
package com.ixravel.country;

import static com.ixravel.newmenu.views.HomeSteps.frames;
import static com.ixravel.newmenu.views.HomeSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixravel.database.AppDatabase;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import config.ApiConfig;
import config.OrderSubmitter;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.AppSession;
import stubserver.StubServer;

/** The drawer's restaurant picker: the restaurants' tiles, CLOSE, and CONFIRM with and without a change. */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {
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
        AppSession.getInstance().preferences.edit().remove("Application_Key").remove("Concept_Key").remove("MenuCached").commit();
        AppSession.getInstance().setSupportedCountry(null);
        OrderSubmitter.instance.appKey = ApiConfig.getKey();
    }

    private CountriesDialogFragment openPicker(MainActivity activity) {
        // Each click is followed by frames(500), so the drawer and then the dialog are open before
        // countriesDialog is read.
        activity.menu.performClick();
        frames(500);
        activity.arrowRightCountry.performClick();
        frames(500);
        return (CountriesDialogFragment) activity.countriesDialog;
    }

    private String tileName(CountriesDialogFragment picker, int index) {
        // Reads the countryName label of the tile at index among the picker's countries children.
        return ((TextView) picker.countries.getChildAt(index).findViewById(R.id.countryName)).getText().toString();
    }

    @Test
    public void closeAndUnchangedConfirmStayAndAnotherRestaurantRestartsIntoItsHome() throws Exception {
        MainActivity activity = (MainActivity) AppStartTest.launch(20);
        CountriesDialogFragment picker = openPicker(activity);
        assertTrue(picker.getDialog().isShowing());
        assertEquals("RESTAURANT", picker.title.getText().toString());
        assertEquals(2, picker.countries.getChildCount());
        assertEquals("Stub Burger", tileName(picker, 0));
        assertEquals("Stub Pizza", tileName(picker, 1));

        // leftLayout acts as CLOSE: the picker is removed and nothing is switched.
        picker.leftLayout.performClick();
        frames(200);
        assertFalse(picker.isAdded());

        picker = openPicker(activity);
        // Confirming without choosing another tile closes the picker without a restart, and the
        // app key stays stub-app-key.
        picker.confirm.performClick();
        frames(200);
        assertFalse(picker.isAdded());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals("stub-app-key", OrderSubmitter.instance.appKey);

        picker = openPicker(activity);
        // Choosing the second tile and confirming restarts the app. MainActivity finishes, the app
        // key and Concept_Key switch, and the new menu replaces the old one in the database, so
        // item 901 appears and item 101 is gone.
        picker.countries.getChildAt(1).performClick();
        picker.confirm.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(activity.isFinishing());
        assertEquals("stub-app-key-2", OrderSubmitter.instance.appKey);
        assertEquals("stub-pizza", AppSession.getInstance().preferences.getString("Concept_Key", null));
        // the new restaurant's menu is in the menu cache
        idleUntil(() -> AppDatabase.getInstance().itemDao().getById("901") != null);
        assertNull(AppDatabase.getInstance().itemDao().getById("101"));

        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent builds a new MainActivity, which must show the new restaurant's title
        // and report its key in the session config.
        MainActivity pizza = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        AppStartTest.TextViewWaiter.await(pizza, 20);
        assertEquals("Stub Pizza", pizza.title.getText().toString());
        assertEquals("stub-app-key-2", AppSession.getInstance().getConfig().getAttributes().getKey());
    }

    @Test
    public void anotherRestaurantWhoseApplicationCannotBeReadStillRestartsWithItsKey() throws Exception {
        MainActivity activity = (MainActivity) AppStartTest.launch(20);
        CountriesDialogFragment picker = openPicker(activity);
        picker.countries.getChildAt(1).performClick();
        // the backend stops answering (the app's base URL keeps pointing at it)
        server.stop();
        // A new server is started only so that stopServer has one to stop. ApiConfig.baseUrl still
        // names the stopped one, yet confirm must still close the picker, restart, and switch both
        // the submitter's key and ApiConfig's key.
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        picker.confirm.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(picker.isAdded());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("stub-app-key-2", OrderSubmitter.instance.appKey);
        assertEquals("stub-app-key-2", ApiConfig.getKey());
    }

    @Test
    public void whileThePickerIsOpenAConnectionBackClosesOnlyItsOwnDialog() throws Exception {
        MainActivity activity = (MainActivity) AppStartTest.launch(20);
        openPicker(activity);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // the connection drops, is back, and drops again two seconds later
        network(connectivity, false);
        network(connectivity, true);
        // A drop followed by a return shows the back-online notice in the connection dialog.
        assertEquals("You are back online", ((TextView) activity.connectionDialog.requireView()).getText().toString());
        frames(2000);
        network(connectivity, false);
        // The dialog shown for the second drop is kept. After frames(4000) it must still be
        // showing the offline text, so closing the earlier back-online notice closes only that
        // notice's own dialog.
        DialogFragment lost = activity.connectionDialog;
        frames(4000);
        assertTrue(lost.getDialog().isShowing());
        assertEquals("No internet connection", ((TextView) lost.requireView()).getText().toString());
    }

    private static void network(ConnectivityManager connectivity, boolean available) {
        // Each registered network callback receives the event with a null Network; frames(100)
        // then lets the UI react before the caller checks it.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (available) {
                callback.onAvailable(null);
            } else {
                callback.onLost(null);
            }
        }
        frames(100);
    }
}
