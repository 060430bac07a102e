/*
 * Shows one order's details, status, live tracking and payment summary, and keeps them in step
 * with an order presenter. onCreate builds an OrdersPresenterImpl with this fragment as its view,
 * and onViewCreated starts it, reads the order id from the navigation arguments and requests that
 * order. The presenter answers through the OrderStatusView callbacks: showStoreDetails fills most
 * of the screen, showItems reveals the content and ends loading and refresh, and the status,
 * route, location and driver-phone callbacks update the status list, map and app bar. onPause
 * stops the presenter and onResume fetches the order again, so data is reloaded after every return
 * to the screen. The cancel dialog's confirm asks the presenter to cancel, and cancel() logs a
 * refund event using the total stored by showStoreDetails.
 */
package com.ixravel.history.views

import app.ui.OnClickDispatcher as CancelOrderClickListener
import actions.OpenLoyaltyClickListener
import actions.ReorderClickListener
import adapters.MenuItemsAdapter
import adapters.OrderStatusAdapter
import adapters.ServiceChargeAdapter
import analytics.AnalyticsConstants
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import com.ixravel.solosdk.api.models.objects.PaymentType
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import com.tomaxburger.android.R
import session.AppSession
import common.AppConfig
import utils.LocaleManager
import common.PriceFormatter as Localizer
import utils.NavigationHelper as Navigator
import curbside.ArrivedClickListener
import databinding.FragmentOrderBinding
import com.google.android.gms.maps.GoogleMap as MapStateHolder
import app.order.ActionClickListener
import com.google.android.gms.maps.model.Marker as MarkerHandle
import app.order.CancelOrderDialog
import app.order.DriverMarkerAnimator
import app.order.MapReadyCallback
import app.order.OrderCountdownTimer
import app.order.OrderFragmentArgs
import app.order.OrderTimerTickListener
import app.orderhistory.OrderHistoryView
import app.orderhistory.OrderStatusView
import app.orderhistory.OrdersPresenterImpl
import app.ui.runnables.ViewUpdateTask
import tracking.LocationRunnable
import app.ui2.BaseFragment
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Acts both as the presenter's view and as the listener for the cancel-order dialog's confirm and
 * dismiss actions.
 */
class OrderFragment : BaseFragment(), OrderStatusView, CancelOrderDialog.OnAction {

    /**
     * Assigned in onCreateView, so any view callback that runs before it would throw an
     * uninitialized-property error.
     */
    lateinit var binding: FragmentOrderBinding

    /**
     * Starts as an empty string, and onViewCreated fetches only when the navigation argument
     * differs from that, so an empty id loads nothing.
     */
    private var orderId: String? = ""
    /**
     * Created in onCreate and may be replaced through setPresenter; every fetch, start, stop and
     * cancel call goes through it.
     */
    lateinit var ordersPresenter: OrderHistoryView
    @JvmField var orderStatusAdapter: OrderStatusAdapter? = null
    private var menuItemsAdapter: MenuItemsAdapter? = null
    /**
     * Holds the last non-negative order total from showStoreDetails and is the value reported by
     * the refund event in cancel(); it stays 0.0 until such an order has been shown.
     */
    private var total: Double = 0.0
    @JvmField var stateHolder: MapStateHolder? = null
    /**
     * Reads the navigation arguments lazily on first access, so requireArguments throws at that
     * point if the fragment was opened without arguments.
     */
    private val viewModel: OrderFragmentArgs by lazy { OrderFragmentArgs.fromBundle(requireArguments()) }
    @JvmField var primaryAction: MarkerHandle? = null
    @JvmField var secondaryAction: MarkerHandle? = null
    @JvmField var pendingDialog: CancelOrderDialog? = null
    private var driverMobile: String? = null
    /**
     * Only one countdown is kept: showStoreDetails cancels the previous timer before starting a
     * new one for a later promised time.
     */
    private var countdownTimer: OrderCountdownTimer? = null
    /**
     * Set by onPause and cleared by onResume, so the refetch in onResume happens only after a
     * pause and not on the first resume, where onViewCreated already fetched.
     */
    private var presenterStopped = false

    @SuppressLint("SetTextI18n", "HardwareIds")
    override fun setupViews() {

        // Pull-to-refresh repeats the same fetch as onViewCreated, with the same -1 and false
        // arguments.
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The content is hidden while refreshing; showItems shows it again and stops the spinner.
            binding.nestedScrollView.visibility = View.GONE
            ordersPresenter.fetchOrder(orderId, -1, false, false)
        }

