/*
 * A ButterKnife-style binder for FavoritesActivity. The constructor finds each required view in
 * the given root by id, casts it to the field's type and assigns it to the activity's public
 * fields. It also connects the blocker view to a debounced click that calls the activity's blocker
 * method. unbind reverses this by clearing every field and the click listener, and it may be
 * called only once.
 */
package com.ixravel.favorites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tomaxburger.android.R;
import com.tubb.smrv.SwipeMenuRecyclerView;

public class FavoritesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    private FavoritesActivity target;

    /**
     * Kept so that unbind can detach the click listener after the activity's own field has been
     * cleared.
     */
    private View blockerClickView;

    public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the source view, and castView throws
        // when the view is not of the expected class, so a layout mismatch fails at bind time
        // rather than later. The title id comes from a different package's R class.
        target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, company.tap.gosellapi.R.id.title, "field 'title'"), company.tap.gosellapi.R.id.title, "field 'title'", TextView.class);
        target.empty = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text, "field 'empty'"), R.id.search_empty_text, "field 'empty'", TextView.class);
        target.searchEmptyLayout = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_layout, "field 'searchEmptyLayout'"), R.id.search_empty_layout, "field 'searchEmptyLayout'", LinearLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.searchContainer = Utils.castView(Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer'"), R.id.search_container, "field 'searchContainer'", CardView.class);
        target.searchEmptyDesc = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text_desc, "field 'searchEmptyDesc'"), R.id.search_empty_text_desc, "field 'searchEmptyDesc'", TextView.class);
        target.search = Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", EditText.class);
        target.cartQuantity = Utils.castView(Utils.findRequiredView(source, R.id.cart_quantity, "field 'cartQuantity'"), R.id.cart_quantity, "field 'cartQuantity'", TextView.class);
        target.cartIcon = Utils.castView(Utils.findRequiredView(source, R.id.cart_icon, "field 'cartIcon'"), R.id.cart_icon, "field 'cartIcon'", ImageView.class);
        target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.dummyImage = Utils.castView(Utils.findRequiredView(source, R.id.dummy_image, "field 'dummyImage'"), R.id.dummy_image, "field 'dummyImage'", ImageView.class);
        target.menuItemSearchShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'"), R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'", ShimmerFrameLayout.class);
        View view;
        // The blocker view is handled separately because it is both a bound field and the source
        // of the blocker() click method.
        view = Utils.findRequiredView(source, R.id.blocker, "field 'blockerView' and method 'blocker'");
        target.blockerView = view;
        // The debouncing listener ignores clicks that arrive in quick succession before forwarding
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.blocker();
            }
        });
        blockerClickView = view;
    }

    @Override
    public void unbind() {
        FavoritesActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard above trips on any later call even if the rest of this
        // method fails.
        this.target = null;

        target.close = null;
        target.title = null;
        target.empty = null;
        target.searchEmptyLayout = null;
        target.recyclerView = null;
        target.searchContainer = null;
        target.searchEmptyDesc = null;
        target.search = null;
        target.cartQuantity = null;
        target.cartIcon = null;
        target.cart = null;
        target.dummyImage = null;
        target.menuItemSearchShimmer = null;
        target.blockerView = null;

        // The anonymous listener captures the activity, so removing it stops the view from keeping
        // the activity reachable after unbinding.
        blockerClickView.setOnClickListener(null);
        blockerClickView = null;
    }
}
