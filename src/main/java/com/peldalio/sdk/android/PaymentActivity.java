/*
 * Hosts the payment page for one payment id and hands a PaymentStatus back to the caller. onCreate
 * reads the id from the launching intent, gives it to the view model, loads it into the
 * PaymentView, and subscribes to the view model's status and loading streams. Each URL the view
 * reports goes to the view model. Each status the view model emits is put into the result intent,
 * and the activity finishes. Pressing back returns Cancelled by the same route.
 */
package com.peldalio.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentActivity extends AppCompatActivity {
    @NotNull
    public static final PaymentActivity.Companion Companion = new PaymentActivity.Companion();
    @NotNull
    public static final String PAYMENT_ID = "PAYMENT_INTENT_ID";
    @NotNull
    public static final String RESULT = "RESULT";
    private PaymentView paymentView;
    private CircularProgressIndicator progress;
    private PaymentViewModel viewModel;

    /**
     * Every outcome, Cancelled included, is sent with RESULT_OK and the status parcelled under
     * RESULT, and then the activity closes. The caller tells outcomes apart by the status, not by
     * the result code.
     */
    private final void setResult(PaymentStatus result) {
        Intent intent = new Intent();
        intent.putExtra("RESULT", result);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, which cast to PaymentView
        // and CircularProgressIndicator.
        this.setContentView(R.layout.activity_payment);
        // NewInstanceFactory builds PaymentViewModel through its no-argument constructor. The
        // provider keeps the same instance across configuration changes of this activity.
        this.viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PaymentViewModel.class);
        View view = this.findViewById(R.id.payment_view);
        this.paymentView = (PaymentView) view;
        view = this.findViewById(R.id.progress_bar);
        this.progress = (CircularProgressIndicator) view;
        Bundle extras = this.getIntent().getExtras();
        // Stays true unless the id is present and non-empty, so a missing extras bundle, a null id
        // and an empty id all reach the throw.
        boolean missingPaymentId = true;
        String paymentId;
        if (extras == null) {
            paymentId = null;
        } else {
            paymentId = extras.getString("PAYMENT_INTENT_ID");
        }

        if (paymentId != null) {
            if (paymentId.length() != 0) {
                missingPaymentId = false;
            }
        }

        if (missingPaymentId) {
            throw new IllegalArgumentException("Payment Intent Id is required to start the payment flow");
        } else {
            // The view model gets the id before any URL callback or observer can reach it.
            PaymentViewModel model = this.viewModel;
            model.setPaymentId(paymentId);
            this.setupPaymentView(paymentId);
            this.setupDataObservers();
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the flow without calling super and reports Cancelled through the same result path.
        this.setResult(PaymentStatus.Cancelled.INSTANCE);
    }

    private final void setupDataObservers() {
        PaymentViewModel model = this.viewModel;
        // Observers are bound to this activity's lifecycle, so they are delivered only while it is
        // started and are removed when it is destroyed.
        model.getPaymentStatus().observe(this, status -> handlePaymentStatus(this, status));
        model = this.viewModel;
        model.getLoadingState().observe(this, loading -> handleLoadingState(this, loading));
    }

    private static final void handlePaymentStatus(PaymentActivity activity, PaymentStatus it) {
        activity.setResult(it);
    }

    private static final void handleLoadingState(PaymentActivity activity, Boolean it) {
        View progressView = activity.progress;
        // GONE, so a hidden indicator takes no layout space.
        progressView.setVisibility(it ? View.VISIBLE : View.GONE);
    }

    private final void setupPaymentView(String paymentId) {
        PaymentView view = this.paymentView;
        // Forwards each URL the web view reports, which may be null, to the view model's
        // onPaymentStatusChanged. The activity never inspects the URL itself.
        view.loadPayment(paymentId, new Function1<String, Unit>() {
            @Override
            public Unit invoke(@Nullable String it) {
                PaymentViewModel model = PaymentActivity.this.viewModel;
                model.onPaymentStatusChanged(it);
                return Unit.INSTANCE;
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only hands the id to the launcher. The launcher's contract decides how the intent is
         * built and how the result comes back.
         */
        public final void start(@NotNull String paymentId, @NotNull ActivityResultLauncher<String> launcher) {
            launcher.launch(paymentId);
        }
    }
}
