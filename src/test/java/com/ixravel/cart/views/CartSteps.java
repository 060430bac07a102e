/*
 * Shared steps for cart tests under Robolectric. Each test gets a fresh StubServer whose URL is
 * written to ApiConfig.baseUrl, and reset puts back the default URL and clears the token, user and
 * AppSession afterwards. A test calls startHome first, because every other helper reads the
 * activity it sets. openCart then stores the CartFragment in cart, which the calendar, time, line
 * and binding helpers read. The static helpers work out expected amounts from AppSession and look
 * for analytics events in the log.
 */
package com.ixravel.cart.views;

import static com.ixravel.newmenu.views.HomeSteps.currentHome;
import static com.ixravel.newmenu.views.HomeSteps.frames;
import static com.ixravel.newmenu.views.HomeSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.main.StubCustomer;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tomaxburger.android.R;

import java.nio.file.Paths;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cart.listeners.CouponsDialogFragment;
import common.AppConfig;
import config.ApiConfig;
import dialogs.ConfirmDialogFragment;
import cart.databinding.CartBinding;
import session.AppSession;
import stubserver.StubServer;

/** The steps the cart tests share: the app started on the stand-in backend, the cart opened from the home screen. */
public abstract class CartSteps {
    protected StubServer server;
    protected MainActivity activity;
    protected CartFragment cart;

