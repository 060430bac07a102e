/*
 * Shows one menu item for ordering and acts as the view for a presenter. onCreate wraps this
 * fragment in a MenuPresenter2, and the presenter answers through the override callbacks here to
 * draw totals, counts, modifier groups, warnings and the result of an add. onViewCreated starts
 * the presenter, then either loads an item from the network by the category and item ids in the
 * navigation arguments, or reopens a cart line by its position. showItemInCategory binds the size
 * picker and then the item on the UI thread. Quantity, size, meal-deal and favourite taps go back
 * to the presenter, and many interface callbacks are left empty here.
 */
package com.ixravel.menu.views

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.navigation.fragment.NavHostFragment.findNavController
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import app.adapters.ComponentsAdapter
import app.adapters.ModifierGroupAdapter
import app.adapters.RemoveIngredientsAdapter
import analytics.AnalyticsConstants
import app.menu.item.MenuItemFragmentArgs
import app.menu2.MenuPresenter
import app.menu2.MenuPresenter2
import app.menu2.MenuView
import app.ui2.BaseFragment
import common.AppConfig
import session.AppSession
import utils.LocaleManager
import app.menu.item.MenuItemClickListener
import app.menu.item.ModifierItemListener
import app.menu.item.FragmentImageListener
import com.bumptech.glide.request.RequestListener
import common.PriceFormatter.formatPrice
import common.PriceFormatter

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.menu.adapters.CombosListAdapter
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.VisibilityConfig
import com.tomaxburger.android.R
import databinding.FragmentMenuItemBinding

import java.util.ArrayList
import java.util.HashMap

class MenuItemFragment : BaseFragment(), MenuPresenter {

    /**
     * The first regular (not sandwich-only) item bound by bindItem; toggleSandwichOnly falls back
     * to it when the user returns to the meal deal.
     */
    private var cachedMenuItem: MenuItem? = null
    /**
     * The sandwich-only variant, fetched from the presenter on the first toggle and then reused so
     * the presenter is asked only once.
     */
    private var sandwichOnlyItem: MenuItem? = null

