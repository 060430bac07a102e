/*
 * Keeps the menu home page's views as typed fields. inflate creates fragment_menu_new_home_page
 * and passes it to bind. bind looks up each child in declared order, throws NullPointerException
 * naming the first missing id, and wraps the included home_option_4 block in its own
 * LayoutHomeOption4Binding. Only then does it call the private constructor, so a finished binding
 * has no null fields and keeps the FrameLayout top view as root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tomaxburger.android.R;

/** Views of fragment_menu_new_home_page.xml, looked up once by id. */
public final class NewMenuHomePageFragmentBinding {
    /**
     * The view given to bind, cast to FrameLayout rather than found by id; getRoot returns the
     * same object.
     */
    public final android.widget.FrameLayout root;
    /**
     * AppBarLayout is from the Material Components library; its lookup is the first check bind
     * makes.
     */
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.LinearLayout cardPickupContainer;
    /**
     * CardView comes from androidx.cardview; cardOrderType, cardSearch and cardClose must each be
     * a CardView or subclass under their ids.
     */
    public final androidx.cardview.widget.CardView cardOrderType;
    public final android.widget.TextView orderType;
    public final android.widget.TextView branchName;
    public final android.widget.LinearLayout cardSearchContainer;
    public final androidx.cardview.widget.CardView cardSearch;
    /**
     * Typed EditText, so the view under search_text must be an EditText or subclass; a plain
     * TextView there makes bind throw ClassCastException.
     */
    public final android.widget.EditText searchText;
    public final androidx.cardview.widget.CardView cardClose;
    public final android.widget.FrameLayout cart;
    public final android.widget.ImageView cartIcon;
    public final android.widget.TextView cartQuantity;
    /**
     * Typed NestedScrollView from androidx.core, so the layout must use that class under
     * nested_scroll_view; a field declared as plain View would accept any class.
     */
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    public final android.widget.LinearLayout noSearchLayout;
    /**
     * A nested binding rather than a view: its own fields hold the block's children, and its root
     * is the view found under home_option_4.
     */
    public final LayoutHomeOption4Binding homeOption4;
    /**
     * Found from the page's root. The nested block's slider_placeholder and
     * dots_indicator_option_4 are different ids from slider_view_pager and dots_indicator here.
     */
    public final androidx.viewpager2.widget.ViewPager2 sliderViewPager;
    /**
     * DotsIndicator is from the com.tbuonomo library. This one and midDotsIndicator sit under
     * separate ids, and bind links neither of them to a pager.
     */
    public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator;
    public final android.widget.TextView couponLabel;
    /**
     * RecyclerView fields carry only the view; this class sets no adapter or layout manager on any
     * of them.
     */
    public final androidx.recyclerview.widget.RecyclerView couponsItemList;
    public final android.widget.TextView popularNowLabel;
    public final android.widget.TextView popularNowViewAll;
    public final androidx.recyclerview.widget.RecyclerView popularNowItemList;
    public final android.widget.FrameLayout midSliderContainer;
    public final androidx.viewpager2.widget.ViewPager2 midSliderViewPager;
    public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator midDotsIndicator;
    public final android.widget.TextView favoritesLabel;
    public final android.widget.TextView tvViewAllFavorites;
    public final androidx.recyclerview.widget.RecyclerView favoritesItemList;
    public final android.widget.TextView recentOrderLabel;
    public final android.widget.TextView recentOrderLabelViewAll;
    public final androidx.recyclerview.widget.RecyclerView orderAgainItemList;
    public final android.widget.TextView categoriesLabel;
    public final com.google.android.material.tabs.TabLayout tabsLayout;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * ShimmerFrameLayout comes from the com.facebook.shimmer library. This one and
     * newMenuItemSearchShimmer are separate views under different ids and are checked separately.
     */
    public final com.facebook.shimmer.ShimmerFrameLayout newMenuItemShimmer;
    public final android.widget.LinearLayout history;
    public final android.widget.TextView historyLabel;
    public final android.widget.LinearLayout feedback;
    public final android.widget.TextView feedbackLabel;
    public final android.widget.LinearLayout account;
    public final android.widget.TextView accountLabel;
    public final android.widget.LinearLayout browseMenu;
    public final android.widget.TextView browseMenuLabel;
    public final android.widget.FrameLayout withSearchLayout;
    public final androidx.recyclerview.widget.RecyclerView menuItemsSearchList;
    public final com.facebook.shimmer.ShimmerFrameLayout newMenuItemSearchShimmer;
    public final android.widget.LinearLayout searchEmptyLayout;
    public final android.widget.TextView searchEmptyText;
    public final android.widget.TextView searchEmptyTextDesc;
    public final android.widget.LinearLayout totalContainer;
    public final android.widget.TextView btnViewBag;
    public final android.widget.TextView totalPrice;
    /**
     * Declared as plain View, so any view class under blocker is accepted without a cast failure.
     */
    public final android.view.View blocker;

