/*
 * Runs the order-type screen, where the customer picks delivery, pickup, curbside or dine-in, then
 * an address, a store or a car, and returns to the screen that opened it. The fragment is the view
 * side of an OrderPresenter: onCreate builds the presenter, setupViews wires the map and the list
 * adapters, onViewCreated asks the presenter for order types, addresses and stores, and the
 * OrderView overrides below then fill the screen. selectOrderType is the central switch: it remaps
 * the requested type to one the store config offers, restyles the tab row and shows the matching
 * delivery, store or curbside panels. State is shared through AppSession (order type, selected
 * store, delivery address, car, coordinates), and the screen ends by setting a fragment result
 * under RESULT_KEY and popping the back stack.
 */
package com.ixravel.order.views

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartDialogFragment
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar
import com.tomaxburger.android.R

import adapters.AddressesAdapter
import adapters.StoresAdapter
import arguments.OrderTypeFragmentArgs
import app.ui2.BaseFragment
import common.AppConfig
import common.AppFeatures
import session.AppSession
import utils.ContextUtil
import databinding.FragmentOrderTypeBinding
import extensions.snapToPosition
import location.LocationProvider
import order.OrderPresenter
import order.OrderPresenterImpl
import order.OrderView

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * onCreate must run before anything touches orderPresenter, and setupViews before anything touches
 * the adapters, because both are dereferenced with lateinit or !!. Most UI steps sit in try/catch
 * blocks that only print the stack trace, so a failing step leaves the screen partly updated
 * instead of crashing it.
 */
class OrderTypeFragment : BaseFragment(), OrderView {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOrderTypeBinding

    /**
     * All four adapters are created in setupViews and asserted with !! everywhere else. The two
     * address adapters always stay attached to their own lists, while only one of the two store
     * adapters is attached to storesRecyclerView at a time, chosen by isCurbside.
     */
    var bookmarkedAddressesAdapter: AddressesAdapter? = null
    var otherAddressesAdapter: AddressesAdapter? = null
    var pickupStoresAdapter: StoresAdapter? = null
    var curbsideStoresAdapter: StoresAdapter? = null
    /**
     * The type last applied by selectOrderType after fallback. Nothing in this class writes
     * AppSession's orderType, so many checks below read the session value, which can differ from
     * this one.
     */
    var orderType: OrderType? = null
    /**
     * Despite its name, this holds the current-location marker added by showCurrentLocation; each
     * call removes the previous one before adding a new one.
     */
    var selectedStoreMarker: Marker? = null
    /**
     * One marker per store in the list currently shown. Each marker's title is its index in that
     * list as a string, which is how selectStore finds the marker for a list position.
     */
    val storeMarkers = ArrayList<Marker>()

    /**
     * Kept so later callbacks can dismiss the open dialog: onAddressBookmarked and showError close
     * the address dialog, and a new one replaces any old one.
     */
    var bookmarkAddressDialog: BookmarkAddressDialogFragment? = null
    var dineInTableNumberDialog: DineInTableNumberDialogFragment? = null

    /**
     * At most one of these is true at a time, each set by its branch of selectOrderType. If the
     * type stays NONE, no branch runs and all three keep their previous values.
     */
    var isDelivery = false
    var isCurbside = false
    var isDineIn = false

    /**
     * Null until getMapAsync delivers the map; showStores skips markers while it is null, and
     * showCurrentLocation's !! throws into its catch.
     */
    var googleMap: GoogleMap? = null

    /**
     * Assigned in onCreate; setPresenter can replace it later.
     */
    lateinit var orderPresenter: OrderPresenter
    /**
     * True only when the tab row is hidden, that is when one or no order type exists. The nav menu
     * label then becomes the only place that shows the chosen type.
     */
    var notifyActivityOfOrderType = false

    // Fields to track available order types
    var hasDelivery = false
    var hasCurbside = false
    var hasPickup = false
    var hasDineIn = false

    // Navigation arguments of this screen
    val viewModel: OrderTypeFragmentArgs by NavArgsLazy(OrderTypeFragmentArgs::class) {
        // NavArgsLazy reads the arguments on first access of viewModel, so a fragment created
        // without arguments throws at that point. It is read only in navigateToCheckout.
        requireArguments()
    }

