package com.ixravel.newmenu.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.clicks.ClickHandler
import app.menu.AppBarOffsetListener
import app.menu.MenuCategoriesUpdate
import app.menu.MenuFragmentTask
import app.menu.NewMenuFragmentArgs
import app.menu.adapter.MenuItemViewHolder2
import app.menu2.MenuPresenter
import app.menu2.MenuView
import app.popup.Popup
import app.popup.PopupFragment
import app.ui.OnClickDispatcher
import app.ui2.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Slide
import com.ixravel.solosdk.api.models.objects.Store
import com.tomaxburger.android.R
import common.PriceFormatter
import databinding.FragmentNewMenuBinding
import home.CategoryListener
import home.ScrollDirection
import menu.CategoryPagerAdapter
import menu.MenuPresenterImpl
import menu.SearchMenuAdapter
import menu.SliderAdapter
import session.AppSession
import slider.SliderPresenter
import slider.SliderView
import utils.LocaleManager
import java.util.Locale

/**
 * The menu by category (nav_menu): the order-type header, the search box, one tab and one page of
 * items per category the store shows, opened on the menu_category_id argument's tab, and the bag
 * total. Its presenter is the home screen's (MenuPresenterImpl); MenuFragmentTask starts it and
 * MenuCategoriesUpdate fills the pages. The header's tap is OnClickDispatcher kind 11 and the search
 * icon's ClickHandler kind 7, wired with those dispatchers.
 */
class NewMenuFragment : BaseFragment(), MenuPresenter, SliderView, CategoryListener, PopupFragment.Listener {

    lateinit var binding: FragmentNewMenuBinding
    lateinit var menuPresenter: MenuView
    lateinit var sliderPresenter: SliderPresenter

    private val args by NavArgsLazy(NewMenuFragmentArgs::class, ArgumentsGetter(this))