    /**
     * Free of checks, since bind passes references it has already confirmed non-null. Several
     * parameters share a type, such as the many TextViews, so an argument order in bind that
     * differs from this parameter order would still compile and store views in the wrong fields.
     */
    private NewMenuHomePageFragmentBinding(android.widget.FrameLayout root, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.LinearLayout cardPickupContainer, androidx.cardview.widget.CardView cardOrderType, android.widget.TextView orderType, android.widget.TextView branchName, android.widget.LinearLayout cardSearchContainer, androidx.cardview.widget.CardView cardSearch, android.widget.EditText searchText, androidx.cardview.widget.CardView cardClose, android.widget.FrameLayout cart, android.widget.ImageView cartIcon, android.widget.TextView cartQuantity, androidx.core.widget.NestedScrollView nestedScrollView, android.widget.LinearLayout noSearchLayout, LayoutHomeOption4Binding homeOption4, androidx.viewpager2.widget.ViewPager2 sliderViewPager, com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator, android.widget.TextView couponLabel, androidx.recyclerview.widget.RecyclerView couponsItemList, android.widget.TextView popularNowLabel, android.widget.TextView popularNowViewAll, androidx.recyclerview.widget.RecyclerView popularNowItemList, android.widget.FrameLayout midSliderContainer, androidx.viewpager2.widget.ViewPager2 midSliderViewPager, com.tbuonomo.viewpagerdotsindicator.DotsIndicator midDotsIndicator, android.widget.TextView favoritesLabel, android.widget.TextView tvViewAllFavorites, androidx.recyclerview.widget.RecyclerView favoritesItemList, android.widget.TextView recentOrderLabel, android.widget.TextView recentOrderLabelViewAll, androidx.recyclerview.widget.RecyclerView orderAgainItemList, android.widget.TextView categoriesLabel, com.google.android.material.tabs.TabLayout tabsLayout, androidx.viewpager2.widget.ViewPager2 viewPager, com.facebook.shimmer.ShimmerFrameLayout newMenuItemShimmer, android.widget.LinearLayout history, android.widget.TextView historyLabel, android.widget.LinearLayout feedback, android.widget.TextView feedbackLabel, android.widget.LinearLayout account, android.widget.TextView accountLabel, android.widget.LinearLayout browseMenu, android.widget.TextView browseMenuLabel, android.widget.FrameLayout withSearchLayout, androidx.recyclerview.widget.RecyclerView menuItemsSearchList, com.facebook.shimmer.ShimmerFrameLayout newMenuItemSearchShimmer, android.widget.LinearLayout searchEmptyLayout, android.widget.TextView searchEmptyText, android.widget.TextView searchEmptyTextDesc, android.widget.LinearLayout totalContainer, android.widget.TextView btnViewBag, android.widget.TextView totalPrice, android.view.View blocker) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.cardPickupContainer = cardPickupContainer;
        this.cardOrderType = cardOrderType;
        this.orderType = orderType;
        this.branchName = branchName;
        this.cardSearchContainer = cardSearchContainer;
        this.cardSearch = cardSearch;
        this.searchText = searchText;
        this.cardClose = cardClose;
        this.cart = cart;
        this.cartIcon = cartIcon;
        this.cartQuantity = cartQuantity;
        this.nestedScrollView = nestedScrollView;
        this.noSearchLayout = noSearchLayout;
        this.homeOption4 = homeOption4;
        this.sliderViewPager = sliderViewPager;
        this.dotsIndicator = dotsIndicator;
        this.couponLabel = couponLabel;
        this.couponsItemList = couponsItemList;
        this.popularNowLabel = popularNowLabel;
        this.popularNowViewAll = popularNowViewAll;
        this.popularNowItemList = popularNowItemList;
        this.midSliderContainer = midSliderContainer;
        this.midSliderViewPager = midSliderViewPager;
        this.midDotsIndicator = midDotsIndicator;
        this.favoritesLabel = favoritesLabel;
        this.tvViewAllFavorites = tvViewAllFavorites;
        this.favoritesItemList = favoritesItemList;
        this.recentOrderLabel = recentOrderLabel;
        this.recentOrderLabelViewAll = recentOrderLabelViewAll;
        this.orderAgainItemList = orderAgainItemList;
        this.categoriesLabel = categoriesLabel;
        this.tabsLayout = tabsLayout;
        this.viewPager = viewPager;
        this.newMenuItemShimmer = newMenuItemShimmer;
        this.history = history;
        this.historyLabel = historyLabel;
        this.feedback = feedback;
        this.feedbackLabel = feedbackLabel;
        this.account = account;
        this.accountLabel = accountLabel;
        this.browseMenu = browseMenu;
        this.browseMenuLabel = browseMenuLabel;
        this.withSearchLayout = withSearchLayout;
        this.menuItemsSearchList = menuItemsSearchList;
        this.newMenuItemSearchShimmer = newMenuItemSearchShimmer;
        this.searchEmptyLayout = searchEmptyLayout;
        this.searchEmptyText = searchEmptyText;
        this.searchEmptyTextDesc = searchEmptyTextDesc;
        this.totalContainer = totalContainer;
        this.btnViewBag = btnViewBag;
        this.totalPrice = totalPrice;
        this.blocker = blocker;
    }

    /**
     * Same object as the root field, typed FrameLayout.
     */
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static NewMenuHomePageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the layout's own
        // FrameLayout and not parent, which the cast in bind relies on; a non-null parent still
        // supplies layout parameters. When attachToParent is true the view is added afterwards,
        // and a null parent then throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_menu_new_home_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a missing id throws while the new view is already
        // attached to parent.
        return bind(view);
    }

    /**
     * Each findViewById searches view and all its descendants, the home_option_4 block included,
     * and returns the first match in traversal order. The thrown message comes from
     * getResourceName in package:id/entry form, for example ending in id/app_bar_layout.
     */
    public static NewMenuHomePageFragmentBinding bind(View view) {
        // Each typed assignment casts the generic findViewById result, so a view of the wrong
        // class throws ClassCastException before the null check runs; only an absent id reaches
        // the check.
        com.google.android.material.appbar.AppBarLayout appBarLayout = view.findViewById(R.id.app_bar_layout);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.app_bar_layout));
        }
        android.widget.LinearLayout cardPickupContainer = view.findViewById(R.id.card_pickup_container);
        if (cardPickupContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card_pickup_container));
        }
        androidx.cardview.widget.CardView cardOrderType = view.findViewById(R.id.card_order_type);
        if (cardOrderType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card_order_type));
        }
        android.widget.TextView orderType = view.findViewById(R.id.order_type);
        if (orderType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.order_type));
        }
        android.widget.TextView branchName = view.findViewById(R.id.branch_name);
        if (branchName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.branch_name));
        }
        android.widget.LinearLayout cardSearchContainer = view.findViewById(R.id.card_search_container);
        if (cardSearchContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card_search_container));
        }
        androidx.cardview.widget.CardView cardSearch = view.findViewById(R.id.card_search);
        if (cardSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card_search));
        }
        android.widget.EditText searchText = view.findViewById(R.id.search_text);
        if (searchText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.search_text));
        }
        androidx.cardview.widget.CardView cardClose = view.findViewById(R.id.card_close);
        if (cardClose == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card_close));
        }
        android.widget.FrameLayout cart = view.findViewById(R.id.cart);
        if (cart == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cart));
        }
        android.widget.ImageView cartIcon = view.findViewById(R.id.cart_icon);
        if (cartIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cart_icon));
        }
        android.widget.TextView cartQuantity = view.findViewById(R.id.cart_quantity);
        if (cartQuantity == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cart_quantity));
        }
        androidx.core.widget.NestedScrollView nestedScrollView = view.findViewById(R.id.nested_scroll_view);
        if (nestedScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nested_scroll_view));
        }
        android.widget.LinearLayout noSearchLayout = view.findViewById(R.id.no_search_layout);
        if (noSearchLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.no_search_layout));
        }
        // If home_option_4 is absent, LayoutHomeOption4Binding.bind runs on null and fails with a
        // NullPointerException at its first lookup, without this message. An id missing inside the
        // block is reported under that inner id by the nested bind.
        LayoutHomeOption4Binding homeOption4 = LayoutHomeOption4Binding.bind(view.findViewById(R.id.home_option_4));
        if (homeOption4 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.home_option_4));
        }
        // Lookups go back to the outer view after the nested block, so each id from here on may be
        // found anywhere in the page, the block included.
        androidx.viewpager2.widget.ViewPager2 sliderViewPager = view.findViewById(R.id.slider_view_pager);
        if (sliderViewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.slider_view_pager));
        }
        com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator = view.findViewById(R.id.dots_indicator);
        if (dotsIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.dots_indicator));
        }
        android.widget.TextView couponLabel = view.findViewById(R.id.coupon_label);
        if (couponLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.coupon_label));
        }
        androidx.recyclerview.widget.RecyclerView couponsItemList = view.findViewById(R.id.coupons_item_list);
        if (couponsItemList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.coupons_item_list));
        }
        android.widget.TextView popularNowLabel = view.findViewById(R.id.popular_now_label);
        if (popularNowLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.popular_now_label));
        }
        android.widget.TextView popularNowViewAll = view.findViewById(R.id.popular_now_view_all);
        if (popularNowViewAll == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.popular_now_view_all));
        }
        androidx.recyclerview.widget.RecyclerView popularNowItemList = view.findViewById(R.id.popular_now_item_list);
        if (popularNowItemList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.popular_now_item_list));
        }
        // The container, its pager and its dots are each required separately; none is reached
        // through another, so a container present without its pager still fails on
        // mid_slider_view_pager.
        android.widget.FrameLayout midSliderContainer = view.findViewById(R.id.mid_slider_container);
        if (midSliderContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.mid_slider_container));
        }
        androidx.viewpager2.widget.ViewPager2 midSliderViewPager = view.findViewById(R.id.mid_slider_view_pager);
        if (midSliderViewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.mid_slider_view_pager));
        }
        com.tbuonomo.viewpagerdotsindicator.DotsIndicator midDotsIndicator = view.findViewById(R.id.mid_dots_indicator);
        if (midDotsIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.mid_dots_indicator));
        }
        android.widget.TextView favoritesLabel = view.findViewById(R.id.favorites_label);
        if (favoritesLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.favorites_label));
        }
        android.widget.TextView tvViewAllFavorites = view.findViewById(R.id.tv_view_all_favorites);
        if (tvViewAllFavorites == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_view_all_favorites));
        }
        androidx.recyclerview.widget.RecyclerView favoritesItemList = view.findViewById(R.id.favorites_item_list);
        if (favoritesItemList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.favorites_item_list));
        }
        android.widget.TextView recentOrderLabel = view.findViewById(R.id.recent_order_label);
        if (recentOrderLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recent_order_label));
        }
        android.widget.TextView recentOrderLabelViewAll = view.findViewById(R.id.recent_order_label_view_all);
        if (recentOrderLabelViewAll == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recent_order_label_view_all));
        }
        androidx.recyclerview.widget.RecyclerView orderAgainItemList = view.findViewById(R.id.order_again_item_list);
        if (orderAgainItemList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.order_again_item_list));
        }
        android.widget.TextView categoriesLabel = view.findViewById(R.id.categories_label);
        if (categoriesLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.categories_label));
        }
        // tabs_layout and view_pager are resolved independently; bind makes no link between the
        // TabLayout and the ViewPager2.
        com.google.android.material.tabs.TabLayout tabsLayout = view.findViewById(R.id.tabs_layout);
        if (tabsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tabs_layout));
        }
        androidx.viewpager2.widget.ViewPager2 viewPager = view.findViewById(R.id.view_pager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.view_pager));
        }
        com.facebook.shimmer.ShimmerFrameLayout newMenuItemShimmer = view.findViewById(R.id.new_menu_item_shimmer);
        if (newMenuItemShimmer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.new_menu_item_shimmer));
        }
        // The views from history through browse_menu_label are paired LinearLayout and TextView
        // lookups, checked in declared order, so within each pair a missing container is reported
        // before its label.
        android.widget.LinearLayout history = view.findViewById(R.id.history);
        if (history == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.history));
        }
        android.widget.TextView historyLabel = view.findViewById(R.id.history_label);
        if (historyLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.history_label));
        }
        android.widget.LinearLayout feedback = view.findViewById(R.id.feedback);
        if (feedback == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.feedback));
        }
        android.widget.TextView feedbackLabel = view.findViewById(R.id.feedback_label);
        if (feedbackLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.feedback_label));
        }
        android.widget.LinearLayout account = view.findViewById(R.id.account);
        if (account == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.account));
        }
        android.widget.TextView accountLabel = view.findViewById(R.id.account_label);
        if (accountLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.account_label));
        }
        android.widget.LinearLayout browseMenu = view.findViewById(R.id.browse_menu);
        if (browseMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.browse_menu));
        }
        android.widget.TextView browseMenuLabel = view.findViewById(R.id.browse_menu_label);
        if (browseMenuLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.browse_menu_label));
        }
        // with_search_layout is required alongside no_search_layout, so both must be in the tree
        // at once. findViewById finds a view whatever its visibility, so a hidden one still
        // passes.
        android.widget.FrameLayout withSearchLayout = view.findViewById(R.id.with_search_layout);
        if (withSearchLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.with_search_layout));
        }
        androidx.recyclerview.widget.RecyclerView menuItemsSearchList = view.findViewById(R.id.menu_items_search_list);
        if (menuItemsSearchList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.menu_items_search_list));
        }
        com.facebook.shimmer.ShimmerFrameLayout newMenuItemSearchShimmer = view.findViewById(R.id.new_menu_item_search_shimmer);
        if (newMenuItemSearchShimmer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.new_menu_item_search_shimmer));
        }
        android.widget.LinearLayout searchEmptyLayout = view.findViewById(R.id.search_empty_layout);
        if (searchEmptyLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.search_empty_layout));
        }
        android.widget.TextView searchEmptyText = view.findViewById(R.id.search_empty_text);
        if (searchEmptyText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.search_empty_text));
        }
        android.widget.TextView searchEmptyTextDesc = view.findViewById(R.id.search_empty_text_desc);
        if (searchEmptyTextDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.search_empty_text_desc));
        }
        android.widget.LinearLayout totalContainer = view.findViewById(R.id.total_container);
        if (totalContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.total_container));
        }
        android.widget.TextView btnViewBag = view.findViewById(R.id.btn_view_bag);
        if (btnViewBag == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btn_view_bag));
        }
        android.widget.TextView totalPrice = view.findViewById(R.id.total_price);
        if (totalPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.total_price));
        }
        // The last check: a missing blocker is reported only after every earlier id has been
        // found.
        android.view.View blocker = view.findViewById(R.id.blocker);
        if (blocker == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.blocker));
        }
        // The cast of view to FrameLayout comes only after all lookups, so a wrong top-level class
        // throws ClassCastException only when no id is missing.
        return new NewMenuHomePageFragmentBinding((android.widget.FrameLayout) view, appBarLayout, cardPickupContainer, cardOrderType, orderType, branchName, cardSearchContainer, cardSearch, searchText, cardClose, cart, cartIcon, cartQuantity, nestedScrollView, noSearchLayout, homeOption4, sliderViewPager, dotsIndicator, couponLabel, couponsItemList, popularNowLabel, popularNowViewAll, popularNowItemList, midSliderContainer, midSliderViewPager, midDotsIndicator, favoritesLabel, tvViewAllFavorites, favoritesItemList, recentOrderLabel, recentOrderLabelViewAll, orderAgainItemList, categoriesLabel, tabsLayout, viewPager, newMenuItemShimmer, history, historyLabel, feedback, feedbackLabel, account, accountLabel, browseMenu, browseMenuLabel, withSearchLayout, menuItemsSearchList, newMenuItemSearchShimmer, searchEmptyLayout, searchEmptyText, searchEmptyTextDesc, totalContainer, btnViewBag, totalPrice, blocker);
    }
}
