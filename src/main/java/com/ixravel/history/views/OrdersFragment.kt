/*
 * Shows the signed-in user's order history as a list with a sort toggle, pull-to-refresh and an
 * empty state, and acts as the view half of a presenter pair. onCreate builds the
 * OrdersPresenterImpl, onCreateView binds the layout, setupViews wires listeners and the adapter
 * to that presenter, and onViewCreated starts it. The presenter reports back through the
 * OrderStatusView callbacks, chiefly showOrders, which toggles between list and empty state. Many
 * callbacks are empty here, and some reuse their names for cart feedback and analytics.
 */
package com.ixravel.history.views

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import com.tomaxburger.android.R
import app.order.ActionOrdersToOrder
import app.orderhistory.OrderHistoryView
import app.orderhistory.OrderStatusView
import app.orderhistory.OrdersPresenterImpl
import app.ui2.BaseFragment
import adapters.OrderHistoryAdapter
import databinding.OrdersBinding
import session.AppSession
import utils.NavigationHelper as Navigator
import analytics.AnalyticsConstants

class OrdersFragment : BaseFragment(), OrderStatusView {


    /**
     * Assigned only inside onCreateView once every child view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OrdersBinding

    /**
     * Set in onCreate and replaceable through setPresenter; setupViews hands it to the adapter, so
     * it must be set before that runs.
     */
    lateinit var ordersPresenter: OrderHistoryView

    /**
     * Null until setupViews creates it; showOrders dereferences it with !!, so that callback must
     * not arrive before setupViews.
     */
    @JvmField
    var adapter: OrderHistoryAdapter? = null

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    /**
     * Each lookup casts to a nullable type, so a missing view yields null and the elvis returns
     * that id from run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_orders, container, false)
        // Binds the child views; yields the id of the first one that is missing
        val missingId = run {
            val empty = view.findViewById<View>(R.id.empty) as LinearLayout? ?: return@run R.id.empty
            val emptyMessage = view.findViewById<View>(R.id.empty_message) as TextView? ?: return@run R.id.empty_message
            val emptySubtitle = view.findViewById<View>(R.id.empty_subtitle) as TextView? ?: return@run R.id.empty_subtitle
            val emptyTitle = view.findViewById<View>(R.id.empty_title) as TextView? ?: return@run R.id.empty_title
            val goToMenu = view.findViewById<View>(R.id.goToMenu) as MaterialButton? ?: return@run R.id.goToMenu
            // This cast is non-null, so a layout whose root is not a ConstraintLayout fails with
            // ClassCastException instead of the missing-id message.
            val root = view as ConstraintLayout
            val recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView? ?: return@run R.id.recycler_view
            val sortCard = view.findViewById<View>(R.id.sort_card) as MaterialCardView? ?: return@run R.id.sort_card
            val sortContainer = view.findViewById<View>(R.id.sort_container) as ConstraintLayout?
                ?: return@run R.id.sort_container
            val sortLabel = view.findViewById<View>(R.id.sort_label) as TextView? ?: return@run R.id.sort_label
            val swipeRefreshLayout = view.findViewById<View>(R.id.swipe_refresh_layout) as SwipeRefreshLayout?
                ?: return@run R.id.swipe_refresh_layout
            binding = OrdersBinding(
                root, empty, emptyMessage, emptySubtitle, emptyTitle, goToMenu, recyclerView, sortCard,
                sortContainer, sortLabel, swipeRefreshLayout
            )
            // A non-local return out of the inline run block: it returns root from onCreateView
            // itself, so the lines after run execute only when some view was missing.
            return root
        }
        // getResourceName gives the full package:type/name form, which makes the exception name
        // the exact missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * Every getTranslation call here passes a key plus an English fallback for use when no
     * translation is found.
     */
    override fun setupTranslations() {
        // Starts on the newest-first label, matching the isFirstTime branch of showOrders.
        binding.sortLabel.text = AppSession.getInstance().getTranslation("newest_to_oldest", "Newest to oldest")
        binding.emptyTitle.text = AppSession.getInstance().getTranslation("no_order_found", "No order found")
        binding.emptySubtitle.text = AppSession.getInstance().getTranslation("you_will_see_your_order_history_here_if", "You will see your order history here if")
        binding.emptyMessage.text = AppSession.getInstance().getTranslation("you_buy_something_from_our_menu", "you buy something from our menu")
        binding.goToMenu.text = AppSession.getInstance().getTranslation("go_to_menu", "GO TO MENU")
    }

    override fun setupFonts() {

    }

    override fun setupViews() {
        binding.goToMenu.setOnClickListener {
            Navigator.navigate(findNavController(this), ActionOnlyNavDirections(R.id.action_orders_to_menu))
        }

        // Only asks the presenter to reverse; the sort label itself changes only when showOrders
        // runs.
        binding.sortContainer.setOnClickListener {
            ordersPresenter.reverserOrders()
        }

        // The refresh spinner stays on until showOrders sets isRefreshing back to false.
        binding.swipeRefreshLayout.setOnRefreshListener {
            ordersPresenter.loadOrders()
        }


        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter receives the presenter, so ordersPresenter must already be initialized here.
        adapter = OrderHistoryAdapter(context, ordersPresenter)
        binding.recyclerView.adapter = adapter
    }

