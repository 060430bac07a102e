/*
 * Holds the views of one coupon cell in a list. The constructor binds the avail button, card,
 * container and image through ButterKnife, keeps the presenter and adapter listener it was given,
 * and applies the button's translation. It implements DigitalCouponsView, but only
 * setupTranslations does anything; every other view method is empty.
 */
package com.ixravel.digitalcoupons.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

import coupons.DigitalCouponsAdapter;
import coupons.DigitalCouponsPresenter;
import coupons.DigitalCouponsView;
import textutils.TextTranslator;

public class DigitalCouponViewHolder extends RecyclerView.ViewHolder implements DigitalCouponsView {

    @BindView(com.tomaxburger.android.R.id.avail)
    public MaterialButton avail;
    @BindView(com.tomaxburger.android.R.id.card)
    public MaterialCardView card;
    @BindView(company.tap.gosellapi.R.id.container)
    public LinearLayout container;
    @BindView(org.koin.android.R.id.image)
    public ImageView image;
    public DigitalCouponsPresenter presenter;
    public DigitalCouponsAdapter.Listener listener;

    @Override
    public final void navigateToCart() {
    }

    @Override
    public final void setPresenter(Object presenter) {
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void showCoupons(ArrayList<Campaign> arrayList) {
    }

    @Override
    public final void showError(String str, boolean z) {
    }

    public DigitalCouponViewHolder(DigitalCouponsPresenter digitalCouponsPresenter, View view, DigitalCouponsAdapter.Listener listener) {
        super(view);
        // Binding must come first, because setupTranslations writes to avail, which is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        this.presenter = digitalCouponsPresenter;
        this.listener = listener;
        // Runs once per holder, so the label is set when the holder is created, not each time it
        // is bound to a coupon.
        setupTranslations();
    }

    @Override
    public final void setupTranslations() {
        TextTranslator.translate("avail_now_caps", "AVAIL NOW", this.avail);
    }
}
