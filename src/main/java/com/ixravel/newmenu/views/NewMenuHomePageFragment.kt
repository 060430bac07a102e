/*
 * Builds the home screen: an order-type header, a search box over the menu, a tab row and pager of
 * categories, two image sliders, horizontal rows of coupons, popular items, favorites and past
 * orders, and a bag total bar. A MenuPresenterImpl and a SliderPresenter are created once per
 * fragment in onCreate and report back through the show... methods, which fill or hide each
 * section. onViewCreated asks them to load on the first view and otherwise redraws the data they
 * already hold. onResume refreshes the header, cart badge, total and personal rows each time the
 * screen returns. Taps on categories, items, slides and the server popup all navigate through the
 * same NavController checks.
 */
package com.ixravel.newmenu.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Slide
import com.ixravel.solosdk.api.models.objects.Store
import com.tomaxburger.android.R
import analytics.AnalyticsConstants
import animators.WidthUpdateListener
import databinding.NewMenuHomePageFragmentBinding
import app.menu.NoopClickListener
import home.CategoryListener
import app.menu.ActionMenuToDigitalCoupon
import home.HomeCartClickListener
import home.HomeClickListener
import home.HomeNavigationClickListener
import home.HomeSectionClickListener
import home.ScrollDirection
import home.SearchFocusListener
import menu.CategoryPagerAdapter
import menu.CouponMenuAdapter
import menu.FavoriteMenuAdapter
import menu.PopularMenuAdapter
import menu.RecentMenuAdapter
import menu.SearchMenuAdapter
import menu.SliderAdapter
import app.menu.adapter.MenuItemViewHolder2 as MenuItemViewHolder
import hometabs.TabItemHolder
import app.menu2.MenuPresenter
import menu.MenuPresenterImpl
import app.menu2.MenuView
import messagetasks.ShowErrorRunnable
import messagetasks.ShowMessageRunnable
import androidx.navigation.fragment.NavHostFragment as NavFinder
import androidx.navigation.NavGraph
import app.popup.Popup
import app.popup.PopupFragment
import slider.SlideActionListener
import slider.SliderPresenter
import slider.SliderView
import strings.StringUtils
import tabconfig.CategoryTabConfiguration
import uitasks.ShowCategoriesRunnable
import app.ui2.BaseFragment
import session.AppSession
import utils.LocaleManager
import utils.NavigationHelper
import common.PriceFormatter
import utils.TransitionAnimations
import common.AppConfig
import org.json.JSONException
import java.util.Locale

/**
 * Implements MenuPresenter and SliderView so the two presenters can call it back, and the listener
 * interfaces so adapters, slides, category pages and the popup can report to it.
 */
