/*
 * Fills the nine view fields of ModifierItemViewHolderNew from a row view. The imported R here is
 * the payment library's, so container and image use its ids unqualified, while the other seven use
 * the app's R by its full name. Each id matches the holder's @BindView annotation for the same
 * field.
 */
package com.ixravel.menu.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class ModifierItemViewHolderNew_ViewBinding implements Unbinder {
    /**
     * Lookups run in an order different from the holder's field order. The first missing id or
     * wrong type throws and leaves the later fields unassigned.
     */
    public ModifierItemViewHolderNew_ViewBinding(ModifierItemViewHolderNew modifierItemViewHolderNew, View view) {
        modifierItemViewHolderNew.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        // check, modifierNameAndPrice and the quantity views use the app's R ids, unlike container
        // just above.
        modifierItemViewHolderNew.check = Utils.castView(Utils.findRequiredView(view, com.tomaxburger.android.R.id.check, "field 'check'"), com.tomaxburger.android.R.id.check, "field 'check'", ImageView.class);
        modifierItemViewHolderNew.checkLayout = Utils.castView(Utils.findRequiredView(view, com.tomaxburger.android.R.id.check_layout, "field 'checkLayout'"), com.tomaxburger.android.R.id.check_layout, "field 'checkLayout'", FrameLayout.class);
        modifierItemViewHolderNew.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        modifierItemViewHolderNew.modifierNameAndPrice = Utils.castView(Utils.findRequiredView(view, com.tomaxburger.android.R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'"), com.tomaxburger.android.R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'", TextView.class);
        modifierItemViewHolderNew.quantity = Utils.castView(Utils.findRequiredView(view, com.tomaxburger.android.R.id.quantity, "field 'quantity'"), com.tomaxburger.android.R.id.quantity, "field 'quantity'", TextView.class);
        modifierItemViewHolderNew.quantityContainer = Utils.castView(Utils.findRequiredView(view, com.tomaxburger.android.R.id.quantity_container, "field 'quantityContainer'"), com.tomaxburger.android.R.id.quantity_container, "field 'quantityContainer'", ConstraintLayout.class);
        // quantityDown and quantityUp must be ImageButton or a subclass in the layout. A plain
        // ImageView with the same id fails castView.
        modifierItemViewHolderNew.quantityDown = Utils.castView(Utils.findRequiredView(view, com.tomaxburger.android.R.id.quantityDown, "field 'quantityDown'"), com.tomaxburger.android.R.id.quantityDown, "field 'quantityDown'", ImageButton.class);
        modifierItemViewHolderNew.quantityUp = Utils.castView(Utils.findRequiredView(view, com.tomaxburger.android.R.id.quantityUp, "field 'quantityUp'"), com.tomaxburger.android.R.id.quantityUp, "field 'quantityUp'", ImageButton.class);
    }

    /**
     * With an empty body, the holder's fields stay set after this call, and repeated calls have no
     * effect.
     */
    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
