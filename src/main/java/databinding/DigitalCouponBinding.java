/*
 * Gathers the single-coupon screen's views, handed in already found, into final fields. getRoot
 * returns the top view that becomes the fragment's content.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** The views of fragment_digital_coupon (DigitalCouponFragment). */
public final class DigitalCouponBinding {
    public final ConstraintLayout root;
    public final MaterialButton avail;
    public final MaterialCardView card;
    public final TextView description;
    public final MaterialCardView descriptionCard;
    public final ImageView image;
    public final TextView name;

    /**
     * Each view is stored as given, with no lookup and no null check, so a null argument only
     * fails when its field is used.
     */
    public DigitalCouponBinding(ConstraintLayout root, MaterialButton avail, MaterialCardView card, TextView description,
                                MaterialCardView descriptionCard, ImageView image, TextView name) {
        this.root = root;
        this.avail = avail;
        this.card = card;
        this.description = description;
        this.descriptionCard = descriptionCard;
        this.image = image;
        this.name = name;
    }

    /**
     * Returns the same root object on every call.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