    /**
     * The result code is ignored: requestLocation runs whether or not the user turned location on
     * in the settings dialog.
     */
    val locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            requestLocation()
        }

    /**
     * On denial nothing further happens, so the fixed default coordinates written by
     * requestLocation stay in the session.
     */
    val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                requestLocation()
            }
        }

    /**
     * On RESULT_OK from the launched activity this screen pops itself off the navigation stack.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }

    /**
     * Lets the presenter inject itself; it replaces the instance built in onCreate.
     */
    override fun setPresenter(presenter: OrderPresenter) {
        orderPresenter = presenter
    }

    override fun setupFonts() {
    }

    /**
     * The view is inflated unattached (false), because the fragment manager adds it to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The delivery branch of selectOrderType posts this again each time it runs, so the texts set
     * here overwrite any set earlier.
     */
    override fun setupTranslations() {
        binding.curbsideOrderType.noCarLabel.text = AppSession.getInstance()
            .getTranslations("no_car_chosen_yet", "No car chosen yet, please tap here to choose a car")
        binding.curbsideOrderType.choose.text = AppSession.getInstance()
            .getTranslations("choose", "CHOOSE").uppercase(Locale.getDefault())
        // With a car in the session the row reads REPLACE, as updateCurbsideCar sets it.
        if (AppSession.getInstance().customerCar != null) {
            binding.curbsideOrderType.choose.text =
                AppSession.getInstance().getTranslations("replace", "REPLACE").uppercase(Locale.getDefault())
        }

        binding.orderTypeNoteLabel.text =
            AppSession.getInstance().getTranslations("note_to_driver_caps", "NOTE TO DRIVER")
        binding.emptyAddressesTitle.text =
            AppSession.getInstance().getTranslations("no_previous_address_found", "No previous address found")
        binding.emptyAddressesSubtitle.text = AppSession.getInstance()
            .getTranslations("you_dont_have_any_addresses_saved_yet", "You don\u2019t have any address saved yet.")
        binding.emptyAddressesMessage.text = AppSession.getInstance()
            .getTranslations("press_on_the_button_to_add_one", "Press on the button to add one")
        binding.emptyAdd.text =
            AppSession.getInstance().getTranslations("add_new_address_caps", "ADD NEW ADDRESS")
        binding.add.text =
            AppSession.getInstance().getTranslations("add_a_new_address_plus", "ADD A NEW ADDRESS")
        binding.bookmarkedAddressesLabel.text =
            AppSession.getInstance().getTranslations("bookmarked_addresses_caps", "BOOKMARKED ADDRESSES")
        binding.otherAddressesLabel.text =
            AppSession.getInstance().getTranslations("previously_used_caps", "PREVIOUSLY USED")
        binding.confirm.text = AppSession.getInstance().getTranslations("confirm_caps", "CONFIRM")
    }

    /**
     * The map fragment must exist in the layout, or frag!! throws. The map arrives asynchronously,
     * so googleMap can still be null when the first presenter callbacks run.
     */
    override fun setupViews() {
        val frag = childFragmentManager.findFragmentById(R.id.order_type_map) as SupportMapFragment?
        frag!!.getMapAsync { map ->
            googleMap = map
        }
        binding.location.setOnClickListener {
            requestLocation()
        }
        binding.emptyAdd.setOnClickListener {
            showBookmarkAddressDialog(null)
        }
        binding.add.setOnClickListener {
            showBookmarkAddressDialog(null)
        }
        // The adapters are built only when the host is a BaseActivity; a non-null host of another
        // type throws ClassCastException here, outside the try, and a null host leaves them null
        // so later !! uses throw.
        val activity = activity as BaseActivity?
        activity?.let { activity ->
            try {
                binding.bookmarkedAddressesRecyclerView.layoutManager = LinearLayoutManager(activity)
                bookmarkedAddressesAdapter = AddressesAdapter(activity, orderPresenter, true, false)
                binding.bookmarkedAddressesRecyclerView.adapter = bookmarkedAddressesAdapter

                binding.otherAddressesRecyclerView.layoutManager = LinearLayoutManager(activity)
                otherAddressesAdapter = AddressesAdapter(activity, orderPresenter, false, false)
                binding.otherAddressesRecyclerView.adapter = otherAddressesAdapter

                binding.storesRecyclerView.layoutManager = LinearLayoutManager(activity)
                // Both store adapters share the presenter and differ only in the boolean; the
                // pickup adapter gets true, matching the !isCurbside flag passed to getStore and
                // getStoreIndex.
                pickupStoresAdapter = StoresAdapter(orderPresenter, true)
                curbsideStoresAdapter = StoresAdapter(orderPresenter, false)

                // The confirm button finishes the pickup, dine-in and curbside flows; its enabled
                // look and clickability are set wherever a store or car changes.
                binding.confirm.setOnClickListener {
                    navigateToCheckout()
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows loading and then starts the presenter and its three loads; showOrderTypes,
     * showMessage, showCart and the hideLoading calls in selectOrderType each hide it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            val activity = activity as BaseActivity?
            activity?.showLoading()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        orderPresenter.start()
        orderPresenter.getOrderTypes()
        orderPresenter.getAddresses(false)
        // Requests the store list with the argument 1, then applies the order type stored in the
        // session.
        orderPresenter.getStores(1)

        val type = AppSession.getInstance().orderType
        // The has* flags are set only in showOrderTypes, so until that has run they are all false
        // and a NONE type is left unchanged.
        selectOrderType(type)
    }

    /**
     * Fetches the device location through the presenter, but first makes sure the fine-location
     * permission is held. On Android 6 and later without the permission, the session gets fixed
     * default coordinates and the permission prompt is shown; if the user grants it, the launcher
     * callback calls this method again, which now goes straight to fetchLocation.
     */
    fun requestLocation() {
        // Ensure location permission is granted before calling location methods
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // default coordinates until the permission is granted
            AppSession.getInstance().setLatitude("24.7193534")
            AppSession.getInstance().setLongitude("46.4861749")

            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else
            orderPresenter.fetchLocation(LocationProvider(requireContext()))
    }

    /**
     * Asks Play services whether the device location settings meet a high-accuracy request that
     * updates once a minute. setAlwaysShow(true) makes the resolution dialog show as a plain
     * yes/no prompt. A resolvable failure opens that dialog through locationSettingsLauncher,
     * whose callback then calls requestLocation; any other outcome, success or an unresolvable
     * error, calls requestLocation directly.
     */
    fun checkLocationSettings() {
        val locationRequest =
            LocationRequest.create().apply {
                interval = 60000L
                fastestInterval = 60000L
                smallestDisplacement = 0f
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

        val locationRequests = ArrayList<LocationRequest>()
        locationRequests.add(locationRequest)
        val context = requireContext()
        LocationServices.getSettingsClient(context).checkLocationSettings(LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build())
            .addOnCompleteListener { task ->
                val e = task.exception
                // Only a ResolvableApiException carries a resolution PendingIntent that can be
                // shown to the user.
                if (e is ResolvableApiException)
                    locationSettingsLauncher.launch(IntentSenderRequest.Builder(e.resolution).build())
                else
                    requestLocation()
            }
    }

    /**
     * Remaps the requested type to one the config offers, then restyles the tabs and panels for
     * it. For example, with DELIVERY requested while hasDelivery is false, hasCurbside false and
     * hasPickup true, the result is PICKUP. CURBSIDE is never remapped, and NONE with no flags set
     * stays NONE, in which case no panel branch runs.
     */
    fun selectOrderType(orderType0: OrderType) {
        var orderType = orderType0
        // NONE takes the first available type in the order delivery, curbside, pickup, dine-in.
        if (orderType == OrderType.NONE) {
            orderType = if (hasDelivery) {
                OrderType.DELIVERY
            } else if (hasCurbside) {
                OrderType.CURBSIDE
            } else if (hasPickup) {
                OrderType.PICKUP
            } else if (hasDineIn) {
                OrderType.DINE_IN
            } else
                orderType
        } else if (orderType == OrderType.DELIVERY) {
            // When delivery, pickup or dine-in is not offered, the other types are tried in order,
            // and the last choice is taken whatever its own flag holds.
            if (!hasDelivery) {
                orderType = if (hasCurbside) {
                    OrderType.CURBSIDE
                } else if (hasPickup) {
                    OrderType.PICKUP
                } else {
                    OrderType.DINE_IN
                }
            }
        } else if (orderType == OrderType.PICKUP) {
            if (!hasPickup) {
                orderType = if (hasDelivery) {
                    OrderType.DELIVERY
                } else if (hasCurbside) {
                    OrderType.CURBSIDE
                } else {
                    OrderType.DINE_IN
                }
            }
        } else if (orderType == OrderType.DINE_IN) {
            if (!hasDineIn) {
                orderType = if (hasDelivery) {
                    OrderType.DELIVERY
                } else if (hasCurbside) {
                    OrderType.CURBSIDE
                } else {
                    OrderType.PICKUP
                }
            }
        }

        // The tab whose container tag equals the chosen type gets width 0 with weight 1 and a
        // visible label, so it stretches to fill the row. Every other tab wraps its content with
        // the label gone, so only the icon shows.
        for (i in 0 until binding.typesContainer.childCount) {
            val orderTypeView = binding.typesContainer.getChildAt(i)

            val container =
                orderTypeView.findViewById<ConstraintLayout>(R.id.container)!!
            val label = orderTypeView.findViewById<TextView>(R.id.label)!!

            var params: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                )

            if (container.tag != orderType) {
                params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }

            try {
                activity?.let {
                    params.setMargins(ContextUtil.dpToPx(it, 8), 0, ContextUtil.dpToPx(it, 8), 0)
                    orderTypeView.layoutParams = params

                    if (container.tag == orderType) label.visibility =
                        View.VISIBLE else label.visibility = View.GONE
                    params.setMargins(ContextUtil.dpToPx(it, 8), 0, ContextUtil.dpToPx(it, 8), 0)
                    orderTypeView.layoutParams = params

                    if (container.tag == orderType) label.visibility =
                        View.VISIBLE else label.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Stays empty if the type remains NONE; it is passed to the nav menu only when
        // notifyActivityOfOrderType is true.
        var orderTypeLabel = ""

        // Pickup shows the store list and the map location button, and hides the delivery panel,
        // the address list and the note.
        if (orderType == OrderType.PICKUP) {
            isDelivery = false
            isCurbside = false
            isDineIn = false
            binding.curbsideLayout.visibility = View.GONE

            binding.nonCurbsideLayout.visibility = View.GONE

            // Confirm is enabled and painted in the primary colour only when a pickup store is
            // selected (position not -1); otherwise it gets the fixed disabled colour and cannot
            // be focused or clicked.
            pickupStoresAdapter!!.let { adapter ->
                binding.confirm.setBackgroundColor(
                    if (adapter.selectedPosition != -1) Color.parseColor(
                        AppSession.getInstance().primaryColor
                    ) else Color.parseColor(
                        "#B5B5B5"
                    )
                )
                binding.confirm.isFocusable =
                    adapter.selectedPosition != -1
                binding.confirm.isClickable =
                    adapter.selectedPosition != -1
            }
            binding.confirm.visibility = View.VISIBLE

            // The adapter is refreshed and swapped into the shared stores list, replacing the
            // curbside adapter if that was attached.
            pickupStoresAdapter!!.notifyDataSetChanged()
            binding.storesRecyclerView.adapter = pickupStoresAdapter

            // Posted so that the location check runs after the current layout pass, once the
            // sliding panel is attached.
            binding.slidingPanel.post { checkLocationSettings() }
            try {
                val activity = activity as BaseActivity?
                activity?.let {
                    binding.orderTypeContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            it,
                            android.R.color.transparent
                        )
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            binding.deliveryContainer.visibility = View.GONE

            binding.orderTypeLabel.text = AppSession.getInstance().getTranslation("pickup_from_caps")

            // The store name is shown only when the session's type is also pickup; otherwise
            // orderTypeLocation keeps whatever text it had.
            if (AppSession.getInstance().orderType == OrderType.PICKUP) {
                if (AppSession.getInstance().selectedStore != null)
                    binding.orderTypeLocation.text = AppSession.getInstance().selectedStore.attributes.name
                else
                    binding.orderTypeLocation.text =
                        AppSession.getInstance().getTranslations("no_branch_picked", "No branch picked")
            }

            binding.orderTypeNoteContainer.visibility = View.GONE
            binding.nestedScrollView.visibility = View.GONE
            binding.location.visibility = View.VISIBLE

            try {
                val activity = activity as BaseActivity?
                activity?.hideLoading()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            orderTypeLabel = AppSession.getInstance().getTranslation("pickup")
        } else if (orderType == OrderType.DELIVERY) {
            // Delivery shows the address lists and hides the store list and the location button;
            // there is no confirm button here, as onDeliveryAddressConfirmed goes to checkout
            // instead.
            isDelivery = true
            isCurbside = false
            isDineIn = false
            binding.curbsideLayout.visibility = View.GONE

            binding.nonCurbsideLayout.visibility = View.VISIBLE

            bookmarkedAddressesAdapter!!.notifyDataSetChanged()
            otherAddressesAdapter!!.notifyDataSetChanged()

            // hide confirm
            binding.confirm.visibility = View.GONE

            // Re-applies the translated texts once the panel has laid out.
            binding.slidingPanel.post {
                setupTranslations()
            }
            try {
                activity?.let { activity ->
                    binding.orderTypeContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.page_background_white
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.deliveryContainer.visibility = View.VISIBLE
            binding.orderTypeLabel.text = AppSession.getInstance().getTranslation("deliver_to_caps")

            // The delivery label uses, in this order, the saved delivery address with its own
            // instructions, the free-text address with the order's instructions, or a no-address
            // message. The note row shows only when the chosen instructions are non-empty.
            if (AppSession.getInstance().deliveryAddress != null) {
                binding.orderTypeLocation.text = AppSession.getInstance().deliveryAddress.attributes.line1
                if (AppSession.getInstance().deliveryAddress.attributes.instructions.isEmpty())
                    binding.orderTypeNoteContainer.visibility = View.GONE
                else {
                    binding.orderTypeNote.text = AppSession.getInstance().deliveryAddress.attributes.instructions
                    binding.orderTypeNoteContainer.visibility = View.VISIBLE
                }
            } else if (AppSession.getInstance()
                    .deliveryAddressText != null
            ) {
                binding.orderTypeLocation.text = AppSession.getInstance().deliveryAddressText
                if (AppSession.getInstance().orderDeliveryInstructions.isEmpty())
                    binding.orderTypeNoteContainer.visibility = View.GONE
                else {
                    binding.orderTypeNote.text = AppSession.getInstance().orderDeliveryInstructions
                    binding.orderTypeNoteContainer.visibility = View.VISIBLE
                }
            } else {
                binding.orderTypeLocation.text =
                    AppSession.getInstance().getTranslations("no_address_found", "No Address Found")
                binding.orderTypeNoteContainer.visibility = View.GONE
            }

            // The address list shows only when the empty-state view is hidden and either saved
            // addresses are turned off or the presenter has at least one address. For example,
            // with saved addresses on and a count of 0 it stays hidden.
            binding.nestedScrollView.visibility = if (binding.emptyAddresses.visibility == View.GONE
            ) {
                if (!AppFeatures.showsSavedAddresses() || orderPresenter.getAddressCount() > 0) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
            binding.location.visibility = View.GONE

            try {
                val activity = activity as BaseActivity?
                activity?.hideLoading()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            orderTypeLabel = AppSession.getInstance().getTranslation("delivery")
        } else if (orderType == OrderType.CURBSIDE) {
            // Curbside shows the car panel and the curbside store list, and starts a location
            // fetch without the settings check used for pickup and dine-in.
            isDelivery = false
            isCurbside = true
            isDineIn = false
            binding.curbsideLayout.visibility = View.VISIBLE

            binding.nonCurbsideLayout.visibility = View.GONE

            binding.confirm.visibility = View.VISIBLE

            curbsideStoresAdapter!!.notifyDataSetChanged()
            binding.storesRecyclerView.adapter = curbsideStoresAdapter

            binding.slidingPanel.post { requestLocation() }

            try {
                // The panel toggles and the choose-car click handler run only when the host is a
                // MainActivity; for any other host the cast throws and the catch skips them.
                val activity = activity as MainActivity?
                activity?.let { mainActivity ->
                    binding.orderTypeContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            mainActivity,
                            android.R.color.transparent
                        )
                    )

                    binding.deliveryContainer.visibility = View.GONE
                    binding.orderTypeNoteContainer.visibility = View.GONE
                    binding.nestedScrollView.visibility = View.GONE
                    binding.location.visibility = View.VISIBLE

                    mainActivity.hideLoading()
                    binding.curbsideOrderType.choose.setOnClickListener {
                        openCurbsideSelection()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Sets the car row and the confirm state; confirm needs both a curbside store and a
            // car.
            updateCurbsideCar()

            orderTypeLabel = AppSession.getInstance()
                .getTranslations("curbside_pickup_caps", "CURBSIDE").uppercase(Locale.getDefault())
        } else if (orderType == OrderType.DINE_IN) {
            // Dine-in reuses the pickup adapter and its confirm rule, but also shows the scrolling
            // content area.
            isDelivery = false
            isCurbside = false
            isDineIn = true
            binding.curbsideLayout.visibility = View.GONE

            binding.nonCurbsideLayout.visibility = View.GONE

            pickupStoresAdapter!!.let { adapter ->
                binding.confirm.setBackgroundColor(
                    if (adapter.selectedPosition != -1) Color.parseColor(
                        AppSession.getInstance().primaryColor
                    ) else Color.parseColor(
                        "#B5B5B5"
                    )
                )
                binding.confirm.isFocusable =
                    adapter.selectedPosition != -1
                binding.confirm.isClickable =
                    adapter.selectedPosition != -1
            }
            binding.confirm.visibility = View.VISIBLE

            pickupStoresAdapter!!.notifyDataSetChanged()
            binding.storesRecyclerView.adapter = pickupStoresAdapter

            binding.slidingPanel.post { checkLocationSettings() }

            try {
                val activity = activity as BaseActivity?
                activity?.let {
                    binding.orderTypeContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            it,
                            android.R.color.transparent
                        )
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            binding.deliveryContainer.visibility = View.GONE

            binding.orderTypeLabel.text = AppSession.getInstance().getTranslation("dine_in_at_caps")

            // As with pickup, the store name is shown only when the session's type is dine-in.
            if (AppSession.getInstance().orderType == OrderType.DINE_IN) {
                if (AppSession.getInstance().selectedStore != null)
                    binding.orderTypeLocation.text = AppSession.getInstance().selectedStore.attributes.name
                else
                    binding.orderTypeLocation.text = AppSession.getInstance()
                        .getTranslations("no_branch_picked", "No branch picked")
            }

            binding.orderTypeNoteContainer.visibility = View.GONE
            binding.nestedScrollView.visibility = View.VISIBLE
            binding.location.visibility = View.VISIBLE

            pickupStoresAdapter!!.let { adapter ->
                binding.confirm.setBackgroundColor(
                    if (adapter.selectedPosition != -1) Color.parseColor(
                        AppSession.getInstance().primaryColor
                    ) else Color.parseColor(
                        "#B5B5B5"
                    )
                )
                binding.confirm.isFocusable =
                    adapter.selectedPosition != -1
                binding.confirm.isClickable =
                    adapter.selectedPosition != -1
            }
            binding.confirm.visibility = View.VISIBLE
            try {
                val activity = activity as BaseActivity?
                activity?.hideLoading()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            orderTypeLabel = AppSession.getInstance().getTranslation("dine_in")
        }

        // Stored after all branches, so code called during them still sees the previous type in
        // this field.
        this.orderType = orderType

        try {
            // The nav menu is updated only when the tab row is hidden (one or no order types);
            // with a visible row the tabs already show the type.
            if (notifyActivityOfOrderType) {
                // update nav menu with the selected order type
                try {
                    val activity = activity as MainActivity?
                    activity?.updateOrderTypeLabel(orderTypeLabel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes the curbside car row from the session's car. Confirm is enabled only when a
     * curbside store is selected and a car exists, for example store position 0 with no car stays
     * disabled. With no car, the row shows the no-car label and the choose text.
     */
    fun updateCurbsideCar() {
        val car: CustomerCar? = AppSession.getInstance().customerCar
        binding.confirm.setBackgroundColor(
            if (curbsideStoresAdapter!!.selectedPosition != RecyclerView.NO_POSITION && car != null) Color.parseColor(
                AppSession.getInstance().primaryColor
            ) else Color.parseColor("#B5B5B5")
        )
        binding.confirm.isFocusable =
            curbsideStoresAdapter!!.selectedPosition != RecyclerView.NO_POSITION && car != null
        binding.confirm.isClickable =
            curbsideStoresAdapter!!.selectedPosition != RecyclerView.NO_POSITION && car != null

        if (car != null) {
            binding.curbsideOrderType.choose.text =
                AppSession.getInstance().getTranslations("replace", "REPLACE").uppercase(Locale.getDefault())

            binding.curbsideOrderType.carColor.visibility = View.VISIBLE
            binding.curbsideOrderType.plateNumber.visibility = View.VISIBLE
            binding.curbsideOrderType.makerColor.visibility = View.VISIBLE

            binding.curbsideOrderType.noCarLabel.visibility = View.GONE

            // An empty or null plate number falls back to the car maker's name.
            binding.curbsideOrderType.plateNumber.text =
                if (car.attributes.plateNumber != null && car.attributes.plateNumber!!.isNotEmpty())
                    car.attributes.plateNumber
                else
                    car.attributes.carMakerName

            // A maker id means a known maker whose logo is loaded; without one, the maker's name
            // is shown as text instead.
            if (car.attributes.carMakerId != null && car.attributes.carMakerId!!.isNotEmpty()) {
                binding.curbsideOrderType.makerImage.visibility = View.VISIBLE
                binding.curbsideOrderType.makerOtherText.visibility = View.GONE

                var carMakerImageUrl = car.attributes.carMakerImageUri
                // A null, empty or literal "null" URL, or one pointing at a default-image.png, is
                // replaced by the platform's fixed default image URL.
                if (carMakerImageUrl != null && !carMakerImageUrl.equals("null", ignoreCase = true) &&
                    carMakerImageUrl.isNotEmpty()
                ) {
                    if (carMakerImageUrl.lowercase(Locale.getDefault()).contains("default-image.png")) {
                        carMakerImageUrl = "https://cdn.platform.example/system/default-image.png"
                    }
                } else {
                    carMakerImageUrl = "https://cdn.platform.example/system/default-image.png"
                }

                try {
                    activity?.let {
                        // The logo is loaded at 80 by 80 pixels, circle-cropped, and cached both
                        // in memory and on disk.
                        Glide.with(it).load(carMakerImageUrl)
                            .apply(
                                RequestOptions().override(
                                    80,
                                    80
                                )
                            ).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.circleCropTransform())
                            .listener(object : RequestListener<Drawable> {
                                // Both callbacks return false, so Glide still handles the failure
                                // or the resource itself and puts the image into the view.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean = false

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean = false
                            })
                            .into(binding.curbsideOrderType.makerImage)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.curbsideOrderType.makerImage.visibility = View.GONE
                binding.curbsideOrderType.makerOtherText.visibility = View.VISIBLE
                binding.curbsideOrderType.makerOtherText.text = car.attributes.carMakerName
            }

            // Any '#' in the stored colour is stripped and one is added back, so "#FF0000" and
            // "FF0000" both become "#FF0000".
            binding.curbsideOrderType.colorImageSelected.setImageDrawable(
                ContextUtil.createColorDrawable(
                    "#" + car.attributes.color.replace(
                        "#",
                        ""
                    )
                )
            )
        } else {
            // The labels and layouts set in the car branch are left as they were; only their
            // visibility changes here.
            binding.curbsideOrderType.noCarLabel.visibility = View.VISIBLE

            binding.curbsideOrderType.carColor.visibility = View.GONE
            binding.curbsideOrderType.plateNumber.visibility = View.GONE
            binding.curbsideOrderType.makerColor.visibility = View.GONE

            binding.curbsideOrderType.choose.text =
                AppSession.getInstance().getTranslations("choose", "CHOOSE").uppercase(Locale.getDefault())
        }
    }

    /**
     * Clears the curbside store choice and the session's selected store, disables confirm, and
     * opens the car-selection screen. A one-shot result listener under CAR_RESULT_KEY removes
     * itself on the first result, re-applies CURBSIDE and refreshes the car row. The listener is
     * registered before navigating so it is in place when the result arrives.
     */
    fun openCurbsideSelection() {
        curbsideStoresAdapter!!.selectPosition(-1)
        binding.confirm.setBackgroundColor(Color.parseColor("#B5B5B5"))
        binding.confirm.isFocusable = false
        binding.confirm.isClickable = false

        // The session's store is cleared along with the list selection, so a store has to be
        // picked again after a car is chosen.
        AppSession.getInstance().setSelectedStore(null)

        parentFragmentManager.setFragmentResultListener(CAR_RESULT_KEY, this) { _: String, _: Bundle ->
            parentFragmentManager.clearFragmentResultListener(CAR_RESULT_KEY)
            selectOrderType(OrderType.CURBSIDE)
            updateCurbsideCar()
        }

        run {
            val navController = NavHostFragment.findNavController(this)
            // Navigation happens only if the current destination has the action and its target
            // exists in the graph, so a missing route does nothing instead of throwing.
            navController.currentDestination?.let { currentDestination ->
                val action = currentDestination.getAction(R.id.action_order_type_to_curbside)
                action?.let {
                    val destination = action.destinationId
                    val graph =
                        if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                    // navigate only when the action's destination exists in the graph
                    if (destination != 0 && graph != null && graph.findNode(destination) != null) {
                        // The "curbside" flag is the only argument given to the car screen.
                        val args = Bundle()
                        args.putBoolean("curbside", true)
                        navController.navigate(
                            R.id.action_order_type_to_curbside,
                            args,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * All events go out under the fixed name OrderTypeSelection with the given map, an empty
     * string and 0.0; the other parameters are ignored. Nothing is logged when the fragment is
     * detached.
     */
    override fun logEvent(
        s: String?,
        map: HashMap<String, String>?,
        s1: String?,
        d: Double
    ) {
        activity?.let { mainActivity ->
            (mainActivity as BaseActivity).logEvent(
                "OrderTypeSelection",
                map,
                "",
                0.0
            )
        }
    }

    // #region View Interface Functions

    override fun showAddresses(
        bookmarkedAddresses: ArrayList<Address>,
        otherAddresses: ArrayList<Address>
    ) {
        // The address lists passed in are used only for their sizes. The adapters are refreshed
        // from the data they already hold, and the empty state depends on the presenter's address
        // count.
        binding.addressesShimmer.visibility = View.GONE
        binding.emptyAddresses.visibility =
            if (orderPresenter.getAddressCount() > 0) View.GONE else View.VISIBLE

        // Only the delivery panel reflects addresses, so the label and note are rewritten only
        // while delivery is shown.
        if (isDelivery) {
            if (AppSession.getInstance().deliveryAddress != null) {
                binding.orderTypeLocation.text = AppSession.getInstance().deliveryAddress.attributes.line1
                if (AppSession.getInstance().deliveryAddress.attributes.instructions.isEmpty())
                    binding.orderTypeNoteContainer.visibility = View.GONE
                else {
                    binding.orderTypeNote.text = AppSession.getInstance().deliveryAddress.attributes.instructions
                    binding.orderTypeNoteContainer.visibility = View.VISIBLE
                }
            } else if (AppSession.getInstance()
                    .deliveryAddressText != null
            ) {
                binding.orderTypeLocation.text = AppSession.getInstance().deliveryAddressText
                if (AppSession.getInstance().orderDeliveryInstructions.isEmpty())
                    binding.orderTypeNoteContainer.visibility = View.GONE
                else {
                    binding.orderTypeNote.text = AppSession.getInstance().orderDeliveryInstructions
                    binding.orderTypeNoteContainer.visibility = View.VISIBLE
                }
            } else {
                binding.orderTypeLocation.text =
                    AppSession.getInstance().getTranslations("no_address_found", "No Address Found")
                binding.orderTypeNoteContainer.visibility = View.GONE
            }

            // Unlike the delivery branch of selectOrderType, this does not check whether saved
            // addresses are turned off; the count alone decides.
            binding.nestedScrollView.visibility = if (binding.emptyAddresses.visibility == View.GONE
            ) {
                if (orderPresenter.getAddressCount() > 0) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
        }

        // Bookmarked Addresses
        bookmarkedAddressesAdapter!!.notifyDataSetChanged()
        // Each section's header and list are hidden together when that section is empty.
        binding.bookmarkedAddressesLabel.visibility =
            if (bookmarkedAddresses.size > 0) View.VISIBLE else View.GONE
        binding.bookmarkedAddressesRecyclerView.visibility =
            if (bookmarkedAddresses.size > 0) View.VISIBLE else View.GONE

        // Other Addresses
        otherAddressesAdapter!!.notifyDataSetChanged()
        binding.otherAddressesLabel.visibility = if (otherAddresses.size > 0) View.VISIBLE else View.GONE
        binding.otherAddressesRecyclerView.visibility =
            if (otherAddresses.size > 0) View.VISIBLE else View.GONE
    }

    /**
     * A non-curbside order drops any stored car. The address is logged and the screen closes only
     * when the host is a BaseActivity.
     */
    override fun onDeliveryAddressConfirmed(address: String) {
        if (AppSession.getInstance().orderType != OrderType.CURBSIDE) {
            AppSession.getInstance().setCustomerCar(null)
        }
        try {
            val activity = activity as BaseActivity?
            activity?.let {
                it.hideLoading()
                val params = HashMap<String, String>()
                // event attributes are limited to 100 characters
                params["Delivery"] = if (address.length > 100) address.substring(0, 100) else address
                // A 130-character address is logged as its first 100 characters, then
                // navigateToCheckout sets the result and pops this screen.
                logEvent("OrderTypeSelection", params, "", 0.0)
                navigateToCheckout()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows loading and writes the address line right away, before the presenter finishes
     * selecting the address.
     */
    override fun onAddressSelected(address: Address) {
        try {
            val activity = activity as BaseActivity?
            activity?.showLoading()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        binding.orderTypeLocation.text = address.attributes.line1
        orderPresenter.selectAddress(address)
    }

    /**
     * Same steps as onAddressSelected: a newly added address is selected at once.
     */
    override fun onAddressAdded(address: Address) {
        try {
            val activity = activity as BaseActivity?
            activity?.showLoading()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        binding.orderTypeLocation.text = address.attributes.line1
        orderPresenter.selectAddress(address)
    }

    /**
     * Closes the address dialog and refreshes both lists, since a bookmark can move an address
     * from one list to the other.
     */
    override fun onAddressBookmarked(address: String) {
        bookmarkAddressDialog?.dismiss()

        try {
            val activity = activity as BaseActivity?
            activity?.hideLoading()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        bookmarkedAddressesAdapter!!.notifyDataSetChanged()
        otherAddressesAdapter!!.notifyDataSetChanged()
    }

    /**
     * Only hides loading; the lists are not refreshed here.
     */
    override fun onAddressRemoved(address: Address) {
        (activity as BaseActivity?)?.hideLoading()
    }

    /**
     * Opens the add or edit address dialog; a null address means a new one. Any open dialog is
     * dismissed first, so at most one is tracked, and the dialog's confirm shows loading until a
     * presenter callback hides it.
     */
    override fun showBookmarkAddressDialog(address: Address?) {
        bookmarkAddressDialog?.dismiss()

        try {
            val activity = activity as BaseActivity?
            activity?.let {
                val presenter = orderPresenter
                val dialog = BookmarkAddressDialogFragment()
                dialog.presenter = presenter
                dialog.address = address
                dialog.onConfirm = { it.showLoading() }
                bookmarkAddressDialog = dialog
                dialog.show(
                    it.supportFragmentManager,
                    "BookmarkAddressDialogFragment"
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With more than one order type, builds one tab per type from the session config and sets the
     * matching has* flags; the first tab is the widest and shows its label. With exactly one type,
     * only the flag is set and the row is hidden. With none, no flag is set and the row is hidden
     * too. For example, a config listing delivery and pickup produces two tabs, with delivery
     * first and labelled.
     */
    override fun showOrderTypes(orderTypes: Set<OrderType>) {
        if (orderTypes.size > 1) {
            notifyActivityOfOrderType = false
            binding.typesContainer.visibility = View.VISIBLE
            binding.typesContainer.removeAllViews()

            // The tabs come from the session config, not from the set passed in; the set only
            // decides how many paths apply.
            for (orderType in AppSession.getInstance().config.attributes.orderTypes) {
                try {
                    activity?.let {
                        val inflater = LayoutInflater.from(it)
                        val orderTypeView: View = inflater.inflate(
                            R.layout.item_order_type,
                            binding.typesContainer,
                            false
                        )

                        val card = orderTypeView.findViewById<FrameLayout>(R.id.card)!!
                        var params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                        )
                        // childCount is read before the view is added, so it is 0 only for the
                        // first tab, which gets weight 1 while later tabs wrap their content.
                        if (binding.typesContainer.childCount != 0) {
                            params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        }

                        // The 8 dp side margins are set on the inner card, not on the tab view
                        // itself.
                        params.setMargins(ContextUtil.dpToPx(it, 8), 0, ContextUtil.dpToPx(activity, 8), 0)
                        card.layoutParams = params

                        val container =
                            orderTypeView.findViewById<ConstraintLayout>(R.id.container)!!
                        // The tag is what selectOrderType compares against to find the chosen tab,
                        // and a click on the tab re-applies its type.
                        container.tag = orderType
                        container.setOnClickListener { selectOrderType(orderType) }
                        val icon = orderTypeView.findViewById<ImageView>(R.id.icon)!!
                        val label = orderTypeView.findViewById<TextView>(R.id.label)!!

                        icon.setColorFilter(Color.parseColor(AppSession.getInstance().primaryColor))

                        when (orderType) {
                            OrderType.DELIVERY -> {
                                icon.setImageResource(R.drawable.ic_delivery)
                                label.text = AppSession.getInstance().getTranslation("delivery")
                                hasDelivery = true
                            }
                            OrderType.CURBSIDE -> {
                                icon.setImageResource(R.drawable.ic_curbside)
                                label.text = AppSession.getInstance().getTranslations(
                                    "curbside_pickup_caps",
                                    "CURBSIDE"
                                )
                                hasCurbside = true
                            }
                            OrderType.PICKUP -> {
                                icon.setImageResource(R.drawable.ic_pickup)
                                label.text = AppSession.getInstance().getTranslation("pickup")
                                hasPickup = true
                            }
                            OrderType.DINE_IN -> {
                                icon.setImageResource(R.drawable.ic_dinein)
                                label.text = AppSession.getInstance()
                                    .getTranslations("dine_in_tab_label", "Dine In")
                                hasDineIn = true
                            }
                            else -> {}
                        }

                        // Only the first tab starts with its label visible; selectOrderType
                        // changes this once a type is applied.
                        label.visibility =
                            if (binding.typesContainer.childCount == 0) View.VISIBLE else View.GONE

                        binding.typesContainer.addView(orderTypeView)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // In the case where only one order type is available, determine which type exists.
            if (orderTypes.size == 1) {
                // Loops over the config again to find which single type to flag.
                for (orderType in AppSession.getInstance().config.attributes.orderTypes) {
                    when (orderType) {
                        OrderType.DELIVERY -> hasDelivery = true
                        OrderType.CURBSIDE -> hasCurbside = true
                        OrderType.PICKUP -> hasPickup = true
                        OrderType.DINE_IN -> hasDineIn = true
                        else -> {}
                    }
                }
            }
            // With the row hidden, selectOrderType reports the type to the nav menu instead.
            notifyActivityOfOrderType = true
            binding.typesContainer.visibility = View.GONE
        }

        // A non-null cast: a detached fragment or a host that is not a BaseActivity throws here,
        // outside any try.
        val activity = activity as BaseActivity
        activity.hideLoading()
    }

    /**
     * Marks the device location on the map and centres the camera on it at zoom 11. The location
     * button icon switches to its enabled form and is tinted with the primary colour. Any failure,
     * including a map that is not ready, is caught and printed.
     */
    override fun showCurrentLocation(location: LatLng, address: String) {
        try {
            binding.location.setImageResource(R.drawable.ic_location_enabled)
            binding.location.setColorFilter(Color.parseColor(AppSession.getInstance().primaryColor))

            // Removes the previous location marker so only one stays on the map.
            selectedStoreMarker?.remove()

            val markerOptions = MarkerOptions()
            markerOptions.position(location)
            try {
                activity?.let { activity ->
                    val originalDrawable =
                        ContextCompat.getDrawable(activity, R.drawable.marker_location) as BitmapDrawable?
                    if (originalDrawable != null) {
                        // The marker bitmap is scaled to 110 by 110 pixels with filtering.
                        val bitmap = Bitmap.createScaledBitmap(
                            originalDrawable.bitmap,
                            110,
                            110,
                            true
                        )
                        val canvas = Canvas(bitmap)

                        // tint the marker with the primary color
                        val paint = Paint()
                        // SRC_IN keeps each pixel's alpha but replaces its colour with the primary
                        // colour, so the marker's shape is kept and only its colour changes.
                        val filter = PorterDuffColorFilter(
                            Color.parseColor(AppSession.getInstance().primaryColor),
                            PorterDuff.Mode.SRC_IN
                        )
                        paint.colorFilter = filter

                        canvas.drawBitmap(bitmap, 0f, 0f, paint)
                        val iconResized = BitmapDescriptorFactory.fromBitmap(bitmap)
                        markerOptions.icon(iconResized)
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
            // The centre anchor puts the middle of the icon on the location.
            markerOptions.anchor(0.5f, 0.5f)
            // anchored at the centre

            selectedStoreMarker = googleMap!!.addMarker(markerOptions)

            googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 11f))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads the cart through the presenter and refreshes the cart count in the main activity
     * after telling the user the item was removed.
     */
    override fun onCartItemRemoved() {
        showMessage(
            AppSession.getInstance().getTranslations("removed_item_cart_successfully", "Item removed from cart")
        )

        orderPresenter.reloadCart()

        try {
            val activity = activity as MainActivity?
            activity?.let { mainActivity ->
                try {
                    mainActivity.mainPresenter.refreshCartCount()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Attaches the store adapter for the current mode and redraws the store markers. If the
     * session has a store selected and its type uses stores, that store is reselected as a
     * restored choice.
     */
    override fun showStores(
        pickupStores: ArrayList<Store>,
        curbsideStores: ArrayList<Store>
    ) {
        // Any mode other than curbside, delivery included, attaches the pickup adapter.
        if (!isCurbside) {
            pickupStoresAdapter!!.notifyDataSetChanged()
            binding.storesRecyclerView.adapter = pickupStoresAdapter
        } else {
            curbsideStoresAdapter!!.notifyDataSetChanged()
            binding.storesRecyclerView.adapter = curbsideStoresAdapter
        }

        if (googleMap != null) {
            // Old markers are removed from the map and from the list before the new ones are
            // added, so markers never pile up.
            if (storeMarkers.isNotEmpty()) {
                for (m in storeMarkers)
                    m.remove()
                storeMarkers.clear()
            }

            // Each marker title is the store's index in its list as a string; selectStore relies
            // on this to match markers to list positions.
            for ((x, s) in (if (!isCurbside) pickupStores else curbsideStores).withIndex()) {
                val markerOptions = MarkerOptions()
                markerOptions.title(x.toString())
                markerOptions.position(
                    LatLng(
                        s.attributes.lat.toDouble(),
                        s.attributes.lng.toDouble()
                    )
                )
                try {
                    activity?.let { activity ->
                        val marker =
                            ContextUtil.getMarkerIcon(activity, R.drawable.marker_store_unselected)
                        if (marker != null)
                            markerOptions.icon(marker)
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
                markerOptions.anchor(0.5f, 1f)
                // anchored at the bottom centre

                val marker = googleMap!!.addMarker(markerOptions)!!

                // Store markers are added even during delivery, but stay hidden while the
                // session's type is delivery.
                marker.isVisible = AppSession.getInstance().orderType != OrderType.DELIVERY
                marker.title = x.toString()

                storeMarkers.add(marker)
            }
        }

        // Restores a selection when the session's type is pickup (with delivery not shown),
        // dine-in or curbside.
        if ((!isDelivery && AppSession.getInstance()
                .orderType == OrderType.PICKUP) || AppSession.getInstance()
                .orderType == OrderType.DINE_IN || AppSession.getInstance()
                .orderType == OrderType.CURBSIDE
        ) {
            if (AppSession.getInstance().selectedStore != null) {

                // The first argument asks for the pickup list unless the session's type is
                // curbside; RecyclerView.NO_POSITION means the store is not found.
                val storeIndex: Int = orderPresenter.getStoreIndex(
                    AppSession.getInstance().orderType != OrderType.CURBSIDE,
                    AppSession.getInstance().selectedStore.id
                )
                var selectedStore: Store? = null
                if (storeIndex != RecyclerView.NO_POSITION)
                    selectedStore = orderPresenter.getStoreList()[storeIndex]
                if (selectedStore != null)
                    // isRestored is true, so a restored dine-in store does not prompt for a table
                    // number again.
                    onStoreSelected(
                        storeIndex,
                        selectedStore,
                        true
                    )
            }
        }
    }

    override fun onLocationUpdated(location: LatLng) {
    }

    override fun onStoreClosed(store: Store) {
    }

    override fun onRefresh() {
    }

    /**
     * Records the confirmed store in the session and returns to checkout. The log key is "Pickup"
     * only when the session's type is pickup; every other type is logged as "DineIn".
     */
    override fun onStoreConfirmed(
        store: Store,
        error: String
    ) {
        val params = HashMap<String, String>()
        params[if (AppSession.getInstance().orderType === OrderType.PICKUP) "Pickup" else "DineIn"] =
            store.attributes.name
        logEvent("OrderTypeSelection", params, "", 0.0)

        AppSession.getInstance().setSelectedStore(store)
        navigateToCheckout()
    }

    /**
     * Handles a store pick from the list, a marker or a restore. It selects the position in the
     * current adapter, updates the label and the confirm state, may prompt for a dine-in table,
     * and finally highlights the store on the map.
     */
    override fun onStoreSelected(position: Int, store: Store, isRestored: Boolean) {
        binding.orderTypeLocation.text = store.attributes.name

        if (!isCurbside) {
            pickupStoresAdapter!!.let { adapter ->
                adapter.selectPosition(position)
                binding.confirm.setBackgroundColor(
                    if (adapter.selectedPosition != -1) Color.parseColor(
                        AppSession.getInstance().primaryColor
                    ) else Color.parseColor(
                        "#B5B5B5"
                    )
                )
                binding.confirm.isFocusable =
                    adapter.selectedPosition != -1
                binding.confirm.isClickable =
                    adapter.selectedPosition != -1

                // Only a fresh dine-in pick of a store whose flag equals 1 prompts for a table
                // number; the dialog cannot be cancelled.
                if (!isRestored && isDineIn && store.attributes.hasPromptForTableNumber == 1) {
                    val storeId: String = store.id
                    try {
                        val dialog = DineInTableNumberDialogFragment()
                        dialog.presenter = orderPresenter
                        dialog.storeId = storeId
                        dineInTableNumberDialog = dialog
                        dialog.isCancelable = false
                        // The dialog was just created, so it is not yet visible and the check
                        // passes.
                        if (dineInTableNumberDialog != null && !dineInTableNumberDialog!!.isVisible) {
                            activity?.let {
                                // The prompt shows only while the host's selected nav item is this
                                // screen; the host must be a MainActivity, or the cast throws into
                                // the catch.
                                if ((it as MainActivity).selectedNavId == R.id.nav_order_type) dineInTableNumberDialog?.show(
                                    it.supportFragmentManager,
                                    "DineInTableNumberDialogFragment"
                                )
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            curbsideStoresAdapter!!.let { adapter ->
                adapter.selectPosition(position)
                binding.confirm.setBackgroundColor(
                    if (adapter.selectedPosition != -1) Color.parseColor(
                        AppSession.getInstance().primaryColor
                    ) else Color.parseColor(
                        "#B5B5B5"
                    )
                )
                binding.confirm.isFocusable =
                    adapter.selectedPosition != -1
                binding.confirm.isClickable =
                    adapter.selectedPosition != -1
            }
        }

        // For curbside the car decides the confirm state, which replaces the store-based state set
        // above: confirm is enabled only with a car in the session.
        if (AppSession.getInstance().orderType == OrderType.CURBSIDE || isCurbside) {
            binding.confirm.setBackgroundColor(
                if (AppSession.getInstance().customerCar != null) Color.parseColor(AppSession.getInstance().primaryColor) else Color.parseColor("#B5B5B5")
            )
            binding.confirm.isFocusable = (AppSession.getInstance().customerCar != null)
            binding.confirm.isClickable = (AppSession.getInstance().customerCar != null)
        }

        // openMap is false, so this only moves the list and markers to the store and never
        // launches the map.
        selectStore(false, position)
    }

    /**
     * With openMap true and the position already selected, opens driving directions to that store
     * in Google Maps and returns. Otherwise it selects the position, scrolls the list to it and
     * restyles the markers. Nothing happens if the fragment is detached.
     */
    fun selectStore(openMap: Boolean, position: Int) {
        val activity = activity ?: return

        // The curbside test is not limited to curbside mode, so in pickup mode a match on the
        // curbside adapter's position also opens the map.
        if (openMap && ((!isCurbside && pickupStoresAdapter!!.selectedPosition == position) ||
                    curbsideStoresAdapter!!.selectedPosition == position)
        ) {
            val store: Store? = orderPresenter.getStore(!isCurbside, position)
            if (store != null) {
                // Builds a Google Maps directions URL with api=1, driving mode and the store's
                // coordinates as the destination.
                val mapUri: Uri.Builder = Uri.Builder().scheme("https").authority("www.google.com")
                    .appendPath("maps").appendPath("dir").appendPath("").appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                    .appendQueryParameter(
                        "destination",
                        store.attributes.lat.toDouble().toString() + "," + store.attributes.lng
                    )
                // The device position is added as the origin only when location is available;
                // without it, Maps picks the origin.
                if (AppConfig.isLocationAvailable())
                    mapUri.appendQueryParameter(
                        "origin", AppSession.getInstance()
                            .latitude + "," + AppSession.getInstance().longitude
                    )

                val uri = mapUri.build()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
            // Returns even when no store is found, so the map path never changes the selection.
            return
        }

        if (!isCurbside) {
            pickupStoresAdapter!!.selectPosition(position)
        } else {
            curbsideStoresAdapter!!.selectPosition(position)
        }
        // The list scrolls to the position before the markers are restyled.
        binding.storesRecyclerView.snapToPosition(position)

        // The marker whose title equals the position gets a rendered card icon and the camera
        // centres on it at zoom 11. Every other marker gets the unselected icon. For example,
        // position 2 matches the marker titled "2". Each title is then reset to its index.
        for ((x, marker) in storeMarkers.withIndex()) {
            if (marker.title != null && marker.title == position.toString()) {
                try {
                    val store: Store? =
                        orderPresenter.getStore(
                            !isCurbside,
                            marker.title!!.toInt()
                        )
                    if (store != null) {
                        val layoutInflater =
                            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // The marker card is inflated without a parent because it is only turned
                        // into a bitmap.
                        val markerView: View = layoutInflater.inflate(R.layout.marker_store, null)
                        val openButton = markerView.findViewById<MaterialButton>(R.id.open)!!
                        openButton.text =
                            AppSession.getInstance()
                                .getTranslations("open_in_google_maps", "Open in Google Maps")
                        openButton.setOnClickListener {
                            selectStore(true, position)
                        }
                        // The icon is a bitmap of the inflated view, so the card's button draws on
                        // the map as part of the image.
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(ContextUtil.createBitmapFromView(activity, markerView)))
                        marker.zIndex = 0.1f
                        marker.title = x.toString()

                        googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 11f))
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            } else {
                // Unselected markers get z-index 0.5 and the selected one 0.1.
                marker.setIcon(ContextUtil.getMarkerIcon(activity, R.drawable.marker_store_unselected))
                marker.zIndex = 0.5f
                marker.title = x.toString()
            }
        }
    }

    /**
     * The cart dialog is shown with this fragment's child fragment manager and shares the same
     * presenter.
     */
    override fun showCart() {
        try {
            val activity = activity as BaseActivity?
            activity?.let {
                it.hideLoading()

                CartDialogFragment.newInstance(
                    orderPresenter
                ).show(childFragmentManager, "CartDialogFragment")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the address dialog before showing the error alert, so the alert is not hidden behind
     * it.
     */
    override fun showError(error: String) {
        try {
            val activity = activity as BaseActivity?
            activity?.let {
                bookmarkAddressDialog?.dismiss()

                it.showAlert("", error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides loading and shows a short toast; nothing happens when the fragment is detached.
     */
    override fun showMessage(message: String) {
        try {
            val activity = activity as BaseActivity?
            activity?.let {
                it.hideLoading()

                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showOrderStatuses(orderStatuses: ArrayList<OrderStatus>) {
    }

    override fun showOrderStatus(
        orderStatus: OrderStatus,
        ratings: List<Rating>
    ) {
    }

    override fun onOrderStatusUpdated(orderStatus: OrderStatus) {
    }

    override fun showRoute(
        orderType: OrderType,
        startLocation: LatLng,
        endLocation: LatLng,
        bounds: LatLngBounds
    ) {
    }

    override fun showOrderDetails(order: OrderDetails) {
    }

    override fun onLocationError(error: String) {
    }

    override fun onMapCenterChanged(location: LatLng) {
    }

    // #endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here, before the view exists, so setupViews and onViewCreated can use it; passing
        // this makes the fragment the presenter's view.
        orderPresenter = OrderPresenterImpl(this)
    }

    /**
     * Passes the checkout argument this screen was opened with back to the caller under
     * RESULT_KEY, then closes this screen.
     */
    fun navigateToCheckout() {
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf("checkout" to viewModel.checkout)
        )

        // The result is set before popping, so the previous screen receives it once it is active
        // again.
        NavHostFragment.findNavController(this).popBackStack()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The request key of the result this screen sets (checkout). */
        const val RESULT_KEY = "checkout"

        /** The request key of the curbside car chosen on the cars screen, apart from the caller's checkout. */
        const val CAR_RESULT_KEY = "curbside"
    }
}
