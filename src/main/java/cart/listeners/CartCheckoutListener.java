/*
 * Handles three kinds of cart button tap, picked by the mode given to the constructor. Mode 0
 * refreshes the cart through the presenter and hides mukafaaLayout. Mode 1 registers a one-shot
 * car result listener and then moves to the curbside screen. Every other mode starts checkout:
 * pickup, curbside and dine-in orders with a selected store go through a non-cancelable
 * ConfirmDialogFragment whose CheckoutDialogCallback runs the checkout later, while other orders
 * show loading and call checkout at once. Each branch works on the shared CartFragment fields and
 * the AppSession singleton rather than on state of its own.
 */
package cart.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tomaxburger.android.R;

import cart.databinding.FragmentCartBinding;
import cart.databinding.CartBinding;
import dialogs.ConfirmDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import session.AppSession;
import presenter.CartPresenter;

/**
 * One instance is made per button, holding the mode and the fragment it acts on.
 */
public final class CartCheckoutListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 have their own cases, and any other value, including
     * negatives, falls through to checkout.
     */
    public final int mode;
    public final CartFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Target id of the curbside action; it stays 0 when the action gives none, which stops the
        // navigation below.
        int i = 0;
        switch (this.mode) {
            case 0:
                CartFragment cartFragment = this.fragment;
                // Fails at once if the fragment is null, before any of its fields is read.
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                CartPresenter cartPresenter = cartFragment.cartPresenter;
                if (cartPresenter != null) {
                    cartPresenter.refreshCart();
                    FragmentCartBinding binding = cartFragment.binding;
                    if (binding != null) {
                        ((CartBinding) binding.main).mukafaaLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        // An unset binding raises an uninitialized-property exception, so the
                        // throw after it is never reached; the cart refresh above has already been
                        // requested by then.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // The same check for an unset presenter, but here nothing has run yet.
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
            case 1:
                CartFragment cartFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment2, "this$0");
                cartFragment2.dismissDialogs2();
                // A static flag, so it is shared by every MainActivity and outlives this fragment.
                MainActivity.pendingRefresh = true;
                // Registered before navigating so the listener is already in place when a result
                // arrives under CAR_RESULT_KEY; the cart fragment is the lifecycle owner, and
                // CartResultCallback removes the listener after its first result.
                cartFragment2.getParentFragmentManager().setFragmentResultListener(OrderTypeFragment.CAR_RESULT_KEY, cartFragment2, new CartResultCallback(cartFragment2)::invoke);
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(cartFragment2);
                androidx.navigation.NavDestination destination = navController.getCurrentDestination();
                if (destination != null) {
                    // navigate would throw if the current destination had no such action, so each
                    // lookup that comes back null just ends the click.
                    androidx.navigation.NavAction action = destination.getAction(R.id.action_cart_to_curbside);
                    if (action != null) {
                        Integer destinationId = action.getDestinationId();
                        if (destinationId != null) {
                            i = destinationId;
                        }
                        androidx.navigation.NavGraph navGraph = destination instanceof androidx.navigation.NavGraph ? (androidx.navigation.NavGraph) destination : destination.getParent();
                        // All three checks must pass: a nonzero target id, a graph to search (the
                        // destination itself if it is a graph, otherwise its parent), and the
                        // target found in that graph.
                        if (i != 0 && navGraph != null && navGraph.findNode(i) != null) {
                            Bundle bundle = new Bundle();
                            // The curbside screen receives curbside = true in its arguments.
                            bundle.putBoolean("curbside", true);
                            navController.navigate(R.id.action_cart_to_curbside, bundle, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Reached for every mode other than 0 and 1.
            default:
                CartFragment cartFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment3, "this$0");
                FragmentCartBinding binding2 = cartFragment3.binding;
                if (binding2 != null) {
                    ((CartBinding) binding2.main).placeOrder.setEnabled(false);
                    // Pickup-like orders first confirm the store in a dialog before checking out.
                    if ((AppSession.getInstance().getOrderType() == OrderType.PICKUP || AppSession.getInstance().getOrderType() == OrderType.CURBSIDE || AppSession.getInstance().getOrderType() == OrderType.DINE_IN) && AppSession.getInstance().getSelectedStore() != null && !cartFragment3.checkoutRequested) {
                        // Any exception in the dialog setup lands in the catch, including a null
                        // lat, lng or pickup value failing its check, and the button is then
                        // enabled again.
                        try {
                            // A host that is not a MainActivity throws here and is logged.
                            // Neither a dialog nor a checkout follows.
                            MainActivity mainActivity = (MainActivity) cartFragment3.getActivity();
                            if (mainActivity != null) {
                                mainActivity.prepareForDialog();
                                Double lat = AppSession.getInstance().getSelectedStore().getAttributes().getLat();
                                Double lng = AppSession.getInstance().getSelectedStore().getAttributes().getLng();
                                String name = AppSession.getInstance().getSelectedStore().getAttributes().getName();
                                Intrinsics.checkNotNullExpressionValue(lat, "lat");
                                double doubleValue = lat.doubleValue();
                                Intrinsics.checkNotNullExpressionValue(lng, "lon");
                                double doubleValue2 = lng.doubleValue();
                                LatLng latLng2 = new LatLng(doubleValue, doubleValue2);
                                String image = AppSession.getInstance().getSelectedStore().getAttributes().getImage();
                                // The pickup delta is read for all three order types and handed to
                                // the dialog as promisedTime.
                                Integer pickup = AppSession.getInstance().getSelectedStore().getAttributes().getPromisedTimeDelta().getPickup();
                                OrderType orderType = AppSession.getInstance().getOrderType();
                                Intrinsics.checkNotNullExpressionValue(pickup, "promisedTime");
                                int intValue = pickup.intValue();
                                // The callback keeps both the fragment and the activity, so
                                // confirm, dismiss and close all reach back into this cart.
                                CheckoutDialogCallback checkoutDialogCallback = new CheckoutDialogCallback(cartFragment3, mainActivity);
                                ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                                confirmDialogFragment.callback = checkoutDialogCallback;
                                confirmDialogFragment.orderType = orderType;
                                confirmDialogFragment.location = latLng2;
                                confirmDialogFragment.promisedTime = intValue;
                                confirmDialogFragment.storeName = name;
                                confirmDialogFragment.storeImage = image;
                                // Stored on the fragment before the tab check, so the dialog is
                                // kept even when it is not shown here.
                                cartFragment3.pendingDialog = confirmDialogFragment;
                                // Back presses and outside taps cannot close it; it ends only
                                // through the callback.
                                confirmDialogFragment.setCancelable(false);
                                // Shown only while the cart tab is the selected one; otherwise the
                                // dialog just stays in pendingDialog.
                                if (mainActivity.selectedNavId == R.id.nav_cart) {
                                    DialogFragment dialogFragment = cartFragment3.pendingDialog;
                                    if (dialogFragment != null) {
                                        // The tag is the class's toString, which is the word
                                        // "class" followed by the full class name.
                                        dialogFragment.show(mainActivity.getSupportFragmentManager(), ConfirmDialogFragment.class.toString());
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((CartBinding) binding2.main).placeOrder.setEnabled(true);
                            return;
                        }
                    } else {
                        try {
                            // Unlike the dialog branch, a failed cast here is only printed, and
                            // the checkout below still runs.
                            BaseActivity baseActivity = (BaseActivity) cartFragment3.getActivity();
                            if (baseActivity != null) {
                                baseActivity.showLoading();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        CartPresenter cartPresenter2 = cartFragment3.cartPresenter;
                        if (cartPresenter2 != null) {
                            // scheduledTime is null for an ASAP order, since
                            // CartClearClickListener mode 0 clears it.
                            cartPresenter2.checkout(cartFragment3.scheduledTime);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    /**
     * The fragment is not checked here; the null check happens only when a click arrives.
     */
    public CartCheckoutListener(CartFragment cartFragment, int i) {
        this.mode = i;
        this.fragment = cartFragment;
    }
}
