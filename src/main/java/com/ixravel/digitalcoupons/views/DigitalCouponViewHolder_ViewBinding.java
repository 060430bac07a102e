package com.ixravel.digitalcoupons.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import company.tap.gosellapi.R;

import e3.c_2;

public class DigitalCouponViewHolder_ViewBinding implements Unbinder {
    public DigitalCouponViewHolder_ViewBinding(DigitalCouponViewHolder target, View source) {
        target.container = c_2.a(c_2.b(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", LinearLayout.class);
        target.card = c_2.a(c_2.b(source, com.tomaxburger.android.R.id.card, "field 'card'"), com.tomaxburger.android.R.id.card, "field 'card'", MaterialCardView.class);
        target.image = c_2.a(c_2.b(source, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
        target.avail = c_2.a(c_2.b(source, com.tomaxburger.android.R.id.avail, "field 'avail'"), com.tomaxburger.android.R.id.avail, "field 'avail'", MaterialButton.class);
    }
}
