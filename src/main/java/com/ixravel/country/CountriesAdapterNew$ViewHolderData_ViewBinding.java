/*
 * Binds the four views of one country row to the holder's public fields and clears them again. The
 * constructor looks up each id under the given root view and casts it to the field's type, so a
 * missing view or a view of another type fails at bind time rather than on first use. unbind drops
 * both the holder reference and the fields.
 */
package com.ixravel.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.tomaxburger.android.R;

public class CountriesAdapterNew$ViewHolderData_ViewBinding implements Unbinder {
    private CountriesAdapterNew.ViewHolderData target;

    public CountriesAdapterNew$ViewHolderData_ViewBinding(CountriesAdapterNew.ViewHolderData target, View source) {
        this.target = target;

        target.mainContainer = Utils.castView(Utils.findRequiredView(source, R.id.mainContainer, "field 'mainContainer'"), R.id.mainContainer, "field 'mainContainer'", ConstraintLayout.class);
        target.cardContainer = Utils.castView(Utils.findRequiredView(source, R.id.cardContainer, "field 'cardContainer'"), R.id.cardContainer, "field 'cardContainer'", MaterialCardView.class);
        target.countryImage = Utils.castView(Utils.findRequiredView(source, R.id.countryImage, "field 'countryImage'"), R.id.countryImage, "field 'countryImage'", ImageView.class);
        target.countryName = Utils.castView(Utils.findRequiredView(source, R.id.countryName, "field 'countryName'"), R.id.countryName, "field 'countryName'", TextView.class);
    }

    public void unbind() {
        CountriesAdapterNew.ViewHolderData target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.mainContainer = null;
        target.cardContainer = null;
        target.countryImage = null;
        target.countryName = null;
    }
}
