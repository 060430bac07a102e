/*
 * Resolves one order screen's views from a layout that is already inflated, keeping them in final
 * fields written with fully qualified types instead of imports. The lookups are unchecked, so any
 * id missing from the layout leaves its field null. Three fields are not looked up; the
 * constructor fills them last by copying references it has already read.
 */
package databinding;

import android.view.View;

import com.tomaxburger.android.R;

/**
 * Views of fragment_order.xml (one order), looked up once by id. The promised time is one text
 * that the countdown (countdownText) and the overdue chronometer (timerText) write into; the
 * chronometer itself (timerChrono, chronometer) takes no room.
 */
public final class FragmentOrderBinding {
    public final View root;
    /**
     * The pull-to-refresh container around the scrolling content.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    public final android.widget.TextView statusLabel;
    public final android.widget.LinearLayout statusContainer;
    public final androidx.recyclerview.widget.RecyclerView orderStatusesRecyclerView;
    public final android.widget.LinearLayout promisedTimeContainer;
    public final android.widget.TextView promisedTimeLabel;
    public final android.widget.TextView promisedTime;
    /**
     * Looked up under its own id; the same object is also held as chronometer.
     */
    public final android.widget.Chronometer timerChrono;
    public final android.widget.TextView trackLabel;
    public final android.widget.FrameLayout trackContainer;
    public final android.widget.TextView detailsLabel;
    public final android.widget.TextView typeLabel;
    public final android.widget.TextView type;
    public final android.widget.TextView branchLabel;
    public final android.widget.TextView branch;
    public final android.widget.LinearLayout detailsLayout;
    public final com.google.android.material.button.MaterialButton maps;
    public final android.widget.LinearLayout tableNumberContainer;
    public final android.widget.TextView tableNumberLabel;
    public final android.widget.TextView tableNumber;
    /**
     * The arrival controls: a button, a layout for the arrival message, and that message's label.
     */
    public final com.google.android.material.button.MaterialButton iveArrived;
    public final android.widget.LinearLayout arrivedMessageLayout;
    public final android.widget.TextView iveArrivedLabel;
    public final android.widget.TextView itemsLabel;
    public final android.widget.TextView itemsQuantityLabel;
    public final android.widget.TextView priceLabel;
    public final androidx.recyclerview.widget.RecyclerView menuItemsRecyclerView;
    public final android.widget.TextView subtotalLabel;
    public final android.widget.TextView subtotal;
    public final android.widget.TextView discountLabel;
    public final android.widget.TextView discount;
    /**
     * The mukafaa and redeemed-points rows each have a layout field, which lets a caller hide a
     * whole row as one view.
     */
    public final android.widget.LinearLayout mukafaaLayout;
    public final android.widget.TextView mukafaaLabel;
    public final android.widget.TextView mukafaaSar;
    public final android.widget.LinearLayout redeemedPointsLayout;
    public final android.widget.TextView redeemedPointsLabel;
    public final android.widget.TextView redeemedPoints;
    public final android.widget.LinearLayout serviceChargeLayout;
    /**
     * Service charges are held as a list rather than one text, inside serviceChargeLayout.
     */
    public final androidx.recyclerview.widget.RecyclerView rvServiceCharge;
    public final android.widget.TextView totalLabel;
    public final android.widget.TextView total;
    /**
     * The earn-points card, with its points text and the button held as btnOpenLoyalty.
     */
    public final com.google.android.material.card.MaterialCardView vEarnPointsCard;
    public final android.widget.TextView tvPoints;
    public final com.google.android.material.button.MaterialButton btnOpenLoyalty;
    public final android.widget.TextView paymentLabel;
    public final android.widget.LinearLayout paymentContainer;
    public final android.widget.TextView paymentMethodLabel;
    public final android.widget.TextView paymentMethod;
    public final android.widget.LinearLayout paymentStatusContainer;
    public final android.widget.TextView paymentStatusLabel;
    public final android.widget.TextView paymentStatus;
    /**
     * cancel and reorder are two separate buttons; nothing here decides which one shows.
     */
    public final com.google.android.material.button.MaterialButton cancel;
    public final com.google.android.material.button.MaterialButton reorder;
    public final android.widget.TextView countdownText;
    public final android.widget.TextView timerText;
    public final android.widget.Chronometer chronometer;

