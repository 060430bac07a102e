/*
 * Reads the single argument of the nav_digital_coupon destination out of a Bundle into an
 * immutable holder.
 */
package couponviews;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** nav_digital_coupon's argument: the campaign as JSON ("digital_coupon"). */
public final class DigitalCouponArgs implements NavArgs {
    public final String digitalCoupon;

    public DigitalCouponArgs(String digitalCoupon) {
        this.digitalCoupon = digitalCoupon;
    }

    public static DigitalCouponArgs fromBundle(Bundle bundle) {
        // Set before reading so that the bundle can unparcel its values.
        bundle.setClassLoader(DigitalCouponArgs.class.getClassLoader());
        // A key that is present with a null value passes this check and leaves digitalCoupon null.
        if (!bundle.containsKey("digital_coupon")) {
            throw new IllegalArgumentException("Required argument \"digital_coupon\" is missing");
        }
        return new DigitalCouponArgs(bundle.getString("digital_coupon"));
    }
}
