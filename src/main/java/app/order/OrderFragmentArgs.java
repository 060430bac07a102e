/*
 * Typed navigation arguments for the order screen, rebuilt from the Bundle that
 * ActionOrdersToOrder.getArguments fills. fromBundle demands the "order_id" key and a non-null
 * value, throwing IllegalArgumentException with one message for a missing key and another for a
 * null string.
 */
package app.order;

import android.os.Bundle;
import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class OrderFragmentArgs implements NavArgs {
    @NotNull
    public final String orderId;

    @Override
    @NotNull
    public final String toString() {
        return "OrderFragmentArgs(orderId=" + this.orderId + ')';
    }


    public OrderFragmentArgs(@NotNull String orderId) {
        this.orderId = orderId;
    }

    @NotNull
    public static final OrderFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle's class loader is set to this class's loader before reading, so any parcelled
        // contents are unpacked with the app's classes.
        bundle.setClassLoader(OrderFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("order_id")) {
            throw new IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("order_id");
        if (string != null) {
            return new OrderFragmentArgs(string);
        }
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
    }

    /**
     * Equality and hash depend only on orderId.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        boolean equal;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderFragmentArgs)) {
            return false;
        }
        equal = Intrinsics.areEqual(this.orderId, ((OrderFragmentArgs) obj).orderId);
        if (!equal) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.orderId.hashCode();
    }
}