        // The cast requires the layout's track_map child to be an OrderSupportMapFragment; if it
        // is absent or of another type, this line throws.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.track_map) as OrderSupportMapFragment
        mapFragment.setMapReadyCallback(MapReadyCallback(this, mapFragment))

        binding.orderStatusesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // showStatuses copies the current orderId onto this adapter again before each refresh, so
        // the id passed here can still be updated later.
        orderStatusAdapter = OrderStatusAdapter(context, ordersPresenter, orderId)
        binding.orderStatusesRecyclerView.adapter = orderStatusAdapter

        binding.menuItemsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        menuItemsAdapter = MenuItemsAdapter(context, ordersPresenter)
        binding.menuItemsRecyclerView.adapter = menuItemsAdapter

        binding.btnOpenLoyalty.setOnClickListener(OpenLoyaltyClickListener(this, 12))

        binding.cancel.setOnClickListener(CancelOrderClickListener(this, 9))

        activity?.let {
            // Only the tint reflects the menu-only setting; the reorder click listener below is
            // attached in both cases.
            binding.reorder.backgroundTintList =
                if (AppSession.getInstance().getConfig().attributes.menuOnly) {
                    ColorStateList.valueOf(ContextCompat.getColor(it, R.color.disabled_tint))
                } else {
                    ColorStateList.valueOf(ContextCompat.getColor(it, R.color.primary_tint))
                }
        }

