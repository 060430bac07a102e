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
import com.google.gson.JsonParser;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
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

import cart.listeners.CouponsDialogFragment;
import common.AppConfig;
import config.ApiConfig;
import dialogs.ConfirmDialogFragment;
import jg.CartBinding;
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
        line(1).findViewById(R.id.cart_item_minus).performClick();
        frames(100);
        assertEquals("1", text(line(1), R.id.cart_item_quantity));

        ((TextView) line(0).findViewById(R.id.cart_item_notes)).setText("No pickles");
        assertEquals("No pickles", AppSession.getInstance().getCartItems().get(0).getAttributes().getNotes());

        stub(R.id.nav_menu_item);
        line(0).performClick();
        frames(100);
        assertEquals(R.id.nav_menu_item, activity.navController.getCurrentDestination().getId());
        assertEquals(0, activity.navController.getBackStackEntry(R.id.nav_menu_item).getArguments().getInt("cart_menu_item_position"));
        activity.navController.popBackStack();
        frames(100);
        cart = currentCart();
        idleUntil(() -> lines().getAdapter().getItemCount() == 2);
        assertEquals("No pickles", text(line(0), R.id.cart_item_notes));

        ShadowLog.clear();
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
        assertEquals(View.VISIBLE, main().empty.getVisibility());
        assertEquals("No order found", main().emptyTitle.getText().toString());
        stub(R.id.nav_menu);
        main().goToMenu.performClick();
        frames(100);
        assertEquals(R.id.nav_menu, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void orderTypeCardOpensOrderTypeAndTheChoiceComesBack() throws Exception {
        startHome();
        addFromHome(0);
        openCart();
        assertEquals(AppSession.getInstance().getTranslation("select_order_type"), main().orderTypeLabel.getText().toString());

        stub(R.id.nav_order_type);
        main().containerOrderTypeMain.performClick();
        frames(100);
        assertEquals(R.id.nav_order_type, activity.navController.getCurrentDestination().getId());
        assertFalse(activity.navController.getBackStackEntry(R.id.nav_order_type).getArguments().getBoolean("checkout"));
        // what the order type screen does: the session's type and store, its answer, back
        answerFromOrderType(OrderType.PICKUP, "1", false);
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
        String total = main().totalPrice.getText().toString();

        main().promoCode.setText("nope");
        main().applyCode.performClick();
        idleUntil(() -> cart.alertDialog != null && cart.alertDialog.isShowing());
        assertEquals("Promotion code nope not found", ((TextView) cart.alertDialog.findViewById(android.R.id.message)).getText().toString());
        cart.alertDialog.dismiss();

        main().promoCode.setText("WELCOME10");
        main().applyCode.performClick();
        idleUntil(() -> !main().totalPrice.getText().toString().equals(total) && main().totalPrice.getVisibility() == View.VISIBLE);
        assertEquals("welcome10", AppSession.getInstance().getPromoCode());
        assertEquals(View.VISIBLE, main().promoCodeText.getVisibility());
        assertEquals(View.VISIBLE, main().discountLayout.getVisibility());
        assertTrue(main().totalPrice.getText().toString().endsWith(money(subtotal() * 0.9)));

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
        assertEquals("Show promos", main().campaignLabel.getText().toString());

        main().campaignLayout.performClick();
        CouponsDialogFragment coupons = idleForDialog(CouponsDialogFragment.class);
        idleUntil(() -> couponRows(coupons).getChildCount() == 2);
        assertEquals("Welcome offer", text(couponRows(coupons).getChildAt(0), R.id.coupon_row_name));
        couponRows(coupons).getChildAt(0).performClick();
        idleUntil(() -> main().campaignName.getText().toString().equals("Welcome offer")
                && main().totalPrice.getText().toString().endsWith(money(subtotal() * 0.9)));
        assertEquals("1", AppSession.getInstance().getCampaign().getId());

        main().campaignLayout.performClick();
        CouponsDialogFragment again = idleForDialog(CouponsDialogFragment.class);
        idleUntil(() -> couponRows(again).getChildCount() == 2 && couponRows(again).getChildAt(0).isSelected());
        again.getView().findViewById(R.id.coupons_remove).performClick();
        idleUntil(() -> main().totalPrice.getText().toString().equals(total));
        assertNull(AppSession.getInstance().getCampaign());
    }

    @Test
    public void orderNotesAndTheDineInTableNumberShow() throws Exception {
        startHome();
        choose(OrderType.DINE_IN, "1");
        AppSession.getInstance().setDineInTableNumber("12");
        addFromHome(0);
        openCart();
        assertEquals(View.VISIBLE, main().orderNotesCard.getVisibility());
        assertEquals("ORDER NOTES", main().orderNotesLabel.getText().toString());
        main().orderNotes.setText("Ring the bell");
        assertEquals("Ring the bell", AppSession.getInstance().getCartNotes());
        assertEquals(View.VISIBLE, main().tableNumberContainer.getVisibility());
        assertEquals("12", main().tableNumber.getText().toString());
    }

    @Test
    public void aScheduledDayAndTimeIsSetRefusedInThePastAndRemoved() throws Exception {
        startHome();
        choose(OrderType.PICKUP, "1");
        addFromHome(0);
        openCart();
        assertEquals(View.VISIBLE, activity.bubbleOrderLayout.getVisibility());
        activity.scheduleIcon.performClick();
        frames(100);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, ((SlidingUpPanelLayout) cart.binding.slidingPanel).getPanelState());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        day(tomorrow.get(Calendar.DAY_OF_MONTH)).performClick();
        time(10, 30);
        cart.binding.paymentSlidingPanel.confirmButton.performClick();
        idleUntil(() -> main().withSchedLayout.getVisibility() == View.VISIBLE);
        assertTrue(main().schedTime.getText().toString().endsWith("at 10:30 AM"));
        assertTrue(cart.scheduledTime.endsWith("Z"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment") instanceof OrderDialogFragment);

        main().removeSched.performClick();
        frames(100);
        assertEquals(View.GONE, main().withSchedLayout.getVisibility());
        assertNull(cart.scheduledTime);

        activity.scheduleIcon.performClick();
        frames(100);
        // today at midnight has passed
        day(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).performClick();
        time(0, 0);
        cart.binding.paymentSlidingPanel.confirmButton.performClick();
        frames(100);
        assertEquals("Scheduled orders must be at least (x) minutes ahead", ShadowToast.getTextOfLatestToast());
        assertNull(cart.scheduledTime);
    }

    @Test
    public void totalsWithDeliveryChargeComeFromTheServer() throws Exception {
        startHome();
        String customerId = signIn();
        JsonObject address = call("POST", "customers/" + customerId + "/addresses", "{\"line1\":\"Olaya 12\",\"lat\":24.69,\"lng\":46.685}");
        choose(OrderType.DELIVERY, "1");
        AppSession.getInstance().setDeliveryAddress(new Gson().fromJson(address.get("data"), Address.class));
        ShadowLog.clear();
        addFromHome(0);
        openCart();
        assertEquals("Olaya 12", main().orderTypeLocation.getText().toString());
        assertTrue(main().subtotalPrice.getText().toString().endsWith(money(subtotal())));
        RecyclerView charges = main().rvServiceCharge;
        assertEquals(1, charges.getAdapter().getItemCount());
        assertTrue(main().totalPrice.getText().toString().endsWith(money(subtotal() + 10)));
        assertTrue(logged("view_cart"));
    }

    @Test
    public void placeOrderConfirmsTheStorePostsTheOrderAndOpensPayment() throws Exception {
        startHome();
        signIn();
        choose(OrderType.PICKUP, "1");
        addFromHome(0);
        addFromHome(2);
        openCart();
        main().orderNotes.setText("Ring the bell");
        ShadowLog.clear();

        main().placeOrder.performClick();
        ConfirmDialogFragment confirm = idleForDialog(ConfirmDialogFragment.class);
        assertEquals("Olaya Street", text(confirm.getView(), R.id.confirm_store_name));
        confirm.getView().findViewById(R.id.confirm_button_ok).performClick();
        Intent payment = awaitPayment();
        assertEquals(subtotal(), payment.getDoubleExtra("totalPrice", 0), 0.001);
        assertTrue(logged("begin_checkout"));

        JsonObject order = call("GET", "orders", null).getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("attributes");
        assertEquals("pickup", order.get("type").getAsString());
        assertEquals("Ring the bell", order.get("notes").getAsString());
        JsonArray items = order.getAsJsonArray("items");
        assertEquals(2, items.size());
        assertEquals(subtotal(), order.get("total").getAsDouble(), 0.001);
    }

    @Test
    public void aGuestSignsInAndTheCheckoutGoesOn() throws Exception {
        startHome();
        choose(OrderType.PICKUP, "1");
        addFromHome(0);
        openCart();
        stub(R.id.nav_activity_auth);
        main().placeOrder.performClick();
        idleForDialog(ConfirmDialogFragment.class).getView().findViewById(R.id.confirm_button_ok).performClick();
        idleUntil(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_activity_auth);
        assertTrue(activity.navController.getBackStackEntry(R.id.nav_activity_auth).getArguments().getBoolean("checkout"));

        // what the sign-in screen does: signs in, answers the cart and goes back
        signIn();
        Bundle result = new Bundle();
        result.putBoolean("checkout", true);
        host().getChildFragmentManager().setFragmentResult(CartFragment.RESULT_KEY, result);
        activity.navController.popBackStack();
        frames(100);
        awaitPayment();
        assertEquals(1, call("GET", "orders", null).getAsJsonArray("data").size());
    }
}
