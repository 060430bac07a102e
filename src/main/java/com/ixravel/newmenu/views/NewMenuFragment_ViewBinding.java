/*
 * Connects a NewMenuFragment to its inflated layout. Each view is found by id under the source
 * view, cast to its field's type and stored in that field. Five views also get click listeners
 * that forward to no-argument methods on the fragment. Views that get a listener are first fetched
 * into the shared local view, so one lookup serves both the field and the listener.
 * card_order_type has no fragment field, so the binding keeps that view itself in
 * viewCardOrderType. unbind removes all five listeners, then nulls every bound field; calling it a
 * second time throws.
 */
package com.ixravel.newmenu.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;
import com.tomaxburger.android.R;

import bindings.DebouncingClickListener;
import bindings.ViewUtils;

public class NewMenuFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; a null here is how unbind detects
     * that it has already run.
     */
    private NewMenuFragment target;

    /**
     * Holds the card_order_type view, which gets only a click handler and no fragment field, so
     * unbind still has a reference through which to remove its listener.
     */
    private View viewCardOrderType;

    /**
     * The listeners call methods on the target parameter, not on this.target, so they keep calling
     * into the fragment and keep it reachable from the views until unbind removes them.
     */
    public NewMenuFragment_ViewBinding(NewMenuFragment target, View source) {
        this.target = target;
        View view;
        // The description names both the field and the handler because this one view serves both;
        // it is looked up once, then used for the cast and for the listener.
        view = ViewUtils.findRequiredView(source, R.id.card_search, "field 'cardSearch' and method 'cardSearchClicked'");
        target.cardSearch = ViewUtils.castView(view, R.id.card_search, "field 'cardSearch'", FrameLayout.class);
        // doClick forwards to the fragment with no arguments, so cardSearchClicked receives
        // nothing about which view was clicked.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.cardSearchClicked();
            }
        });
        // The id here comes from another package's R class, not the app's own R, so the lookup
        // matches whatever view carries that constant's value.
        target.coordinator = ViewUtils.castView(ViewUtils.findRequiredView(source, company.tap.gosellapi.R.id.coordinator, "field 'coordinator'"), company.tap.gosellapi.R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.tabsLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.tabs_layout, "field 'tabsLayout'"), R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
        target.viewPager = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.appBarLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.sliderViewPager = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.slider_view_pager, "field 'sliderViewPager'"), R.id.slider_view_pager, "field 'sliderViewPager'", ViewPager2.class);
        target.indicator = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.dots_indicator, "field 'indicator'"), R.id.dots_indicator, "field 'indicator'", StrokeDotsIndicator.class);
        target.orderType = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.order_type, "field 'orderType'"), R.id.order_type, "field 'orderType'", AppCompatTextView.class);
        target.branchName = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.branch_name, "field 'branchName'"), R.id.branch_name, "field 'branchName'", AppCompatTextView.class);
        target.searchBox = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.search_box, "field 'searchBox'"), R.id.search_box, "field 'searchBox'", ConstraintLayout.class);

        // view can be reassigned because none of the listeners refer to it; each one calls a
        // method on target instead.
        view = ViewUtils.findRequiredView(source, R.id.card_close, "field 'cardClose' and method 'cardClose'");
        target.cardClose = ViewUtils.castView(view, R.id.card_close, "field 'cardClose'", FrameLayout.class);
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.cardClose();
            }
        });
        target.searchText = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'", AppCompatEditText.class);
        target.searchCardContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.card_search_container, "field 'searchCardContainer'"), R.id.card_search_container, "field 'searchCardContainer'", CardView.class);
        // The field orderTypeContainer receives the view with id card_pickup_container; the id,
        // not the field name, decides which view it holds.
        target.orderTypeContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.card_pickup_container, "field 'orderTypeContainer'"), R.id.card_pickup_container, "field 'orderTypeContainer'", CardView.class);
        target.mainToolbar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.main_toolbar, "field 'mainToolbar'"), R.id.main_toolbar, "field 'mainToolbar'", CollapsingToolbarLayout.class);
        target.menuBannerShimmer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.new_menu_banner_shimmer, "field 'menuBannerShimmer'"), R.id.new_menu_banner_shimmer, "field 'menuBannerShimmer'", ShimmerFrameLayout.class);
        target.menuItemShimmer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.new_menu_item_shimmer, "field 'menuItemShimmer'"), R.id.new_menu_item_shimmer, "field 'menuItemShimmer'", ShimmerFrameLayout.class);
        target.menuTabsShimmer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.new_menu_tabs_shimmer, "field 'menuTabsShimmer'"), R.id.new_menu_tabs_shimmer, "field 'menuTabsShimmer'", ShimmerFrameLayout.class);
        target.menuTabsShimmerText = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.new_menu_tabs_shimmer_text, "field 'menuTabsShimmerText'"), R.id.new_menu_tabs_shimmer_text, "field 'menuTabsShimmerText'", ShimmerFrameLayout.class);

        // blocker is assigned the found View with no cast step, as are spaceTwo, emptySlider and
        // space below, so those fields must be declared as View or wider.
        view = ViewUtils.findRequiredView(source, R.id.blocker, "field 'blocker' and method 'setBlocker'");
        target.blocker = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.setBlocker();
            }
        });
        target.spaceTwo = ViewUtils.findRequiredView(source, R.id.spaceTwo, "field 'spaceTwo'");

        view = ViewUtils.findRequiredView(source, R.id.with_search_layout, "field 'withSearchLayout' and method 'wSearchLayout'");
        target.withSearchLayout = ViewUtils.castView(view, R.id.with_search_layout, "field 'withSearchLayout'", FrameLayout.class);
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.wSearchLayout();
            }
        });
        target.noSearchLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.no_search_layout, "field 'noSearchLayout'"), R.id.no_search_layout, "field 'noSearchLayout'", FrameLayout.class);
        target.nestedScrollView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.toolbar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.toolbar_main, "field 'toolbar'"), R.id.toolbar_main, "field 'toolbar'", Toolbar.class);
        target.menuItemSearchShimmer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'"), R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'", ShimmerFrameLayout.class);
        target.menuItemsSearchList = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.menu_items_search_list, "field 'menuItemsSearchList'"), R.id.menu_items_search_list, "field 'menuItemsSearchList'", RecyclerView.class);
        target.searchEmptyLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.search_empty_layout, "field 'searchEmptyLayout'"), R.id.search_empty_layout, "field 'searchEmptyLayout'", LinearLayout.class);
        target.searchEmptyText = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.search_empty_text, "field 'searchEmptyText'"), R.id.search_empty_text, "field 'searchEmptyText'", AppCompatTextView.class);
        target.searchEmptyTextDesc = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'"), R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'", AppCompatTextView.class);
        target.emptySlider = ViewUtils.findRequiredView(source, R.id.empty_slider, "field 'emptySlider'");
        target.space = ViewUtils.findRequiredView(source, R.id.space, "field 'space'");
        target.totalContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.total_container, "field 'totalContainer'"), R.id.total_container, "field 'totalContainer'", ConstraintLayout.class);
        target.tvTotalPrice = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.total_price, "field 'tvTotalPrice'"), R.id.total_price, "field 'tvTotalPrice'", TextView.class);
        target.cartIcon = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.cart_icon, "field 'cartIcon'"), R.id.cart_icon, "field 'cartIcon'", ImageView.class);
        target.cartQuantity = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.cart_quantity, "field 'cartQuantity'"), R.id.cart_quantity, "field 'cartQuantity'", TextView.class);
        target.btnViewBag = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.btnViewBag, "field 'btnViewBag'"), R.id.btnViewBag, "field 'btnViewBag'", TextView.class);

        // Only a method appears in the description because no fragment field receives this view;
        // the reference is kept in viewCardOrderType so unbind can reach it later.
        view = ViewUtils.findRequiredView(source, R.id.card_order_type, "method 'cardOrderTypeClicked'");
        viewCardOrderType = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.cardOrderTypeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewMenuFragment target = this.target;
        // Unlike MenuItemFragment_ViewBinding, a repeat call fails with IllegalStateException
        // instead of returning, so each binding must be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops referencing the fragment; the fragment's fields are
        // still read below through the local copy.
        this.target = null;

        // Listeners are removed before the fields are nulled below, because the first four are
        // reached through those fields; nulling first would leave no view to clear. Removing them
        // also drops the views' references to the listeners that call into the fragment.
        target.cardSearch.setOnClickListener(null);
        target.cardClose.setOnClickListener(null);
        target.blocker.setOnClickListener(null);
        target.withSearchLayout.setOnClickListener(null);
        // card_order_type has no fragment field, so its listener is removed through the held
        // reference, which is then dropped too.
        viewCardOrderType.setOnClickListener(null);
        viewCardOrderType = null;

        // Nulls all 37 fields the constructor assigned, in the same order, so the fragment holds
        // nothing from the released view tree; its view fields must not be used until a new
        // binding is made.
        target.cardSearch = null;
        target.coordinator = null;
        target.tabsLayout = null;
        target.viewPager = null;
        target.appBarLayout = null;
        target.sliderViewPager = null;
        target.indicator = null;
        target.orderType = null;
        target.branchName = null;
        target.searchBox = null;
        target.cardClose = null;
        target.searchText = null;
        target.searchCardContainer = null;
        target.orderTypeContainer = null;
        target.mainToolbar = null;
        target.menuBannerShimmer = null;
        target.menuItemShimmer = null;
        target.menuTabsShimmer = null;
        target.menuTabsShimmerText = null;
        target.blocker = null;
        target.spaceTwo = null;
        target.withSearchLayout = null;
        target.noSearchLayout = null;
        target.nestedScrollView = null;
        target.toolbar = null;
        target.menuItemSearchShimmer = null;
        target.menuItemsSearchList = null;
        target.searchEmptyLayout = null;
        target.searchEmptyText = null;
        target.searchEmptyTextDesc = null;
        target.emptySlider = null;
        target.space = null;
        target.totalContainer = null;
        target.tvTotalPrice = null;
        target.cartIcon = null;
        target.cartQuantity = null;
        target.btnViewBag = null;
    }
}
