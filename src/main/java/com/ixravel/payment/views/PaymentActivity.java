/*
 * Drives the payment screen as the PaymentView of a PaymentPresenter. onCreate builds the
 * presenter from the intent's total, passes on a schedule if one is set, then starts it, and the
 * presenter calls back into showAmount and showPaymentTypes to fill the screen. Choosing a type
 * calls presenter.placeOrder. For cards, onPaymentCreated opens a PaymentCheckoutDialog, and
 * submitCardPayment later authorises the token and hands the 3-D Secure redirect to that same
 * dialog. Success ends in onOrderPlaced, and failures end in onPaymentFailed or showPaymentError.
 */
package com.ixravel.payment.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;
import com.tomaxburger.android.R;

import app.typography.FontCache;
import buttontext.ButtonTextHelper;
import network.ApiCallback;
import presenter.PaymentPresenter;
import presenter.PaymentView;
import session.AppSession;
import verification.PaymentVerificationFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The payment screen that the cart's Place order opens (extras totalPrice, isScheduled,
 * goodSelectedDate, goodDaySelected): the order's total and a button for each payment type the
 * application allows. Cash asks for the amount the customer will pay; card places the order and
 * opens the card form. The order is placed here, at the scheduled time when the cart set one. A
 * placed and paid order leads back to the main screen with its id, which shows that order.
 */
public class PaymentActivity extends BaseActivity implements PaymentView {
    public static final int REQUEST_CODE = 1001;

    public PaymentPresenter presenter;
    /**
     * Set only by onPaymentCreated; the success path of submitCardPayment uses it directly, so
     * card authorisation must come after onPaymentCreated has opened the card form.
     */
    public PaymentCheckoutDialog checkoutDialog;
    public PaymentVerificationFragment verificationFragment;
    public PaymentDialogFragment cashDialog;
    public app.payment.SaveCardDialogFragment saveCardDialog;
    public TextView title;
    public TextView totalLabel;
    public TextView total;
    public LinearLayout paymentTypes;

    /** A card token on its way to payment, with the screen it belongs to. */
    public static final class PaymentActivityCardCallback {
        public final PaymentActivity outer;
        public final String token;

        public PaymentActivityCardCallback(PaymentActivity outer, String token) {
            this.outer = outer;
            this.token = token;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        title = findViewById(R.id.payment_title);
        totalLabel = findViewById(R.id.payment_total_label);
        total = findViewById(R.id.payment_total);
        paymentTypes = findViewById(R.id.payment_types);
        // The views are found first and presenter.start runs last, after the schedule and setup,
        // so any view callback it triggers finds the fields assigned; a missing totalPrice extra
        // gives a total of 0.
        setPresenter(new PaymentPresenter(this, getIntent().getDoubleExtra("totalPrice", 0)));
        if (getIntent().getBooleanExtra("isScheduled", false)) {
            // Passed before start, so the presenter has the chosen day and date before it runs.
            presenter.scheduleAt(getIntent().getStringExtra("goodDaySelected"), getIntent().getStringExtra("goodSelectedDate"));
        }
        setupViews();
        setupTranslations();
        setupFonts();
        presenter.start();
    }

    /** Authorises the card token for the order at the gateway, then follows its 3-D Secure redirect. */
    public static void submitCardPayment(PaymentActivity activity, String token, String savedCardId, boolean saveCard, String orderId) {
        activity.showLoading();
        activity.presenter.authorizeCardPayment(token, orderId, new ApiCallback() {
            @Override
            public void onSuccess(Object redirect) {
                activity.hideLoading();
                // The success value is cast to JSONObject, so the presenter must deliver the
                // redirect in that form; loading is hidden before the dialog follows the redirect.
                activity.checkoutDialog.handle3DSRedirect((JSONObject) redirect);
            }

            @Override
            public void onError(Object error) {
                // Errors go through onPaymentFailed, which also hides the loading and closes the
                // card form if it is showing.
                activity.onPaymentFailed();
            }
        });
    }

    @Override
    public void setupViews() {
        findViewById(R.id.payment_back).setOnClickListener(v -> finish());
    }

    @Override
    public void setupTranslations() {
        ButtonTextHelper.setTranslatedText("payment_method_caps", title);
        ButtonTextHelper.setTranslatedText("total", totalLabel);
    }

