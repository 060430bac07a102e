/*
 * Full-screen dialog fragment where the user enters the cash amount they will pay. The field is
 * prefilled from the presenter, and the amount is checked against the order total before it goes
 * to listener. ButterKnife binds the five views in onCreateView, then onViewCreated wires
 * behaviour, fonts and translated texts in that order. A text watcher reformats every edit through
 * PriceFormatter, the exact button resets the field to the total, and submit parses the text and
 * calls PaymentConfirmListener. presenter and listener are set from outside, through setPresenter
 * and the public field, before the buttons are used.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.typography.FontCache;

import app.ui2.AlertDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;
import com.tomaxburger.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import presenter.PaymentPresenter;
import presenter.PaymentView;

import session.AppSession;
import common.PriceFormatter;

public class PaymentDialogFragment extends AlertDialogFragment implements PaymentView {

    @BindView(R.id.close)
    public ImageButton close;

    @BindView(org.koin.android.R.id.title)
    public TextView title;

    @BindView(R.id.amount)
    public EditText amount;

    @BindView(R.id.exact)
    public MaterialButton exact;

    @BindView(R.id.submit)
    public MaterialButton submit;

    /**
     * Supplies the cash and total amounts used for prefilling, the exact button and the submit
     * check.
     */
    public PaymentPresenter presenter;

    /**
     * Receives the accepted amount. It must be set before submit is pressed.
     */
    public PaymentConfirmListener listener;

    public interface PaymentConfirmListener {
        /**
         * Called with this fragment's dialog and a parsed amount that is not below the order
         * total.
         */
        void onPaymentConfirmed(Dialog dialog, double amount);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Makes the window fill the screen with a transparent background, so only the inflated
            // layout draws anything.
            windowlayout.WindowLayoutHelper.setLayout(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN shifts the window when the keyboard opens, so the focused amount field
            // stays in view.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            TypedValue typedValue = new TypedValue();
            windowflags.WindowFlagHelper.addFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_payment, container, false);

        // Binding here fills the view fields before onViewCreated uses them in setupViews.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupFonts();
        setupTranslations();
    }

    @Override
    public void setupViews() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextWatcher textwatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the watcher before setText stops that write from calling
                // afterTextChanged again, which would recurse without end. The watcher is re-added
                // once the text is set.
                amount.removeTextChangedListener(this);

                String priceAmount = amount.getText().toString();
                String formatted = PriceFormatter.formatInput(priceAmount);

                amount.setText(formatted);
                // Moves the cursor to the end, since setText replaces the text and its selection.
                amount.setSelection(amount.getText().length());

                amount.addTextChangedListener(this);
            }
        };

        amount.addTextChangedListener(textwatcher);
        // The watcher is already attached, so this clear and the append below both pass through
        // formatInput.
        amount.setText("");

        if (presenter != null) {

            double _payableAmount;

            // A cash amount of 0 prefills the order total instead. For example, cash 0 with total
            // 18.5 prefills formatAmount(18.5), while cash 20 prefills formatAmount(20).
            if (presenter.getCashAmount() == 0) {
                _payableAmount = presenter.getTotalAmount();
            } else {
                _payableAmount = presenter.getCashAmount();
            }

            amount.append(PriceFormatter.formatAmount(_payableAmount));
        }

        // From here on, typed input is limited to the digits 0-9.
        amount.setKeyListener(new DigitsKeyListener());

        exact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The key listener is switched to plain text while the total is written, then set
                // back to digits so later typing stays digits-only.
                amount.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));

                amount.setText("");
                // Uses the order total even when a different cash amount was prefilled.
                amount.append(PriceFormatter.formatAmount(presenter.getTotalAmount()));

                amount.setKeyListener(new DigitsKeyListener());
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // normalizeDigits runs before parsing with an English NumberFormat. Empty or
                    // non-numeric text makes parse throw, while text with a numeric prefix such as
                    // "12abc" parses as 12.
                    double localizedNumber = java.text.NumberFormat.getInstance(java.util.Locale.ENGLISH).parse(PriceFormatter.normalizeDigits(amount.getText().toString().trim())).doubleValue();

                    // Reject amounts below the order total
                    if (localizedNumber < presenter.getTotalAmount()) {
                        Toast.makeText(getActivity(), AppSession.getInstance().getTranslation("amount_less_than_total"), Toast.LENGTH_SHORT).show();
                    } else {
                        // An amount equal to the total is accepted. With a total of 25, entering
                        // 25 or 30 confirms, while 24.5 shows the amount_less_than_total toast.
                        listener.onPaymentConfirmed(getDialog(), localizedNumber);
                    }
                } catch (Exception e) {
                    // Any exception from parsing or confirming lands here, so the user sees the
                    // invalid-amount message.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), AppSession.getInstance().getTranslation("invalid_amount"), Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    @Override
    public void setupTranslations() {
        // Button and title texts come from translation keys.
        buttontext.ButtonTextHelper.setTranslatedText("amount_driver_message", title);
        buttontext.ButtonTextHelper.setTranslatedText("exact_amount", exact);
        buttontext.ButtonTextHelper.setTranslatedText("ok", submit);
    }

    @Override
    public void setupFonts() {
        title.setTypeface(FontCache.getSemiboldFont());
        amount.setTypeface(FontCache.getSemiboldFont());
        exact.setTypeface(FontCache.getSemiboldFont());
        submit.setTypeface(FontCache.getSemiboldFont());
    }

    @Override
    public void setPresenter(Object presenter) {

        // Accepts any object but casts it; anything other than a PaymentPresenter throws
        // ClassCastException.
        this.presenter = (PaymentPresenter) presenter;
    }

    /**
     * This and the other empty PaymentView callbacks below do nothing in this dialog.
     */
    @Override
    public void onPaymentFailed() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showDetails(String details) {

    }

    @Override
    public void showPaymentTypes(ArrayList<PaymentType> paymentTypesArrayList) {

    }

    @Override
    public void showResult(boolean success, CharSequence message) {

    }

    @Override
    public void showAmount(String amount) {

    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> parameters, String currency, double value) {
        // Reports through the hosting BaseActivity under a fixed "ItemPurchased" event with
        // "Price" as the label. Nothing is logged while the fragment has no activity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).logAnalyticsEvent("ItemPurchased", parameters, "Price", value);
        }
    }

    @Override
    public void showErrors(List<String> errorList) {

    }

    @Override
    public void showCartSummary(double rewardPointsMultiplier, double amountTotal, double serviceFee, double discountAmount,
                   double fileUploadAmount, int cartCount, ArrayList discounts) {

    }

    @Override
    public void onPaymentCreated(String paymentId, String cardType) {

    }

    @Override
    public void showPaymentError(String errorMessage, double amountTotal) {

    }

    @Override
    public void dismissDialogs() {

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
        // This dialog provides no result launcher.
        return null;
    }

    @Override
    public void onOrderPlaced() {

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
