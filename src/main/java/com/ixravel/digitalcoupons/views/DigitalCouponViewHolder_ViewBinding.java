/*
 * Fills the four view fields of a DigitalCouponViewHolder from its item view at construction. Each
 * findRequiredView throws if its id is absent, and each castView throws if the view has another
 * type, so a holder never gets a partial binding. unbind does nothing, so the fields stay set.
 */
package com.ixravel.digitalcoupons.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class DigitalCouponViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public DigitalCouponViewHolder_ViewBinding(DigitalCouponViewHolder target, View source) {
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", LinearLayout.class);
        target.card = Utils.castView(Utils.findRequiredView(source, com.tomaxburger.android.R.id.card, "field 'card'"), com.tomaxburger.android.R.id.card, "field 'card'", MaterialCardView.class);
        target.image = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
        target.avail = Utils.castView(Utils.findRequiredView(source, com.tomaxburger.android.R.id.avail, "field 'avail'"), com.tomaxburger.android.R.id.avail, "field 'avail'", MaterialButton.class);
    }
}
