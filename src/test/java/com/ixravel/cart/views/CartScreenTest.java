/*
 * Tests the cart screen end to end under Robolectric, with items added from the home screen and
 * the cart then opened through steps, fields (activity, cart) and server helpers inherited from
 * CartSteps. It covers editing and removing lines, item prices against the server's
 * orders/validate answer, the order type card, promo codes and coupons, notes and table numbers,
 * scheduling, delivery charges, a paid dine-in order read back from the server, meal pricing, and
 * a guest's checkout through sign-in. Prices are compared with endsWith against values that money
 * formats, often from numbers the server returns. Waits use idleUntil or frames, since views
 * change only after taps and server answers are processed.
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

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.order.views.OrderTypeSteps;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tomaxburger.android.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.signin.SignInFragment;

import cart.listeners.CouponsDialogFragment;
import common.AppConfig;
import config.ApiConfig;
import dialogs.ConfirmDialogFragment;
import cart.databinding.CartBinding;
import session.AppSession;
import stubserver.StubServer;

/** The cart's jobs, from the app's start (items added on the home screen) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CartScreenTest extends CartSteps {
    @Test
    public void linesShowChangeQuantityKeepNotesOpenTheItemAndEmpty() throws Exception {
        startHome();
        addFromHome(0);
        addFromHome(2);
        openCart();
        assertEquals(2, lines().getAdapter().getItemCount());
        View fries = line(1);
        assertEquals("French Fries", text(fries, R.id.cart_item_name));
        assertEquals("1", text(fries, R.id.cart_item_quantity));
        assertTrue(text(fries, R.id.cart_item_price).endsWith("8.00"));

        fries.findViewById(R.id.cart_item_plus).performClick();
        frames(100);
        assertEquals("2", text(line(1), R.id.cart_item_quantity));
        assertTrue(text(line(1), R.id.cart_item_price).endsWith("16.00"));
        assertEquals("3", activity.cartQuantity.getText().toString());
        // Minus above quantity 1 only lowers it and asks nothing.
        line(1).findViewById(R.id.cart_item_minus).performClick();
        frames(100);
        assertEquals("1", text(line(1), R.id.cart_item_quantity));

        ((TextView) line(0).findViewById(R.id.cart_item_notes)).setText("No pickles");
        assertEquals("No pickles", AppSession.getInstance().getCartItems().get(0).getAttributes().getNotes());

        stub(R.id.nav_menu_item);
        // Tapping a line opens the item screen with that line's position as
        // cart_menu_item_position.
        line(0).performClick();
        frames(100);
        assertEquals(R.id.nav_menu_item, activity.navController.getCurrentDestination().getId());
        assertEquals(0, activity.navController.getBackStackEntry(R.id.nav_menu_item).getArguments().getInt("cart_menu_item_position"));
        activity.navController.popBackStack();
        frames(100);
        cart = currentCart();
        idleUntil(() -> lines().getAdapter().getItemCount() == 2);
        assertEquals("No pickles", text(line(0), R.id.cart_item_notes));

        // The log is emptied before this removal, so the remove_from_cart check below concerns it
        // alone.
        ShadowLog.clear();
        // Minus at quantity 1 asks with the prompt_remove_item translation and removes the line
        // only on the positive button.
        line(1).findViewById(R.id.cart_item_minus).performClick();
        frames(100);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(AppSession.getInstance().getTranslation("prompt_remove_item"), ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(100);
        assertEquals(1, lines().getAdapter().getItemCount());
        assertTrue(logged("remove_from_cart"));

        line(0).findViewById(R.id.cart_item_minus).performClick();
        frames(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(100);
        // Removing the last line shows the empty state. Its go-to-menu button leads to nav_menu.
        assertEquals(View.VISIBLE, main().empty.getVisibility());
        assertEquals("No order found", main().emptyTitle.getText().toString());
        stub(R.id.nav_menu);
        main().goToMenu.performClick();
        frames(100);
        assertEquals(R.id.nav_menu, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void linesShowTheirChoicesAtTheItemScreensPriceAndTheTotalsAreTheServers() throws Exception {
        startHome();
        choose(OrderType.PICKUP, "1");
        addFromHome(1);
        // a Double Stack, Large, with beef bacon and jalapenos, from its popular row
        MenuItemFragment item = openItem(1);
        // sizeThird is the third size option. Modifiers 1 and 2 of group 0 are then tapped, and
        // the item screen's total becomes 37.50.
        item.binding.sizeThird.performClick();
        frames(100);
        tapModifier(item, 0, 1);
        tapModifier(item, 0, 2);
        assertTrue(item.binding.total.getText().toString().endsWith("37.50"));
        item.binding.addToBag.performClick();
        idleUntil(() -> OrderTypeSteps.current(activity) instanceof NewMenuHomePageFragment);
        frames(700);
        // what the server makes of the same lines, the first one as a list's Add to Bag sends it
        JsonObject priced = call("POST", "orders/validate", "{\"location\":\"1\",\"type\":\"pickup\",\"items\":[{\"item-id\":\"102\"},"
                + "{\"item-id\":\"102\",\"modifiers\":[\"632\",\"611\",\"612\",\"620\",\"621\"]}]}").getAsJsonObject("data").getAsJsonObject("attributes");
        // The validate call mirrors the bag: a plain 102, as addFromHome(1) sends it, and the
        // configured 102 with five modifier ids. Its total is 26.00 + 37.50 = 63.5, the two line
        // prices checked below.
        assertEquals(63.5, priced.get("total").getAsDouble(), 0.001);
        assertTrue(currentHome(activity).binding.totalPrice.getText().toString().endsWith(money(63.5)));

        openCart();
        // The plain line has no modifiers, so its summary is hidden. The configured line lists its
        // size, both tapped extras and two sauces that were not tapped.
        assertEquals(View.GONE, line(0).findViewById(R.id.cart_item_modifiers).getVisibility());
        assertTrue(text(line(0), R.id.cart_item_price).endsWith("26.00"));
        assertEquals("Large, Beef bacon, Jalapeños, Ketchup, BBQ sauce", text(line(1), R.id.cart_item_modifiers));
        assertTrue(text(line(1), R.id.cart_item_price).endsWith("37.50"));
        assertTrue(main().subtotalPrice.getText().toString().endsWith(money(priced.get("subtotal").getAsDouble())));
        // With these totals the cart shows a VAT row, and its amount matches the server's
        // vat-amount.
        assertEquals(View.VISIBLE, cart.requireView().findViewById(R.id.vat_layout).getVisibility());
        assertEquals("VAT", text(cart.requireView(), R.id.vat_label));
        assertTrue(text(cart.requireView(), R.id.vat_price).endsWith(money(priced.get("vat-amount").getAsDouble())));
        assertTrue(main().totalPrice.getText().toString().endsWith(money(63.5)));
    }

    @Test
    public void orderTypeCardOpensOrderTypeAndTheChoiceComesBack() throws Exception {
        startHome();
        addFromHome(0);
        openCart();
        // Before any choice, the card shows the select_order_type translation.
        assertEquals(AppSession.getInstance().getTranslation("select_order_type"), main().orderTypeLabel.getText().toString());

        stub(R.id.nav_order_type);
        main().containerOrderTypeMain.performClick();
        frames(100);
        assertEquals(R.id.nav_order_type, activity.navController.getCurrentDestination().getId());
        // Opened from the card, the checkout argument is false, so the order type screen is not
        // part of a checkout.
        assertFalse(activity.navController.getBackStackEntry(R.id.nav_order_type).getArguments().getBoolean("checkout"));
        // what the order type screen does: the session's type and store, its answer, back
        answerFromOrderType(OrderType.PICKUP, "1", false);
        // The card then reads the pickup_from_caps translation and the name of store 1.
        assertEquals(AppSession.getInstance().getTranslation("pickup_from_caps"), main().orderTypeLabel.getText().toString());
        assertEquals("Olaya Street", main().orderTypeLocation.getText().toString());
    }

    @Test
    public void promoCodeIsCheckedByTheServerRefusedWhenWrongAndRemoved() throws Exception {
        startHome();
        choose(OrderType.PICKUP, "1");
        addFromHome(0);
        addFromHome(0);
        openCart();
        // The total with no code, kept so the test can check that removing the code brings it back
        // exactly.
        String total = main().totalPrice.getText().toString();

        main().promoCode.setText("nope");
        main().applyCode.performClick();
        // An unknown code is refused by the server, and the message appears in cart.alertDialog.
        idleUntil(() -> cart.alertDialog != null && cart.alertDialog.isShowing());
        assertEquals("Promotion code nope not found", ((TextView) cart.alertDialog.findViewById(android.R.id.message)).getText().toString());
        cart.alertDialog.dismiss();

        main().promoCode.setText("WELCOME10");
        main().applyCode.performClick();
        // Waits until the total has changed and is visible again. WELCOME10 takes 10%, so a
        // subtotal of 20.00 shows 18.00.
        idleUntil(() -> !main().totalPrice.getText().toString().equals(total) && main().totalPrice.getVisibility() == View.VISIBLE);
        assertEquals("welcome10", AppSession.getInstance().getPromoCode());
        assertEquals(View.VISIBLE, main().promoCodeText.getVisibility());
        assertEquals(View.VISIBLE, main().discountLayout.getVisibility());
        assertTrue(main().totalPrice.getText().toString().endsWith(money(subtotal() * 0.9)));

        // With a code applied, the same button removes it, and the total, the code field and the
        // hidden discount row all return.
        main().applyCode.performClick();
        idleUntil(() -> main().totalPrice.getText().toString().equals(total));
        assertNull(AppSession.getInstance().getPromoCode());
        assertEquals(View.VISIBLE, main().promoCode.getVisibility());
        assertEquals(View.GONE, main().discountLayout.getVisibility());
    }

    @Test
    public void couponsDialogListsTheCustomersCouponsToSelectAndRemove() throws Exception {
        startHome();
        signIn();
        choose(OrderType.PICKUP, "1");
        addFromHome(0);
        addFromHome(0);
        openCart();
        String total = main().totalPrice.getText().toString();
        // With no coupon chosen, the campaign label reads Show promos.
        assertEquals("Show promos", main().campaignLabel.getText().toString());

        main().campaignLayout.performClick();
        CouponsDialogFragment coupons = idleForDialog(CouponsDialogFragment.class);
        // The dialog lists the signed-in customer's two coupons. The first, Welcome offer, is
        // campaign 1 and takes 10% off, like the promo code.
        idleUntil(() -> couponRows(coupons).getChildCount() == 2);
        assertEquals("Welcome offer", text(couponRows(coupons).getChildAt(0), R.id.coupon_row_name));
        couponRows(coupons).getChildAt(0).performClick();
        idleUntil(() -> main().campaignName.getText().toString().equals("Welcome offer")
                && main().totalPrice.getText().toString().endsWith(money(subtotal() * 0.9)));
        assertEquals("1", AppSession.getInstance().getCampaign().getId());

        main().campaignLayout.performClick();
        CouponsDialogFragment again = idleForDialog(CouponsDialogFragment.class);
        // Reopened, the dialog marks the applied coupon as selected. Its remove button clears the
        // campaign and brings back the original total.
        idleUntil(() -> couponRows(again).getChildCount() == 2 && couponRows(again).getChildAt(0).isSelected());
        again.getView().findViewById(R.id.coupons_remove).performClick();
        idleUntil(() -> main().totalPrice.getText().toString().equals(total));
        assertNull(AppSession.getInstance().getCampaign());
    }

    @Test
    public void orderNotesAndTheDineInTableNumberShow() throws Exception {
        startHome();
        choose(OrderType.DINE_IN, "1");
        // The table number is put straight into the session. The cart shows it in
        // tableNumberContainer and shows the order notes card for dine-in.
        AppSession.getInstance().setDineInTableNumber("12");
        addFromHome(0);
        openCart();
        assertEquals(View.VISIBLE, main().orderNotesCard.getVisibility());
        assertEquals("ORDER NOTES", main().orderNotesLabel.getText().toString());
        // Notes typed in the cart are written at once to the session's cart notes.
        main().orderNotes.setText("Ring the bell");
        assertEquals("Ring the bell", AppSession.getInstance().getCartNotes());
        assertEquals(View.VISIBLE, main().tableNumberContainer.getVisibility());
        assertEquals("12", main().tableNumber.getText().toString());
    }

    @Test
    public void aScheduledDayAndTimeIsSetPlacedAtThatTimeRefusedInThePastAndRemoved() throws Exception {
        startHome();
        signIn();
        choose(OrderType.PICKUP, "1");
        addFromHome(0);
        openCart();
        assertEquals(View.VISIBLE, activity.bubbleOrderLayout.getVisibility());
        activity.scheduleIcon.performClick();
        frames(100);
        // The schedule icon expands the cart's sliding panel, which holds the day and time picker.
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, ((SlidingUpPanelLayout) cart.binding.slidingPanel).getPanelState());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        day(tomorrow.get(Calendar.DAY_OF_MONTH)).performClick();
        // Tomorrow at 10:30 device time. The cart shows it in 12-hour form, and scheduledTime is
        // an ISO-8601 string ending in Z, meaning UTC.
        time(10, 30);
        cart.binding.paymentSlidingPanel.confirmButton.performClick();
        idleUntil(() -> main().withSchedLayout.getVisibility() == View.VISIBLE);
        assertTrue(main().schedTime.getText().toString().endsWith("at 10:30 AM"));
        assertTrue(cart.scheduledTime.endsWith("Z"));
        // Setting a schedule also shows OrderDialogFragment, which the end of this test finds
        // again after recreate.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment") instanceof OrderDialogFragment);
        main().placeOrder.performClick();
        idleForDialog(ConfirmDialogFragment.class).getView().findViewById(R.id.confirm_button_ok).performClick();
        String orderId = payCash(awaitPayment(), "100").getStringExtra("order_id");
        // The order id from the payment result is used to read the order back, and the server's
        // scheduled-time must equal the cart's string exactly.
        assertEquals(cart.scheduledTime, call("GET", "orders/" + orderId, null).getAsJsonObject("data").getAsJsonObject("attributes").get("scheduled-time").getAsString());

        // removeSched hides the schedule row and clears cart.scheduledTime.
        main().removeSched.performClick();
        frames(100);
        assertEquals(View.GONE, main().withSchedLayout.getVisibility());
        assertNull(cart.scheduledTime);

        activity.scheduleIcon.performClick();
        frames(100);
        // today at midnight has passed
        day(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).performClick();
        time(0, 0);
        // A time already past is refused with a toast and leaves no schedule.
        cart.binding.paymentSlidingPanel.confirmButton.performClick();
        frames(100);
        assertEquals("Please choose a later time", ShadowToast.getTextOfLatestToast());
        assertNull(cart.scheduledTime);

        // the scheduled order's dialog, made again when the screen turns, still tells it is scheduled
        activity.recreate();
        frames(300);
        View told = MainActivity.instance.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment").requireView();
        assertEquals("Your order has been scheduled", ((TextView) told.findViewById(R.id.order_dialog_message)).getText().toString());
    }

    @Test
    public void totalsWithDeliveryChargeComeFromTheServer() throws Exception {
        startHome();
        String customerId = signIn();
        // An address is created at the server for the signed-in customer. Its data becomes the
        // session's delivery address, so the cart shows its line1.
        JsonObject address = call("POST", "customers/" + customerId + "/addresses", "{\"line1\":\"Olaya 12\",\"lat\":24.69,\"lng\":46.685}");
        choose(OrderType.DELIVERY, "1");
        AppSession.getInstance().setDeliveryAddress(new Gson().fromJson(address.get("data"), Address.class));
        // The log is emptied before the cart opens, so view_cart must come from this opening.
        ShadowLog.clear();
        addFromHome(0);
        openCart();
        assertEquals("Olaya 12", main().orderTypeLocation.getText().toString());
        assertTrue(main().subtotalPrice.getText().toString().endsWith(money(subtotal())));
        RecyclerView charges = main().rvServiceCharge;
        // The one service charge row is the delivery charge, which adds 10: a subtotal of 20 shows
        // a total of 30.
        assertEquals(1, charges.getAdapter().getItemCount());
        assertTrue(main().totalPrice.getText().toString().endsWith(money(subtotal() + 10)));
        assertTrue(logged("view_cart"));
    }

    @Test
    public void aDineInPaidCashIsOneOrderWithEveryChoiceThatEmptiesTheCartAndOpens() throws Exception {
        startHome();
        signIn();
        OrderTypeFragment types = OrderTypeSteps.openOrderType(activity);
        // Child 3 of the types container is the type the server stores as dine-in. Store row 0
        // opens the table number dialog, where 9 is entered.
        types.binding.typesContainer.getChildAt(3).findViewById(R.id.container).performClick();
        OrderTypeSteps.row(types.binding.storesRecyclerView, 0).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DineInTableNumberDialogFragment") != null);
        DialogFragment table = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DineInTableNumberDialogFragment");
        ((EditText) table.requireView().findViewById(R.id.table_number)).setText("9");
        table.requireView().findViewById(R.id.confirm).performClick();
        idleUntil(() -> OrderTypeSteps.current(activity) instanceof NewMenuHomePageFragment && OrderTypeSteps.current(activity).isResumed());
        shadowOf(activity).clearNextStartedActivities(); // the order type screen may have asked for the location
        // a Classic Burger, Large, with extra cheese, from its popular row
        MenuItemFragment item = openItem(0);
        item.binding.sizeThird.performClick();
        frames(100);
        tapModifier(item, 0, 0);
        item.binding.addToBag.performClick();
        idleUntil(() -> OrderTypeSteps.current(activity) instanceof NewMenuHomePageFragment);
        openCart();
        // Notes are typed after the ShadowLog-free setup, so they are the only notes the placed
        // order can carry.
        main().orderNotes.setText("No ice in the drinks");
        ShadowLog.clear();

        main().placeOrder.performClick();
        // Place order asks for confirmation naming the store. Confirming opens payment with a
        // totalPrice of 25.0 and logs begin_checkout, yet no order exists at the server until the
        // payment result comes back.
        ConfirmDialogFragment confirm = idleForDialog(ConfirmDialogFragment.class);
        assertEquals("Olaya Street", text(confirm.getView(), R.id.confirm_store_name));
        confirm.getView().findViewById(R.id.confirm_button_ok).performClick();
        Intent started = awaitPayment();
        assertEquals(25.0, started.getDoubleExtra("totalPrice", 0), 0.001);
        assertTrue(logged("begin_checkout"));
        assertEquals(0, call("GET", "orders", null).getAsJsonArray("data").size());

        // the payment screen hands the placed order to MainActivity (FLAG_ACTIVITY_SINGLE_TOP)
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, payCash(started, "200")));
        frames(100);

        JsonArray orders = call("GET", "orders", null).getAsJsonArray("data");
        // Exactly one order is stored, with the dine-in type, table 9, the notes and a cash amount
        // of 200.
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject().getAsJsonObject("attributes");
        assertEquals("dine-in", order.get("type").getAsString());
        assertEquals("9", order.get("table-number").getAsString());
        assertEquals("No ice in the drinks", order.get("notes").getAsString());
        assertEquals(200.0, order.get("cash-amount").getAsDouble(), 0);
        JsonObject line = order.getAsJsonArray("items").get(0).getAsJsonObject();
        // Modifier names are compared as a JSON string, so their order matters: size first, then
        // the extra.
        assertEquals("[\"Large\",\"Extra cheese\"]", names(line.getAsJsonArray("modifiers")));
        assertEquals(25.0, order.get("total").getAsDouble(), 0.001);
        // Paying empties the cart and its notes, and navigates to nav_order with the new order's
        // id.
        assertTrue(AppSession.getInstance().getCartItems().isEmpty());
        assertEquals("", AppSession.getInstance().getCartNotes());
        assertEquals(R.id.nav_order, activity.navController.getCurrentDestination().getId());
        assertEquals(orders.get(0).getAsJsonObject().get("id").getAsString(),
                activity.navController.getBackStackEntry(R.id.nav_order).getArguments().getString("order_id"));
        // Back to the emptied cart: the paid order's note stays gone
        activity.onBackPressed();
        frames(100);
        cart = currentCart();
        assertEquals("", main().orderNotes.getText().toString());
        assertEquals("", AppSession.getInstance().getCartNotes());
    }

    @Test
    public void aMealsPartWithASizeAndASauceIsPricedAlikeOnTheItemScreenTheLineAndTheServer() throws Exception {
        startHome();
        choose(OrderType.PICKUP, "1");
        // the Classic Meal (28) from its popular row: Chicken Royale (+3), Large (+26), BBQ sauce (+1)
        MenuItemFragment meal = openItem(3);
        assertEquals("Classic Meal", meal.binding.itemName.getText().toString());
        // Item 1 of the first combo's list is picked, then modifier 2 of group 0 and modifier 1 of
        // group 1. The sum is 28 + 3 + 26 + 1 = 58.00, and the item screen, the line and the
        // subtotal must all show it.
        OrderTypeSteps.row(OrderTypeSteps.row(meal.binding.combosList, 0).findViewById(R.id.itemsList), 1).findViewById(R.id.container).performClick();
        frames(100);
        tapModifier(meal, 0, 2);
        tapModifier(meal, 1, 1);
        assertTrue(meal.binding.total.getText().toString().endsWith("58.00"));
        meal.binding.addToBag.performClick();
        idleUntil(() -> OrderTypeSteps.current(activity) instanceof NewMenuHomePageFragment);
        openCart();
        assertTrue(text(line(0), R.id.cart_item_price).endsWith("58.00"));
        assertTrue(main().subtotalPrice.getText().toString().endsWith("58.00"));
    }

    @Test
    public void aGuestsPlaceOrderGoesThroughSignInToPayment() throws Exception {
        startHome();
        choose(OrderType.PICKUP, "1");
        addFromHome(0);
        openCart();
        // A guest's place order, once confirmed, goes to sign-in with checkout=true. Signing in
        // there continues straight to payment.
        main().placeOrder.performClick();
        idleForDialog(ConfirmDialogFragment.class).getView().findViewById(R.id.confirm_button_ok).performClick();
        // The wait needs the sign-in fragment's view, because the fields are filled right after.
        idleUntil(() -> host().getChildFragmentManager().getPrimaryNavigationFragment() instanceof SignInFragment
                && host().getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        assertTrue(activity.navController.getBackStackEntry(R.id.nav_activity_auth).getArguments().getBoolean("checkout"));

        View signIn = host().getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        ((EditText) signIn.findViewById(R.id.username)).setText("demo@example.com");
        ((EditText) signIn.findViewById(R.id.password)).setText("demo1234");
        signIn.findViewById(R.id.sign_in).performClick();
        awaitPayment();
        assertTrue(AppConfig.INSTANCE.isLoggedIn());
    }

    /** A tap on the home's popular row at that position opens its item screen. */
    private MenuItemFragment openItem(int position) throws Exception {
        OrderTypeSteps.row(currentHome(activity).binding.popularNowItemList, position).findViewById(R.id.container).performClick();
        // Waits until the item screen's total has text, so later price checks read a filled total.
        idleUntil(() -> OrderTypeSteps.current(activity) instanceof MenuItemFragment
                && ((MenuItemFragment) OrderTypeSteps.current(activity)).binding.total.getText().length() > 0);
        return (MenuItemFragment) OrderTypeSteps.current(activity);
    }

    /** On the item screen, a tap on the modifier at that position of the modifier group at that position. */
    private void tapModifier(MenuItemFragment item, int group, int modifier) throws Exception {
        // The modifier group's row at that position holds its own list, and the tap goes to the
        // check_layout of the modifier row inside it.
        RecyclerView modifiers = OrderTypeSteps.row(item.binding.modifierGroupsRecyclerView, group).findViewById(R.id.recyclerViewAddition);
        OrderTypeSteps.row(modifiers, modifier).findViewById(R.id.check_layout).performClick();
        frames(100);
    }

    /** The English names of an order line's modifiers, as a JSON list. */
    private static String names(JsonArray modifiers) {
        // Copies each modifier object's name element in order; a Large size with extra cheese
        // becomes ["Large","Extra cheese"] in compact JSON.
        JsonArray names = new JsonArray();
        for (int i = 0; i < modifiers.size(); i++) {
            names.add(modifiers.get(i).getAsJsonObject().get("name"));
        }
        return names.toString();
    }
}