    @Before
    public void startServer() {
        // The URL is read back from the started server and written to the static
        // ApiConfig.baseUrl, so every request the app makes during this test goes to it.
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void reset() {
        // Every static that startServer or a sign-in touches is put back here, so the next test
        // does not inherit this test's URL, token, user or session state.
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
        AppSession.getInstance().clear();
    }


    protected void startHome() throws Exception {
        activity = (MainActivity) AppStartTest.launch(20);
        NewMenuHomePageFragment home = currentHome(activity);
        // The home counts as ready only once the best sellers adapter exists and the menu
        // presenter has at least one category; addFromHome and openCart both rely on that content.
        idleUntil(() -> home.getBestSellersAdapter() != null && home.menuPresenter.getCategoryCount() > 0);
    }

    /** Add to Bag on the home's popular row at that position. */
    protected void addFromHome(int position) throws Exception {
        RecyclerView list = currentHome(activity).binding.popularNowItemList;
        // Scrolling first gives the row at that position a laid-out view holder; without it
        // findViewHolderForAdapterPosition returns null for an off-screen row and the click below
        // throws.
        list.scrollToPosition(position);
        frames(100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.add).performClick();
        frames(700);
    }

    /** The home's bag icon opens the cart, which prices its lines. */
    protected void openCart() throws Exception {
        currentHome(activity).binding.cart.performClick();
        frames(100);
        // Fails here with a clear message if the click led anywhere but the cart, before the cast
        // in currentCart could throw.
        assertEquals(R.id.nav_cart, activity.navController.getCurrentDestination().getId());
        cart = currentCart();
        // Pricing counts as finished once the total is visible and its loader is gone. main() is
        // called on every poll, so the check always goes through the current cart field.
        idleUntil(() -> main().totalPrice.getVisibility() == View.VISIBLE && main().totalLoader.getVisibility() == View.GONE);
    }

    /** What the order type screen keeps: the type and the store read from the backend. */
    protected void choose(OrderType type, String storeId) throws Exception {
        // Only the session is written and no screen is shown. The store is the data member of GET
        // locations/{storeId} parsed into Store, so storeId "12" reads locations/12.
        AppSession.getInstance().setOrderType(type);
        AppSession.getInstance().setSelectedStore(new Gson().fromJson(call("GET", "locations/" + storeId, null).get("data"), Store.class));
    }

    /**
     * Plays back the order type screen's return to the cart: it keeps the choice, posts a bundle
     * carrying the checkout flag under CartFragment.RESULT_KEY, then pops back to the cart.
     */
    void answerFromOrderType(OrderType type, String storeId, boolean checkout) throws Exception {
        choose(type, storeId);
        Bundle result = new Bundle();
        result.putBoolean("checkout", checkout);
        // The result is set on the nav host's child manager before popBackStack, so it is waiting
        // for the cart when the cart is started again.
        host().getChildFragmentManager().setFragmentResult(CartFragment.RESULT_KEY, result);
        activity.navController.popBackStack();
        frames(100);
        // cart is read again after the pop, so later helpers act on the fragment that is now on
        // top.
        cart = currentCart();
    }

    protected String signIn() throws Exception {
        return StubCustomer.signIn(server);
    }

    protected Intent awaitPayment() throws Exception {
        // peekNextStartedActivity leaves the intent queued while polling; getNextStartedActivity
        // then takes it off the queue.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The intent's toString is the failure message, so a wrong target shows what was started.
        // A null component compares as null instead of throwing.
        assertEquals(started.toString(), PaymentActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        return started;
    }

    /** The payment screen that Place order started, paid cash with that amount; its intent back to MainActivity. */
    public static Intent payCash(Intent started, String amount) throws Exception {
        // Builds PaymentActivity from the given intent and runs it through setup. The first
        // payment type is clicked, and the helper then waits for cashDialog and its submit button,
        // enters the amount, submits and returns the next activity the payment screen starts.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
        payment.paymentTypes.getChildAt(0).performClick();
        idleUntil(() -> payment.cashDialog != null && payment.cashDialog.submit != null);
        payment.cashDialog.amount.setText(amount);
        payment.cashDialog.submit.performClick();
        idleUntil(() -> shadowOf(payment).peekNextStartedActivity() != null);
        return shadowOf(payment).getNextStartedActivity();
    }

    /**
     * Walks the calendar's third child as rows of seven TextViews and returns the first enabled
     * cell whose label equals dayOfMonth. The enabled check skips a disabled cell that shows the
     * same number, and an AssertionError is thrown when nothing matches.
     */
    View day(int dayOfMonth) {
        MaterialCalendarView calendar = (MaterialCalendarView) cart.binding.paymentSlidingPanel.calendarView;
        LinearLayout days = (LinearLayout) calendar.getChildAt(2);
        for (int week = 0; week < days.getChildCount(); week++) {
            LinearLayout row = (LinearLayout) days.getChildAt(week);
            for (int i = 0; i < 7; i++) {
                TextView day = (TextView) row.getChildAt(i);
                if (day.getText().toString().equals(String.valueOf(dayOfMonth)) && day.isEnabled()) {
                    return day;
                }
            }
        }
        throw new AssertionError("no day " + dayOfMonth);
    }

    void time(int hour, int minute) {
        // The date picker view's first child is taken as the TimePicker. setHour takes 0 to 23, so
        // time(18, 30) sets 6:30 pm.
        TimePicker picker = (TimePicker) ((android.view.ViewGroup) cart.binding.paymentSlidingPanel.datePicker).getChildAt(0);
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    @SuppressWarnings("unchecked")
    protected <T extends DialogFragment> T idleForDialog(Class<T> type) throws Exception {
        // Fragments are looked up by the tag type.toString(), that is "class " plus the full class
        // name, so only dialogs shown under that tag are found. The wait ends once such a fragment
        // exists, and the assertion then requires its dialog to be showing.
        idleUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentByTag(type.toString())));
        T dialog = (T) activity.getSupportFragmentManager().findFragmentByTag(type.toString());
        Dialog shown = dialog.getDialog();
        assertTrue(shown != null && shown.isShowing());
        return dialog;
    }

    static LinearLayout couponRows(CouponsDialogFragment dialog) {
        return dialog.getView().findViewById(R.id.coupons_list);
    }

    NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    CartFragment currentCart() {
        // The nav host's primary navigation fragment is the current destination; the cast throws
        // if that destination is not a CartFragment.
        Fragment current = host().getChildFragmentManager().getPrimaryNavigationFragment();
        return (CartFragment) current;
    }

    protected CartBinding main() {
        return cart.binding.main;
    }

    RecyclerView lines() {
        return main().cartsList;
    }

    View line(int position) throws Exception {
        frames(50);
        return lines().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Replaces the destination's fragment class with a plain Fragment, so navigating there shows
     * an empty fragment instead of the real screen.
     */
    void stub(int destinationId) {
        ((FragmentNavigator.Destination) activity.navController.getGraph().findNode(destinationId)).setClassName(Fragment.class.getName());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The cart's lines at the session store's prices. */
    static double subtotal() {
        // Adds price at AppSession.getLocationId() times quantity for each line. Lines of 4.50 × 2
        // and 3.00 × 1 give 12.00, and an empty cart gives 0.
        double sum = 0;
        for (com.ixravel.solosdk.api.models.objects.MenuItem item : AppSession.getInstance().getCartItems()) {
            sum += item.getPrice(AppSession.getLocationId()) * item.getAttributes().getQuantity();
        }
        return sum;
    }

    static String money(double amount) {
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the default locale is, so
        // 12.0 becomes "12.00".
        return String.format(java.util.Locale.ENGLISH, "%.2f", amount);
    }

    static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // An event counts only when the message starts with the event name plus a space, so
            // "add" does not match a message beginning "add_to_cart".
            if (item.msg.startsWith(event + " ")) {
                return true;
            }
        }
        return false;
    }

    /** A call to the stand-in backend with the signed-in customer's token. */
    protected JsonObject call(String method, String path, String body) throws Exception {
        // Delegates to StubCustomer.call against this test's server; body may be null, as choose
        // passes for a GET.
        return StubCustomer.call(server, method, path, body);
    }
}