class NewMenuHomePageFragment : BaseFragment(), MenuPresenter, SliderView, SlideActionListener,
    NewHomeMenuAdapter.Listener, PopupFragment.Listener, CategoryListener {
    lateinit var binding: NewMenuHomePageFragmentBinding
    /**
     * Created in onCreate and outlives view recreation, so a new view can be redrawn from what it
     * holds; setPresenter can replace it.
     */
    lateinit var menuPresenter: MenuView
    lateinit var sliderPresenter: SliderPresenter

    /**
     * Captured once in onCreate; showItemImage uses it with !!, so it must be set before a row
     * reports an add to bag.
     */
    var mainActivity: MainActivity? = null
    /**
     * Main-looper handlers driving the auto-advance of each slider; each counter call replaces its
     * handler, and onDestroyView clears both.
     */
    var sliderHandler: Handler? = null
    var midSliderHandler: Handler? = null
    /**
     * Section adapters are rebuilt each time their show method runs with a non-empty list;
     * onResume only refreshes the ones already built.
     */
    var favoritesAdapter: FavoriteMenuAdapter? = null
    var bestSellersAdapter: PopularMenuAdapter? = null
    var offersAdapter: CouponMenuAdapter? = null
    var recentOrdersAdapter: RecentMenuAdapter? = null
    var popupFragment: PopupFragment? = null
    /**
     * Half the screen width in pixels, set in setupViews, e.g. 1080 wide gives 540; used for both
     * sliders and the option-4 placeholder.
     */
    var sliderHeight = 0
    var categoryPagerAdapter: CategoryPagerAdapter? = null
    var searchAdapter: SearchMenuAdapter? = null
    /**
     * Item adapters reported by each category page through onItemsAdapterReady; onViewCreated
     * empties the list, and showItemDetail refreshes every entry.
     */
    val adapters = ArrayList<RecyclerView.Adapter<MenuItemViewHolder>>()
    var homeMenuAdapter: NewHomeMenuAdapter? = null
    /**
     * Read in onViewCreated to choose between a full load and a redraw; set false only by a
     * logged-in onResume, so while logged out each new view loads everything again.
     */
    var firstLoad = true
    /**
     * Set just before the search is closed by code: false when a page change closes it, true when
     * the search text is emptied.
     */
    var fromSearch = false
    /**
     * One tab card per tab position, filled by a full rebuild in updateTabHighlight and patched in
     * place by partial ones.
     */
    val cardViews = ArrayList<CardView>()
    /**
     * -1 also means the tabs have not been drawn yet, which makes the next updateTabHighlight
     * rebuild every tab.
     */
    var selectedTabIndex = -1 // To track the selected index
    /**
     * The alpha given to every tab card after each highlight update.
     */
    val dimmedAlpha = 1.0f

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceSta: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        val view: View =
            inflater.inflate(R.layout.fragment_menu_new_home_page, container, false)
        binding = NewMenuHomePageFragmentBinding.bind(view)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fills the header from the session's order type; each store-based type shows its label
        // and store name, else falls back to the pick-an-order-type prompt.
        if (binding.orderType != null) {
            menuPresenter.updateOrderType()
            // The session is read again here on every resume, so a type picked on another screen
            // shows as soon as the user returns.
            when (AppSession.getInstance().getOrderType()) {
                OrderType.PICKUP -> {
                    if (activity != null) {
                        // Pickup, dine-in and curbside refresh the menu for the chosen store
                        // before the header text is set.
                        menuPresenter.refreshMenu()
                        if (AppSession.getInstance().getSelectedStore() != null) {
                            binding.orderType.text = AppSession.getInstance().getTranslation("pick_up_from", "PICK UP FROM").uppercase(Locale.getDefault()) + ":"
                            binding.branchName.text =
                                AppSession.getInstance().getSelectedStore().attributes.name
                            binding.orderType.visibility = View.VISIBLE
                        } else {
                            // No store yet: the label is hidden and the name line becomes the
                            // prompt; the label text is still set so it is ready if made visible.
                            binding.orderType.visibility = View.GONE
                            binding.branchName.setText(AppSession.getInstance().getTranslation("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"))
                            binding.orderType.text = AppSession.getInstance().getTranslation("select_order_type", "SELECT ORDER TYPE").uppercase(Locale.getDefault())
                        }
                    }
                }

                OrderType.DINE_IN -> {
                    if (activity != null) {
                        menuPresenter.refreshMenu()
                        if (AppSession.getInstance().getSelectedStore() != null) {
                            binding.orderType.text = AppSession.getInstance().getTranslation("dine_in_at_caps", "DINE-IN AT").uppercase(Locale.getDefault()) + ":"
                            binding.branchName.text =
                                AppSession.getInstance().getSelectedStore().attributes.name
                            binding.orderType.visibility = View.VISIBLE
                        } else {
                            binding.orderType.visibility = View.GONE
                            binding.branchName.setText(AppSession.getInstance().getTranslation("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"))
                            binding.orderType.text = AppSession.getInstance().getTranslation("select_order_type", "SELECT ORDER TYPE").uppercase(Locale.getDefault())
                        }
                    }
                }

                OrderType.DELIVERY -> {
                    if (activity != null) {
                        // Delivery loads the delivery address instead of refreshing the menu.
                        menuPresenter.loadDeliveryAddress()
                        if (AppSession.getInstance().getDeliveryAddress() != null) {
                            binding.orderType.text = AppSession.getInstance().getTranslation("deliver_to_caps", "DELIVER TO").uppercase(Locale.getDefault()) + ":"
                            binding.branchName.text =
                                AppSession.getInstance().getDeliveryAddress().attributes.line1
                            binding.orderType.visibility = View.VISIBLE
                        } else if (AppSession.getInstance().getDeliveryAddressText() != null) {
                            binding.orderType.text = AppSession.getInstance().getTranslation("deliver_to_caps", "DELIVER TO").uppercase(Locale.getDefault()) + ":"
                            binding.branchName.text = AppSession.getInstance().getDeliveryAddressText()
                            binding.orderType.visibility = View.VISIBLE
                        } else {
                            binding.orderType.visibility = View.GONE
                            binding.branchName.setText(AppSession.getInstance().getTranslation("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"))
                            binding.orderType.text = AppSession.getInstance().getTranslation("select_order_type", "SELECT ORDER TYPE").uppercase(Locale.getDefault())
                        }
                    }
                }

                OrderType.CURBSIDE -> {

                    if (activity != null) {
                        menuPresenter.refreshMenu()
                        if (AppSession.getInstance().getSelectedStore() != null) {
                            binding.orderType.text = AppSession.getInstance().getTranslation("curbside_pickup_from_caps", "CURBSIDE PICKUP FROM").uppercase(Locale.getDefault()) + ":"
                            binding.branchName.text =
                                AppSession.getInstance().getSelectedStore().attributes.name
                            binding.orderType.visibility = View.VISIBLE
                        } else {
                            binding.orderType.visibility = View.GONE
                            binding.branchName.setText(AppSession.getInstance().getTranslation("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"))
                            binding.orderType.text = AppSession.getInstance().getTranslation("select_order_type", "SELECT ORDER TYPE").uppercase(Locale.getDefault())
                        }
                    }
                }

                // No order type: the prompt is shown without a presenter call or the activity
                // check the other branches make.
                OrderType.NONE -> {
                    binding.orderType.visibility = View.GONE
                    binding.branchName.setText(AppSession.getInstance().getTranslation("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"))
                    binding.orderType.text = AppSession.getInstance().getTranslation("select_order_type", "SELECT ORDER TYPE").uppercase(Locale.getDefault())
                }

                else -> {}
            }
        }

        // A pending category and item are handled only when both are set, e.g. left by another
        // screen; once handled both are cleared so they act just once.
        if (AppSession.getInstance().getPendingCategoryId() != null && AppSession.getInstance().getPendingMenuItemId() != null) {
            menuPresenter.setMenuCategoryId(AppSession.getInstance().getPendingCategoryId())
            menuPresenter.setMenuItemId(AppSession.getInstance().getPendingMenuItemId())
            val selectedCategory = menuPresenter.selectedCategory
            val selectedItem = menuPresenter.selectedItem
            // The presenter's selection, resolved from the two ids just set, is passed to
            // showItemInCategory.
            showItemInCategory(selectedCategory, selectedItem)
            AppSession.getInstance().setPendingCategoryId(null)
            AppSession.getInstance().setPendingMenuItemId(null)

            (requireActivity() as MainActivity).refreshCart()
            menuPresenter.setItemHandled(true)
        }


        // Items in Cart
        if (AppSession.getInstance().getCartCount() == 0) {
            // An empty cart hides both the badge and the bag bar.
            binding.cartQuantity.visibility = View.GONE
            binding.totalContainer.visibility = View.GONE
        } else {
            // The badge and bag bar are updated only while the cart icon is visible; otherwise
            // they keep their last state.
            if (binding.cartIcon.visibility == View.VISIBLE) {
                var string: String? = AppSession.getInstance().getCartCount().toString()
                string = PriceFormatter.localizeNumber(string)
                binding.cartQuantity.text = string
                binding.cartQuantity.visibility = View.VISIBLE
                // The option-4 design keeps the bag bar hidden, matching setupViews; the empty
                // branch is deliberate layout-wise.
                if (StringUtils.areEqual(
                        AppSession.getInstance().getConfig().attributes.homeScreenDesign, "option-4"
                    )
                ) {
                } else {
                    binding.totalContainer.visibility =
                        View.VISIBLE
                }
            }
        }

        //Total in Cart
        var mPriceText = ""
        // Label then price left to right, price then label right to left, e.g. "TOTAL" plus the
        // formatted presenter total; an empty cart formats 0.0 instead of asking the presenter.
        if (AppSession.getInstance().getCartItems().size > 0) {
            if (!LocaleManager.getInstance().isRtl()) {
                mPriceText = AppSession.getInstance()
                    .getTranslation("total", "TOTAL") + " " + PriceFormatter.formatPrice(menuPresenter.totalPrice)
                    .toString()
            } else {
                mPriceText =
                    PriceFormatter.formatPrice(menuPresenter.totalPrice).toString() + " " + AppSession.getInstance()
                        .getTranslation("total", "TOTAL")
            }
        } else {
            if (!LocaleManager.getInstance().isRtl()) {
                mPriceText = AppSession.getInstance()
                    .getTranslation("total", "TOTAL") + " " + PriceFormatter.formatPrice(0.0).toString()
            } else {
                mPriceText = PriceFormatter.formatPrice(0.0).toString() + " " + AppSession.getInstance()
                    .getTranslation("total", "TOTAL")
            }
        }
        binding.totalPrice.setText(mPriceText)

        if (favoritesAdapter != null) {
            // The recycled view pool is cleared before the refresh so no favorite row is rebound
            // from a stale recycled view.
            binding.favoritesItemList.getRecycledViewPool().clear()
            favoritesAdapter!!.notifyDataSetChanged()
        }

        if (recentOrdersAdapter != null) {
            // The order-again heading, its view-all link and the list are shown or hidden together
            // from the adapter's current count.
            if (recentOrdersAdapter!!.getItemCount() == 0) {
                binding.recentOrderLabelViewAll.visibility = View.GONE
                binding.recentOrderLabel.visibility = View.GONE
                binding.orderAgainItemList.visibility = View.GONE
            } else {
                binding.recentOrderLabelViewAll.visibility = View.VISIBLE
                binding.recentOrderLabel.visibility = View.VISIBLE
                binding.orderAgainItemList.visibility = View.VISIBLE
            }
            recentOrdersAdapter!!.notifyDataSetChanged()
        }

        if (bestSellersAdapter != null) {
            bestSellersAdapter!!.notifyDataSetChanged()
        }

        // Personal rows need a login; logged-out users have favorites and order-again hidden
        // outright.
        if (AppConfig.INSTANCE.isLoggedIn()) {
            if (firstLoad) {
                // First logged-in resume: only the recent items are loaded, then firstLoad turns
                // false so later resumes take the redraw path.
                menuPresenter.setItemEnabled(false, 1)
                menuPresenter.loadRecentItems()
                firstLoad = false
            } else {
                // Later resumes redraw favorites and recent orders from what the presenter holds
                // before loading the recent items again.
                showFavoriteList(false, menuPresenter.favorites)
                menuPresenter.setItemEnabled(false, 1)
                showRecent(menuPresenter.recentOrders)
                menuPresenter.loadRecentItems()
            }
        } else {
            binding.favoritesItemList.visibility = View.GONE
            binding.tvViewAllFavorites.visibility = View.GONE
            binding.favoritesLabel.visibility = View.GONE

            binding.recentOrderLabelViewAll.visibility = View.GONE
            binding.recentOrderLabel.visibility = View.GONE
            binding.orderAgainItemList.visibility = View.GONE

        }
    }

    override fun onStop() {
        // Dismissing with state loss allowed avoids the exception a normal dismiss throws once the
        // state has been saved.
        if (popupFragment != null) popupFragment!!.dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onDestroyView() {
        // Stops both auto-advance loops so no posted runnable reaches the binding of a destroyed
        // view.
        sliderHandler?.removeCallbacksAndMessages(null)
        midSliderHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun setupViews() {
        // Buttons use one of four listener classes, each created with the fragment and a number;
        // the same class recurs with different numbers on different buttons.
        binding.cardOrderType.setOnClickListener(HomeClickListener(this, 0))

        binding.cardClose.setOnClickListener(HomeCartClickListener(this, 2))

        binding.cardSearch.setOnClickListener(HomeClickListener(this, 3))

        // The blocker and the results layout take taps with a do-nothing listener so they do not
        // fall through to the views beneath.
        binding.blocker.setOnClickListener(NoopClickListener.INSTANCE)
        binding.withSearchLayout.setOnClickListener(NoopClickListener.INSTANCE)

        // The option-4 design swaps the app bar and bag bar for its own layout; other designs show
        // the bag bar only when the cart holds items.
        if (StringUtils.areEqual(
                AppSession.getInstance().getConfig().attributes.homeScreenDesign, "option-4"
            )
        ) {
            binding.appBarLayout.visibility = View.GONE
            binding.totalContainer.visibility = View.GONE
            binding.homeOption4.root.visibility = View.VISIBLE
        } else {
            binding.appBarLayout.visibility = View.VISIBLE
            binding.totalContainer.visibility = View.VISIBLE
            if (AppSession.getInstance().getCartItems().isEmpty()) {
                binding.totalContainer.visibility = View.GONE
            }
        }

        // A menu-only store gets the disabled oval and text colour on the bag bar; otherwise the
        // primary colour from the session.
        if (AppSession.getInstance().getConfig().attributes.menuOnly) {
            binding.totalContainer.setBackgroundResource(R.drawable.background_oval_disabled)
            binding.btnViewBag.setTextColor(resources.getColor(R.color.disabled))
        } else {
            binding.totalContainer.setBackgroundResource(R.drawable.background_oval)
            binding.btnViewBag.setTextColor(Color.parseColor(AppSession.getInstance().getPrimaryColor()))
        }

        // An empty search adapter exists from the start, so showItemDetail can refresh it while
        // the search is open before any result arrived.
        searchAdapter = SearchMenuAdapter(activity, menuPresenter, ArrayList())
        binding.menuItemsSearchList.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Display metrics are read from the window's default display; the mid slider's container
        // and pager are sized here once.
        sliderHeight = displayMetrics.widthPixels / 2
        binding.midSliderContainer.layoutParams.height = sliderHeight
        binding.midSliderViewPager.layoutParams.height = sliderHeight

        categoryPagerAdapter = CategoryPagerAdapter(this, activity, this)
        categoryPagerAdapter!!.presenter = menuPresenter
        binding.viewPager.adapter = this.categoryPagerAdapter
        // Tabs are drawn by CategoryTabConfiguration, created with this fragment and 12, as the
        // mediator attaches them to the pager.
        TabLayoutMediator(
            binding.tabsLayout,
            binding.viewPager,
            CategoryTabConfiguration(this, 12)
        ).attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                // A page change while the search is open closes it through the close card's own
                // click listener, with fromSearch false.
                if (binding.cardClose.visibility == View.VISIBLE) {
                    fromSearch = false
                    binding.cardClose.performClick()
                }
                // Redraws the old and new tab after every page change, including the first
                // selection.
                updateTabHighlight(i)
            }
        })

        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Typing only searches while the close card is visible, i.e. the search is open;
                // other text changes are ignored.
                if (editable.length > 0) {
                    if (binding.cardClose.visibility == View.VISIBLE) {
                        binding.noSearchLayout.visibility = (View.GONE)
                        binding.withSearchLayout.visibility = (View.VISIBLE)
                        // The shimmer replaces the empty message only while the presenter has no
                        // results yet; later keystrokes keep the current list on screen until new
                        // results arrive.
                        if (menuPresenter.getSearchedItemsCount() == 0) {
                            binding.searchEmptyLayout.visibility = (View.GONE)
                            binding.newMenuItemSearchShimmer.visibility = (View.VISIBLE)
                        }
                        menuPresenter.searchItems(editable.toString())
                    }
                } else {
                    if (binding.cardClose.visibility == View.VISIBLE) {
                        // Emptying the text closes the search through the same close click, this
                        // time with fromSearch true.
                        fromSearch = true
                        binding.cardClose.performClick()
                    }
                }
            }
        })

        // Focus changes on the search field go to SearchFocusListener, built with this fragment.
        binding.searchText.onFocusChangeListener = SearchFocusListener(this)

        binding.tvViewAllFavorites.setOnClickListener(HomeSectionClickListener(this, 3))

        binding.history.setOnClickListener(HomeNavigationClickListener(this, 3))

        binding.feedback.setOnClickListener(HomeCartClickListener(this, 3))

        binding.homeOption4.leaveReview.setOnClickListener(HomeSectionClickListener(this, 0))

        binding.account.setOnClickListener(HomeNavigationClickListener(this, 0))

        binding.cart.setOnClickListener(HomeCartClickListener(this, 0))

        binding.homeOption4.checkOutMenu.setOnClickListener(HomeClickListener(this, 1))

        binding.homeOption4.findBranches.setOnClickListener(HomeSectionClickListener(this, 1))

        binding.browseMenu.setOnClickListener(HomeNavigationClickListener(this, 1))

        binding.totalContainer.setOnClickListener(HomeCartClickListener(this, 1))

        binding.popularNowViewAll.setOnClickListener(HomeClickListener(this, 2))

        binding.recentOrderLabelViewAll.setOnClickListener(HomeSectionClickListener(this, 2))

        binding.homeOption4.findPromo.setOnClickListener(HomeNavigationClickListener(this, 2))

    }

    override fun setupTranslations() {
        // These keys have no fallback text, unlike the ones given a default here.
        binding.homeOption4.checkOut.setText(AppSession.getInstance().getTranslation("check_out_caps"))
        binding.homeOption4.ourMenu.setText(AppSession.getInstance().getTranslation("our_menu_caps"))
        binding.homeOption4.findA.setText(AppSession.getInstance().getTranslation("find_a_caps"))
        binding.homeOption4.promo.setText(AppSession.getInstance().getTranslation("promo_caps"))

        binding.homeOption4.findOur.setText(AppSession.getInstance().getTranslation("find_our_caps"))
        binding.homeOption4.branches.setText(AppSession.getInstance().getTranslation("branches"))
        binding.homeOption4.leaveUs.setText(AppSession.getInstance().getTranslation("leave_us_caps"))
        binding.homeOption4.aReview.setText(AppSession.getInstance().getTranslation("a_review_caps"))
        binding.searchEmptyText.setText(AppSession.getInstance().getTranslation("no_item_found", "No item found"))
        binding.searchEmptyTextDesc.setText(AppSession.getInstance().getTranslation("no_item_found_description", "Sorry, we were unable to find something that matches your search."))

        binding.browseMenuLabel.setText(AppSession.getInstance().getTranslation("browse_menu_caps"))
        binding.categoriesLabel.setText(AppSession.getInstance().getTranslation("browse_menu_caps"))

        binding.favoritesLabel.setText(AppSession.getInstance().getTranslation("favorites_caps"))
        binding.tvViewAllFavorites.setText(AppSession.getInstance().getTranslation("view_all_caps"))

        binding.couponLabel.setText(AppSession.getInstance().getTranslation("coupons_caps"))

        binding.recentOrderLabel.setText(AppSession.getInstance().getTranslation("order_again_caps", "ORDER AGAIN"))
        binding.recentOrderLabelViewAll.setText(AppSession.getInstance().getTranslation("view_all_caps"))

        binding.popularNowLabel.setText(AppSession.getInstance().getTranslation("popular_now_caps", "POPULAR NOW"))
        binding.popularNowViewAll.setText(AppSession.getInstance().getTranslation("view_all_caps"))

        binding.historyLabel.setText(AppSession.getInstance().getTranslation("history_caps"))

        binding.feedbackLabel.setText(AppSession.getInstance().getTranslation("feedback_caps"))

        binding.accountLabel.setText(AppSession.getInstance().getTranslation("account_caps"))

        binding.btnViewBag.setText(AppSession.getInstance().getTranslation("view_bag_caps"))
    }

    override fun setupFonts() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Emptied so the list only holds adapters reported by pages of this view, not of one
            // destroyed before.
            adapters.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The scroll view's background is set here rather than in setupViews.
        binding.nestedScrollView.setBackgroundResource(R.color.page_background_color)
        // The presenter starts on every view creation, before the first-load choice below.
        menuPresenter.start()
        if (firstLoad) {
            // The nearest store is fetched in every case except a selected store with
            // forceLocation nonzero: e.g. forceLocation 0 always fetches, forceLocation 1 with no
            // store fetches.
            if (AppSession.getInstance().getSelectedStore() == null && AppSession
                    .getInstance()
                    .getConfig().attributes.forceLocation != 0) {
                menuPresenter.fetchNearestStore()
            } else if (AppSession
                    .getInstance()
                    .getConfig().attributes.forceLocation == 0) {
                menuPresenter.fetchNearestStore()
            }

            // First view: scroll reset, taps blocked until hideViews, then menu and both slider
            // sets requested.
            menuPresenter.scrollToTop()
            menuPresenter.resetScroll()
            binding.blocker.visibility = View.VISIBLE
            menuPresenter.loadMenu()
            sliderPresenter.fetchSliders()
            sliderPresenter.fetchMidSliders()


        } else {
            // Recreated view: sections are redrawn from presenter data; sliders are fetched again
            // only when none are held.
            showCampaigns(menuPresenter.campaigns)
            showMenuItems(menuPresenter.popularItems)
            showCategories(false, menuPresenter.categories)

            if (sliderPresenter.sliders.size > 0) {
                showSliders(sliderPresenter.sliders)
            } else {
                sliderPresenter.fetchSliders()
            }
            if (sliderPresenter.midSliders.size > 0) {
                showMidSliders(sliderPresenter.midSliders)
            } else {
                sliderPresenter.fetchMidSliders()
            }
        }

        // A popup left in the session is reshown on each view creation until close clears it; any
        // popup already shown is dismissed first.
        val mPopup = AppSession.getInstance().getPopup()
        if (mPopup != null) {
            if (popupFragment != null) {
                popupFragment!!.dismiss()
            }
            popupFragment = PopupFragment()
            // The popup travels under the key "POPUP" and is shown in the child fragment manager,
            // so it belongs to this fragment.
            popupFragment!!.setArguments(bundleOf("POPUP" to mPopup))
            popupFragment!!.show(
                childFragmentManager,
                null
            )
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host is not a MainActivity; a null activity gives null.
        mainActivity = getActivity() as MainActivity?
        menuPresenter = MenuPresenterImpl(this)
        sliderPresenter = SliderPresenter(this)
    }


    override fun showCampaign(digitalCoupon: Campaign) {
        val navController = NavFinder.findNavController(this)
        // The campaign is serialized with Gson and passed as the action's argument for the coupon
        // screen to read.
        val campaignJson = Gson().toJson(digitalCoupon)
        NavigationHelper.navigate(navController, ActionMenuToDigitalCoupon(campaignJson))
    }


    /**
     * Shows or hides the coupon heading and row by whether the list is empty.
     */
    override fun showCampaigns(latestOffers: List<Campaign>) {

        if (latestOffers.isNotEmpty()) {

            binding.couponLabel.visibility = View.VISIBLE
            binding.couponsItemList.visibility = View.VISIBLE

            // The adapter is built from the presenter, not from the list; the list only decides
            // whether the row is shown.
            offersAdapter = CouponMenuAdapter(getActivity(), menuPresenter)
            binding.couponsItemList.layoutManager =
                LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
            binding.couponsItemList.adapter = offersAdapter
            offersAdapter!!.notifyDataSetChanged()

        } else {
            binding.couponLabel.visibility = View.GONE
            binding.couponsItemList.visibility = View.GONE
        }
    }

    override fun showMenuItems(menuItems: ArrayList<MenuItem>) {

        // Same pattern for the popular row: the list decides visibility, the adapter reads the
        // presenter.
        if (menuItems.isNotEmpty()) {

            binding.popularNowLabel.visibility = View.VISIBLE
            binding.popularNowViewAll.visibility = View.VISIBLE
            binding.popularNowItemList.visibility = View.VISIBLE

            bestSellersAdapter = PopularMenuAdapter(getActivity(), menuPresenter)
            binding.popularNowItemList.layoutManager =
                LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
            binding.popularNowItemList.adapter = bestSellersAdapter
            bestSellersAdapter!!.notifyDataSetChanged()

        } else {
            binding.popularNowLabel.visibility = View.GONE
            binding.popularNowViewAll.visibility = View.GONE
            binding.popularNowItemList.visibility = View.GONE
        }
    }

    /**
     * Same pattern for favorites; with isFirstLoad true it also refreshes the popular and
     * order-again adapters if they exist.
     */
    override fun showFavoriteList(isFirstLoad: Boolean, favoriteItems: ArrayList<Favorite>) {
        if (favoriteItems.isNotEmpty()) {
            binding.favoritesItemList.visibility = View.VISIBLE
            binding.tvViewAllFavorites.visibility = View.VISIBLE
            binding.favoritesLabel.visibility = View.VISIBLE

            favoritesAdapter = FavoriteMenuAdapter(getActivity(), menuPresenter)
            binding.favoritesItemList.layoutManager =
                LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
            binding.favoritesItemList.adapter = favoritesAdapter
            favoritesAdapter!!.notifyDataSetChanged()
        } else {
            binding.favoritesItemList.visibility = View.GONE
            binding.tvViewAllFavorites.visibility = View.GONE
            binding.favoritesLabel.visibility = View.GONE
        }
        if (isFirstLoad) {
            if (bestSellersAdapter != null) {
                bestSellersAdapter!!.notifyDataSetChanged()
            }
            if (recentOrdersAdapter != null) {
                recentOrdersAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same pattern for order again; the new adapter is built from the presenter, not from
     * menuItems.
     */
    override fun showRecent(menuItems: ArrayList<MenuItem>) {
        if (menuItems.isNotEmpty()) {
            binding.recentOrderLabel.visibility = View.VISIBLE
            binding.recentOrderLabelViewAll.visibility = View.VISIBLE

            binding.orderAgainItemList.visibility = View.VISIBLE
            recentOrdersAdapter = RecentMenuAdapter(getActivity(), menuPresenter)
            binding.orderAgainItemList.layoutManager =
                LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
            binding.orderAgainItemList.adapter = recentOrdersAdapter
            recentOrdersAdapter!!.notifyDataSetChanged()
        } else {
            binding.recentOrderLabelViewAll.visibility = View.GONE
            binding.recentOrderLabel.visibility = View.GONE
            binding.orderAgainItemList.visibility = View.GONE
        }
    }

    override fun showCategories(isSearch: Boolean, menuCategories: List<MenuCategory>) {
        try {
            // The cast throws if the host is not a BaseActivity; the catch prints it and the
            // categories are not shown.
            val activity: Activity? = getActivity() as BaseActivity?
            activity?.runOnUiThread(ShowCategoriesRunnable(menuCategories, this, 11))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemsAdapterReady(adapter: RecyclerView.Adapter<MenuItemViewHolder>) {
        try {
            // Each category page's item adapter is kept so showItemDetail can refresh every page
            // at once.
            adapters.add(adapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showName(address: String) {}

    /**
     * Search results: the shimmer ends, then either the empty message or a new adapter over the
     * found items.
     */
    override fun showFavorites(searchedMenuItems: ArrayList<MenuItem>) {
        binding.newMenuItemSearchShimmer.visibility = View.GONE
        if (searchedMenuItems.isEmpty()) {
            binding.menuItemsSearchList.visibility = View.GONE
            binding.searchEmptyLayout.visibility = View.VISIBLE
        } else {
            binding.menuItemsSearchList.visibility = View.VISIBLE
            binding.searchEmptyLayout.visibility = View.GONE

            searchAdapter = SearchMenuAdapter(getActivity(), menuPresenter, searchedMenuItems)
            binding.menuItemsSearchList.adapter = searchAdapter
            searchAdapter!!.notifyDataSetChanged()
        }
    }

    override fun showSliders(slides: ArrayList<Slide>) {
        // Slides present: pager and option-4 placeholder take sliderHeight and the placeholder
        // turns transparent so the slides show through.
        if (slides.size > 0) {
            binding.sliderViewPager.layoutParams.height = (sliderHeight)
            binding.homeOption4.sliderPlaceholder.layoutParams.height =
                sliderHeight
            binding.homeOption4.sliderPlaceholder.setBackgroundColor(
                requireActivity().resources.getColor(
                    R.color.transparent
                )
            )
            try {
                val homeSliderAdapter = SliderAdapter(requireActivity(), sliderPresenter, slides)
                binding.sliderViewPager.adapter = homeSliderAdapter
                binding.sliderViewPager.visibility = View.VISIBLE
                // Dots appear only for two or more slides; the option-4 dots follow the visibility
                // of the option-4 layout.
                if (slides.size > 1) {
                    binding.dotsIndicator.setViewPager2(
                        binding.sliderViewPager
                    )
                    binding.dotsIndicator.visibility = View.VISIBLE
                    binding.homeOption4.dotsIndicatorOption4.visibility =
                        binding.homeOption4.root.visibility
                    binding.homeOption4.dotsIndicatorOption4.setViewPager2(
                        binding.sliderViewPager
                    )
                } else {
                    binding.dotsIndicator.visibility = View.GONE
                    binding.homeOption4.dotsIndicatorOption4.visibility = View.GONE
                }
                // Restarts the auto-advance for this slide list, replacing any running loop.
                sliderCounter(slides)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // No slides: the main pager collapses to 0 height and its dots and placeholder are
            // hidden.
            binding.sliderViewPager.layoutParams.height = (0)
            binding.sliderViewPager.visibility = View.GONE
            binding.dotsIndicator.visibility = View.GONE
            binding.homeOption4.dotsIndicatorOption4.visibility = View.GONE
            binding.homeOption4.sliderPlaceholder.visibility = View.GONE
        }
    }

    override fun onSlidersError() {
        // A failed fetch only collapses the slider when none are held, so slides already shown
        // stay on screen.
        if (sliderPresenter.sliders.size <= 0) {
            binding.sliderViewPager.visibility = View.GONE
            binding.sliderViewPager.layoutParams.height = (0)
            binding.homeOption4.sliderPlaceholder.visibility = View.GONE
        }
    }

    override fun logEvent(logName: String, params: HashMap<String, String>, key: String?, value: Double) {

    }

    override fun showMidSliders(banners: ArrayList<Slide>) {
        try {
            // Same rules as showSliders for the mid banners, without the option-4 placeholder;
            // size 0 hides the whole container.
            if (banners.size > 0) {
                val midSliderAdapter = SliderAdapter(requireActivity(), sliderPresenter, banners)

                binding.midSliderViewPager.adapter = midSliderAdapter
                binding.midSliderContainer.visibility = View.VISIBLE
                binding.midSliderViewPager.visibility = View.VISIBLE
                if (banners.size > 1) {
                    binding.midDotsIndicator.setViewPager2(
                        binding.midSliderViewPager
                    )
                    binding.midDotsIndicator.visibility = View.VISIBLE
                } else {
                    binding.midDotsIndicator.visibility = View.GONE
                }
                midSliderCounter(banners)

            } else {
                binding.midSliderContainer.visibility = View.GONE
                binding.midSliderViewPager.visibility = View.GONE
                binding.midDotsIndicator.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showPlaceholder() {
        // Logs "add_to_cart_event" to Firebase Analytics with the shared params, only when those
        // params are set.
        if (AnalyticsConstants.addToCartParams != null) {
            try {
                val activity = getActivity()
                if (activity != null) {
                    val firebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(activity)
                    firebaseAnalytics.logEvent(
                        "add_to_cart_event",
                        AnalyticsConstants.addToCartParams
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLoaded() {
        // Reruns the whole onResume refresh: header, pending item, cart, total and personal rows.
        onResume()
    }

    override fun openCategoryById(menuCategoryId: String) {
        // Category opening is left to the presenter, which selects by id.
        menuPresenter.selectCategoryById(menuCategoryId)
    }

    override fun openSlideMenuItem(categoryId: String, menuItemId: String) {
        // Opens an item from a slide only when the current destination has
        // action_home_to_menu_item; otherwise nothing happens instead of navigate throwing on an
        // unknown action.
        val navController = NavFinder.findNavController(this)
        val currentDestination = navController.currentDestination
        if (currentDestination != null) {
            val action =
                currentDestination.getAction(R.id.action_home_to_menu_item)
            if (action != null) {
                var popUpTo = action.destinationId
                if (popUpTo == null) {
                    popUpTo = 0
                }

                // The graph to search is the current destination itself if it is a graph, else its
                // parent.
                var graph: NavGraph? = null
                if (currentDestination is NavGraph) {
                    graph = currentDestination
                } else if (currentDestination.parent != null) {
                    graph = currentDestination.parent
                }
                // The action's target must be nonzero and present in that graph before navigating.
                if (popUpTo != 0 && graph != null && graph.findNode(popUpTo) != null) {
                    val args = Bundle()
                    args.putString("menu_category_id", categoryId)
                    args.putString("menu_item_id", menuItemId)
                    // -1 as cart position, with the same keys NewMenuFragment.openMenuItem uses,
                    // opens the item fresh rather than from a cart line.
                    args.putInt("cart_menu_item_position", -1)
                    navController.navigate(R.id.action_home_to_menu_item, args, null)
                }
            }
        }
    }

    override fun openMenuItem(menuItemId: String) {
        // The presenter maps the item id to its category; an empty result ends the call without
        // navigation.
        val categoryId = menuPresenter.findCategoryId(menuItemId)
        if (!categoryId.isEmpty()) {
            val navController = NavFinder.findNavController(this)
            val currentDestination = navController.currentDestination
            if (currentDestination != null) {
                val action =
                    currentDestination.getAction(R.id.action_home_to_menu_item)
                if (action != null) {
                    var popUpTo = action.destinationId
                    if (popUpTo == null) {
                        popUpTo = 0
                    }

                    var graph: NavGraph? = null
                    if (currentDestination is NavGraph) {
                        graph = currentDestination
                    } else if (currentDestination.parent != null) {
                        graph = currentDestination.parent
                    }
                    if (popUpTo != 0 && graph != null && graph.findNode(popUpTo) != null) {
                        val args = Bundle()
                        args.putString("menu_category_id", categoryId)
                        args.putString("menu_item_id", menuItemId)
                        args.putInt("cart_menu_item_position", -1)
                        navController.navigate(R.id.action_home_to_menu_item, args, null)
                    }
                }
            }
        }
    }

    override fun onItemSelected(menuCategory: MenuCategory, menuItem: MenuItem) {
        // A row tap uses the same action and checks as openSlideMenuItem, with ids taken from the
        // category and item.
        val navController = NavFinder.findNavController(this)
        val categoryId = menuCategory.id
        val itemId = menuItem.id
        val currentDestination = navController.currentDestination
        if (currentDestination != null) {
            val action =
                currentDestination.getAction(R.id.action_home_to_menu_item)
            if (action != null) {
                var popUpTo = action.destinationId
                if (popUpTo == null) {
                    popUpTo = 0
                }

                var graph: NavGraph? = null
                if (currentDestination is NavGraph) {
                    graph = currentDestination
                } else if (currentDestination.parent != null) {
                    graph = currentDestination.parent
                }
                if (popUpTo != 0 && graph != null && graph.findNode(popUpTo) != null) {
                    val args = Bundle()
                    args.putString("menu_category_id", categoryId)
                    args.putString("menu_item_id", itemId)
                    args.putInt("cart_menu_item_position", -1)
                    navController.navigate(R.id.action_home_to_menu_item, args, null)
                }
            }
        }
    }

    override fun showItemInCategory(menuCategory: MenuCategory, menuItem: MenuItem) {
    }

    override fun showComponents(
        itemId: Int, componentModifierItems: List<ComponentModifierItem>, from: Int
    ) {
    }

    override fun showModifiers(
        itemId: Int, componentModifierItems: List<ComponentModifierItem>, from: Int, position: Int
    ) {
    }

    override fun resolveString(key: String): String {
        return AppSession.getInstance().preferences.getString(key, "") ?: ""
    }

    override fun setPresenter(presenter: MenuView) {
        this.menuPresenter = presenter
    }

    override fun showStore(store: Store) {}

    override fun showItemPrice(menuItem: MenuItem) {}

    override fun setCartExpiry() {
        if (activity != null) {
            val mainActivity: MainActivity = getActivity() as MainActivity
            mainActivity.setCartExpiry()
        }
    }

    override fun showTotal(total: Double) {}

    /**
     * Redraws the tabs and all item lists, e.g. after an item's state changed; does nothing before
     * setupViews created the pager adapter.
     */
    override fun showItemDetail(menuItem: MenuItem) {
        if (categoryPagerAdapter != null) {
            val currentTabIndex = selectedTabIndex
            // Resetting to -1 forces a full tab rebuild with the same tab, e.g. 2 stays selected;
            // if it was already -1, no tab ends up highlighted.
            selectedTabIndex = -1 // Reset selection
            updateTabHighlight(currentTabIndex)

            try {
                // Each page adapter reported through onItemsAdapterReady is refreshed.
                for (i in adapters.indices) {
                    val adapter: RecyclerView.Adapter<MenuItemViewHolder> = adapters[i]
                    adapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The search list is refreshed only while the search is open.
            if (binding.cardClose.visibility == View.VISIBLE) {
                searchAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun showItem(menuItem: MenuItem) {
        try {
            val activity = getActivity() as MainActivity?
            if (activity != null) {
                // The add-to-cart feedback touches views, so it is posted to the UI thread.
                activity.runOnUiThread { onItemAddedToCart(activity, this) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(error: String) {
        try {
            val activity: Activity? = getActivity() as MainActivity?
            if (activity != null) {
                // The message is shown by ShowErrorRunnable, created with this fragment, the
                // activity, the text and 5.
                activity.runOnUiThread(ShowErrorRunnable(this, activity, error, 5))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showWarning(message: String) {
        try {
            val activity: Activity? = getActivity() as MainActivity?
            if (activity != null) {
                // Warnings go through ShowMessageRunnable with 9 and do not receive the fragment.
                activity.runOnUiThread(ShowMessageRunnable(activity, message, 9))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun showStatus(preorder: Boolean, message: String) {

    }

    override fun showCount(offersCount: Int) {

    }

    override fun showConfirm(title: String, message: String) {}

    override fun setFavoriteState(isItemAdded: Boolean, total: Int) {
    }

    override fun showCategory(position: Int, menuCategory: MenuCategory) {
        // A reported category opens the menu-by-category screen on it.
        openMenuCategory(menuCategory)
    }

    override fun showEmptyState() {}

    override fun showLoadingState() {}

    override fun hideLoadingState() {}

    override fun onCategorySelected(menuCategory: MenuCategory) {

    }

    override fun showCategoryDetail(menuCategory: MenuCategory) {}

    fun openUri(uri: Uri) {
        try {
            // Any exception, such as no app able to open the link, is printed and the call does
            // nothing more.
            val mainActivity: MainActivity? = getActivity() as MainActivity?
            if (mainActivity != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                mainActivity.startActivity(intent)
                // The activity's enter and exit transitions are applied to the opened link.
                mainActivity.overridePendingTransition(
                    TransitionAnimations.enter(),
                    TransitionAnimations.exit()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showPair(key: String, value: String) {
        // Stores the pair in the session preferences; resolveString reads such a key back, giving
        // "" when absent.
        AppSession.getInstance().preferences.edit().putString(key, value).apply()
    }

    fun openMenuCategory(menuCategory: MenuCategory) {

        // The home adapter is refreshed before leaving for the category screen.
        homeMenuAdapter?.notifyDataSetChanged()


        val navController = NavFinder.findNavController(this)
        val categoryId = menuCategory.id
        val currentDestination = navController.currentDestination
        if (currentDestination != null) {
            // Uses action_home_to_menu with the same existence checks as the item navigation; only
            // the category id is passed.
            val action = currentDestination.getAction(R.id.action_home_to_menu)
            if (action != null) {
                var popUpTo = action.destinationId
                if (popUpTo == null) {
                    popUpTo = 0
                }

                var graph: NavGraph? = null
                if (currentDestination is NavGraph) {
                    graph = currentDestination
                } else if (currentDestination.parent != null) {
                    graph = currentDestination.parent
                }
                if (popUpTo != 0 && graph != null && graph.findNode(popUpTo) != null) {
                    val args = Bundle()
                    args.putString("menu_category_id", categoryId)
                    navController.navigate(R.id.action_home_to_menu, args, null)
                }
            }
        }
    }

    override fun showItemImage(menuItem: MenuItem, view: ImageView) {
        showItem(menuItem)
        // Row feedback first, then the image flies to the cart; mainActivity must have been set in
        // onCreate.
        mainActivity!!.animateAddToCart(view, menuItem.attributes.image)
    }

    override fun onPopupAction(popup: Popup) {
        val actionValue = popup.actionValue
        // A popup with no value only closes; "url" opens a link, "category" a category, and "item"
        // or "product" an item by id.
        if (actionValue != null && !actionValue.isEmpty()) {
            if (popup.actionType == "url") {
                val uri = Uri.parse(actionValue)
                openUri(uri)

            } else if (popup.actionType == "category") {
                openCategoryById(actionValue)
            } else if (popup.actionType == "item" || popup.actionType == "product") {
                openMenuItem(actionValue)

            }
        }
        // The popup closes whether or not its action ran.
        close()
    }

    override fun close() {
        if (popupFragment != null) popupFragment!!.dismiss()
        try {
            // Clearing the session popup stops onViewCreated from showing it again.
            AppSession.getInstance().setPopup(null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onItemsScrolled(mLoad: Boolean, scrollDirection: ScrollDirection) {
    }

    /**
     * Ends the first-load state: both shimmers go and the tap blocker lifts.
     */
    fun hideViews() {
        binding.newMenuItemSearchShimmer.visibility = (View.GONE)
        binding.newMenuItemShimmer.visibility = (View.GONE)
        binding.blocker.visibility = (View.GONE)
    }

    fun fadeLayout(isHidden: Boolean) {
        val alphaAnimation: Animation = if (isHidden) {
            AlphaAnimation(1.0f, 0.0f)
        } else {
            AlphaAnimation(0.0f, 1.0f)
        }
        alphaAnimation.duration = 600
        // fillAfter keeps the end alpha, so a faded header stays invisible until faded back in.
        alphaAnimation.fillAfter = true
        binding.cardPickupContainer.startAnimation(alphaAnimation)
    }

    fun animateWidth(width: Int, isFocused: Boolean) {
        val animator = ValueAnimator.ofInt(
            binding.cardSearchContainer.width, width
        )
        animator.duration = 600
        animator.interpolator = DecelerateInterpolator()
        // Each animated width is applied by WidthUpdateListener, created with this fragment and 2.
        animator.addUpdateListener(WidthUpdateListener(this, 2))
        // Focus moves only when the animation ends, so the keyboard does not appear mid-resize.
        animator.addListener(FocusAnimatorListener(isFocused, this))
        animator.start()
    }

    /**
     * Updates the highlight for the selected tab.
     *
     * @param selectedIndex Index of the selected tab.
     */
    fun updateTabHighlight(selectedIndex: Int) {
        // Reset the cardViews list when selectedTabIndex is -1
        if (selectedTabIndex == -1) {
            cardViews.clear()
        }
        // Rebuilds tab views: all of them on a full rebuild, otherwise just the old and new
        // selected tabs.
        for (i in 0 until binding.tabsLayout.tabCount) {
            val tab = binding.tabsLayout.getTabAt(i)!!
            val model: TabItemHolder
            if (selectedTabIndex != -1) {
                // Partial update from tab 1 to tab 3 of five: only tabs 1 and 3 are recreated, tab
                // 3 drawn as selected and tab 1 as not.
                if (i != selectedTabIndex && i != selectedIndex) {
                    continue
                }
                tab.setCustomView(null)
                model = categoryPagerAdapter!!.createTab(i, selectedIndex == i)
                // Update the cardViews list
                if (cardViews.size > i) {
                    // The slot is replaced only when it exists, so a partial update never grows
                    // the list.
                    cardViews[i] = model.card as CardView
                }
            } else {
                tab.setCustomView(null)
                model = categoryPagerAdapter!!.createTab(i, selectedIndex == i)
                // A full rebuild appends in tab order, so card i belongs to tab i.
                cardViews.add(model.card as CardView)
            }
            tab.setCustomView(model.view as View)
        }

        // Every card gets the same alpha after each update, not only the redrawn ones.
        for (j in cardViews.indices) {
            cardViews[j].alpha = dimmedAlpha
            cardViews[j].invalidate()
        }
        // Stored last so the next call knows which tab to redraw as unselected.
        selectedTabIndex = selectedIndex
    }

    private fun sliderCounter(slides: ArrayList<Slide>) {
        // Any earlier loop is stopped before a new handler starts, so one loop runs per slider.
        sliderHandler?.removeCallbacksAndMessages(null)
        sliderHandler = Handler(Looper.getMainLooper())
        sliderHandler!!.postDelayed(object : Runnable {
            override fun run() {
                var nextSlide = binding.sliderViewPager.currentItem + 1
                // With three slides, position 2 gives 3, which wraps to 0; both branches scroll
                // with animation.
                if (nextSlide >= slides.size) {
                    nextSlide = 0
                    binding.sliderViewPager.setCurrentItem(
                        nextSlide, true
                    )
                } else {
                    binding.sliderViewPager.setCurrentItem(
                        nextSlide
                    )
                }
                // The runnable reposts itself every 5000 ms. The loop stops when
                // removeCallbacksAndMessages runs on the next sliderCounter call or in onDestroyView.
                sliderHandler!!.postDelayed(this, 5000)
            }
        }, 5000)
    }

    private fun midSliderCounter(slides: ArrayList<Slide>) {
        // Same loop for the mid banners, on its own handler so the two sliders advance separately.
        midSliderHandler?.removeCallbacksAndMessages(null)
        midSliderHandler = Handler(Looper.getMainLooper())
        midSliderHandler!!.postDelayed(object : Runnable {
            override fun run() {
                var nextSlide = binding.midSliderViewPager.currentItem + 1
                if (nextSlide >= slides.size) {
                    nextSlide = 0
                    binding.midSliderViewPager.setCurrentItem(
                        nextSlide, true
                    )
                } else {
                    binding.midSliderViewPager.setCurrentItem(
                        nextSlide
                    )
                }

                midSliderHandler!!.postDelayed(this, 5000)
            }
        }, 5000)
    }

    class FocusAnimatorListener(private val focus: Boolean, val fragment: NewMenuHomePageFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Focus is given or taken when the width animation finishes, per the flag passed to
            // animateWidth.
            if (focus) fragment.binding.searchText.requestFocus()
            else fragment.binding.searchText.clearFocus()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onItemAddedToCart(
            mainActivity: MainActivity, homeFragment: NewMenuHomePageFragment
        ) {

            val vibrator = mainActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            //deprecated in API 26
            if(Build.VERSION.SDK_INT >= 26) {
                // A 500 ms one-shot from API 26, else the older 100 ms vibrate.
                vibrator.vibrate(
                    VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                );
            } else {
                vibrator.vibrate(100);
            }

            // The cart is refreshed before the counts and total below are read from the session.
            mainActivity.refreshCart()
            val mCartAdded = AppSession.getInstance().getTranslation("item_added_to_cart")
            Toast.makeText(
                mainActivity,
                mCartAdded,
                Toast.LENGTH_SHORT
            ).show()
            mainActivity.showCartCount(
                AppSession.getInstance().getCartCount()
            )
            // Badge and bar follow the cart count, updated only while the cart icon is visible and
            // never showing the bar in option-4.
            if (AppSession.getInstance().getCartCount() == 0) {
                homeFragment.binding.cartQuantity.visibility = View.GONE
                homeFragment.binding.totalContainer.visibility =
                    View.GONE
            } else {
                if (homeFragment.binding.cartIcon.visibility == View.VISIBLE) {
                    var n: String? = AppSession.getInstance().getCartCount().toString()
                    n = PriceFormatter.localizeNumber(n)
                    homeFragment.binding.cartQuantity.setText(n)
                    homeFragment.binding.cartQuantity.visibility =
                        View.VISIBLE
                    if (StringUtils.areEqual(
                            AppSession.getInstance().getConfig().attributes.homeScreenDesign, "option-4"
                        )
                    ) {
                    } else {
                        homeFragment.binding.totalContainer.visibility =
                            View.VISIBLE
                    }
                }
            }

            // Total text as in onResume: label first left to right, price first right to left, 0.0
            // for an empty cart.
            var mPriceText = ""
            if (AppSession.getInstance().getCartItems().size > 0) {
                mPriceText = if (!LocaleManager.getInstance().isRtl()) {
                    AppSession.getInstance()
                        .getTranslation("total", "TOTAL") + " " + PriceFormatter.formatPrice(homeFragment.menuPresenter.totalPrice)
                        .toString()
                } else {
                    PriceFormatter.formatPrice(homeFragment.menuPresenter.totalPrice)
                        .toString() + " " + AppSession.getInstance()
                        .getTranslation("total", "TOTAL")
                }
            } else {
                mPriceText = if (!LocaleManager.getInstance().isRtl()) {
                    AppSession.getInstance()
                        .getTranslation("total", "TOTAL") + " " + PriceFormatter.formatPrice(0.0)
                        .toString()
                } else {
                    PriceFormatter.formatPrice(0.0).toString() + " " + AppSession.getInstance()
                        .getTranslation(
                            "total", "TOTAL"
                        )
                }
            }
            homeFragment.binding.totalPrice.setText(
                mPriceText
            )
        }
    }
}
