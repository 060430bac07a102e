/*
 * Describes one navigation step from the menu to the digital coupon screen, carrying a single
 * coupon string. The navigation library reads getActionId to pick the destination and getArguments
 * to build the bundle that destination receives. equals, hashCode and toString all depend on the
 * coupon alone.
 */
package app.menu;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tomaxburger.android.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionMenuToDigitalCoupon implements NavDirections {
    public final int actionId;
    @NotNull
    public final String digitalCoupon;

    public ActionMenuToDigitalCoupon(@NotNull String digitalCoupon) {
        this.digitalCoupon = digitalCoupon;
        // The action id is the same for every instance, which is why equality and hashing ignore
        // it.
        this.actionId = R.id.action_menu_to_digital_coupon;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActionMenuToDigitalCoupon)) {
            return false;
        } else {
            ActionMenuToDigitalCoupon action = (ActionMenuToDigitalCoupon) other;
            return Intrinsics.areEqual(this.digitalCoupon, action.digitalCoupon);
        }
    }

    public int hashCode() {
        return this.digitalCoupon.hashCode();
    }

    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActionMenuToDigitalCoupon(digitalCoupon=");
        builder.append(this.digitalCoupon);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // The key "digital_coupon" must match the argument name the destination reads, and each
        // call builds a fresh Bundle.
        arguments.putString("digital_coupon", this.digitalCoupon);
        return arguments;
    }
}
