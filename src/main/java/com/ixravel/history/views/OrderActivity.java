package com.ixravel.history.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.OrderItemsAdapter;
import adapters.OrderStatusesAdapter;

import analytics.AnalyticsParams;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import buttontext.ButtonText;

import colors.ColorResources;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.chat.ChatActivity;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tomaxburger.android.R;

import common.CommonUtils;

import contract.OrderPresenter;
import contract.OrderPresenterImpl;
import contract.OrderView;

import html.HtmlText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import labeltext.LabelText;

import mapmodel.MapMarker;
import mapmodel.MapMarkerOptions;

import mapsdk.MapController;
import mapsdk.MapReadyCallback;

import menu.MenuMode;

import simpletext.SimpleButtonText;

import utils.AppSettings;
import utils.MarkerIcons;
import utils.Transitions;
import utils.UserSession;

/**
 * class created to view the data related to a specific order
 * In case the order was being delivered, the order will also show live tracking of that order
 */

public class OrderActivity extends BaseActivity implements OrderView {

    // region Constants

    public final static int DEFAULT_VALUE = 0;

    // endregion

    // region Menu Views

    /**
     * The view holding the menu items ordered in that specific order
     */
    @BindView(R.id.menu_items_recycler_view)
    public RecyclerView menuItemsRecyclerView;

    // endregion

    // region Map Views

    /**
     * the map showing the customer and the driver during the tracking phase
     */
    public MapController map;

    // endregion

    // region Map Variables

    /**
     * marker to show the location of the customer in the map in case of the tracking phase
     */
    public MapMarker customerMarker;

    /**
     * marker to show the location of the driver in the map in case of the tracking phase
     */
    public MapMarker driverMarker;

    // endregion

    // region Adapters

    /**
     * adapter to show the order's items and quantities in a recycler view
     */
    public OrderItemsAdapter menuItemsAdapter;

    /**
     * adapter to show the order's statuses in a recycler view
     */
    public OrderStatusesAdapter statusAdapter;

    // endregion

    // region Local Variables

    /**
     * instance of the presenter that will control the data in the activity
     */
    public OrderPresenter presenter;

    /**
     * whether the activity was opened right after a payment
     */
    public boolean fromPayment = false;

    /**
     * the id of the order
     */
    public String orderId = "";

    /**
     * the mobile number of the driver we send this to the chat activity directly when user clicks chat between him and the driver
     */
    public String driverMobile;

    /**
     * the timer counting down to the promised time of the order
     */
    private CountDownTimer promisedTimer;

    // endregion

    // region ButterKnife Views

    /**
     * the main nested scroll holding all the info cards of the order
     */
    @BindView(R.id.order_scroll)
    public NestedScrollView nestedScrollView;

    /**
     * the back button in the toolbar
     */

    @BindView(R.id.back)
    public MaterialButton back;