    private var selectedMenuItem: MenuItem? = null
    private var selectedCategory: MenuCategory? = null
    /**
     * Set by bindItem to the id of the item just shown; toggleSandwichOnly passes it to the
     * presenter to look up the sandwich-only variant.
     */
    private var itemId: String = ""
    lateinit var binding: FragmentMenuItemBinding
    @JvmField var modifiersAdapter: ModifierGroupAdapter? = null
    private var sizesAdapter: ComponentsAdapter? = null
    private var segmentAdapter: RemoveIngredientsAdapter? = null
    /**
     * Id of the first size whose labels are on the segmented control; bindSizeOptions relabels the
     * control only when this is empty.
     */
    private var lastModifierId = ""
    /**
     * Set in onCreate; the add-to-cart animation in showItemDetail runs only when this is
     * non-null.
     */
    private var mainActivity: MainActivity? = null
    @JvmField var isLoaded = false
    private var lastCount = 0
    private var isInitialized = false
    @JvmField var combosAdapter: CombosListAdapter? = null
    /**
     * Last total received from the presenter in showTotal.
     */
    @JvmField var price = 0.0
    lateinit var menuPresenter: MenuView
    /**
     * Parsed on first use, so it needs the fragment's arguments, and requireArguments throws if
     * there are none.
     */
    private val navArgs: MenuItemFragmentArgs by lazy { MenuItemFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Cart position being edited; -1 means the screen was not opened from a cart line.
     */
    @JvmField var selectedIndex: Int = -1
    /**
     * Parsed with Gson as the regular item when cachedMenuItem is still null.
     */
    private var menuItemJson: String? = null

    /**
     * Records the favourite flag for one modifier row and redraws only that row; modifiersAdapter
     * must already be set, or the !! throws.
     */
    override fun setFavoriteState(favorite: Boolean, position: Int) {
        val adapter = modifiersAdapter!!
        adapter.favoriteStates.put(position, favorite)
        adapter.notifyItemChanged(position)
    }

    /**
     * Forwards to the hosting BaseActivity; the event is dropped when the fragment is detached.
     */
    override fun logEvent(
        eventName: String?,
        attributes: HashMap<String, String>?,
        screenGroup: String?,
        duration: Double
    ) {
        if (activity != null) {
            (activity as BaseActivity).logEvent(eventName, attributes, screenGroup, duration)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, vg: ViewGroup?, b: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentMenuItemBinding.inflate(inflater, vg, false)
        return binding.root
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        binding.contentMain.setBackgroundResource(R.color.page_background_color)
        // menuPresenter is created in onCreate, so it exists before start is called here.
        menuPresenter.start()
        // Cleared so a recreated view relabels the size control instead of trusting labels from
        // the old view.
        lastModifierId = ""
        // Any exception while reading the key or running the setup is printed and ignored, so the
        // item still loads.
        try {
            var localActivity = activity as BaseActivity?
            if (localActivity != null) {
                var clientId =
                    config.ApiConfig.getKey()
                // Extra setup only for one specific app configuration
                if (clientId.equals("YOUR_APP_ID", ignoreCase = true)) {
                    localActivity.applyAppSpecificSetup()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Network route only when both ids are non-empty; otherwise the cart route only when a
        // position other than -1 was passed; with neither, nothing is loaded.
        if (navArgs.menuCategoryId.isNotEmpty() && navArgs.menuItemId.isNotEmpty()) {
            menuPresenter.setEmptyVisible(false)
            menuPresenter.openUrl(navArgs.menuCategoryId)
            (menuPresenter as MenuPresenter2).loadMenuFromNetwork(navArgs.menuCategoryId, navArgs.menuItemId)
        } else if (navArgs.cartMenuItemPosition != -1) {
            this.selectedIndex = navArgs.cartMenuItemPosition
            var cartMenuItem = AppSession.getInstance().getCartItems()
            // A position at or past the end of the cart list is ignored and the screen stays
            // unbound.
            if (cartMenuItem != null && selectedIndex < cartMenuItem.size) {
                var item = (cartMenuItem[selectedIndex] as MenuItem)
                menuPresenter.setEmptyVisible(true)
                menuPresenter.showItemDetails(item)
                menuPresenter.openItem(item)
                // Reads the presenter's selectedCategory and selectedItem after openItem has been
                // given the cart item.
                showItemInCategory(
                    menuPresenter.selectedCategory,
                    menuPresenter.selectedItem
                )
                menuPresenter.onBackPressed()
            }
        }
    }

    override fun onLoaded() {
        // Runs only when the presenter's store name differs from selectedModifierId; the item
        // found by that id is added to the cart and rebound, and selectedCategory must already be
        // set or the !! throws.
        if (menuPresenter.getStoreName() != selectedModifierId) {
            var menuItem = menuPresenter.findItem(selectedModifierId)
            menuPresenter.addToCart(menuItem)
            showItemInCategory(selectedCategory!!, menuItem)
        }
    }

    /**
     * The first two keys carry fallback text; the ingredients key is translated without one.
     */
    override fun setupTranslations() {
        binding.mealDealsTabs.mealDealButton.text =
            AppSession.getInstance().translate("meal_deal", "Meal Deal")
        binding.sizesLabel.text =
            AppSession.getInstance().translate("pick_meal_size_caps", "PICK MEAL SIZE")
        binding.ingredientsLabel.text = AppSession.getInstance().translate("ingredients")
    }

    override fun setupFonts() {
    }

    override fun setupViews() {
        try {
            var localActivity = activity
            if (localActivity != null) {
                val animator =
                    AnimatorInflater.loadStateListAnimator(localActivity, R.animator.appbar_elevation)
                // The state-list animator changes the app bar's elevation with its view state.
                binding.appbar.stateListAnimator = animator

                binding.sizesRecyclerView.layoutManager = LinearLayoutManager(localActivity)
                binding.modifierGroupsRecyclerView.layoutManager = LinearLayoutManager(localActivity)
                (binding.modifierGroupsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                binding.ingredientsRecyclerView.layoutManager = LinearLayoutManager(localActivity)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Quantity buttons only forward to the presenter; the new count comes back through
        // showCount.
        binding.minus.setOnClickListener {
            (menuPresenter as MenuPresenter2).decreaseCount()
        }
        binding.plus.setOnClickListener {
            (menuPresenter as MenuPresenter2).increaseCount()
        }
    }

    override fun setPresenter(presenter: MenuView) {
        this.menuPresenter = presenter
    }

    override fun resolveString(key: String): String {
        // Reads a stored preference; requireContext throws if the fragment is detached.
        return AppSession.getPreference(
            requireContext(),
            key
        )
    }

    override fun showLoadingState() {
        // Logs the shared add-to-cart parameters to Firebase whenever they are set; no loading
        // indicator is shown.
        if (AnalyticsConstants.addToCartParams != null) {
            try {
                var localActivity = activity
                if (localActivity != null) {
                    var firebaseAnalytics = FirebaseAnalytics.getInstance(localActivity)
                    firebaseAnalytics.logEvent(
                        "add_to_cart_event",
                        AnalyticsConstants.addToCartParams!!
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun hideLoadingState() {
    }

    override fun showCategories(initial: Boolean, menuCategories: List<MenuCategory>) {
    }

    override fun showPair(categoryId: String, menuItemId: String) {
    }

    override fun showItem(menuItem: MenuItem) {
        // The heart gets the first colour only when favourites are enabled and the item's id is
        // among the saved favourite ids; otherwise it gets the second.
        if (AppConfig.INSTANCE.isFavoritesEnabled() && AppSession.getInstance().getFavoriteIds().contains(
                menuItem.id
            )
        ) binding.favoriteIcon.setColorFilter(Color.parseColor("#F22424")) else binding.favoriteIcon.setColorFilter(
            Color.parseColor("#DEDEDE")
        )
    }

    override fun showItemImage(menuItem: MenuItem, view: ImageView) {
    }

    override fun showCategory(initial: Int, menuCategory: MenuCategory) {
    }

    override fun showCategoryDetail(menuCategory: MenuCategory) {
    }

    override fun showName(address: String) {
    }

    override fun showStore(store: Store) {
    }

    override fun showEmptyState() {
        // Hides the loading indicator, leaves the screen and shows the item_updated message.
        try {
            var localActivity = activity as BaseActivity?
            if (localActivity != null) {
                localActivity.hideLoading()
                localActivity.onBackPressed()
                Toast.makeText(
                    localActivity,
                    AppSession.getInstance().translate("item_updated"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showMenuItems(searchedMenuItems: ArrayList<MenuItem>) {
    }

    override fun showModifiers(cart: Int, componentModifierItems: List<ComponentModifierItem>, cId: Int, iId: Int) {
        // The work is posted with runOnUiThread, so it may run after the outer try has finished;
        // the inner try catches exceptions thrown inside the posted block.
        try {
            var localActivity = activity as BaseActivity?
            localActivity?.runOnUiThread {
                try {
                    // Replaces the modifier adapter built by bindItem; the details shimmer is
                    // stopped and hidden only after the new adapter is attached.
                    modifiersAdapter = ModifierGroupAdapter(
                        localActivity, cart, componentModifierItems, cId, iId, menuPresenter
                    )
                    binding.modifierGroupsRecyclerView.adapter = modifiersAdapter
                    binding.detailsShimmer.stopShimmer()
                    binding.detailsShimmer.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showPlaceholder() {
        try {
            var localActivity = activity as BaseActivity?
            localActivity?.runOnUiThread {
                // Stops and hides the components shimmer; the details shimmer is left to
                // showModifiers.
                binding.componentsShimmer.stopShimmer()
                binding.componentsShimmer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showCampaigns(latestOffers: List<Campaign>) {
    }

    override fun showCampaign(digitalCoupon: Campaign) {

    }

    override fun showStatus(previous: Boolean, message: String) {
    }

    override fun showFavorites(menuItems: ArrayList<MenuItem>) {
    }

    override fun showFavoriteList(favorite: Boolean, favorites: ArrayList<Favorite>) {
    }

    override fun showRecent(menuCategories: ArrayList<MenuItem>) {
    }

    override fun showConfirm(key: String, value: String) {
        // Writes the key and value as a stored preference; it is the counterpart of resolveString.
        AppSession.setPreference(
            requireContext(),
            key,
            value
        )
    }

    override fun onItemSelected(menuCategory: MenuCategory, menuItem: MenuItem) {
    }

    override fun showTotal(total: Double) {
        binding.total.text = formatPrice(total)
        // Kept in price so code outside this method can read the last total.
        price = total
    }

    override fun showCount(count: Int) {
        // At a count of 1 the minus button can't be focused or tapped and is greyed; above 1 it is
        // enabled and tinted with the session's primary colour. For example, 1 disables it and 2
        // enables it.
        binding.minus.isFocusable = count != 1
        binding.minus.isClickable = count != 1
        binding.minus.setColorFilter(
            Color.parseColor(if (count == 1) "#BEBEBE" else AppSession.getInstance().getPrimaryColor()),
            PorterDuff.Mode.SRC_IN
        )
        // The count is shown with localized digits.
        binding.quantity.text = PriceFormatter.localizeNumber(count.toString())
    }

    override fun showItemDetail(menuItem: MenuItem) {
        // The cast to MainActivity throws for any other host; the exception is printed and the
        // confirmation is skipped.
        try {
            var localActivity = activity
            if (localActivity != null) {
                val main = localActivity as MainActivity
                main.runOnUiThread {
                    // The cart badge is refreshed from the session's cart count before the other
                    // feedback.
                    main.setCartBadge(AppSession.getInstance().getCartCount())
                    val vibrator = main.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // API 26 and above uses a 500 ms one-shot effect; older versions use the 100
                    // ms vibrate call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator.vibrate(100L)
                    }
                    main.hideLoading()
                    Toast.makeText(
                        main,
                        AppSession.getInstance().translate("item_added_to_cart"),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The fly-to-cart animation starts from the item's image view.
                    mainActivity?.let {
                        val imageView = binding.image
                        val image = menuItem.attributes.image
                        it.animateAddToCart(imageView, image)
                    }
                    // Leaves the item screen after the confirmation.
                    findNavController(this@MenuItemFragment).navigateUp()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showComponents(cId: Int, componentModifierItems: List<ComponentModifierItem>, iId: Int) {
        // Uses the other ModifierGroupAdapter constructor, without a cart argument, and leaves
        // both shimmers as they are.
        try {
            var localActivity = activity as BaseActivity?
            localActivity?.runOnUiThread {
                modifiersAdapter = ModifierGroupAdapter(
                    localActivity, cId, componentModifierItems, iId, menuPresenter
                )
                binding.modifierGroupsRecyclerView.adapter = modifiersAdapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(error: String) {
        try {
            // The activity shows the error on the UI thread; nothing happens when the fragment is
            // detached.
            var localActivity = activity as BaseActivity?
            localActivity?.runOnUiThread {
                localActivity.showError(
                    error
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showWarning(message: String) {
        // Unlike showError, this does not post to the UI thread; it hides the loading indicator
        // and shows the message as a toast.
        try {
            var localActivity = activity as BaseActivity?
            if (localActivity != null) {
                localActivity.hideLoading()
                Toast.makeText(localActivity, message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // The cast throws if the host is not MainActivity, so this fragment runs only inside it.
        mainActivity = activity as MainActivity
        // The presenter is built here so it exists before onViewCreated calls start.
        menuPresenter = MenuPresenter2(this)
    }

    /**
     * The regular item comes from cachedMenuItem or, failing that, from menuItemJson. The
     * sandwich-only item comes from sandwichOnlyItem or the presenter. A sandwich-only request
     * with no variant found falls back to the regular item, with the flag cleared. Both
     * selectedCategory and selectedMenuItem must end up non-null, or the !! throws.
     */
    fun toggleSandwichOnly(sandwichOnly: Boolean) {
        var item: MenuItem? = cachedMenuItem
        if (item == null) {
            item = com.google.gson.Gson().fromJson(menuItemJson, MenuItem::class.java)
        }
        var sandwichItem: MenuItem? = sandwichOnlyItem
        if (sandwichItem == null) {
            sandwichItem = (menuPresenter as MenuPresenter2).getSandwichOnlyItem(itemId)
        }
        if (sandwichItem != null && sandwichOnly) {
            sandwichItem.isSandwichOnly = true
            sandwichOnlyItem = sandwichItem
            selectedMenuItem = sandwichItem
        } else {
            if (item != null) {
                item.isSandwichOnly = false
            }
            selectedMenuItem = item
        }
        // The presenter is pointed at the chosen variant before the screen is rebound for it.
        menuPresenter.openItem(selectedMenuItem)
        showItemInCategory(selectedCategory!!, selectedMenuItem!!)
    }

    override fun showItemPrice(item: MenuItem) {
        // Resets only the quantity label and the minus tint; whether minus can be tapped stays as
        // showCount last set it.
        try {
            var localActivity = activity as BaseActivity?
            localActivity?.runOnUiThread {
                binding.quantity.text = "1"
                binding.minus.setColorFilter(
                    Color.parseColor("#BEBEBE"), PorterDuff.Mode.SRC_IN
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setCartExpiry() {
        try {
            // A host that is not MainActivity makes the cast throw; the exception is printed and
            // ignored.
            var localActivity = activity as MainActivity?
            localActivity?.setCartExpiry()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Records the category, then binds the sizes before the item; bindItem ends by asking the
     * presenter for the price.
     */
    override fun showItemInCategory(category: MenuCategory, item: MenuItem) {
        try {
            var localActivity = activity as BaseActivity?
            if (localActivity != null) {
                localActivity.runOnUiThread {
                    selectedCategory = category
                    bindSizeOptions(item)
                    bindItem(category, item)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Id of the chosen size; set by the segmented-control listener and by the selected-size scan
     * in bindSizeOptions, and read by onLoaded.
     */
    private var selectedModifierId: String? = null
    private var hasSizes = false
    private var isMealDeal = false

    fun bindSizeOptions(item: MenuItem) {
        // Sizes are shown unless the config says hidden and the type is not drinks. For example,
        // hidden with type meals hides them; hidden with type drinks still shows them.
        val visibilityConfig: VisibilityConfig? = item.sizes.attributes.visibilityConfig
        // Sizes are only hidden when configured so, and never for drinks
        val visible = !(visibilityConfig != null &&
                visibilityConfig.initialValue.equals("hidden", ignoreCase = true) &&
                !item.sizes.attributes.type.equals("drinks", ignoreCase = true))

        if (visible) {
            // Zero or one size hides the card, two or three use the segmented control, and four or
            // more use the list adapter.
            val sizeCount = item.sizes.modifierItems.size
            if (sizeCount > 1) {
                if (sizeCount <= 3) {
                    // In this branch the count is at least 2, so the second segment is always
                    // shown; the third appears only when there are exactly 3 sizes.
                    binding.sizeSecond.visibility = if (sizeCount >= 2) View.VISIBLE else View.GONE
                    binding.sizeThird.visibility = if (sizeCount == 3) View.VISIBLE else View.GONE

                    // Rebinding the same item keeps the labels. A different item has another first
                    // size id, so the labels are rewritten.
                    if (lastModifierId != (item.sizes.modifierItems[0] as ModifierItem).id) lastModifierId = ""

                    if (lastModifierId.isEmpty() && sizeCount >= 2) {
                        if (sizeCount == 3) {
                            binding.sizeThird.text =
                                (item.sizes.modifierItems[2] as ModifierItem).attributes.translatedName.getValue(
                                    LocaleManager.getInstance().getLanguage()
                                )
                        }
                        // Labels use each size's name in the current locale language.
                        binding.sizeSecond.text = (item.sizes.modifierItems[1] as ModifierItem).attributes.translatedName.getValue(LocaleManager.getInstance().getLanguage())
                        binding.sizeFirst.text = (item.sizes.modifierItems[0] as ModifierItem).attributes.translatedName.getValue(LocaleManager.getInstance().getLanguage())
                        lastModifierId = (item.sizes.modifierItems[0] as ModifierItem).id
                    }

                    // The first selected size sets the control's position without animation; with
                    // none selected, the position is left as it was.
                    for (size in item.sizes.modifierItems) {
                        if ((size as ModifierItem).attributes.isSelected) {
                            binding.sizesSegmented.setPosition(item.sizes.modifierItems.indexOf(size), false)
                            break
                        }
                    }

                    binding.sizesSegmented.setOnPositionChangedListener { position ->
                        val size = item.sizes.modifierItems[position] as ModifierItem
                        selectedModifierId = size.id
                        // The size is chosen (and the item priced) before it is recorded as the
                        // current one, so a combo's choices move over from the one before.
                        menuPresenter.showSnackbar(selectedModifierId)
                        menuPresenter.setSubtitle(selectedModifierId)
                    }
                    binding.sizesCard.visibility = View.VISIBLE
                } else {
                    try {
                        activity?.let { act ->
                            sizesAdapter = ComponentsAdapter(act, menuPresenter)
                            sizesAdapter!!.listener = { (id, _, _), _, _ -> menuPresenter.openUrl(id) }
                            binding.sizesRecyclerView.adapter = sizesAdapter

                            binding.sizesCard.visibility = View.GONE
                            binding.sizesLabel.visibility = View.VISIBLE
                            binding.sizesRecyclerView.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else binding.sizesCard.visibility = View.GONE

            // This scan runs for every size count; if several sizes are selected, the last one
            // wins, and with none selected selectedModifierId keeps its earlier value.
            for (i in 0 until item.sizes.modifierItems.size) {
                val itm = item.sizes.modifierItems[i] as ModifierItem
                if (itm.attributes.isSelected) {
                    selectedModifierId = itm.id
                    menuPresenter.setSubtitle(selectedModifierId)
                }
            }
        } else {
            binding.sizesCard.visibility = View.GONE
        }
    }

    /**
     * Shows the item the presenter has built from the menu cache: name, picture, description,
     * price and allergens; its modifier groups, ingredients and combo parts; the quantity and the
     * total; the Add to cart and favourite taps. The presenter edits this item from now on.
     */
    private fun bindItem(category: MenuCategory, item: MenuItem) {
        // Returns early when the fragment is detached.
        val localActivity = activity as BaseActivity? ?: return
        val language = LocaleManager.getInstance().getLanguage()
        menuPresenter.showItemDetails(item)
        itemId = item.id
        // Only the first regular item is kept, so toggleSandwichOnly can return to it after a
        // sandwich-only variant is bound.
        if (cachedMenuItem == null && !item.isSandwichOnly) {
            cachedMenuItem = item
        }
        binding.itemName.text = item.getName(language)
        binding.description.text = item.getDescription(language)
        binding.itemPrice.text = formatPrice(item.getPrice(AppSession.getLocationId()))
        // Allergens with no name add an empty entry to the comma-separated list.
        binding.allergensContainer.text = item.allergens.joinToString(", ") { it.attributes.name ?: "" }
        Glide.with(this).load(PriceFormatter.getImageUrl(item.image)).listener(FragmentImageListener(this) as RequestListener<android.graphics.drawable.Drawable>).into(binding.image)
        // Fresh adapters are made on each bind, replacing any from showModifiers or
        // showComponents.
        modifiersAdapter = ModifierGroupAdapter(localActivity, menuPresenter, ModifierItemListener(this, item))
        binding.modifierGroupsRecyclerView.adapter = modifiersAdapter
        segmentAdapter = RemoveIngredientsAdapter(localActivity, menuPresenter)
        binding.ingredientsRecyclerView.adapter = segmentAdapter
        // The ingredients label is hidden when the item has no ingredients.
        binding.ingredientsLabel.visibility = if (item.ingredients.isEmpty()) View.GONE else View.VISIBLE
        binding.mealDealsTabs.root.visibility = if (item.isCombo) View.VISIBLE else View.GONE
        binding.mealDealsTabs.mealDealButton.setOnClickListener { toggleSandwichOnly(false) }
        binding.mealDealsTabs.sandwichOnlyButton.setOnClickListener { toggleSandwichOnly(true) }
        // The combo list shows the components of the combo at the presenter's comboIndex, and only
        // for a regular combo; otherwise the list is cleared.
        if (item.isCombo && item.combo.isNotEmpty() && !item.isSandwichOnly) {
            combosAdapter = CombosListAdapter(this, item.combo[(menuPresenter as MenuPresenter2).comboIndex].components)
            binding.combosList.layoutManager = LinearLayoutManager(localActivity)
            binding.combosList.adapter = combosAdapter
        } else {
            combosAdapter = null
            binding.combosList.adapter = null
        }
        binding.addToBag.text = AppSession.getInstance().translate("add_to_bag")
        // The Add to bag tap gets the item and category bound here, so it acts on this variant.
        binding.addToBag.setOnClickListener(MenuItemClickListener(this, localActivity, item, category))
        // A signed-in customer's tap adds or removes the favourite on the server; a guest's is
        // kept for after the sign-in it leads to.
        binding.favoriteIcon.setOnClickListener {
            if (AppConfig.INSTANCE.isLoggedIn()) {
                menuPresenter.setRefreshing(false)
            } else {
                AppSession.getInstance().saveFavorite(item)
                findNavController(this).navigate(R.id.nav_activity_auth)
            }
        }
        // Tints the heart, sets the quantity controls from the item's own quantity, and then asks
        // the presenter for the price with -1.
        showItem(item)
        showCount(item.attributes.quantity)
        menuPresenter.getItemPrice(item, -1)
    }

    companion object {
        const val NONE = 0
        const val INIT_MARKER = 1
    }
}