    override fun setPresenter(presenter: OrderHistoryView) {
        this.ordersPresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is given this fragment as its view, so its results come back through the
        // overrides below.
        ordersPresenter = OrdersPresenterImpl(this)
    }

    override fun onPause() {
        super.onPause()
        // Closes any dialog the presenter has open before the fragment goes to the background.
        ordersPresenter.dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host is assumed to be a BaseActivity; any other host throws ClassCastException at
        // this cast.
        if (activity != null) {
            (activity as BaseActivity).showLoading()
        }

        ordersPresenter.start()

        // The list and sort card stay hidden until showOrders decides between them and the empty
        // panel.
        binding.sortCard.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE

        ordersPresenter.hideProgress()
    }

    override fun setSelectedTab(position: Int) {
        // Posted to the UI thread because notifying an adapter from another thread is not allowed;
        // only the row at position is rebound.
        activity?.runOnUiThread { adapter?.notifyItemChanged(position) }
    }


    override fun showLoading() {

    }

    override fun showItems(order: OrderDetails, menuItems: ArrayList<MenuItem>) {

    }

    override fun cancel() {

    }

    override fun setCartExpiry() {

    }

    /**
     * Ignores both arguments and only shows the presenter's progress indicator.
     */
    override fun showStoreDetails(orderDetails: OrderDetails?, store: Store?) {
        ordersPresenter.showProgress()
    }

    /**
     * Shows the text as a message dialog with an empty title.
     */
    override fun showTitle(error: String) {
        if (activity != null) {
            (activity as BaseActivity).showMessageDialog("", error)
        }
    }

    override fun showDeliveryStatus(orderDetails: OrderDetails, orderStatus: OrderStatus) {

    }

    /**
     * isFirstTime picks the sort label: true shows newest to oldest, false shows oldest to newest.
     * The orders list is used only for its size; the adapter is just told its data changed.
     */
    override fun showOrders(isFirstTime: Boolean, orders: ArrayList<OrderHistory>) {
        if (isFirstTime) {
            binding.sortLabel.text = AppSession.getInstance().getTranslation("newest_to_oldest", "Newest to oldest")
        } else {
            binding.sortLabel.text = AppSession.getInstance().getTranslation("oldest_to_newest", "Oldest to newest")
        }

        binding.swipeRefreshLayout.isRefreshing = false

        adapter!!.notifyDataSetChanged()

        // For example, 3 orders show the sort card and list and hide the empty panel; 0 orders do
        // the reverse.
        if (orders.size > 0) {
            binding.empty.visibility = View.GONE
            binding.sortCard.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.empty.visibility = View.VISIBLE
            binding.sortCard.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        }
        // Clears the activity-level loading overlay shown in onViewCreated.
        if (activity != null) {
            (activity as BaseActivity).hideLoading()
        }
    }

    /**
     * Despite its name, this hides nothing: it only logs add_to_cart_event to Firebase Analytics
     * when stored cart parameters exist.
     */
    override fun hideLoading() {
        val activity = activity
        if (activity != null && AnalyticsConstants.addToCartParams != null) {
            val fr = FirebaseAnalytics.getInstance(activity)
            fr.logEvent(
                "add_to_cart_event",
                AnalyticsConstants.addToCartParams
            )
        }
    }

    /**
     * Used as add-to-cart feedback: hides loading, then on the UI thread vibrates, shows a toast
     * and navigates to the cart. It does nothing when detached.
     */
    override fun hideEmptyState() {
        val activity = activity
        if (activity != null) {
            val baseActivity = activity as BaseActivity
            baseActivity.hideLoading()
            // Confirms the item was added to the cart, then opens the cart
            activity.runOnUiThread {
                val vibrator = baseActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // VibrationEffect exists only from API 26, so older devices use the long-duration
                // overload with a 100 ms buzz instead of 500 ms.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(100L)
                }
                Toast.makeText(
                    baseActivity,
                    AppSession.getInstance().getTranslation("item_added_to_cart"),
                    Toast.LENGTH_SHORT
                ).show()
                baseActivity.hideLoading()
                Navigator.navigate(findNavController(this), ActionOnlyNavDirections(R.id.action_orders_to_cart))
            }
        }
    }

    override fun showRoute(curshopg: LatLng, sh: LatLng) {

    }

    override fun showLocation(shopg: LatLng, mobileNumber: String) {

    }

    override fun showOrder(order: OrderHistory) {
        // Passes only the order id into the destination, which loads the rest itself.
        Navigator.navigate(findNavController(this), ActionOrdersToOrder(order.id))

    }

    override fun showMobileNumber(mobileNumber: String) {

    }

    override fun showMessage(message: String) {

    }

    override fun showToast(message: String) {}

    override fun logEvent(item: String, attributes: HashMap<String, String>, paymentMethod: String?, monetaryValue: Double) {}

    override fun translate(key: String): String {
        // No fallback is given here, unlike the calls in setupTranslations.
        return AppSession.getInstance().getTranslation(key)
    }

    override fun showRatings(orderStatus: OrderStatus, ratings: List<Rating>) {

    }

    override fun showStatuses(arrayList: ArrayList<OrderStatus>, b: Boolean) {

    }
}
