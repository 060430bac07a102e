/*
 * Receives the outcome of the store confirmation dialog built by CartCheckoutListener. Each of the
 * three methods clears the fragment's checkoutRequested and enables the place order button again.
 * Confirming also shows loading, logs a begin_checkout event to Firebase Analytics with the cart
 * items and total, and then asks the presenter to check out with the fragment's scheduledTime.
 * Dismissing sends the user to the order type screen, while close does only the shared reset.
 */
package cart.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;

import cart.databinding.FragmentCartBinding;
import cart.databinding.CartBinding;
import dialogs.ConfirmDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import session.AppSession;
import utils.LocaleManager;
import presenter.CartPresenter;

public final class CheckoutDialogCallback implements ConfirmDialogFragment.Callback {
    public final CartFragment fragment;
    public final MainActivity activity;

    @Override
    public final void onCheckoutStarted() {
        try {
            // A loading failure is printed and does not stop the checkout.
            activity.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CartFragment cartFragment = fragment;
        cartFragment.checkoutRequested = false;
        // This local shadows the activity field; when the fragment has no activity the analytics
        // step is skipped, but the checkout below still runs.
        FragmentActivity activity = cartFragment.getActivity();
        if (activity != null) {
            BaseActivity baseActivity = (BaseActivity) activity;
            CartPresenter cartPresenter = cartFragment.cartPresenter;
            if (cartPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                throw null;
            }
            Iterable menuItems = cartPresenter.getMenuItemsList();
            Intrinsics.checkNotNullExpressionValue(menuItems, "cartPresenter.getMenuItemsList()");
            // The event value is the fragment's stored totalPrice, not a sum of the item prices.
            double totalPrice = cartFragment.totalPrice;
            // Analytics payload for the begin_checkout event.
            ArrayList arrayList = new ArrayList();
            Iterator it = menuItems.iterator();
            while (it.hasNext()) {
                MenuItem menuItem = (MenuItem) it.next();
                // One bundle per cart item, holding its id, its name in the current app language,
                // its price and its quantity.
                Bundle bundle = new Bundle();
                bundle.putString("item_id", menuItem.getId());
                bundle.putString("item_name", menuItem.getName(LocaleManager.getInstance().getLanguage()));
                bundle.putDouble("price", menuItem.getAttributes().getPrice());
                bundle.putLong("quantity", menuItem.getAttributes().getQuantity());
                arrayList.add(bundle);
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("currency", AppSession.getInstance().getAppSettings().getCurrencyCode());
            bundle2.putDouble("value", totalPrice);
            bundle2.putParcelableArrayList("items", arrayList);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(baseActivity);
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(it)");
            // Logged before the checkout request, so the event is recorded whatever the checkout's
            // outcome.
            firebaseAnalytics.logEvent("begin_checkout", bundle2);
        }
        FragmentCartBinding binding = cartFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((CartBinding) binding.main).placeOrder.setEnabled(true);
        CartFragment cartFragment2 = cartFragment;
        CartPresenter cartPresenter2 = cartFragment2.cartPresenter;
        if (cartPresenter2 != null) {
            cartPresenter2.checkout(cartFragment2.scheduledTime);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
            throw null;
        }
    }

    @Override
    public final void onCheckoutDismissed() {
        CartFragment cartFragment = fragment;
        cartFragment.checkoutRequested = false;
        FragmentCartBinding binding = cartFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((CartBinding) binding.main).placeOrder.setEnabled(true);
        // The same call with false is made by CartItemActionListener mode 2.
        cartFragment.navigateToOrderType(false);
    }

    @Override
    public final void close() {
        CartFragment cartFragment = fragment;
        cartFragment.checkoutRequested = false;
        FragmentCartBinding binding = cartFragment.binding;
        if (binding != null) {
            ((CartBinding) binding.main).placeOrder.setEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public CheckoutDialogCallback(CartFragment cartFragment, MainActivity mainActivity) {
        this.fragment = cartFragment;
        this.activity = mainActivity;
    }
}
