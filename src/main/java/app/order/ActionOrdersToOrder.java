/*
 * Navigation action that carries one order id from the orders screen to the order screen.
 * getArguments packs the id into a new Bundle under "order_id", the same key
 * OrderFragmentArgs.fromBundle requires, and getActionId returns the fixed action resource.
 */
package app.order;

import android.os.Bundle;
import androidx.navigation.NavDirections;

import com.tomaxburger.android.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionOrdersToOrder implements NavDirections {
    @NotNull
    public final String orderId;
    public final int actionId = R.id.action_orders_to_order;


    @Override
    @NotNull
    public final String toString() {
        return "ActionOrdersToOrder(orderId=" + this.orderId + ')';
    }

    public ActionOrdersToOrder(@NotNull String orderId) {
        this.orderId = orderId;
    }

    @Override
    @NotNull
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", this.orderId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    /**
     * Equality and hash depend on orderId only; actionId is the same for every instance, so two
     * actions for the same order compare equal.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        boolean equal;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionOrdersToOrder)) {
            return false;
        }
        equal = Intrinsics.areEqual(this.orderId, ((ActionOrdersToOrder) obj).orderId);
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