    /** True until the first start has asked for the menu; a recreated view redraws what is held. */
    @JvmField var appBarExpanded = true
    @JvmField var isFirstLoad = true
    @JvmField val menuCategories = ArrayList<MenuCategory>()
    @JvmField var categoryAdapter: CategoryPagerAdapter? = null
    @JvmField var popupDialog: DialogFragment? = null
    /** The category to open on: the menu_category_id argument ("" for the first tab). */
    @JvmField var menuId = ""
    @JvmField var selectedCategoryId = ""
    @JvmField var selectedCategoryIndex = ZERO_INDEX
    @JvmField var pendingCategoryIndex = ZERO_INDEX
    @JvmField var scrollIndex = ZERO_INDEX
    /** The search box's last bottom margin (-1 before the app bar first moved). */
    @JvmField var pendingScrollIndex = -1
    /** How far the app bar is open, 1 open to 0 collapsed: the tab images' alpha. */
    @JvmField var tabAlpha = 1f
    @JvmField var bottomBarVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuId = args.menuCategoryId
        menuPresenter = MenuPresenterImpl(this)
        sliderPresenter = SliderPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewMenuBinding.bind(inflater.inflate(R.layout.fragment_new_menu, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MenuFragmentTask(this, 0).run()
    }

    override fun onResume() {
        super.onResume()
        showOrderType()
        showCartTotal()
    }

    override fun onStop() {
        popupDialog?.dismissAllowingStateLoss()
        super.onStop()
    }

    override fun setupViews() {
        categoryAdapter = CategoryPagerAdapter(this, activity, this)
        categoryAdapter!!.presenter = menuPresenter
        binding.viewPager.adapter = categoryAdapter
        TabLayoutMediator(binding.tabsLayout, binding.viewPager) { tab, position ->
            tab.customView = categoryAdapter!!.createTab(position, position == selectedCategoryIndex).view as View
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A new tab closes an open search, as on the home screen.
                if (binding.searchContainer.visibility == View.VISIBLE) closeSearch()
                selectedCategoryIndex = position
                for (i in 0 until binding.tabsLayout.tabCount) {
                    // null first, as the home's updateTabHighlight does: a tab keeps its old view beside a new one otherwise
                    binding.tabsLayout.getTabAt(i)!!.setCustomView(null).customView = categoryAdapter!!.createTab(i, i == position).view as View
                }
                updateTabAlphas()
            }
        })
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        binding.menuItemsSearchList.layoutManager = LinearLayoutManager(activity)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Typing searches only while the search is open; clearing the text closes it.
                if (binding.searchContainer.visibility != View.VISIBLE) return
                if (editable.isNotEmpty()) {
                    binding.withSearchLayout.visibility = View.VISIBLE
                    menuPresenter.searchItems(editable.toString())
                } else {
                    closeSearch()
                }
            }
        })
        binding.cardClose.setOnClickListener { closeSearch() }
        binding.totalContainer.setOnClickListener { NavHostFragment.findNavController(this).navigate(R.id.nav_cart) }
        binding.cardOrderType.setOnClickListener(OnClickDispatcher(this, 11))
        binding.searchIcon.setOnClickListener(ClickHandler(this, 7))
    }

    override fun setupTranslations() {
        val session = AppSession.getInstance()
        binding.searchEmptyText.text = session.getTranslation("no_item_found", "No item found")
        binding.searchEmptyTextDesc.text = session.getTranslation("no_item_found_description", "Sorry, we were unable to find something that matches your search.")
        binding.btnViewBag.text = session.getTranslation("view_bag_caps", "VIEW BAG")
    }

    override fun setupFonts() {}

    /** The header: the order type with its store (or delivery address), else a prompt to pick one. */
    fun showOrderType() {
        val session = AppSession.getInstance()
        menuPresenter.updateOrderType()
        val place = if (session.orderType == OrderType.DELIVERY) session.deliveryAddress?.attributes?.line1 ?: session.deliveryAddressText
        else session.selectedStore?.attributes?.name
        val label = when (session.orderType) {
            OrderType.PICKUP -> session.getTranslation("pick_up_from", "PICK UP FROM")
            OrderType.DINE_IN -> session.getTranslation("dine_in_at_caps", "DINE-IN AT")
            OrderType.DELIVERY -> session.getTranslation("deliver_to_caps", "DELIVER TO")
            OrderType.CURBSIDE -> session.getTranslation("curbside_pickup_from_caps", "CURBSIDE PICKUP FROM")
            else -> null
        }
        if (label != null && place != null) {
            binding.orderType.text = label.uppercase(Locale.getDefault()) + ":"
            binding.branchName.text = place
            binding.orderType.visibility = View.VISIBLE
        } else {
            binding.orderType.visibility = View.GONE
            binding.branchName.text = session.getTranslation("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type")
        }
    }

    /** The bag bar: shown while the cart holds items, with its total (price first right to left). */
    fun showCartTotal() {
        val session = AppSession.getInstance()
        binding.totalContainer.visibility = if (session.cartCount == 0) View.GONE else View.VISIBLE
        val total = PriceFormatter.formatPrice(if (session.cartItems.isEmpty()) 0.0 else menuPresenter.totalPrice).toString()
        val label = session.getTranslation("total", "TOTAL")
        binding.totalPrice.text = if (LocaleManager.getInstance().isRtl()) "$total $label" else "$label $total"
    }

    fun showSlides(slides: ArrayList<Slide>) {
        binding.sliderViewPager.layoutParams.height = if (slides.isEmpty()) 0 else resources.displayMetrics.widthPixels / 2
        binding.sliderViewPager.adapter = SliderAdapter(requireActivity(), sliderPresenter, slides)
    }

    override fun showSliders(slides: ArrayList<Slide>) = showSlides(slides)

    override fun showMidSliders(banners: ArrayList<Slide>) {}

    override fun onSlidersError() {}

    /** The categories arrived: MenuCategoriesUpdate fills the tabs and pages on the UI thread. */
    override fun showCategories(animate: Boolean, categories: List<MenuCategory>) {
        val mainActivity = activity as MainActivity? ?: return
        mainActivity.runOnUiThread(MenuCategoriesUpdate(this, mainActivity, categories, false))
    }

    /** Shows the pages once the categories are in. */
    fun hideMainViews() {
        binding.menuContent.visibility = View.VISIBLE
    }

    /** Opens the page (and tab) at position. */
    fun selectPage(position: Int) {
        binding.viewPager.setCurrentItem(position, false)
    }

    override fun showCategory(count: Int, menuCategory: MenuCategory) = selectPage(count)

    fun updateTabAlphas() {
        for (i in 0 until binding.tabsLayout.tabCount) {
            binding.tabsLayout.getTabAt(i)?.customView?.findViewById<View>(R.id.tab_image)?.alpha = tabAlpha
        }
    }

    /** Lays the view out again only for a new margin: the app bar reports its offset on each layout. */
    fun setBottomMargin(view: View, bottomMargin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
            view.requestLayout()
        }
    }

    /** The search card's width animates to width; the field takes or gives up the focus at the end. */
    fun animateWidth(width: Int, isFocused: Boolean) {
        val animator = ValueAnimator.ofInt(binding.searchContainer.width, width)
        animator.duration = 600
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            binding.searchContainer.layoutParams.width = it.animatedValue as Int
            binding.searchContainer.requestLayout()
        }
        animator.addListener(FocusAnimatorListener(isFocused, this))
        animator.start()
    }

    /** Fades the order-type header out while the search is open, and back in. */
    fun fadeSearchOverlay(isHidden: Boolean) {
        val fade = if (isHidden) AlphaAnimation(1f, 0f) else AlphaAnimation(0f, 1f)
        fade.duration = 600
        fade.fillAfter = true
        binding.cardPickupContainer.startAnimation(fade)
    }

    fun closeSearch() {
        binding.searchContainer.visibility = View.GONE
        binding.withSearchLayout.visibility = View.GONE
        binding.searchInput.setText("")
        binding.appBar.setExpanded(true, true)
        fadeSearchOverlay(false)
    }

    /** Search results; none shows the empty state. */
    override fun showFavorites(menuItems: ArrayList<MenuItem>) {
        binding.searchEmptyLayout.visibility = if (menuItems.isEmpty()) View.VISIBLE else View.GONE
        binding.menuItemsSearchList.visibility = if (menuItems.isEmpty()) View.GONE else View.VISIBLE
        binding.menuItemsSearchList.adapter = SearchMenuAdapter(activity, menuPresenter, menuItems)
    }

    /** Each page rebinds its items itself when it resumes (MenuItemsFragment). */
    override fun onItemsAdapterReady(adapter: RecyclerView.Adapter<MenuItemViewHolder2>) {}

    /** Scrolling a page's items up collapses the app bar (and with it the search box). */
    override fun onItemsScrolled(scrolled: Boolean, direction: ScrollDirection) {
        if (direction == ScrollDirection.Up) binding.appBar.setExpanded(false, true)
    }

    /** A row's tap: the item's screen. */
    override fun onItemSelected(category: MenuCategory, item: MenuItem) = openMenuItem(this, category, item)

    /** Add to Bag on a row: the image flies to the bag, then the feedback. */
    override fun showItemImage(item: MenuItem, v: ImageView) {
        showItem(item)
        (activity as MainActivity?)?.animateAddToCart(v, item.attributes.image)
    }

    override fun showItem(menuItem: MenuItem) {
        val mainActivity = activity as MainActivity? ?: return
        mainActivity.runOnUiThread { showReOrderFeedback(mainActivity, this) }
    }

    override fun showError(string: String) {
        context?.let { Toast.makeText(it, string, Toast.LENGTH_SHORT).show() }
    }

    override fun showWarning(ex: String) = showError(ex)

    override fun setPresenter(presenter: MenuView) {
        menuPresenter = presenter
    }

    override fun setCartExpiry() {
        (activity as MainActivity?)?.setCartExpiry()
    }

    override fun showStore(store: Store) = showOrderType()

    override fun onLoaded() = onResume()

    override fun resolveString(todo: String): String = AppSession.getInstance().preferences.getString(todo, "") ?: ""

    /** The server's popup (MenuFragmentTask shows it here too): its link, category or item, then closed. */
    override fun onPopupAction(popup: Popup) {
        val value = popup.actionValue
        if (!value.isNullOrEmpty()) when (popup.actionType) {
            "url" -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
            "category" -> menuPresenter.selectCategoryById(value)
            "item", "product" -> menuPresenter.findItem(value)?.let { item ->
                menuPresenter.getCategoryOf(item)?.let { openMenuItem(this, it, item) }
            }
        }
        close()
    }

    override fun close() {
        popupDialog?.dismiss()
        AppSession.getInstance().setPopup(null)
    }

    override fun showPair(image: String, name: String) {}
    override fun logEvent(item: String?, attributes: HashMap<String, String>?, paymentMethod: String?, monetaryValue: Double) {}
    override fun showName(name: String) {}
    override fun showLoadingState() {}
    override fun hideLoadingState() {}
    override fun showCount(size: Int) {}
    override fun showItemDetail(item: MenuItem) {}
    override fun showCampaign(campaign: Campaign) {}
    override fun showCampaigns(list: List<Campaign>) {}
    override fun showPlaceholder() {}
    override fun showItemInCategory(category: MenuCategory, menuItem: MenuItem) {}
    override fun showTotal(position: Double) {}
    override fun showMenuItems(menuItems: ArrayList<MenuItem>) {}
    override fun showComponents(selectedIndex: Int, items: List<ComponentModifierItem>, lastclickedCategory: Int) {}
    override fun showCategoryDetail(selectedCategory: MenuCategory) {}
    override fun showFavoriteList(animated: Boolean, favoriteList: ArrayList<Favorite>) {}
    override fun showItemPrice(menuItem: MenuItem) {}
    override fun showRecent(menuItems: ArrayList<MenuItem>) {}
    override fun showModifiers(index: Int, componentModifierItems: List<ComponentModifierItem>, count: Int, selectedIndex: Int) {}
    override fun showEmptyState() {}
    override fun showStatus(show: Boolean, message: String) {}
    override fun setFavoriteState(favorite: Boolean, position: Int) {}
    override fun showConfirm(title: String, message: String) {}

    companion object {
        /** The first page and tab of the menu. */
        const val ZERO_INDEX = 0

        /** The item's screen (nav_menu_item), from the menu or Popular now. */
        @JvmStatic
        fun openMenuItem(fragment: Fragment, category: MenuCategory, item: MenuItem) {
            val bundle = Bundle()
            bundle.putString("menu_category_id", category.id)
            bundle.putString("menu_item_id", item.id)
            bundle.putInt("cart_menu_item_position", -1)
            NavHostFragment.findNavController(fragment).navigate(R.id.nav_menu_item, bundle)
        }

        /** An item went into the bag from the menu: the add-to-cart feedback, then the bag bar. */
        @JvmStatic
        fun showReOrderFeedback(mainActivity: MainActivity, fragment: NewMenuFragment) {
            PopularNowFragment.showAddToCartFeedback(mainActivity)
            fragment.showCartTotal()
        }
    }

    /**
     * Focus changes only once the animation ends. binding must be assigned by then, or lateinit
     * access throws.
     */
    class FocusAnimatorListener(private val focus: Boolean, val fragment: NewMenuFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (focus) fragment.binding.searchField.requestFocus()
            else fragment.binding.searchField.clearFocus()
        }
    }
    class ArgumentsGetter(val fragment: Fragment) : Function0<Bundle>
    {

        override fun invoke(): Bundle {
            val args = fragment.arguments
            // Fails fast, naming the fragment, when arguments were never set.
            return args ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }

    }

}