    private FragmentOrderBinding(View root) {
        this.root = root;
        // Each lookup below returns null instead of throwing when its id is absent. A view of a
        // different type throws ClassCastException at its assignment.
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        nestedScrollView = root.findViewById(R.id.nested_scroll_view);
        statusLabel = root.findViewById(R.id.status_label);
        statusContainer = root.findViewById(R.id.status_container);
        orderStatusesRecyclerView = root.findViewById(R.id.order_statuses_recycler_view);
        promisedTimeContainer = root.findViewById(R.id.promised_time_container);
        promisedTimeLabel = root.findViewById(R.id.promised_time_label);
        promisedTime = root.findViewById(R.id.promised_time);
        timerChrono = root.findViewById(R.id.timer_chrono);
        trackLabel = root.findViewById(R.id.track_label);
        trackContainer = root.findViewById(R.id.track_container);
        detailsLabel = root.findViewById(R.id.details_label);
        typeLabel = root.findViewById(R.id.type_label);
        type = root.findViewById(R.id.type);
        branchLabel = root.findViewById(R.id.branch_label);
        branch = root.findViewById(R.id.branch);
        detailsLayout = root.findViewById(R.id.details_layout);
        maps = root.findViewById(R.id.maps);
        tableNumberContainer = root.findViewById(R.id.table_number_container);
        tableNumberLabel = root.findViewById(R.id.table_number_label);
        tableNumber = root.findViewById(R.id.table_number);
        iveArrived = root.findViewById(R.id.ive_arrived);
        arrivedMessageLayout = root.findViewById(R.id.arrived_message_layout);
        iveArrivedLabel = root.findViewById(R.id.ive_arrived_label);
        itemsLabel = root.findViewById(R.id.items_label);
        itemsQuantityLabel = root.findViewById(R.id.items_quantity_label);
        priceLabel = root.findViewById(R.id.price_label);
        menuItemsRecyclerView = root.findViewById(R.id.menu_items_recycler_view);
        subtotalLabel = root.findViewById(R.id.subtotal_label);
        subtotal = root.findViewById(R.id.subtotal);
        discountLabel = root.findViewById(R.id.discount_label);
        discount = root.findViewById(R.id.discount);
        mukafaaLayout = root.findViewById(R.id.mukafaa_layout);
        mukafaaLabel = root.findViewById(R.id.mukafaa_label);
        mukafaaSar = root.findViewById(R.id.mukafaa_sar);
        redeemedPointsLayout = root.findViewById(R.id.redeemed_points_layout);
        redeemedPointsLabel = root.findViewById(R.id.redeemed_points_label);
        redeemedPoints = root.findViewById(R.id.redeemed_points);
        serviceChargeLayout = root.findViewById(R.id.service_charge_layout);
        rvServiceCharge = root.findViewById(R.id.rv_service_charge);
        totalLabel = root.findViewById(R.id.total_label);
        total = root.findViewById(R.id.total);
        vEarnPointsCard = root.findViewById(R.id.v_earn_points_card);
        tvPoints = root.findViewById(R.id.tv_points);
        btnOpenLoyalty = root.findViewById(R.id.btn_open_loyalty);
        paymentLabel = root.findViewById(R.id.payment_label);
        paymentContainer = root.findViewById(R.id.payment_container);
        paymentMethodLabel = root.findViewById(R.id.payment_method_label);
        paymentMethod = root.findViewById(R.id.payment_method);
        paymentStatusContainer = root.findViewById(R.id.payment_status_container);
        paymentStatusLabel = root.findViewById(R.id.payment_status_label);
        paymentStatus = root.findViewById(R.id.payment_status);
        cancel = root.findViewById(R.id.cancel);
        reorder = root.findViewById(R.id.reorder);
        // Copied after promisedTime is found, so these aliases are null too when promised_time is
        // missing.
        countdownText = promisedTime;
        // Both names point at one TextView, so text set through one replaces text set through the
        // other, and the last write is what shows.
        timerText = promisedTime;
        // The same object as timerChrono, so starting or stopping it under either name affects the
        // one chronometer.
        chronometer = timerChrono;
    }

    /**
     * No inflation happens here, so root must already hold the layout. Each call builds a new
     * binding and repeats every lookup.
     */
    public static FragmentOrderBinding bind(View root) {
        return new FragmentOrderBinding(root);
    }
}
