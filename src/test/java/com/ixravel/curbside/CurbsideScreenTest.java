/*
 * Drives the curbside car picker as a customer would. Each test either signs in against a
 * StubServer or stays a guest, may post a car over HTTP, opens the order type screen's curbside
 * tab and taps through to CurbsideFragment. Adds, edits and deletes are checked on the views and
 * also by reading the customer's cars back from the server. The server, ApiConfig.baseUrl and the
 * language are set before each test and restored after. serverCars needs customerId, which signIn
 * sets.
 */
package com.ixravel.curbside;

import static com.ixravel.main.StubCustomer.*;
import static com.ixravel.order.views.OrderTypeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.curbside.dialog.ColorDialog;
import com.ixravel.curbside.dialog.EditCarDialog;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.tomaxburger.android.R;

import java.nio.file.Paths;

import app.vehicle.DeleteCarDialog;
import config.ApiConfig;
import session.AppSession;
import utils.LocaleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The curbside cars screen, opened from the order type's curbside tab as a customer does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurbsideScreenTest {
    private StubServer server;
    /**
     * Set only by the signed-in tests. serverCars builds its path from it, so it stays null in the
     * guest test, which never calls serverCars.
     */
    private String customerId;

    @Before
    public void startServer() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        // The app's API calls reach this server only because baseUrl points at it here. stopServer
        // puts DEFAULT_BASE_URL back, so later tests are not left aimed at a stopped server.
        ApiConfig.baseUrl = server.baseUrl();
        // The texts asserted below, such as REPLACE and DONE, are English, so the language is
        // fixed first.
        LocaleManager.getInstance().setLanguage("en");
    }

    @After
    public void stopServer() {
        reset();
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
    }

    @Test
    public void chooseOpensTheCarsAndTheConfirmedCarComesBack() throws Exception {
        customerId = signIn(server);
        // The car is on the server before the app starts, which is why cars(activity, 1) below
        // waits for exactly one row.
        call(server, "POST", "customers/" + customerId + "/cars", "{\"color\":\"#FFFFFF\",\"car-maker-id\":1,\"plate-number\":\"ABC 123\"}");
        MainActivity activity = launchHome();
        OrderTypeFragment orderType = curbsideTab(activity);
        // The car exists on the server but is not chosen yet, so the curbside row still shows its
        // no-car label.
        assertEquals(View.VISIBLE, orderType.binding.curbsideOrderType.noCarLabel.getVisibility());
        row(orderType.binding.storesRecyclerView, 0).performClick();
        assertFalse(orderType.binding.confirm.isClickable()); // a store, but no car yet
        orderType.binding.curbsideOrderType.choose.performClick();
        // Waits for the picker to be resumed with one car and a loaded maker list before touching
        // it.
        CurbsideFragment cars = cars(activity, 1);
        // The curbside flag in the fragment's arguments is expected to be true when the picker is
        // opened from this tab.
        assertTrue(cars.requireArguments().getBoolean("curbside"));
        assertFalse(cars.binding.confirm.isEnabled());

        row((androidx.recyclerview.widget.RecyclerView) cars.binding.carsList, 0).performClick();
        assertTrue(cars.binding.confirm.isEnabled());
        cars.binding.confirm.performClick();
        // The return to the order type screen completes after the back navigation settles. The
        // test polls until that fragment is current and resumed; casting before then would fail.
        idleUntil(() -> current(activity) instanceof OrderTypeFragment && current(activity).isResumed());
        OrderTypeFragment back = (OrderTypeFragment) current(activity);
        // The confirmed car is expected in AppSession as well as on the returned screen.
        assertEquals("ABC 123", AppSession.getInstance().getCustomerCar().attributes.plateNumber);
        assertEquals(View.VISIBLE, back.binding.curbsideOrderType.plateNumber.getVisibility());
        assertEquals("ABC 123", back.binding.curbsideOrderType.plateNumber.getText().toString());
        assertEquals("REPLACE", back.binding.curbsideOrderType.choose.getText().toString());
    }

    /**
     * This is the same flow without tapping a store first. Choosing a car alone is enough for the
     * button to read REPLACE.
     */
    @Test
    public void theCarRowReadsReplaceAsSoonAsACarIsChosenBeforeAStore() throws Exception {
        customerId = signIn(server);
        call(server, "POST", "customers/" + customerId + "/cars", "{\"color\":\"#FFFFFF\",\"car-maker-id\":1,\"plate-number\":\"ABC 123\"}");
        MainActivity activity = launchHome();
        curbsideTab(activity).binding.curbsideOrderType.choose.performClick();
        CurbsideFragment cars = cars(activity, 1);
        row((androidx.recyclerview.widget.RecyclerView) cars.binding.carsList, 0).performClick();
        cars.binding.confirm.performClick();
        idleUntil(() -> current(activity) instanceof OrderTypeFragment && current(activity).isResumed());
        assertEquals("REPLACE", ((OrderTypeFragment) current(activity)).binding.curbsideOrderType.choose.getText().toString());
    }

    @Test
    public void addsCarsWithAPickedOrATypedMakerAndEditsAndDeletesThem() throws Exception {
        customerId = signIn(server);
        MainActivity activity = launchHome();
        curbsideTab(activity).binding.curbsideOrderType.choose.performClick();
        // Zero cars, but the makers must be loaded, because the maker dialog lists them.
        CurbsideFragment cars = cars(activity, 0);
        // no car yet: the empty state shows once the customer's cars are read (the list is empty before that too)
        idleUntil(() -> cars.binding.emptyLayout.getVisibility() == View.VISIBLE);
        assertFalse(cars.binding.addNewCar.isEnabled());

        // Colour index 2 comes back from the server as #C0C0C0, as the read-back below checks.
        pickColor(activity, cars, 2);
        cars.binding.makerColorConstraint.performClick();
        // The maker dialog is found on the activity's fragment manager. The colour, edit and
        // delete dialogs are found on the picker's child fragment manager, and looking in the
        // wrong one keeps dialog() waiting.
        CarMakerDialog makers = (CarMakerDialog) dialog(activity.getSupportFragmentManager(), CarMakerDialog.class.toString());
        ((ViewGroup) makers.requireView()).getChildAt(0).performClick(); // Toyota
        // Once a colour and a maker are chosen, adding is enabled; the plate number is optional.
        assertTrue(cars.binding.addNewCar.isEnabled());
        cars.binding.plateNumberText.setText("XYZ 9");
        cars.binding.addNewCar.performClick();
        // The add completes asynchronously, so the test polls the picker's own cars list until it
        // holds one car.
        idleUntil(() -> cars.cars.size() == 1);
        // the form is blank again, so no car can be added until a colour and a maker are chosen
        assertFalse(cars.binding.addNewCar.isEnabled());
        // The server wraps each car's fields in attributes. The picked maker goes out as
        // car-maker-id 1.
        JsonObject saved = serverCars().get(0).getAsJsonObject().getAsJsonObject("attributes");
        assertEquals("#C0C0C0", saved.get("color").getAsString());
        assertEquals("1", saved.get("car-maker-id").getAsString());
        assertEquals("XYZ 9", saved.get("plate-number").getAsString());

        // another maker, typed; a blank plate number is not sent
        pickColor(activity, cars, 1);
        cars.binding.makerColorConstraint.performClick();
        makers = (CarMakerDialog) dialog(activity.getSupportFragmentManager(), CarMakerDialog.class.toString());
        // The maker dialog's last two children are the text field for a typed maker and the button
        // that takes it. The typed name then fills the maker label.
        ViewGroup makerList = (ViewGroup) makers.requireView();
        ((EditText) makerList.getChildAt(makerList.getChildCount() - 2)).setText("Lada");
        makerList.getChildAt(makerList.getChildCount() - 1).performClick();
        assertEquals("Lada", cars.binding.carMakerLabel.getText().toString());
        // The plate is whitespace only.
        cars.binding.plateNumberText.setText("   ");
        cars.binding.addNewCar.performClick();
        idleUntil(() -> cars.cars.size() == 2);
        JsonObject typed = serverCars().get(1).getAsJsonObject().getAsJsonObject("attributes");
        // A typed maker is saved as car-maker-name, not as car-maker-id.
        assertEquals("Lada", typed.get("car-maker-name").getAsString());
        // The whitespace-only plate comes back from the server as an empty string.
        assertEquals("", typed.get("plate-number").getAsString());

        // EDIT: change the first row's plate, then delete it
        activity.binding.header.actionLabel.performClick();
        assertEquals("DONE", activity.binding.header.actionLabel.getText().toString());
        // The list shows cars in the opposite order to the server. List row 0 is the Lada car at
        // server index 1, so editing row 0 changes serverCars().get(1), and deleting it leaves
        // only XYZ 9 at index 0.
        View first = row((androidx.recyclerview.widget.RecyclerView) cars.binding.carsList, 0);
        first.findViewById(R.id.edit).performClick();
        EditCarDialog edit = (EditCarDialog) dialog(cars.getChildFragmentManager(), EditCarDialog.class.toString());
        ViewGroup form = (ViewGroup) edit.requireView();
        ((EditText) form.getChildAt(form.getChildCount() - 2)).setText("NEW 1");
        // The edit form is laid out like the maker dialog: the plate field is second to last and
        // the save button is last.
        form.getChildAt(form.getChildCount() - 1).performClick();
        // Polls until the edited plate is in the picker's list, then checks the server.
        idleUntil(() -> "NEW 1".equals(((com.ixravel.solosdk.api.models.objects.curbside.CustomerCar) cars.cars.get(0)).attributes.plateNumber));
        assertEquals("NEW 1", serverCars().get(1).getAsJsonObject().getAsJsonObject("attributes").get("plate-number").getAsString());

        row((androidx.recyclerview.widget.RecyclerView) cars.binding.carsList, 0).findViewById(R.id.delete).performClick();
        DeleteCarDialog delete = (DeleteCarDialog) dialog(cars.getChildFragmentManager(), DeleteCarDialog.class.toString());
        // This is the delete dialog's own R.id.delete button, which confirms. It is separate from
        // the row's delete button that opened the dialog.
        delete.requireView().findViewById(R.id.delete).performClick();
        idleUntil(() -> cars.cars.size() == 1);
        assertEquals(1, serverCars().size());
        assertEquals("XYZ 9", serverCars().get(0).getAsJsonObject().getAsJsonObject("attributes").get("plate-number").getAsString());
    }

    @Test
    public void aGuestHasNoCarsToLoadOrSelect() throws Exception {
        // There is no signIn here, so the app starts as a guest.
        MainActivity activity = launchHome();
        curbsideTab(activity).binding.curbsideOrderType.choose.performClick();
        // Waits only for the picker to resume, without the maker-list condition that cars() adds.
        idleUntil(() -> current(activity) instanceof CurbsideFragment && current(activity).isResumed());
        CurbsideFragment cars = (CurbsideFragment) current(activity);
        assertTrue(cars.cars.isEmpty());
        // Confirm is expected to stay disabled even after setCarSelected is called with a new
        // empty CustomerCar and false.
        cars.setCarSelected(new com.ixravel.solosdk.api.models.objects.curbside.CustomerCar(), false);
        assertFalse(cars.binding.confirm.isEnabled());
    }

    private OrderTypeFragment curbsideTab(MainActivity activity) throws Exception {
        OrderTypeFragment screen = openOrderType(activity);
        // The third child of typesContainer is taken as the curbside tab, and its inner container
        // view takes the click.
        screen.binding.typesContainer.getChildAt(2).findViewById(R.id.container).performClick();
        return screen;
    }

    /**
     * Blocks until the current destination is a resumed CurbsideFragment holding exactly count
     * cars and at least one maker. A wrong count keeps the condition false.
     */
    private static CurbsideFragment cars(MainActivity activity, int count) throws InterruptedException {
        idleUntil(() -> current(activity) instanceof CurbsideFragment && current(activity).isResumed()
                && ((CurbsideFragment) current(activity)).cars.size() == count
                && ((CurbsideFragment) current(activity)).presenter.getMakers().size() > 0);
        return (CurbsideFragment) current(activity);
    }

    /**
     * Opens the colour dialog and clicks child index + 1, so index 0 selects the dialog's second
     * child.
     */
    private static void pickColor(MainActivity activity, CurbsideFragment cars, int index) throws InterruptedException {
        cars.binding.carColorConstraint.performClick();
        ColorDialog colors = (ColorDialog) dialog(cars.getChildFragmentManager(), ColorDialog.class.toString());
        ((ViewGroup) colors.requireView()).getChildAt(index + 1).performClick();
    }

    /**
     * Dialogs appear through a fragment transaction. This waits until the tagged fragment exists
     * and has a view, so requireView on the result does not throw. Callers pass the
     * Class.toString() string as the tag.
     */
    private static DialogFragment dialog(FragmentManager manager, String tag) throws InterruptedException {
        idleUntil(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null);
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    /**
     * Reads the customer's cars back from the response's data array; each entry holds its fields
     * under attributes.
     */
    private JsonArray serverCars() throws Exception {
        return call(server, "GET", "customers/" + customerId + "/cars", null).getAsJsonArray("data");
    }
}