    /**
     * the swipe to refresh layout that will be holding the nested scroll view
     */
    @BindView(R.id.order_swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * main title for the activity showing the order number
     */
    @BindView(R.id.title)
    public TextView title;

    /**
     * layout on the right of the title opening the chat with the driver
     */
    @BindView(R.id.cart)
    public ConstraintLayout cart;

    /**
     * icon of the chat button on the top right
     */
    @BindView(R.id.cart_icon)
    public AppCompatImageView cartIcon;

    /**
     * layout showing the loyalty points redeemed in this order
     */
    @BindView(R.id.redeemed_points_layout)
    public LinearLayout redeemedPointsLayout;

    /**
     * label showing the amount of redeemed points
     */
    @BindView(R.id.tv_redeemed_points_bold)
    public TextView redeemedPointsBold;

    /**
     * label describing the redeemed points
     */
    @BindView(R.id.tv_redeemed_points_label)
    public TextView redeemedPointsLabel;

    /**
     * Label for him to view used redeemed points for order
     */
    @BindView(R.id.tv_redeemed_points)
    public TextView redeemedPoints;

    /**
     * Card container for the case of the user is earning points out of this order
     */
    @BindView(R.id.v_earn_points_card)
    public MaterialCardView vEarnPointsCard;

    /**
     * Label to show us how much points the user will earn from this order
     */
    @BindView(R.id.tv_points_label)
    public TextView tvPoints;

    /**
     * The button opening the loyalty page
     */
    @BindView(R.id.btn_open_loyalty)
    public MaterialButton btnOpenLoyalty;

    /**
     * Card container holding the details of the order
     */
    @BindView(R.id.details)
    public MaterialCardView detailsLayout;

    /**
     * label to indicate what is the details card mean (Order details)
     */
    @BindView(R.id.details_label)
    public TextView detailsLabel;

    /**
     * label to indicate what is the branch card mean (Branch)
     */
    @BindView(R.id.branch_label)
    public TextView branchLabel;

    /**
     * label to indicate the name of the branch
     */
    @BindView(R.id.branch)
    public TextView branch;

    /**
     * button used to navigate and open the branch location in google maps
     */
    @BindView(R.id.maps)
    public MaterialButton maps;

    /**
     * label to indicate what is the type card mean (Order type)
     */
    @BindView(R.id.orderType_label)
    public TextView typeLabel;

    /**
     * label to indicate what is the type of the order
     */
    @BindView(R.id.orderType)
    public TextView type;

    /**
     * label to indicate that card is holding the promised time of the arrival of the order
     */
    @BindView(R.id.promised_time_label)
    public TextView promisedTimeLabel;

    /**
     * layout is card container holding the promised time of the arrival of the order
     */
    @BindView(R.id.promised_time_container)
    public MaterialCardView promisedTimeContainer;

    /**
     * label to indicate the promised time of the delivery
     */
    @BindView(R.id.promised_time)
    public TextView promisedTime;


    /**
     * label to indicate we are showing to him live map tracking of the order when it was out for delivery
     */
    @BindView(R.id.track_label)
    public TextView trackLabel;

    /**
     * Layout is card container holding the map tracking of the order when it was out for delivery
     */
    @BindView(R.id.track_container)
    public MaterialCardView trackContainer;

    /**
     * label to indicate what is the card of table number (Table number)
     */
    @BindView(R.id.table_number_label)
    public TextView tableNumberLabel;

    /**
     * the container holding the number of the table that he ordered from
     */
    @BindView(R.id.table_number_container)
    public MaterialCardView tableNumberContainer;

    /**
     * label to indicate the number of the table that he ordered from
     */
    @BindView(R.id.table_number)
    public TextView tableNumber;


    /**
     * label to indicate what is the card of order statuses (Order status)
     */
    @BindView(R.id.status_label)
    public TextView statusLabel;

    /**
     * Layout is card container holding all the status of the order that was done
     */
    @BindView(R.id.status_container)
    public MaterialCardView statusContainer;

    /**
     * the recycler view holding the order's statuses in a list of items
     */
    @BindView(R.id.order_status_recycler_view)
    public RecyclerView orderStatusesRecyclerView;

    /**
     * label to indicate what is the right side of the menu items (Price)
     */
    @BindView(R.id.price_label)
    public TextView priceLabel;

    /**
     * label to indicate what is the left side of the menu items (Ordered Items)
     */
    @BindView(R.id.items_label)
    public TextView itemsLabel;

    /**
     * label to indicate what is the left side of the menu items (Items & Quantity)
     */
    @BindView(R.id.items_quantity_label)
    public TextView itemsQuantityLabel;

    /**
     * label to indicate what is the card of the total bill of the order (Subtotal)
     */
    @BindView(R.id.subtotal_label)
    public TextView subtotalLabel;

    /**
     * label to indicate the subtotal amount
     */
    @BindView(R.id.subtotal)
    public TextView subtotal;

    /**
     * label to indicate what is the card of the total bill of the order (Promo Discount)
     */
    @BindView(R.id.promo_discount_label)
    public TextView discountLabel;

    /**
     * label to indicate the discount amount of the order if it was provided
     */
    @BindView(R.id.promo_discount)
    public TextView discount;

    /**
     * label to indicate what is the card of the total bill of the order
     */
    @BindView(R.id.delivery_label)
    public TextView deliveryLabel;

    /**
     * label to indicate the delivery fees of the order
     */
    @BindView(R.id.delivery)
    public TextView delivery;

    /**
     * layout holding the tax row
     */
    @BindView(R.id.tax_layout)
    public LinearLayout taxLayout;

    /**
     * label to indicate what is the card of the total bill of the order (Tax)
     */
    @BindView(R.id.tax_label)
    public TextView taxLabel;

    /**
     * label to indicate the amount of tax added to the order
     */
    @BindView(R.id.tax)
    public TextView tax;

    /**
     * label to indicate what is the card of the total bill of the order (Total)
     */
    @BindView(R.id.total_label)
    public TextView totalLabel;

    /**
     * label to indicate the total price amount of the order
     */
    @BindView(R.id.total)
    public TextView total;

    /**
     * label to indicate what is the card of the total bill of the order (Payment details)
     */
    @BindView(R.id.payment_details_label)
    public TextView paymentLabel;

    /**
     * Layout is card container holding all the payment method of the order that was selected
     */
    @BindView(R.id.payment_container)
    public MaterialCardView paymentContainer;

    /**
     * label to indicate what is the payment method of the order
     */
    @BindView(R.id.payment_method)
    public TextView paymentMethod;

    /**
     * label to indicate what is the card of the payment status of the order (Payment status)
     */
    @BindView(R.id.payment_status_label)
    public TextView paymentStatusLabel;

    /**
     * Layout is card container holding all the payment status of the order that was selected
     */
    @BindView(R.id.payment_status_container)
    public MaterialCardView paymentStatusContainer;
    /**
     * label to indicate what is the payment status of the order
     */
    @BindView(R.id.payment_status)
    public TextView paymentStatus;

    /**
     * label to indicate what is the card of the payment method of the order (Payment method)
     */
    @BindView(R.id.payment_method_label)
    public TextView paymentMethodLabel;

    /**
     * Button to inform the crew that the user has arrived for curbside orders
     */
    @BindView(R.id.i_ve_arrived)
    public MaterialButton iveArrived;

    /**
     * The label of the message informing the user that our crew was notified of his arrival
     */
    @BindView(R.id.i_ve_arrived_label)
    public TextView iveArrivedLabel;

    /**
     * The layout of the message showed after the user presses "i_ve_arrived" button to inform him that the message sent to our crew
     */
    @BindView(R.id.arrived_message_layout)
    public LinearLayout arrivedMessageLayout;

    /**
     * button to cancel the order
     */
    @BindView(R.id.cancel_order)
    public MaterialButton cancel;

    /**
     * in case of a user wants to reorder the order's items again
     */
    @BindView(R.id.reorderbtn)
    public MaterialButton reorder;

    // endregion

    // region activity lifecycle


    /**
     * Default Function to set the content view of the activity
     * and create the presenter
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set and the views bound before the presenter is created, so every
        // @BindView field is already filled in whenever the presenter calls back into this view.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order);
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new OrderPresenterImpl(this);
    }

    /**
     * default function to call the presenter and tell him to start fetching data
     * also read the order id from the intent and fetch that order
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the order is fetched again whenever the
        // user comes back to this screen, for example from the chat.
        presenter.start();

        // These extras come from the intent currently set, which onNewIntent replaces. A relaunch
        // with a different order id is therefore picked up here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // fromPayment only changes when the key is present, so an intent without it keeps the
            // value set by an earlier intent.
            if (extras.containsKey("payment")) {
                fromPayment = extras.getBoolean("payment");
            }
            if (extras.containsKey("order")) {
                showLoading();
                orderId = extras.getString("order");
                // The loading state shown just above ends in showMenuItems on success, or in
                // showError or showErrorAndClose on failure.
                presenter.fetchOrder(orderId, -1, false, false);
            }
        }

    }

    /**
     * default function to stop the presenter when the activity is paused
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    /**
     * default function to stop the promised time countdown when the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (promisedTimer != null) {
            promisedTimer.cancel();
            promisedTimer = null;
        }
        super.onDestroy();
    }

    /**
     * default function to get the new intent that we created to the activity
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in onResume would keep returning the first intent and the
        // old order id.
        this.setIntent(intent);
    }

    // endregion

    // region activity util functions


    /**
     * default function to set up the views and their listeners
     */
    @Override
    public void setupViews() {

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // hide the chat button on the main toolbar and set its icon
        cart.setVisibility(View.GONE);
        cartIcon.setImageResource(R.drawable.ic_group);

        // handle refresh of the whole data in the activity
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The content is hidden while refreshing. showMenuItems shows it again and stops
                // the spinner.
                nestedScrollView.setVisibility(View.GONE);
                presenter.fetchOrder(orderId, -1, false, false);
            }
        });

        // This assumes the layout holds an OrderSupportMapFragment with id track_map. The cast
        // fails on any other fragment, and a missing fragment gives null.
        final OrderSupportMapFragment mapFragment = (OrderSupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.track_map);
        mapFragment.getMapAsync(new MapReadyCallback() {
            @Override
            public void onMapReady(MapController googleMap) {

                // map stays null until this callback runs. showTrackingMarkers checks for that,
                // but DriverMarkerUpdater only does so when a driver marker already exists.
                map = googleMap;

                googleMap.getUiSettings().setMapToolbarEnabled(false);
                map.getUiSettings().setZoomControlsEnabled(false);
                map.getUiSettings().setCompassEnabled(false);

                mapFragment.listener = new OrderSupportMapFragment.Listener() {};
            }
        });

        // region handle the order statuses recycler view
        orderStatusesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // orderId may still be empty when this runs. showOrderStatuses copies the current orderId
        // into the adapter before each refresh.
        statusAdapter = new OrderStatusesAdapter(this, -1, presenter, orderId);
        orderStatusesRecyclerView.setAdapter(statusAdapter);
        // endregion

        // region handle the order's items recycler view
        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        menuItemsAdapter = new OrderItemsAdapter(this, presenter);
        menuItemsRecyclerView.setAdapter(menuItemsAdapter);
        // endregion

        // region behaviour of buttons to be pressed

        btnOpenLoyalty.setOnClickListener(v -> {
            Intent intent = new Intent(OrderActivity.this, MainActivity.class);
            intent.putExtra("home", true);
            intent.putExtra("payment", true);
            intent.putExtra("openLoyalty", true);
            // CLEAR_TOP reuses a MainActivity already in the task and drops the screens above it.
            // This screen then finishes itself as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        // in case the user want to cancel his order
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.cancel();
            }
        });

        // The tint reflects the menu-only setting at setup time only. The click handler below
        // checks menu-only mode again at click time.
        if (!AppSettings.getInstance().getAppConfig().getAttributes().getMenuOnly()) {
            reorder.setBackgroundTintList(ColorStateList.valueOf(ColorResources.getColor(this, R.color.primary_tint)));
        } else {
            reorder.setBackgroundTintList(ColorStateList.valueOf(ColorResources.getColor(this, R.color.disabled_tint)));
        }
        // in case the user want to reorder the items of that order
        reorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While menu-only mode is on, a tap only shows a message and never calls the
                // presenter.
                if (MenuMode.isMenuOnly()) {

                    FirebaseService.showMessage(AppSettings.getInstance().getTranslationOrDefault("menu_only_message", "Sorry, ordering is not available at the moment"), reorder.getContext());
                } else {

                    showLoading();
                    presenter.reorder();
                }
            }
        });

        // endregion

        // open the chat with the driver while the order is out for delivery
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderActivity.this, ChatActivity.class);
                // driverMobile is filled by showOrderDetails. It is null if the chat button is
                // tapped before any order has loaded.
                intent.putExtra("number", driverMobile);
                intent.putExtra("fromOrderHistory", orderId);

                startActivity(intent);
            }
        });




    }

    /**
     * default function to handle the functions to be done when back of the phone is pressed
     * after a payment the user goes back to the home of the app,
     * otherwise he goes back to the orders main page
     */
    @Override
    public void onBackPressed() {
        // After a payment, back goes to the app's home in a new task rather than to the orders
        // list. showErrorAndClose follows the same routing.
        if (fromPayment) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("home", true);
            intent.putExtra("payment", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            // REORDER_TO_FRONT brings back an existing OrdersActivity instead of stacking a second
            // one.
            Intent intent = new Intent(this, OrdersActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Update the translatable values in the views
     */
    @Override
    public void translateViews() {
        ButtonText.setTranslated("ive_arrived", "I’ve arrived", iveArrived);
        LabelText.setTranslated("arrived_message", "We have notified our crew that you have arrived", iveArrivedLabel);
        ButtonText.setTranslated("back", "Back", back);
        ButtonText.setTranslated("open_in_google_maps", "OPEN IN GOOGLE MAPS", maps);
        SimpleButtonText.setTranslated("cancel_order", cancel);
        ButtonText.setTranslated("reorder_this_caps", "REORDER THIS", reorder);
        u0_2.c("order_details_caps", title);
        u0_2.c("order_details_caps", detailsLabel);
        LabelText.setTranslated("branch_caps", "BRANCH", branchLabel);
        LabelText.setTranslated("order_type_caps", "ORDER TYPE", typeLabel);
        u0_2.c("order_status_caps", statusLabel);
        LabelText.setTranslated("live_tracking_caps", "LIVE TRACKING", trackLabel);
        LabelText.setTranslated("ordered_items_caps", "ORDERED ITEMS", itemsLabel);
        LabelText.setTranslated("items_quantity_caps", "ITEMS & QUANTITY", itemsQuantityLabel);
        LabelText.setTranslated("price_caps", "PRICE", priceLabel);
        u0_2.c("subtotal", subtotalLabel);
        LabelText.setTranslated("promo_discount", "Promo Discount", discountLabel);
        u0_2.c("delivery", deliveryLabel);
        u0_2.c("tax", taxLabel);
        u0_2.c("total_label", totalLabel);
        LabelText.setTranslated("payment_details_caps", "PAYMENT DETAILS", paymentLabel);
        LabelText.setTranslated("payment_status_caps", "PAYMENT STATUS", paymentStatusLabel);
        u0_2.c("payment_method_caps", paymentMethodLabel);
        LabelText.setTranslated("promised_time_caps", "PROMISED TIME", promisedTimeLabel);
        SimpleButtonText.setTranslated("open", btnOpenLoyalty);
        LabelText.setTranslated("table_number_caps", "TABLE NUMBER", tableNumberLabel);
    }

    // endregion

    // region OrderView default functions

    /**
     * default function to attach the presenter to the activity
     *
     * @param value
     */
    @Override
    public void setPresenter(Object value) {
        // The presenter passed in replaces the one made in onCreate, so the value must be an
        // OrderPresenter or the cast throws.
        presenter = (OrderPresenter) value;
    }

    @Override
    public void showEmptyState() {
    }

    /**
     * default function to show to the user an error message when there's an error from server
     * and hide the loading progressbar
     *
     * @param response
     */
    @Override
    public void showError(String response) {
        hideLoading();
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }

    /**
     * default function to show to the user an error message when there's an error from server
     * then back the activity
     *
     * @param response
     */
    @Override
    public void showErrorAndClose(String response) {
        hideLoading();
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        // Closing goes through onBackPressed, so an error on a screen opened after payment still
        // lands on home.
        onBackPressed();
    }

    // endregion

    // region OrderView functions after the end of the service

    @Override
    public void showOrderHistory(boolean success, ArrayList<OrderHistory> response) {

    }

    /**
     * called after our crew was notified that the user has arrived
     */
    @Override
    public void onArrivalNotified() {
        //hide loading
        hideLoading();
        // The listener is cleared as well as hidden, so a late tap cannot send a second arrival
        // notice.
        iveArrived.setOnClickListener(null);
        arrivedMessageLayout.setVisibility(View.VISIBLE);
        iveArrived.setVisibility(View.GONE);

    }

    /**
     * handle the logic when we need to update the location of the driver on map
     *
     * @param driverLatLng
     */


    @Override
    public void updateDriverLocation(final com.google.android.gms.maps.model.LatLng driverLatLng) {
        // The marker work must run on the UI thread. Callers may report locations from a
        // background thread.
        runOnUiThread(new DriverMarkerUpdater(OrderActivity.this, driverLatLng));
    }

    /**
     * show the customer and the driver on the map and fit the camera to both of them
     *
     * @param customerLatLng
     * @param driverLatLng
     */
    @Override
    public void showTrackingMarkers(final LatLng customerLatLng, final LatLng driverLatLng) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Old markers are removed first so repeated calls do not stack duplicate pins. If
                // the map is not ready yet, the old markers are removed and nothing replaces them.
                if (customerMarker != null) {
                    customerMarker.remove();
                }
                if (driverMarker != null) {
                    driverMarker.remove();
                }
                if (map != null) {
                    MapMarkerOptions customerOptions = new MapMarkerOptions();
                    customerOptions.position(customerLatLng);
                    customerOptions.anchorU = 0.5f;
                    // The customer icon is anchored at 80% of its height, so a point low on the
                    // icon sits on the coordinate. The driver icon below is centred on its
                    // position.
                    customerOptions.anchorV = 0.8f;
                    customerOptions.icon = MarkerIcons.fromDrawable(OrderActivity.this, R.drawable.ic_marker_customer);
                    customerMarker = map.addMarker(customerOptions);

                    MapMarkerOptions driverOptions = new MapMarkerOptions();
                    driverOptions.position(driverLatLng);
                    driverOptions.anchorU = 0.5f;
                    driverOptions.anchorV = 0.5f;
                    driverOptions.icon = MarkerIcons.fromDrawable(OrderActivity.this, R.drawable.ic_marker_driver);
                    driverMarker = map.addMarker(driverOptions);

                    // The bounds always contain both points, so the camera fits the customer and
                    // the driver together, with 100 passed as padding.
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    boundsBuilder.include(customerLatLng);
                    boundsBuilder.include(driverLatLng);
                    map.moveCamera(CommonUtils.newLatLngBounds(boundsBuilder.build(), 100));
                }
            }
        });
    }

    /**
     * default function to handle the logic when we need to update the status of the order
     * we will custom the views of the main card and add more customizations and add behaviours to the map
     *
     * @param status
     */
    @Override
    public void updateOrderStatus(final OrderDetails orderDetails, final OrderStatus status) {
        // Posted to the UI thread for the same reason as driver updates. OrderStatusUpdater only
        // toggles views.
        runOnUiThread(new OrderStatusUpdater(OrderActivity.this, status, orderDetails));
    }

    /**
     * default function to handle the inflation of the data of the order to the views created
     *
     * @param details
     * @param saved
     * @param address
     */
    @Override
    public void showOrderDetails(OrderDetails details, Store saved, Address address) {
        String orderCode = details.getDisplayId();
        int points = 0;
        int totalToDisplay = 0;
        // Without loyalty data both values stay 0.
        Loyalty loyalty = UserSession.instance.getLoyalty();
        if (loyalty != null) {
            // points converts the redeemed value with the point conversion rate. totalToDisplay
            // converts back to check what truncation lost. For example, a rate of 10 and 2.55
            // redeemed gives 25 points, which converts back to 2.
            points = (int) (Double.parseDouble(UserSession.instance.getLoyalty().getAttributes().getPointConversion()) * details.getLoyaltyPointsRedeemed());
            totalToDisplay = (int) (points / Double.parseDouble(UserSession.instance.getLoyalty().getAttributes().getPointConversion()));
        }

        if (details.getLoyaltyPointsRedeemed() != 0) {
            redeemedPointsLayout.setVisibility(View.VISIBLE);
            String REDEEMED_POINTS = AppSettings.getInstance().getTranslationOrDefault("redeemed", "redeemed");
            String loyaltyAccentColor = AppSettings.getInstance().getLoyaltyColor();
            int p = points;

            // When converting back falls short of the redeemed value, the shown points are rounded
            // up. In the example above, 2 < 2.55, so 26 pts is shown instead of 25.
            if (totalToDisplay < details.getLoyaltyPointsRedeemed()) {
                p++;
            }
            String POINTS = AppSettings.getInstance().getTranslationOrDefault("pts_label", "(x) pts").replace("(x)", String.valueOf(p));
            redeemedPointsBold.setText(HtmlText.fromHtml("<font color=" + loyaltyAccentColor + ">" + POINTS + "</font> ", 0));
            redeemedPointsLabel.setText(REDEEMED_POINTS);
            redeemedPoints.setText("-" + CommonUtils.formatPrice(details.getLoyaltyPointsRedeemed()));
        } else {
            redeemedPointsLayout.setVisibility(View.GONE);
        }

        // The table row is only ever made visible here, never hidden again. This assumes
        // getTableLabel() never returns null.
        if (!details.getTableLabel().isEmpty()) {
            tableNumberContainer.setVisibility(View.VISIBLE);
            tableNumber.setText(details.getTableLabel());
        }

        driverMobile = details.getDriverMobile();
        u0_2.b(AppSettings.getInstance().preferences, "LatestDriverNumber", driverMobile);

        // set the custom order code of the order along with the id of the order
        if ((orderCode == null || orderCode.isEmpty() || orderCode.equalsIgnoreCase("null"))) {
            orderCode = details.getCode();
        }
        // Each step of the fallback treats null, an empty string and the literal text "null" as
        // missing. The order is display id, then code, then raw id.
        if ((orderCode == null || orderCode.isEmpty() || orderCode.equalsIgnoreCase("null"))) {
            orderCode = details.getId();
        }

        title.setText(AppSettings.getInstance().getTranslationOrDefault("order_caps", "ORDER (x)").replace("(x)", CommonUtils.localizeDigits(orderCode)));

        // the select branch in the order
        branch.setText(saved.getAttributes().getName());

        // view location of the branch in google maps
        maps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For options outside the three pickup spellings, the branch coordinates open
                // directly in the Google Maps app. Pickup options open web driving directions to
                // the branch instead.
                if (!details.getDeliveryOption().equalsIgnoreCase("to-go") && !details.getDeliveryOption().equalsIgnoreCase("pickup") && !details.getDeliveryOption().equalsIgnoreCase("امسك")) {
                    // Create a Uri from an intent string. Use the result to create an intent.
                    Uri gmmIntentUri = Uri.parse("geo:" + saved.getAttributes().getLat().toString() + "," + saved.getAttributes().getLng().toString());
                    // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Make the Intent explicit by setting the Google Maps package
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // Attempt to start an activity that can handle the Intent
                    startActivity(mapIntent);
                } else {
                    Uri gmmIntentUri = new Uri.Builder()
                            .scheme("https")
                            .authority("www.google.com")
                            .appendPath("maps")
                            .appendPath("dir")
                            .appendPath("")
                            .appendQueryParameter("api", "1")
                            .appendQueryParameter("travelmode", "driving")
                            .appendQueryParameter("origin", details.getCustomerLat() + "," + details.getCustomerLng())
                            .appendQueryParameter("destination", saved.getAttributes().getLat() + "," + saved.getAttributes().getLng())
                            .build();
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(mapIntent);
                }
            }
        });

        // show the time left until the promised time of the order
        if (details.getOrderStatus().getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
            // Once the order reaches the customer, the countdown is no longer relevant, so its
            // card is hidden.
            promisedTimeContainer.setVisibility(View.GONE);
        } else {

            try {
                // The promised time has no zone in its text and is read as GMT.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));

                // parse returns a Date or throws ParseException. Because of that, the null check
                // below never changes the outcome.
                Date createdTime = sdf.parse(details.getPromisedTime());
                if (createdTime != null) {
                    long millis = createdTime.getTime();
                    long timeNow = new Date().getTime();
                    long diff = millis - timeNow;

                    // A promised time already in the past shows zero minutes and seconds straight
                    // away, with no timer.
                    if (promisedTimer != null) {
                        promisedTimer.cancel();
                        promisedTimer = null;
                    }
                    if (diff > 0) {
                        // Ticks once per second until the promised time. Each call of this method
                        // replaces the timer of the previous call.
                        promisedTimer = new CountDownTimer(diff, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (millisUntilFinished > 0) {
                                    // Minutes are the whole minutes left and seconds are the
                                    // remainder. For example, 125000 ms left shows 2m 5s.
                                    String minutes = CommonUtils.localizeDigits(
                                            String.format(
                                                    Locale.getDefault(),
                                                    "%d",
                                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                            ));

                                    String seconds = CommonUtils.localizeDigits(
                                            String.format(
                                                    Locale.getDefault(),
                                                    "%d",
                                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                                            ));

                                    String timeleft = AppSettings.getInstance().getTranslationOrDefault("minutes_seconds_left", "(x)m (y)s left").replace("(x)", minutes).replace("(y)", CommonUtils.localizeDigits(seconds));

                                    promisedTime.setText(timeleft);
                                } else {

                                    String timeleft = AppSettings.getInstance().getTranslationOrDefault("minutes_seconds_left", "(x) m (y) s left").replace("(x)", CommonUtils.localizeDigits("0")).replace("(y)", CommonUtils.localizeDigits("0"));

                                    promisedTime.setText(timeleft);
                                }
                            }

                            @Override
                            public void onFinish() {

                                String timeleft = AppSettings.getInstance().getTranslationOrDefault("minutes_seconds_left", "(x)m (y)s left").replace("(x)", CommonUtils.localizeDigits("0")).replace("(y)", CommonUtils.localizeDigits("0"));

                                promisedTime.setText(timeleft);
                            }

                        }.start();
                    } else {
                        String timeleft = AppSettings.getInstance().getTranslationOrDefault("minutes_seconds_left", "(x)m (y)s left").replace("(x)", CommonUtils.localizeDigits("0")).replace("(y)", CommonUtils.localizeDigits("0"));

                        promisedTime.setText(timeleft);
                    }
                }
            } catch (ParseException e) {
                // If the date cannot be parsed, the countdown text stays as it was, but the card
                // is still shown below.
                e.printStackTrace();
            }

            promisedTimeContainer.setVisibility(View.VISIBLE);
        }

        // The presenter keeps the current status sequence for later status updates.
        presenter.setStatusSequence(details.getOrderStatus().getSequence());


        // runOnUiThread runs this at once when already on the UI thread and posts it otherwise. It
        // re-applies the visibility of the promised-time card and the tracking views for the
        // current status.
        runOnUiThread(new OrderStatusUpdater(this, details.getOrderStatus(), details));


        // hide arrived button and its message
        iveArrived.setVisibility(View.GONE);
        // The arrived button and message are reset here so that only the curbside branch below can
        // show them again.
        arrivedMessageLayout.setVisibility(View.GONE);

        // show the card holding the branch details
        detailsLayout.setVisibility(View.VISIBLE);


        // region handle the type of the order being pickup or eat in
        if (details.getDeliveryOption().equalsIgnoreCase("to-go") || details.getDeliveryOption().equalsIgnoreCase("pickup") || details.getDeliveryOption().equalsIgnoreCase("امسك")) {
            // Delivery options are compared case-insensitively against English and Arabic
            // spellings. An option that matches no branch leaves the type text and the delivery
            // row unchanged.
            type.setText(AppSettings.getInstance().getTranslation("pickup"));
            deliveryLabel.setVisibility(View.GONE);
            delivery.setVisibility(View.GONE);
        } else if (details.getDeliveryOption().equalsIgnoreCase("dine-in") || details.getDeliveryOption().equalsIgnoreCase("eat-in") || details.getDeliveryOption().equalsIgnoreCase("أكلت داخل")) {
            type.setText(AppSettings.getInstance().getTranslation("dine_in"));
            deliveryLabel.setVisibility(View.GONE);
            delivery.setVisibility(View.GONE);
        } else if (details.getDeliveryOption().equalsIgnoreCase("deliver") || details.getDeliveryOption().equalsIgnoreCase("ايصال")) {
            u0_2.c("delivery", type);


            // For delivery orders the branch label is renamed to ADDRESS and the details card is
            // hidden.
            LabelText.setTranslatedLabel("address", "ADDRESS", branchLabel);
            deliveryLabel.setVisibility(View.VISIBLE);

            detailsLayout.setVisibility(View.GONE);
            delivery.setVisibility(View.VISIBLE);
        } else if (details.getDeliveryOption().equalsIgnoreCase("curbside") || details.getDeliveryOption().equalsIgnoreCase("سفري") || details.getDeliveryOption().equalsIgnoreCase("\\u0633\\u0641\\u0631\\u064a")) {
            LabelText.setTranslated("curbside_pickup", "Curbside", type);

            deliveryLabel.setVisibility(View.GONE);
            delivery.setVisibility(View.GONE);

            // The arrived button is only offered before the order is finished.
            if (details.getOrderStatus().getSequence() < OrderStatusType.FINISHED.getValue()) {
                iveArrived.setVisibility(View.VISIBLE);
                arrivedMessageLayout.setVisibility(View.GONE);

                iveArrived.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading();
                        presenter.notifyArrival(details.getId());
                    }
                });

                // If the server already records the customer as arrived, the confirmation message
                // replaces the button, and the click listener set just above is removed.
                if (details.getCurbsideStatus() != null && details.getCurbsideStatus().getCode().equalsIgnoreCase("customer-arrived")) {
                    iveArrived.setVisibility(View.GONE);
                    iveArrived.setOnClickListener(null);
                    arrivedMessageLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // endregion

        // region Handle the discount and tax card layout
        subtotal.setText(CommonUtils.formatPrice(details.getSubtotal()));
        // A zero discount hides the row. The exact comparison means any other value, however
        // small, shows it.
        if (details.getDiscount() != 0.0d) {
            discountLabel.setVisibility(View.VISIBLE);
            // Negative values are shown as they are. Positive values get a leading minus so the
            // row always reads as a reduction.
            if (details.getDiscount() < 0.0d) {
                discount.setText(CommonUtils.formatPrice(details.getDiscount()));
            } else
                discount.setText("-" + CommonUtils.formatPrice(details.getDiscount()));
            discount.setVisibility(View.VISIBLE);
        } else {
            discountLabel.setVisibility(View.GONE);
            discount.setVisibility(View.GONE);
        }

        // A delivery charge of zero or less is shown as the translated "free" text.
        delivery.setText(details.getDeliveryCharge() > 0 ? CommonUtils.formatPrice(details.getDeliveryCharge()) : AppSettings.getInstance().getTranslation("free"));

        // With inclusive VAT the tax is already part of the prices, so no separate tax row is
        // shown.
        if (AppSettings.getInstance().getTaxSettings().getVatType().equalsIgnoreCase("inclusive")) {
            taxLabel.setVisibility(View.GONE);
            tax.setVisibility(View.GONE);
        } else {
            taxLabel.setVisibility(View.VISIBLE);
            tax.setVisibility(View.VISIBLE);
            tax.setText(CommonUtils.formatPrice(details.getVatAmount()));
        }

        // A negative total, for example after a discount larger than the bill, is shown as zero.
        if (details.getTotal() < 0.d) {
            total.setText(CommonUtils.formatPrice(0.d));
        } else {
            total.setText(CommonUtils.formatPrice(details.getTotal()));
        }

        Customer customer = UserSession.instance.getCustomer();
        // userLoggedIn is checked before customer is used in the condition below. Thanks to
        // short-circuiting, a logged-out session never dereferences customer.
        boolean userLoggedIn = UserSession.instance.isLoggedIn();
        // Earning is offered only when loyalty is an accepted payment type for delivery or for
        // pickup.
        boolean loyaltyPaymentAvailable = AppSettings.getInstance().getAppConfig().getAttributes().getDeliverPaymentTypes().contains(PaymentType.LOYALTY) || AppSettings.getInstance().getAppConfig().getAttributes().getPickupPaymentTypes().contains(PaymentType.LOYALTY);
        // User can earn points
        if ((userLoggedIn && !customer.getAttributes().getAccountType().equalsIgnoreCase("guest")) && loyaltyPaymentAvailable && !(details.getTotal() <= 0.0)
                && (details.getLoyaltyPointsRedeemed() == 0 || (details.getTotal() != details.getDeliveryCharge()))) {
            vEarnPointsCard.setVisibility(View.VISIBLE);
            String loyaltyWord = AppSettings.getInstance().getTranslationOrDefault("loyalty_points", "points");
            String accentColor = AppSettings.getInstance().getLoyaltyColor();
            // Finished orders show the points the server reports as earned. Earlier statuses show
            // the pending points stored locally for this order id.
            int ptsE = 0;
            if (details.getOrderStatus().getSequence() >= OrderStatusType.FINISHED.getValue()) {
                ptsE = details.getLoyaltyPointsEarned();

            } else {
                ptsE = AppSettings.getInstance().getPendingLoyaltyPoints(details.getId());
            }
            // No points to show hides the card, even when all other conditions passed.
            if (ptsE > 0) {
                String earnLoyaltyWord = AppSettings.getInstance().getTranslationOrDefault("earn_points_for_complete_order", "You will earn (x) once your order is completed.").replace("(x)", "<b><font color=" + accentColor + ">" + ptsE + " " + loyaltyWord + "</font></b>");
                tvPoints.setText(HtmlText.fromHtml(earnLoyaltyWord, 0));
            } else {
                vEarnPointsCard.setVisibility(View.GONE);
            }
        } else {
            vEarnPointsCard.setVisibility(View.GONE);
        }
        // endregion

        try {
            // Any exception while reading the payment status is logged and leaves the status row
            // as it was. An empty description also leaves it unchanged.
            if (!details.getPayments().getStatusDescription().isEmpty()) {
                paymentStatus.setText(details.getPayments().getStatusDescription());
                // The payment status row is shown only for card payments.
                if (details.getPaymentMethod().equalsIgnoreCase(PaymentType.CARD.getValue())) {
                    paymentStatusContainer.setVisibility(View.VISIBLE);
                } else {
                    paymentStatusContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //region Handle the payment method label
        if (details.getPaymentMethod().equalsIgnoreCase(PaymentType.CASH.getValue())) {
            paymentMethod.setText(AppSettings.getInstance().getTranslation("cash"));
        } else if (details.getPaymentMethod().equalsIgnoreCase(PaymentType.CARD.getValue())) {
            paymentMethod.setText(AppSettings.getInstance().getTranslationOrDefault("card", "Card"));
        } else if (details.getPaymentMethod().equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue())) {
            paymentMethod.setText(AppSettings.getInstance().getTranslation("card_on_delivery"));
        } else if (details.getPaymentMethod().equalsIgnoreCase(PaymentType.APPLE_PAY.getValue())) {
            paymentMethod.setText(AppSettings.getInstance().getTranslation("apple_pay"));
        } else if (details.getPaymentMethod().equalsIgnoreCase(PaymentType.CARD_ON_PICKUP.getValue())) {
            paymentMethod.setText(AppSettings.getInstance().getTranslation("card_on_pickup"));
        } else {
            // An unrecognised payment method hides the whole payment card rather than showing a
            // blank label.
            paymentLabel.setVisibility(View.GONE);
            paymentContainer.setVisibility(View.GONE);
        }
        // endregion

        // region hide the cancel and reorder buttons
        boolean cancelDisabled = false;
        // For the business whose id equals this constant, cancelling is never offered.
        if (AppSettings.getInstance().getBusinessId().equals("CGqbTzpyKa9")) {
            cancelDisabled = true;
        }
        // Cancel needs all three: the business allows it, the server marks the order cancellable,
        // and the order is not yet finished.
        if (!cancelDisabled && details.isCanCancel() && details.getOrderStatus().getSequence() < OrderStatusType.FINISHED.getValue())
            cancel.setVisibility(View.VISIBLE);
        else
            cancel.setVisibility(View.GONE);

        // Reorder is only offered for finished orders the server marks reorderable. showMenuItems
        // applies the same rule again.
        if (details.isReorderable() && details.getOrderStatus().getSequence() >= OrderStatusType.FINISHED.getValue())
            reorder.setVisibility(View.VISIBLE);
        else
            reorder.setVisibility(View.GONE);
    }

    @Override
    public void showMenuItems(OrderDetails orderDetails, ArrayList<MenuItem> menuItems) {
        // This is the success end of a fetch: it refreshes the items, stops the swipe spinner and
        // shows the content hidden by onRefresh.
        menuItemsAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        nestedScrollView.setVisibility(View.VISIBLE);

        if (orderDetails.isReorderable() && orderDetails.getOrderStatus().getSequence() >= OrderStatusType.FINISHED.getValue())
            reorder.setVisibility(View.VISIBLE);
        else
            reorder.setVisibility(View.GONE);

        hideLoading();
    }

    /**
     * default function to handle the tasks when the order is canceled
     */
    @Override
    public void cancel() {

        // Only the button is hidden here. Any further result of the cancellation comes through
        // later updates.
        cancel.setVisibility(View.GONE);
    }

    /**
     * default function to handle the tasks when the order's statuses is being inflated
     */
    @Override
    public void showOrderStatuses(ArrayList<OrderStatus> orderStatuses) {

        // An empty status list hides the whole status card.
        if (orderStatuses.size() > 0) {
            statusLabel.setVisibility(View.VISIBLE);
            statusContainer.setVisibility(View.VISIBLE);

            statusAdapter.orderId = orderId;
            if (statusAdapter != null)
                statusAdapter.notifyDataSetChanged();
        } else {
            statusLabel.setVisibility(View.GONE);
            statusContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderHistoryItem(OrderHistory orderHistory) {
    }

    // endregion

    // region OrderView functions handle the logic when the order is completed

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showPoints(int rewardPoints) {

    }

    /**
     * default function to handle the tasks when the order's items were added to the cart again
     */
    @Override
    public void onReorderSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // VibrationEffect exists only from API 26, so older devices use the plain duration
                // call.
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    // Vibrate for 500 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(100);
                    }
                }
                Toast.makeText(OrderActivity.this, AppSettings.getInstance().getTranslation("item_added_to_cart"), Toast.LENGTH_SHORT).show();
                hideLoading();

                Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                intent.putExtra("cart", true);
                intent.putExtra("orders", false);
                intent.putExtra("order", true);
                // REORDER_TO_FRONT reuses the existing MainActivity, which opens on the cart
                // through the extras. This screen then finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                overridePendingTransition(Transitions.enterAnimation(), Transitions.exitAnimation());
                finish();
            }
        });
    }

    /**
     * default function to log an analytics event
     *
     * @param eventActionName
     */
    @Override
    public void logEvent(String eventActionName) {
        // No event is logged until the shared analytics params have been set.
        if (AnalyticsParams.params != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(OrderActivity.this);
            mFirebaseAnalytics.logEvent(eventActionName, AnalyticsParams.params);
        }
    }

    // endregion
}
