/*
 * Connects the dialog fragment's six public view fields to the views of its inflated layout and
 * clears them again. Each lookup requires the id to exist under the root view and the view to have
 * the field's type, so a layout mismatch fails during binding. The title is looked up by an id
 * taken from another library's R class, so the layout must use that same id. unbind nulls the
 * stored fragment first, so calling it twice throws.
 */
package com.ixravel.country;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.tomaxburger.android.R;

public class CountriesDialogFragment_ViewBinding implements Unbinder {
    private CountriesDialogFragment target;

    public CountriesDialogFragment_ViewBinding(CountriesDialogFragment target, View source) {
        this.target = target;

        target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", ConstraintLayout.class);
        target.leftLayout = Utils.castView(Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout'"), R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        target.leftLabel = Utils.castView(Utils.findRequiredView(source, R.id.left_label, "field 'leftLabel'"), R.id.left_label, "field 'leftLabel'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
        target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", MaterialButton.class);
        target.countries = Utils.castView(Utils.findRequiredView(source, R.id.countries, "field 'countries'"), R.id.countries, "field 'countries'", RecyclerView.class);
    }

    public void unbind() {
        CountriesDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the fragment object lives on.
        target.card = null;
        target.leftLayout = null;
        target.leftLabel = null;
        target.title = null;
        target.confirm = null;
        target.countries = null;
    }
}
