package arguments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The order type screen's navigation arguments: checkout (false unless the cart opens it). */
public final class OrderTypeFragmentArgs implements NavArgs {
    private final boolean checkout;

    public OrderTypeFragmentArgs(boolean checkout) {
        this.checkout = checkout;
    }

    public static OrderTypeFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(OrderTypeFragmentArgs.class.getClassLoader());
        return new OrderTypeFragmentArgs(bundle.getBoolean("checkout", false));
    }

    public boolean getCheckout() {
        return checkout;
    }
}