    @Override
    public void setupFonts() {
        title.setTypeface(FontCache.getBoldFont());
        total.setTypeface(FontCache.getSemiboldFont());
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (PaymentPresenter) presenter;
    }

    @Override
    public void showAmount(String amount) {
        total.setText(amount);
    }

    @Override
    public void showPaymentTypes(ArrayList<PaymentType> paymentTypesArrayList) {
        // Clearing first lets the presenter call this again without duplicating buttons; each
        // button's label is the translation keyed by the type's value, and its click carries that
        // type.
        paymentTypes.removeAllViews();
        for (PaymentType type : paymentTypesArrayList) {
            MaterialButton button = (MaterialButton) getLayoutInflater().inflate(R.layout.item_payment_type, paymentTypes, false);
            ButtonTextHelper.setTranslatedText(type.getValue(), button);
            button.setTypeface(FontCache.getSemiboldFont());
            button.setOnClickListener(v -> choose(type));
            paymentTypes.addView(button);
        }
    }

    private void choose(PaymentType type) {
        // Cash needs an amount from the customer, so it opens a new PaymentDialogFragment each
        // time and places the order only from that dialog's listener; every other type places the
        // order straight away with an amount of 0.
        if (type == PaymentType.CASH) {
            cashDialog = new PaymentDialogFragment();
            cashDialog.setPresenter(presenter);
            cashDialog.listener = (dialog, amount) -> {
                cashDialog.dismiss();
                showLoading();
                presenter.placeOrder(PaymentType.CASH, amount);
            };
            cashDialog.show(getSupportFragmentManager(), PaymentDialogFragment.class.toString());
        } else {
            showLoading();
            presenter.placeOrder(type, 0);
        }
    }

    /** The card order is placed: the card form opens for it. */
    @Override
    public void onPaymentCreated(String paymentId, String cardType) {
        hideLoading();
        checkoutDialog = new PaymentCheckoutDialog(this);
        // The payment id becomes the orderId stored in PaymentActivityHost, which ties the card
        // form to this payment.
        checkoutDialog.host = new PaymentActivityHost(this, paymentId);
        checkoutDialog.show();
    }

    @Override
    public void onPaymentFailed() {
        hideLoading();
        // The card form may or may not be open when a failure arrives, so it is dismissed only
        // when it is showing.
        if (checkoutDialog != null && checkoutDialog.isShowing()) {
            checkoutDialog.dismiss();
        }
        showMessageDialog(null, AppSession.getInstance().getTranslation("payment_failed"));
    }

    @Override
    public void showPaymentError(String errorMessage, double amountTotal) {
        showMessageDialog(null, errorMessage);
    }

    /** The order is placed (and paid): the main screen takes over with the order's id. */
    @Override
    public void onOrderPlaced() {
        hideLoading();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("order_id", presenter.getOrderId());
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought forward
        // with the screens above it removed, and it receives this intent through onNewIntent
        // instead of being created again; finish then drops the payment screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String message) {
        showMessageDialog(null, message);
    }

    /**
     * These PaymentView callbacks have no role on this screen and do nothing; getResultLauncher
     * below likewise offers no launcher and returns null.
     */
    @Override
    public void showTitle(String title) {
    }

    @Override
    public void showDetails(String details) {
    }

    @Override
    public void showResult(boolean success, CharSequence message) {
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> parameters, String currency, double value) {
    }

    @Override
    public void showErrors(List<String> errorList) {
    }

    @Override
    public void showCartSummary(double rewardPointsMultiplier, double amountTotal, double serviceFee, double discountAmount,
                                double fileUploadAmount, int cartCount, ArrayList discounts) {
    }

    @Override
    public void showError(String errorMessage) {
    }

    @Override
    public void showErrorAlert(String errorMessage) {
    }

    @Override
    public void showErrorMessage(String errorMessage) {
    }

    @Override
    public ActivityResultLauncher<String> getResultLauncher() {
        return null;
    }

    @Override
    public void showBalance(double amount) {
    }

    @Override
    public void onPaymentCancelled() {
    }

    @Override
    public void showPrayerTime(PrayerTime prayerTime) {
    }
}
