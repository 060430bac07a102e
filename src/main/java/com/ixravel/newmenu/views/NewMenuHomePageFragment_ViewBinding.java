/*
 * Looks up views by resource id inside the inflated root and stores each one in a field of the
 * given NewMenuHomePageFragment, casting it to the widget type that field expects. All of the work
 * happens in the constructor, in one pass from top to bottom. The target's fields are filled as
 * soon as the binding object exists, and the click handlers are live from that moment. Five views
 * also get a ClickListener whose doClick forwards to a no-argument method on the same target.
 * Every lookup goes through findRequiredView, so each id used here must exist under source.
 */
package com.ixravel.newmenu.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;
import com.tomaxburger.android.R;

import binding.ClickListener;
import binding.ViewUtils;

public class NewMenuHomePageFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * target is final because each anonymous listener below calls back into it long after the
     * constructor returns. source must be a view that contains every id used here, since all
     * lookups start from it. Each description string names the field that the id feeds, plus the
     * click method where there is one.
     */
    public NewMenuHomePageFragment_ViewBinding(final NewMenuHomePageFragment target, View source) {
        // The found view is held in a local so the same instance is both cast into cardSearch and
        // given the click listener, without a second lookup.
        View cardSearchView = ViewUtils.findRequiredView(source, R.id.card_search, "field 'cardSearch' and method 'cardSearchClicked'");
        target.cardSearch = ViewUtils.castView(cardSearchView, R.id.card_search, "field 'cardSearch'", FrameLayout.class);
        cardSearchView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                // A tap on the search card calls cardSearchClicked on the fragment; the clicked
                // view that doClick receives is not passed on.
                target.cardSearchClicked();
            }
        });
        // This id is read from company.tap.gosellapi.R rather than the app's own R class, so the
        // layout must hold a view under that class's coordinator id.
        target.coordinator = ViewUtils.castView(ViewUtils.findRequiredView(source, company.tap.gosellapi.R.id.coordinator, "field 'coordinator'"), company.tap.gosellapi.R.id.coordinator, "field 'coordinator'", LinearLayout.class);
        target.tabsLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.tabs_layout, "field 'tabsLayout'"), R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
        // The same lookup-then-cast pattern repeats for each field. Both the lookup and the cast
        // take the id, so when changing an id, update both arguments and the description together.
        target.viewPager = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.appBarLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", LinearLayout.class);
        // Three StrokeDotsIndicator fields are bound in this stretch (indicator, indicatorOption4
        // and midIndicator), each from its own id, alongside two ViewPager2 sliders.
        target.sliderViewPager = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.slider_view_pager, "field 'sliderViewPager'"), R.id.slider_view_pager, "field 'sliderViewPager'", ViewPager2.class);
        target.indicator = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.dots_indicator, "field 'indicator'"), R.id.dots_indicator, "field 'indicator'", StrokeDotsIndicator.class);
        target.indicatorOption4 = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.dots_indicator_option_4, "field 'indicatorOption4'"), R.id.dots_indicator_option_4, "field 'indicatorOption4'", StrokeDotsIndicator.class);
        target.midSliderContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.mid_slider_container, "field 'midSliderContainer'"), R.id.mid_slider_container, "field 'midSliderContainer'", ConstraintLayout.class);
        target.midSliderViewPager = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.mid_slider_view_pager, "field 'midSliderViewPager'"), R.id.mid_slider_view_pager, "field 'midSliderViewPager'", ViewPager2.class);
        target.midIndicator = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.mid_dots_indicator, "field 'midIndicator'"), R.id.mid_dots_indicator, "field 'midIndicator'", StrokeDotsIndicator.class);
        // orderType and branchName are AppCompatTextView, not plain TextView. The class argument
        // passed to castView has to match the widget type declared in the layout.
        target.orderType = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.order_type, "field 'orderType'"), R.id.order_type, "field 'orderType'", AppCompatTextView.class);
        target.branchName = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.branch_name, "field 'branchName'"), R.id.branch_name, "field 'branchName'", AppCompatTextView.class);
        target.searchBox = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.search_box, "field 'searchBox'"), R.id.search_box, "field 'searchBox'", ConstraintLayout.class);
        // This is the same find, cast and listen sequence as the search card. card_close fills
        // cardClose, and taps call the fragment's cardClose method, which shares the field's name.
        View cardCloseView = ViewUtils.findRequiredView(source, R.id.card_close, "field 'cardClose' and method 'cardClose'");
        target.cardClose = ViewUtils.castView(cardCloseView, R.id.card_close, "field 'cardClose'", FrameLayout.class);
        cardCloseView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cardClose();
            }
        });
        target.searchText = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'", AppCompatEditText.class);
        target.searchCardContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.card_search_container, "field 'searchCardContainer'"), R.id.card_search_container, "field 'searchCardContainer'", CardView.class);
        // The field and id names do not always match: card_pickup_container feeds
        // orderTypeContainer. Renaming one does not rename the other.
        target.orderTypeContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.card_pickup_container, "field 'orderTypeContainer'"), R.id.card_pickup_container, "field 'orderTypeContainer'", CardView.class);
        // Two shimmer layouts are bound from distinct ids: menuItemShimmer here and
        // menuItemSearchShimmer further down.
        target.menuItemShimmer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.new_menu_item_shimmer, "field 'menuItemShimmer'"), R.id.new_menu_item_shimmer, "field 'menuItemShimmer'", ShimmerFrameLayout.class);
        // blocker is stored as a plain View with no castView call, so any widget type at
        // R.id.blocker fits it; taps call setBlocker.
        target.blocker = ViewUtils.findRequiredView(source, R.id.blocker, "field 'blocker' and method 'setBlocker'");
        target.blocker.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setBlocker();
            }
        });
        // withSearchLayout is clickable and forwards to wSearchLayout. Its counterpart
        // noSearchLayout, bound just below, gets no listener.
        View withSearchLayoutView = ViewUtils.findRequiredView(source, R.id.with_search_layout, "field 'withSearchLayout' and method 'wSearchLayout'");
        target.withSearchLayout = ViewUtils.castView(withSearchLayoutView, R.id.with_search_layout, "field 'withSearchLayout'", FrameLayout.class);
        withSearchLayoutView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.wSearchLayout();
            }
        });
        target.noSearchLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.no_search_layout, "field 'noSearchLayout'"), R.id.no_search_layout, "field 'noSearchLayout'", FrameLayout.class);
        target.nestedScrollView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        // The search-results group is the results list, its shimmer, and an empty-state layout
        // with a title and a description text. All of them are required lookups.
        target.menuItemSearchShimmer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'"), R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'", ShimmerFrameLayout.class);
        target.menuItemsSearchList = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.menu_items_search_list, "field 'menuItemsSearchList'"), R.id.menu_items_search_list, "field 'menuItemsSearchList'", RecyclerView.class);
        target.searchEmptyLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.search_empty_layout, "field 'searchEmptyLayout'"), R.id.search_empty_layout, "field 'searchEmptyLayout'", LinearLayout.class);
        target.searchEmptyText = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.search_empty_text, "field 'searchEmptyText'"), R.id.search_empty_text, "field 'searchEmptyText'", AppCompatTextView.class);
        target.searchEmptyTextDesc = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'"), R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'", AppCompatTextView.class);
        // Four home-page RecyclerViews come from ids whose names differ from their fields, for
        // example order_again_item_list for recentOrders and coupons_item_list for digitalCoupons.
        target.favorites = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.favorites_item_list, "field 'favorites'"), R.id.favorites_item_list, "field 'favorites'", RecyclerView.class);
        target.popularNow = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.popular_now_item_list, "field 'popularNow'"), R.id.popular_now_item_list, "field 'popularNow'", RecyclerView.class);
        target.digitalCoupons = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.coupons_item_list, "field 'digitalCoupons'"), R.id.coupons_item_list, "field 'digitalCoupons'", RecyclerView.class);
        target.recentOrders = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.order_again_item_list, "field 'recentOrders'"), R.id.order_again_item_list, "field 'recentOrders'", RecyclerView.class);
        // The section headings and view-all links are bound as TextView and get no listener here.
        // Any click handling for them has to be set up by the fragment itself.
        target.recentOrderLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.recentOrderLabel, "field 'recentOrderLabel'"), R.id.recentOrderLabel, "field 'recentOrderLabel'", TextView.class);
        target.recentOrderLabelViewAll = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.recentOrderLabelViewAll, "field 'recentOrderLabelViewAll'"), R.id.recentOrderLabelViewAll, "field 'recentOrderLabelViewAll'", TextView.class);
        target.popularNowLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.popularNowLabel, "field 'popularNowLabel'"), R.id.popularNowLabel, "field 'popularNowLabel'", TextView.class);
        target.popularNowViewAll = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.popularNowViewAll, "field 'popularNowViewAll'"), R.id.popularNowViewAll, "field 'popularNowViewAll'", TextView.class);
        target.couponLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.couponLabel, "field 'couponLabel'"), R.id.couponLabel, "field 'couponLabel'", TextView.class);
        target.tvViewAllFavorites = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.tvViewAllFavorites, "field 'tvViewAllFavorites'"), R.id.tvViewAllFavorites, "field 'tvViewAllFavorites'", TextView.class);
        target.favoritesLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.favoritesLabel, "field 'favoritesLabel'"), R.id.favoritesLabel, "field 'favoritesLabel'", TextView.class);
        // history, account and feedback are RelativeLayout containers. Their label TextViews are
        // bound near the end from history_label, account_label and feedback_label.
        target.history = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.history, "field 'history'"), R.id.history, "field 'history'", RelativeLayout.class);
        target.account = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'", RelativeLayout.class);
        target.feedback = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.feedback, "field 'feedback'"), R.id.feedback, "field 'feedback'", RelativeLayout.class);
        // The cart group covers cartQuantity, the cart container, its icon and totalPrice. None of
        // them gets a click listener in this constructor.
        target.cartQuantity = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.cart_quantity, "field 'cartQuantity'"), R.id.cart_quantity, "field 'cartQuantity'", TextView.class);
        target.cart = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.cartIcon = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.cart_icon, "field 'cartIcon'"), R.id.cart_icon, "field 'cartIcon'", ImageView.class);
        target.totalPrice = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.total_price, "field 'totalPrice'"), R.id.total_price, "field 'totalPrice'", TextView.class);
        target.browseMenu = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.browseMenu, "field 'browseMenu'"), R.id.browseMenu, "field 'browseMenu'", RelativeLayout.class);
        target.browseMenuLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.browse_menu_label, "field 'browseMenuLabel'"), R.id.browse_menu_label, "field 'browseMenuLabel'", TextView.class);
        target.categoriesLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.categories_label, "field 'categoriesLabel'"), R.id.categories_label, "field 'categoriesLabel'", TextView.class);
        target.btnViewBag = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.btnViewBag, "field 'btnViewBag'"), R.id.btnViewBag, "field 'btnViewBag'", TextView.class);
        target.menuCategoryItems = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.menuCategoryItems, "field 'menuCategoryItems'"), R.id.menuCategoryItems, "field 'menuCategoryItems'", RecyclerView.class);
        // Four option rows are RelativeLayouts, while option4 is a ConstraintLayout. Changing a
        // row's layout type in the XML means changing its class argument here as well.
        target.checkOutMenu = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.checkOutMenu, "field 'checkOutMenu'"), R.id.checkOutMenu, "field 'checkOutMenu'", RelativeLayout.class);
        target.findPromo = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.findPromo, "field 'findPromo'"), R.id.findPromo, "field 'findPromo'", RelativeLayout.class);
        target.findBranches = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.findBranches, "field 'findBranches'"), R.id.findBranches, "field 'findBranches'", RelativeLayout.class);
        target.leaveReview = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.leaveReview, "field 'leaveReview'"), R.id.leaveReview, "field 'leaveReview'", RelativeLayout.class);
        target.option4 = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.option4, "field 'option4'"), R.id.option4, "field 'option4'", ConstraintLayout.class);
        // sliderPlaceholder, like blocker, is kept as a bare View with no cast.
        target.sliderPlaceholder = ViewUtils.findRequiredView(source, R.id.slider_placeholder, "field 'sliderPlaceholder'");
        // Eight plain TextView fields follow (checkOut, ourMenu, findA, promo, findOur, branches,
        // leaveUs and aReview), each from its own id.
        target.checkOut = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.check_out, "field 'checkOut'"), R.id.check_out, "field 'checkOut'", TextView.class);
        target.ourMenu = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.our_menu, "field 'ourMenu'"), R.id.our_menu, "field 'ourMenu'", TextView.class);
        target.findA = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.find_a, "field 'findA'"), R.id.find_a, "field 'findA'", TextView.class);
        target.promo = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.promo, "field 'promo'"), R.id.promo, "field 'promo'", TextView.class);
        target.findOur = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.find_our, "field 'findOur'"), R.id.find_our, "field 'findOur'", TextView.class);
        target.branches = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.branches, "field 'branches'"), R.id.branches, "field 'branches'", TextView.class);
        target.leaveUs = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.leave_us, "field 'leaveUs'"), R.id.leave_us, "field 'leaveUs'", TextView.class);
        target.aReview = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.a_review, "field 'aReview'"), R.id.a_review, "field 'aReview'", TextView.class);
        target.totalContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.total_container, "field 'totalContainer'"), R.id.total_container, "field 'totalContainer'", ConstraintLayout.class);
        target.historyLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.history_label, "field 'historyLabel'"), R.id.history_label, "field 'historyLabel'", TextView.class);
        target.feedbackLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.feedback_label, "field 'feedbackLabel'"), R.id.feedback_label, "field 'feedbackLabel'", TextView.class);
        target.accountLabel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.account_label, "field 'accountLabel'"), R.id.account_label, "field 'accountLabel'", TextView.class);
        // card_order_type is looked up only for its click. The view is stored in no field, and its
        // description names just the method cardOrderTypeClicked.
        ViewUtils.findRequiredView(source, R.id.card_order_type, "method 'cardOrderTypeClicked'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cardOrderTypeClicked();
            }
        });
    }
}
