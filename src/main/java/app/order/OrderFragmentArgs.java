package app.order;

import android.os.Bundle;
import android.support.v4.media.e;

import androidx.fragment.app.n_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import navigation.ScreenArgs;

import u.a_2;

/**
 * Reads the "order_id" argument. The key must match the one written by
 * ActionOrdersToOrder.getArguments.
 */
public final class OrderFragmentArgs implements ScreenArgs {
    @NotNull
    public final String orderId;

    @Override
    @NotNull
    public final String toString() {
        return n_2.e(e.g("OrderFragmentArgs(orderId="), this.orderId, ')');
    }


    public OrderFragmentArgs(@NotNull String orderId) {
        this.orderId = orderId;
    }

    @NotNull
    public static final OrderFragmentArgs fromBundle(@NotNull Bundle bundle) {
        a_2.i(bundle, "bundle");
        // The class loader is set before any read so the bundle unparcels with this app's loader.
        bundle.setClassLoader(OrderFragmentArgs.class.getClassLoader());
        // An absent key and a null value are separate errors, and both throw
        // IllegalArgumentException.
        if (!bundle.containsKey("order_id")) {
            throw new IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("order_id");
        if (string != null) {
            return new OrderFragmentArgs(string);
        }
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        boolean equal;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderFragmentArgs)) {
            return false;
        }
        equal = a_2.b(this.orderId, ((OrderFragmentArgs) obj).orderId);
        if (!equal) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only orderId, the single field equals compares.
        return this.orderId.hashCode();
    }
}
