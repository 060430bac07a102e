/*
 * Fragment result handler for the car result coming back from the curbside screen. It rejects a
 * null key or bundle, removes the CAR_RESULT_KEY listener from the parent fragment manager and
 * asks the fragment to show the customer car; the bundle's contents are never read.
 */
package cart.listeners;

import android.os.Bundle;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.order.views.OrderTypeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Registered on the cart before navigating to the curbside screen. */
public final class CartResultCallback extends Lambda implements Function2 {
    public final CartFragment fragment;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Removing the listener first makes it one-shot; a later result needs CartCheckoutListener
        // mode 1 to register it again.
        this.fragment.getParentFragmentManager().clearFragmentResultListener(OrderTypeFragment.CAR_RESULT_KEY);
        CartFragment cartFragment = this.fragment;
        cartFragment.showCustomerCar();
        return Unit.INSTANCE;
    }

    public CartResultCallback(CartFragment cartFragment) {
        // Declares two parameters, matching the key and bundle passed to invoke.
        super(2);
        this.fragment = cartFragment;
    }
}
