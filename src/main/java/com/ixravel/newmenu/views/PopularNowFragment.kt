/*
 * Shows a two-column grid of menu items passed as a JSON argument, giving the same add-to-cart
 * feedback as the menu screens. The items are parsed once in onCreate and handed with a
 * MenuPresenterImpl to PopularMenuItemAdapter, which reports taps back through this fragment's
 * MenuPresenter methods. A row tap opens the item screen through NewMenuFragment.openMenuItem, and
 * an add to bag runs showAddToCartFeedback on the UI thread. The companion's feedback is also
 * called from NewMenuFragment.showReOrderFeedback.
 */
package com.ixravel.newmenu.views

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.GridLayoutManager
import args.PopularNowFragmentArgs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import com.tomaxburger.android.R
import app.menu2.MenuPresenter
import menu.MenuPresenterImpl
import app.menu2.MenuView
import session.AppSession
import app.ui2.BaseFragment
import viewbinding.PopularNowFragmentBinding

class PopularNowFragment : BaseFragment(), MenuPresenter {

    lateinit var binding: PopularNowFragmentBinding
    /**
     * Typed as the implementation, as the adapter receives it; setPresenter leaves it unchanged.
     */
    lateinit var menuPresenter: MenuPresenterImpl

    var menuItems: ArrayList<MenuItem>? = null
    var menuItemAdapter: PopularMenuItemAdapter? = null

    /**
     * NewMenuFragment.ArgumentsGetter throws IllegalStateException when the fragment has no
     * arguments, so this screen must be opened with them.
     */
    private val viewModel by NavArgsLazy(PopularNowFragmentArgs::class, NewMenuFragment.ArgumentsGetter(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = object : TypeToken<List<MenuItem>>() {}.type
        // Parsed once per fragment instance from the menuItemsJson argument into a list of
        // MenuItem.
        menuItems = Gson().fromJson(viewModel.menuItemsJson, type)
        menuPresenter = MenuPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_popular_now, container, false)
        binding = PopularNowFragmentBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is started on every view creation; the grid itself is built in setupViews.
        menuPresenter.start()
    }

    override fun setupFonts() {
    }

    override fun setupTranslations() {
    }

    override fun setupViews() {

        try {
            val mainActivity = activity as MainActivity?
            if (mainActivity != null) {
                menuItemAdapter = PopularMenuItemAdapter(mainActivity, menuItems, menuPresenter)
                // Two columns; the adapter gets the parsed list and the presenter for row
                // callbacks.
                val gridLayoutManager = GridLayoutManager(mainActivity, 2)
                binding.itemsList.layoutManager = gridLayoutManager
                binding.itemsList.adapter = menuItemAdapter
                menuItemAdapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setCartExpiry() {
        try {
            (activity as MainActivity?)?.setCartExpiry()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setPresenter(presenter: MenuView) {
    }

    override fun showStore(store: Store) {

    }

    override fun showCategories(isComingFromCategotyScreen: Boolean, menuCategories: List<MenuCategory>) {

    }

    override fun showCategory(direction: Int, menuCategory: MenuCategory) {

    }

    override fun showCategoryDetail(menuCategory: MenuCategory) {

    }

    override fun showPlaceholder() {

    }

    override fun showItemImage(menuItem: MenuItem, view: ImageView) {
        // Adding from a row here gives feedback only; there is no image-to-bag animation.
        showItemDetail(menuItem)
    }

    override fun showItemDetail(menuItem: MenuItem) {
        try {
            val mainActivity = activity as MainActivity?
            mainActivity?.runOnUiThread {
                showAddToCartFeedback(mainActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showItemPrice(menuItem: MenuItem) {
    }

    override fun showCount(count: Int) {

    }

    override fun setFavoriteState(isFavorite: Boolean, menuItemId: Int) {

    }

    override fun showMenuItems(menuItems: ArrayList<MenuItem>) {

    }

    override fun showFavorites(menuCategories: ArrayList<MenuItem>) {

    }

    override fun showFavoriteList(isComingFromFavorites: Boolean, favorites: ArrayList<Favorite>) {

    }

    override fun showRecent(searchedMenuItems: ArrayList<MenuItem>) {

    }

    override fun showCampaigns(latestOffers: List<Campaign>) {

    }

    override fun showCampaign(digitalCoupon: Campaign) {

    }

    override fun showEmptyState() {

    }

    override fun onLoaded() {

    }

    override fun showItem(menuItem: MenuItem) {

    }

    override fun showPair(categoryId: String, menuItemId: String) {

    }

    override fun onItemSelected(menuCategory: MenuCategory, menuItem: MenuItem) {
        // Reuses the menu screen's navigation, so the item screen gets the same three arguments.
        NewMenuFragment.openMenuItem(this, menuCategory, menuItem)
    }

    override fun showItemInCategory(menuCategory: MenuCategory, menuItem: MenuItem) {

    }

    override fun showName(address: String) {

    }

    override fun showStatus(error: Boolean, message: String) {

    }

    override fun showError(error: String) {

    }

    override fun showWarning(message: String) {

    }

    override fun showComponents(componentIndex: Int, componentModifierItems: List<ComponentModifierItem>, componentMax: Int) {

    }

    override fun showModifiers(componentIndex: Int, componentModifierItems: List<ComponentModifierItem>, modifierIndex: Int, count: Int) {

    }

    override fun showLoadingState() {

    }

    override fun hideLoadingState() {

    }

    override fun showConfirm(key: String, value: String) {
        // Writes the pair to session preferences under key; resolveString reads such a key back,
        // giving "" when absent.
        AppSession.getInstance().preferences.edit().putString(key, value).apply()
    }

    override fun resolveString(key: String): String {
        return AppSession.getInstance().preferences.getString(key, "") ?: ""
    }

    override fun showTotal(price: Double) {

    }

    override fun logEvent(eventname: String?, params: HashMap<String, String>?, screenName: String?, step: Double) {

    }

    companion object {

        @JvmStatic
        fun showAddToCartFeedback(mainActivity: MainActivity) {
            val v = mainActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Vibrate for 500 milliseconds
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                v.vibrate(100)
            }

            mainActivity.refreshCart()

            Toast.makeText(
                mainActivity, AppSession.getInstance().getTranslation(
                    "item_added_to_cart",
                    "Item added to cart"
                ), Toast.LENGTH_SHORT
            ).show()
            // The counter is shown after refreshCart so it reflects the item just added.
            mainActivity.showCartCounter()
        }
    }

}