        binding.reorder.setOnClickListener(ReorderClickListener(this, 5))

    }

    @SuppressLint("CheckResult", "SetTextI18n", "SimpleDateFormat")
    override fun showStoreDetails(orderDetails: OrderDetails?, store: Store?) {
        // Read once per render and compared with the order status sequence, both for showing the
        // cancel button and for the final hide check at the end.
        val orderCancellationMaxStatus =
            AppSession.getInstance().getAppSettings().orderCancellationMaxStatus
        orderDetails?.let { order ->

            var displayId: String? = null
            var tableNumber: String? = orderDetails.tableLabel
            displayId = order.displayId
            // The table row is shown only for a label that is non-null, not the text "null" and
            // not empty; in every other case the row is hidden.
            if ("XEHaREfDCLY" == "1") binding.tableNumberContainer.visibility =
                View.GONE
            else if (tableNumber != null && tableNumber != "null" && tableNumber.isNotEmpty()) {
                binding.tableNumberContainer.visibility = View.VISIBLE
                binding.tableNumber.text = tableNumber
            } else binding.tableNumberContainer.visibility =
                View.GONE

            driverMobile = order.driverMobile

            // The driver's number is also saved in the shared session, so code outside this
            // fragment can read it.
            AppSession.getInstance().setDriverMobile(driverMobile)

            // The shown id falls back from displayId to code to id, and a literal "null" counts as
            // missing. For example, displayId "null" and code "" end up showing order.id.
            if (displayId.isNullOrEmpty() || displayId.equals("null", ignoreCase = true))
                displayId =
                    order.code

            if (displayId.isNullOrEmpty() || displayId.equals("null", ignoreCase = true))
                displayId =
                    order.id
            // Fills "(x)" in the translated title with the localized id; for example, "ORDER (x)"
            // and id 1234 give "ORDER 1234". The host activity must be a MainActivity, or the cast
            // throws.
            activity?.let {
                (it as MainActivity).setToolbarTitle(
                    AppSession.getInstance().getTranslation(
                        "order_caps",
                        "ORDER (x)"
                    ).replace("(x)", Localizer.localizeNumber(displayId))
                )
            }

            binding.branch.text = store?.attributes?.name

            binding.maps.setOnClickListener(ActionClickListener(store, order, this, 0))

            // The promised time is shown only while the status sequence is below
            // ARRIVED_AT_CUSTOMER; from that stage on, the container is hidden.
            if (order.orderStatus.sequence < OrderStatusType.ARRIVED_AT_CUSTOMER.value) {
                try {
                    // promisedTime is read as a zone-less timestamp in UTC. A ParseException is
                    // only logged, and the container below is still made visible.
                    val simpleDateFormat = java.text.SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss",
                        Locale.getDefault()
                    )
                    simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+0")
                    val date = simpleDateFormat.parse(order.promisedTime)
                    // Green styling is applied first and is replaced with red only in the overdue
                    // branch.
                    binding.promisedTime.setTextColor(requireActivity().resources.getColor(R.color.green))
                    binding.promisedTime.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_countdown_timer_green)

                    // Time left in milliseconds. For example, a promised time of 12:30 UTC checked
                    // at 12:20 UTC gives 600000, which starts a ten-minute countdown.
                    val millisUntilFinished = date.time - Calendar.getInstance().timeInMillis
                    if (millisUntilFinished > 0) {
                        countdownTimer?.cancel()
                        countdownTimer = OrderCountdownTimer(millisUntilFinished, this)
                        countdownTimer?.start()
                    } else {
                        binding.promisedTime.setTextColor(requireActivity().resources.getColor(R.color.red))
                        binding.promisedTime.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_countdown_timer_red)

                        // For an overdue order, the chronometer base is moved into the past by the
                        // overdue amount, so it counts up from how late the order is. For example,
                        // 5 minutes late gives base = elapsedRealtime - 300000, which shows 05:00
                        // and keeps rising.
                        binding.timerChrono.base =
                            SystemClock.elapsedRealtime() - (Calendar.getInstance().timeInMillis - date.time)
                        binding.timerChrono.start()

                        // The minus sign goes at the start of the format in right-to-left locales
                        // and at the end otherwise.
                        binding.timerChrono.format =
                            if (LocaleManager.getInstance().isRtl())
                                "-%s"
                            else
                                "%s-"
                        binding.timerChrono.onChronometerTickListener =
                            OrderTimerTickListener(this)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                binding.promisedTimeContainer.visibility = View.VISIBLE
            } else {
                binding.promisedTimeContainer.visibility = View.GONE
            }

            val orderStatus = orderDetails.orderStatus
            // Asks the presenter for the status list, then renders the current delivery status
            // right away through showDeliveryStatus.
            ordersPresenter.fetchOrderStatuses()
            showDeliveryStatus(order, orderStatus)

            // Only holds the translation key for the pickup and dine-in branches, and is used
            // right after it is set.
            var homeDelivery = ""
            // Resets the curbside and details views before branching, so a refresh of a changed
            // order does not keep the previous render's state.
            binding.iveArrived.visibility = View.GONE
            binding.arrivedMessageLayout.visibility = View.GONE
            binding.detailsLayout.visibility = View.VISIBLE
            // deliveryOption is matched case-insensitively against English codes and the listed
            // alternative spellings. An option that matches no branch leaves the type text as it
            // was.
            if (order.deliveryOption.equals("to-go", ignoreCase = true) ||
                order.deliveryOption.equals("pickup", ignoreCase = true) ||
                order.deliveryOption.equals("امسك", ignoreCase = true)
            ) {
                homeDelivery = "pickup"
                binding.type.text =
                    AppSession.getInstance().getTranslation(homeDelivery)
            } else if (order.deliveryOption.equals("dine-in", ignoreCase = true) ||
                order.deliveryOption.equals("eat-in", ignoreCase = true) ||
                order.deliveryOption.equals("أكلت داخل", ignoreCase = true)
            ) {
                homeDelivery = "dine_in"
                binding.type.text =
                    AppSession.getInstance().getTranslation(homeDelivery)
            } else if (order.deliveryOption.equals("deliver", ignoreCase = true) ||
                order.deliveryOption.equals("ايصال", ignoreCase = true)
            ) {
                binding.type.text =
                    AppSession.getInstance().getTranslation("delivery")
                // For delivery orders, the branch label becomes the uppercased address label,
                // which replaces the text set by setupTranslations.
                binding.branchLabel.text =
                    AppSession.getInstance().getTranslation(
                        "address",
                        "ADDRESS"
                    ).uppercase(Locale.getDefault())
                binding.detailsLayout.visibility = View.GONE
            } else if (order.deliveryOption.equals("curbside", ignoreCase = true) ||
                order.deliveryOption.equals("سفري", ignoreCase = true) ||
                order.deliveryOption.equals("\\u0633\\u0641\\u0631\\u064a", ignoreCase = true)
            ) {
                binding.type.text =
                    AppSession.getInstance().getTranslation("curbside_pickup", "Curbside")
                if (order.orderStatus.sequence < OrderStatusType.FINISHED.value) {
                    binding.iveArrived.visibility = View.VISIBLE
                    binding.arrivedMessageLayout.visibility = View.GONE
                    binding.iveArrived.setOnClickListener(ArrivedClickListener(this, order, 1))
                    if (order.curbsideStatus != null && order.curbsideStatus.code.equals(
                            "customer-arrived", ignoreCase = true
                        )
                    ) {
                        binding.iveArrived.visibility = View.GONE
                        binding.iveArrived.setOnClickListener(null)
                        binding.arrivedMessageLayout.visibility = View.VISIBLE
                    }
                }
            }

            /**
             * Payment details
             */
            binding.subtotal.text = Localizer.formatPrice(order.subtotal)

            // Stays 0.0 unless the presenter has the transaction and reports it as applied; the
            // amount is later subtracted from the displayed discount.
            var loyaltyPointsAmount = 0.0
            if (ordersPresenter.getMokafaaTransaction() != null && ordersPresenter.isMokafaaApplied()) {
                binding.mukafaaLayout.visibility = View.VISIBLE
                loyaltyPointsAmount = ordersPresenter.getMokafaaTransaction().attributes.amount
                val txt = "-" + Localizer.formatPrice(loyaltyPointsAmount)
                // Avoids a double minus when the formatted amount already has one. For example,
                // "-" plus "-5.00" gives "--5.00", which becomes "-5.00".
                binding.mukafaaSar.text = txt.replace("--", "-")
            } else {
                binding.mukafaaLayout.visibility = View.GONE
            }

            // Any exception while building the redeemed-points row is only logged, and the rest of
            // the render continues.
            try {
                val loyaltyPointsTransaction = ordersPresenter.getRedeemedPointsTransaction()

                if (loyaltyPointsTransaction != null) {
                    // The row is visible only for a positive point count, but its texts are filled
                    // in either case.
                    binding.redeemedPointsLayout.visibility =
                        if (loyaltyPointsTransaction.attributes.points > 0)
                            View.VISIBLE else View.GONE
                    val amount = loyaltyPointsTransaction.attributes.amount
                    binding.redeemedPoints.text = "-" + Localizer.formatPrice(amount)
                    // The label is HTML: the colored "pts_label" text with (x) replaced by the
                    // point count, followed by the "redeemed" text with "(x)" and "pts" stripped
                    // out. For example, 200 points give "200 pts" in color, then " redeemed".
                    binding.redeemedPointsLabel.text =
                        Html.fromHtml(
                            "<font color=#D4B38B>" +
                                    AppSession.getInstance().getTranslation(
                                        "pts_label"
                                    ).replace(
                                        "(x)",
                                        loyaltyPointsTransaction.attributes.points.toString()
                                    ) +
                                    " </font> " +
                                    AppSession.getInstance()
                                        .getTranslation(
                                            "redeemed",
                                            "(x) pts redeemed"
                                        )
                                        .replace("(x)", "").replace("pts", "")
                        )
                } else
                    binding.redeemedPointsLayout.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The promo discount excludes the loyalty amount already shown on its own row. For
            // example, discountDisplay 15 and loyalty 5 show "-10". A negative result is formatted
            // without an added minus.
            val loyaltyPointsDiscount =
                orderDetails.discountDisplay - loyaltyPointsAmount
            if (loyaltyPointsDiscount != 0.0) {
                binding.discountLabel.visibility = View.VISIBLE
                binding.discount.text =
                    if (loyaltyPointsDiscount < 0)
                        Localizer.formatPrice(loyaltyPointsDiscount)
                    else "-" + Localizer.formatPrice(loyaltyPointsDiscount)
                binding.discount.visibility = View.VISIBLE
            } else {
                binding.discountLabel.visibility = View.GONE
                binding.discount.visibility = View.GONE
            }

            // Charges and taxes go into one list, charges first. The layout manager cannot scroll,
            // so the list sizes itself inside the outer scroll view. When both lists are empty,
            // this layout's visibility is left unchanged.
            if (orderDetails.charges.isNotEmpty() || orderDetails.taxes.isNotEmpty()) {
                binding.serviceChargeLayout.visibility = View.VISIBLE
                val chargeTaxList = ArrayList<Any>()
                chargeTaxList.addAll(orderDetails.charges)
                chargeTaxList.addAll(orderDetails.taxes)
                val chargeAdapter = ServiceChargeAdapter(chargeTaxList)
                val linearLayoutManager: LinearLayoutManager =
                    object : LinearLayoutManager(context) {
                        override fun canScrollVertically() = false
                    }
                binding.rvServiceCharge.layoutManager = linearLayoutManager
                binding.rvServiceCharge.adapter = chargeAdapter
            }
            // A negative total is shown as zero and leaves the stored total unchanged, so a later
            // refund event reports the previous value.
            if (order.total < 0.0) {
                binding.total.text = Localizer.formatPrice(0.0)
            } else {
                binding.total.text = Localizer.formatPrice(orderDetails.total)
                total = order.total
            }
            val customer = AppConfig.INSTANCE.user
            // The earn-points card is considered only for a logged-in, non-guest customer when
            // loyalty is an accepted payment type for delivery or pickup.
            if (AppConfig.INSTANCE.isLoggedIn &&
                !customer.attributes.accountType.equals("guest", ignoreCase = true) &&
                (AppSession.getInstance().getConfig().attributes.deliverPaymentTypes.contains(
                    PaymentType.LOYALTY
                ) || AppSession.getInstance().getConfig().attributes.pickupPaymentTypes.contains(
                    PaymentType.LOYALTY
                ))
            ) {
                // Requires a positive total, and either no redeemed points or a total that differs
                // from the delivery charge; otherwise the card is hidden.
                if (order.total > 0.0 && (order.loyaltyPointsRedeemed == 0 || order.total != order.deliveryCharge)) {
                    binding.vEarnPointsCard.visibility = View.VISIBLE
                    val points = AppSession.getInstance().getTranslation("loyalty_points", "points")
                    val primary = AppSession.getInstance().getPrimaryColor()
                    // Finished orders use the points the order reports as earned. Earlier orders
                    // use the session's stored estimate for this order id.
                    val earnedPoints: Int =
                        if (order.orderStatus.sequence >= OrderStatusType.FINISHED.value) {
                            order.loyaltyPointsEarned
                        } else {
                            AppSession.getInstance().getEarnedLoyaltyPoints(order.id)
                        }
                    if (earnedPoints > 0) {
                        // The "(x)" in the message becomes bold text in the primary color. For
                        // example, 50 and "points" give "<b><font color=…>50 points</font></b>".
                        val message =
                            AppSession.getInstance().getTranslation(
                                "earn_points_for_complete_order",
                                "You will earn (x) once your order is completed."
                            ).replace(
                                "(x)",
                                "<b><font color=" + primary + ">" + earnedPoints + " " + points + "</font></b>"
                            )
                        binding.tvPoints.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } else {
                        binding.vEarnPointsCard.visibility = View.GONE
                    }
                } else {
                    binding.vEarnPointsCard.visibility = View.GONE
                }
            } else {
                binding.vEarnPointsCard.visibility = View.GONE
            }

            try {
                // The status text is set only when the description is non-empty, and its container
                // is shown only for card payments. With an empty description, the container keeps
                // its previous visibility. Exceptions here are only logged.
                if (orderDetails.payments.statusDescription.isNotEmpty()) {

                    binding.paymentStatus.text =
                        order.payments.statusDescription

                    if (order.paymentMethod.equals(PaymentType.CARD.value, ignoreCase = true)) {
                        binding.paymentStatusContainer.visibility = View.VISIBLE
                    } else {
                        binding.paymentStatusContainer.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Maps the payment method to a translation key. A method outside these five hides the
            // payment label and container.
            if (order.paymentMethod.equals(PaymentType.CASH.value, ignoreCase = true)) {
                binding.paymentMethod.text =
                    AppSession.getInstance().getTranslation("cash")
            } else if (order.paymentMethod.equals(PaymentType.CARD.value, ignoreCase = true)) {
                binding.paymentMethod.text =
                    AppSession.getInstance().getTranslation("card", "Card")
            } else if (order.paymentMethod.equals(PaymentType.CARD_ON_DELIVERY.value, ignoreCase = true)) {
                binding.paymentMethod.text =
                    AppSession.getInstance().getTranslation("card_on_delivery")
            } else if (order.paymentMethod.equals(PaymentType.APPLE_PAY.value, ignoreCase = true)) {
                binding.paymentMethod.text =
                    AppSession.getInstance().getTranslation("apple_pay")
            } else if (order.paymentMethod.equals(PaymentType.CARD_ON_PICKUP.value, ignoreCase = true)) {
                binding.paymentMethod.text =
                    AppSession.getInstance().getTranslation("card_on_pickup")
            } else {
                binding.paymentLabel.visibility = View.GONE
                binding.paymentContainer.visibility = View.GONE
            }

            val backCancel =
                "sample_brand" == "other_brand" || AppSession.getInstance().getBrandCode() == "CGqbTzpyKa9"
            // Because && binds tighter than ||, the button is visible either when all of the first
            // three conditions hold, or on its own when the status sequence is below
            // orderCancellationMaxStatus.
            binding.cancel.visibility =
                if (!backCancel && order.isCanCancel &&
                    order.orderStatus.sequence < OrderStatusType.FINISHED.value ||
                    order.orderStatus.sequence < orderCancellationMaxStatus
                )
                    View.VISIBLE
                else
                    View.GONE

            binding.reorder.visibility =
                if (
                    order.isReorderable &&
                    order.orderStatus.sequence >= OrderStatusType.FINISHED.value
                )
                    View.VISIBLE
                else
                    View.GONE

            // The delay is the cancellation window in minutes times 60000, measured from this
            // render. For example, 5 minutes gives 300000 ms. Each render that shows the button
            // posts another delayed hide.
            if (binding.cancel.visibility == View.VISIBLE) {
                // Runs once the cancellation time has passed
                val delay: Int =
                    AppSession.getInstance().getAppSettings().orderCancellationTime * 60000
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ binding.cancel.visibility = View.GONE }, delay.toLong())
            }

            // createdAt is read as UTC. diffInMinutes stays 0 when parsing returns null, and is
            // otherwise truncated to whole minutes.
            val date = java.text.SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
            ).apply {
                timeZone = TimeZone.getTimeZone("GMT+0")
            }.parse(order.createdAt)
            val d2 = Calendar.getInstance().timeInMillis
            var diffInMinutes: Long = 0
            if (date != null) {
                val difference = d2 - date.time
                diffInMinutes = difference / 60000
            }

            // A final check that overrides the visibility set above. For example, an order created
            // 12 minutes ago with a 10-minute window hides the button even if the earlier rule
            // showed it.
            if (order.orderStatus.sequence > orderCancellationMaxStatus ||
                diffInMinutes > AppSession.getInstance().getAppSettings().orderCancellationTime
            ) {
                binding.cancel.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_order, container, false)
        // Binding from the inflated root initializes the binding field that every later callback
        // uses.
        binding = FragmentOrderBinding.bind(root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is started before the first fetch. The loading indicator shown next is
        // hidden by showItems, showMessage, showTitle or onArrivalNotified.
        ordersPresenter.start()
        orderId = viewModel.orderId
        if (orderId != "") {
            activity?.let { (it as BaseActivity).showLoading() }
            ordersPresenter.fetchOrder(orderId, -1, false, false)
        }

    }

    @SuppressLint("CheckResult")
    override fun onArrivalNotified() {
        // Ends in the same state as the customer-arrived branch in showStoreDetails: the button is
        // hidden, its listener is removed and the arrived message is shown.
        activity?.let { (it as BaseActivity).hideLoading() }
        binding.iveArrived.setOnClickListener(null)
        binding.arrivedMessageLayout.visibility = View.VISIBLE
        binding.iveArrived.visibility = View.GONE
    }

    /**
     * Only the list's size is checked here, and the adapter, which was built with the presenter,
     * is simply told to refresh. For curbside orders, the promised time is hidden even when
     * showStoreDetails showed it.
     */
    override fun showStatuses(orderStatuses: ArrayList<OrderStatus>, isCurbSide: Boolean) {
        if (orderStatuses.size > 0) {
            binding.statusLabel.visibility = View.VISIBLE
            binding.statusContainer.visibility = View.VISIBLE
            // The non-null assertion needs setupViews to have created the adapter first.
            orderStatusAdapter!!.orderId = orderId
            if (isCurbSide) {
                binding.promisedTimeContainer.visibility = View.GONE
            }
            orderStatusAdapter?.notifyDataSetChanged()
        } else {
            binding.statusLabel.visibility = View.GONE
            binding.statusContainer.visibility = View.GONE
        }
    }

    /**
     * Hands the status rendering to a ViewUpdateTask on the UI thread. runOnUiThread runs it at
     * once when already on that thread, and nothing happens when the fragment is detached.
     */
    override fun showDeliveryStatus(orderDetails: OrderDetails, orderStatus: OrderStatus) {
        activity?.let { activity ->
            val mainActivity = activity as MainActivity
            activity.runOnUiThread(
                ViewUpdateTask(
                    orderStatus,
                    this,
                    orderDetails,
                    mainActivity,
                    1
                )
            )
        }
    }

    override fun showRoute(orderLocation: LatLng, storeLocation: LatLng) {
        activity?.let {
            // Route drawing is delegated to a LocationRunnable on the UI thread, and is skipped
            // when no activity is attached.
            it.runOnUiThread(LocationRunnable(this, orderLocation, it, storeLocation, 1))
        }
    }

    override fun showLocation(location: LatLng, mobileNumber: String) {
        activity?.let {
            val mainActivity = it as MainActivity
            // The driver marker update is delegated to DriverMarkerAnimator on the UI thread, with
            // the driver's number and the host activity.
            it.runOnUiThread(DriverMarkerAnimator(this, it, mobileNumber, mainActivity, location))
        }
    }

    override fun showOrder(order: OrderHistory) {}

    /**
     * The menuItems argument is not read; the adapter is only told to refresh. This ends the
     * pull-to-refresh spinner, shows the content that the refresh listener hid, and applies the
     * same reorder rule as showStoreDetails.
     */
    override fun showItems(order: OrderDetails, menuItems: ArrayList<MenuItem>) {
        menuItemsAdapter!!.notifyDataSetChanged()
        binding.swipeRefreshLayout.isRefreshing = false
        binding.nestedScrollView.visibility = View.VISIBLE
        val isReorderable = order.isReorderable && order.orderStatus.sequence >= OrderStatusType.FINISHED.value
        binding.reorder.visibility = if (isReorderable) View.VISIBLE else View.GONE

        activity?.let { (it as BaseActivity).hideLoading() }
    }

    override fun showMobileNumber(mobileNumber: String) {
        activity?.let {
            val m = (it as MainActivity)
            // Trimming drops spaces and control characters up to ' '. A number that is blank or
            // the text "null" after trimming hides the call button.
            if (mobileNumber.trim { c -> c <= ' ' }.isNotEmpty() &&
                !mobileNumber.trim { c -> c <= ' ' }.equals("null", ignoreCase = true)
            ) {
                m.showCallDriverButton(true)
                // The call button lives in the activity's app bar, so its listener is replaced on
                // every call with a number.
                m.binding.appBar.callButton.setOnClickListener(
                    ActionClickListener(
                        m,
                        mobileNumber,
                        this,
                        1
                    )
                )
            } else {
                m.showCallDriverButton(false)
            }
        }
    }

    override fun showOrders(isRepeat: Boolean, orders: ArrayList<OrderHistory>) {}

    override fun showMessage(message: String) {
        activity?.let {
            (it as BaseActivity).hideLoading()
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDismiss() {
        // Dismissing the cancel dialog leaves this screen, not just the dialog.
        NavHostFragment.findNavController(this).navigateUp()
    }

    override fun onConfirm() {
        // Shows loading before asking the presenter to cancel the order.
        activity?.let { (it as BaseActivity).showLoading() }
        ordersPresenter.cancel()
    }

    override fun hideEmptyState() {
        activity?.let {
            val baseActivity = it as BaseActivity
            // Despite its name, this vibrates, shows the item-added toast and opens the cart, all
            // posted to the UI thread.
            it.runOnUiThread { vibrateAndNavigateToCart(baseActivity, this) }
        }
    }

    /**
     * Hides the cancel button and logs a "refund" analytics event. Each menu item known to the
     * presenter becomes one item bundle, and the value is the stored total, 0.0 if no non-negative
     * total was shown.
     */
    override fun cancel() {
        binding.cancel.visibility = View.GONE
        activity?.let {
            val baseActivity = it as BaseActivity
            val orderItems = ordersPresenter.menuItems
            val orderItemList = ArrayList<Bundle>()
            for (item in orderItems) {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.id)
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    item.getName(LocaleManager.getInstance().getLanguage())
                )
                bundle.putDouble(FirebaseAnalytics.Param.PRICE, item.attributes.price)
                // The analytics quantity parameter is stored as a Long, so the item quantity is
                // widened.
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, item.attributes.quantity.toLong())
                orderItemList.add(bundle)
            }

            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.CURRENCY, AppSession.getInstance().getAppSettings().currencyCode)
            params.putDouble(FirebaseAnalytics.Param.VALUE, total)
            params.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, orderItemList)
            val firebaseInstance =
                FirebaseAnalytics.getInstance(baseActivity)
            firebaseInstance.logEvent("refund", params)
        }
    }

    override fun showRatings(
        orderStatus: OrderStatus,
        ratings: List<Rating>
    ) {
    }

    override fun setSelectedTab(orderId: Int) {}

    /**
     * Shows the error as a toast and always leaves the screen, even when no activity is attached
     * to show the toast.
     */
    override fun showTitle(error: String) {
        activity?.let {
            (it as BaseActivity).hideLoading()
            Toast.makeText(it, error, Toast.LENGTH_SHORT).show()
        }
        NavHostFragment.findNavController(this).navigateUp()
    }

    override fun translate(key: String): String {
        return AppSession.getInstance().getTranslation(key)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before setupViews and onViewCreated run, because both use it.
        ordersPresenter = OrdersPresenterImpl(this)
    }

    override fun onResume() {
        super.onResume()
        // Refetches only after a pause; the flag is cleared first, so a second resume without a
        // pause does not fetch again.
        if (presenterStopped) {
            presenterStopped = false
            ordersPresenter.fetchOrder(orderId, -1, false, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the presenter on every pause; the matching refetch happens in onResume.
        ordersPresenter.stop()
        presenterStopped = true
    }

    private fun vibrateAndNavigateToCart(activity: BaseActivity, orderFragment: OrderFragment) {
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // API 26 and later use a 500 ms one-shot at the default amplitude (-1); older versions use
        // a plain 100 ms vibration.
        if (Build.VERSION.SDK_INT >= 26)
            vibrator.vibrate(VibrationEffect.createOneShot(500, -1))
        else vibrator.vibrate(100)
        Toast.makeText(
            activity,
            AppSession.getInstance().getTranslation("item_added_to_cart"),
            Toast.LENGTH_SHORT
        ).show()
        activity.hideLoading()
        // Navigates with the order-to-cart action from this fragment's nav controller after
        // loading is hidden.
        Navigator.navigate(
            NavHostFragment.findNavController(orderFragment),
            ActionOnlyNavDirections(R.id.action_order_to_cart)
        )
    }


    override fun setCartExpiry() {}
    /**
     * Does not touch any loading indicator. It only logs an add-to-cart event when the shared
     * analytics params are set and an activity is attached.
     */
    override fun hideLoading() {
        activity?.let {
            if (AnalyticsConstants.addToCartParams != null) {
                val firebaseInstance = FirebaseAnalytics.getInstance(it)
                firebaseInstance.logEvent("add_to_cart_event", AnalyticsConstants.addToCartParams)
            }
        }
    }

    /**
     * Sets each static label from the session's translations, using the given fallback text where
     * one is provided. showStoreDetails may later overwrite the branch label for delivery orders.
     */
    override fun setupTranslations() {
        binding.iveArrived.text = AppSession.getInstance().getTranslation("ive_arrived", "I’ve arrived")
        binding.iveArrivedLabel.text = AppSession.getInstance().getTranslation("arrived_message", "We have notified our crew that you have arrived")
        binding.maps.text = AppSession.getInstance().getTranslation("open_in_google_maps", "OPEN IN GOOGLE MAPS")
        binding.cancel.text = AppSession.getInstance().getTranslation("cancel_order")
        binding.reorder.text = AppSession.getInstance().getTranslation("reorder_this_caps", "REORDER THIS")
        binding.detailsLabel.text = AppSession.getInstance().getTranslation("order_details_caps")
        binding.branchLabel.text = AppSession.getInstance().getTranslation("branch_caps", "BRANCH")
        binding.typeLabel.text = AppSession.getInstance().getTranslation("order_type_caps", "ORDER TYPE")
        binding.statusLabel.text = AppSession.getInstance().getTranslation("order_status_caps")
        binding.trackLabel.text = AppSession.getInstance().getTranslation("live_tracking_caps", "LIVE TRACKING")
        binding.itemsLabel.text = AppSession.getInstance().getTranslation("ordered_items_caps", "ORDERED ITEMS")
        binding.itemsQuantityLabel.text = AppSession.getInstance().getTranslation("items_quantity_caps", "ITEMS & QUANTITY")
        binding.priceLabel.text = AppSession.getInstance().getTranslation("price_caps", "PRICE")
        binding.subtotalLabel.text = AppSession.getInstance().getTranslation("subtotal")
        binding.discountLabel.text = AppSession.getInstance().getTranslation("promo_discount", "Promo Discount")
        binding.totalLabel.text = AppSession.getInstance().getTranslation("total_label")
        binding.paymentLabel.text = AppSession.getInstance().getTranslation("payment_details_caps", "PAYMENT DETAILS")
        binding.paymentStatusLabel.text = AppSession.getInstance().getTranslation("payment_status_caps", "PAYMENT STATUS")
        binding.paymentMethodLabel.text = AppSession.getInstance().getTranslation("payment_method_caps")
        binding.promisedTimeLabel.text = AppSession.getInstance().getTranslation("promised_time_caps", "PROMISED TIME")
        binding.btnOpenLoyalty.text = AppSession.getInstance().getTranslation("open")
        binding.tableNumberLabel.text = AppSession.getInstance().getTranslation("table_number_caps", "TABLE NUMBER")
        binding.mukafaaLabel.text = AppSession.getInstance().getTranslation("al_rajhi_mokafaa", "Al Rajhi Mokafa'a")
    }
    override fun setupFonts() {}
    override fun showLoading() {}
    override fun showToast(message: String) {}
    override fun logEvent(item: String, attributes: HashMap<String, String>, paymentMethod: String?, monetaryValue: Double) {}

    companion object {
        const val ZERO_CONSTANT: Int = 0
    }

    override fun setPresenter(presenter: OrderHistoryView) {
        // Replaces the presenter created in onCreate; calls made after this go to the new
        // presenter.
        this.ordersPresenter = presenter as OrderHistoryView
    }
}
