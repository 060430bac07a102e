// Stand-in for the Checkout.com Frames card form (com.checkout.android_sdk), which no Maven registry
// this build reaches serves. The form checks the card (Luhn, scheme, expiry, CVV) and makes a token
// of it here instead of at the gateway; handle3DS follows the gateway's 3-D Secure page to its
// success or failure URL, as the real form's web view does.
package com.checkout.android_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.CardUtils;
import com.checkout.android_sdk.Utils.Environment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.UUID;

public class PaymentForm extends LinearLayout {
    public interface PaymentFormCallback {
        void onFormSubmit();

        void onTokenGenerated(CardTokenisationResponse response);

        void onError(CardTokenisationFail error);

        void onNetworkError(VolleyError error);

        void onBackPressed();
    }

    public interface On3DSFinished {
        void onSuccess(String token);

        void onError(String error);
    }

    public final EditText cardNumber;
    public final EditText expiry;
    public final EditText cvv;
    public final Button pay;
    private PaymentFormCallback listener;
    private On3DSFinished threeDSListener;
    private CardUtils.Cards[] accepted = {CardUtils.Cards.DEFAULT};

    public PaymentForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cardNumber = field("Card number");
        expiry = field("MM/YY");
        cvv = field("CVV");
        pay = new Button(context);
        pay.setText("Pay");
        pay.setOnClickListener(v -> submit());
        addView(pay);
    }

    private EditText field(String hint) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(field);
        return field;
    }

    public PaymentForm setFormListener(PaymentFormCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The environment is ignored in this stub; the real form sends its tokenisation requests to
     * the sandbox or live gateway it names.
     */
    public PaymentForm setEnvironment(Environment environment) {
        return this;
    }

    public PaymentForm setAcceptedCard(CardUtils.Cards[] cards) {
        accepted = cards;
        return this;
    }

    /**
     * The key is ignored here; the real form sends it as the public key with each tokenisation
     * request.
     */
    public PaymentForm setKey(String key) {
        return this;
    }

    /**
     * Ignored in this stub, which never shows billing fields; the real form adds billing details
     * when this is true.
     */
    public PaymentForm includeBilling(boolean include) {
        return this;
    }

    public void set3DSListener(On3DSFinished listener) {
        threeDSListener = listener;
    }

    public void clearForm() {
        cardNumber.setText("");
        expiry.setText("");
        cvv.setText("");
    }

    private void submit() {
        listener.onFormSubmit();
        String number = cardNumber.getText().toString().replace(" ", "");
        String error = !luhn(number) || !accepted(number) ? "card_number_invalid"
                : !expiryValid(expiry.getText().toString()) ? "card_expiry_invalid"
                : !cvv.getText().toString().matches("\\d{3,4}") ? "card_cvv_invalid" : null;
        if (error != null) {
            listener.onError(new CardTokenisationFail(error));
        } else {
            // No request is made, so this stub never calls onNetworkError, unlike the real form.
            listener.onTokenGenerated(new CardTokenisationResponse("tok_" + UUID.randomUUID().toString().replace("-", "")));
        }
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    private boolean accepted(String number) {
        for (CardUtils.Cards card : accepted) {
            if (card.matches(number)) {
                return true;
            }
        }
        return false;
    }

    /** MM/YY (or MMYY), not before the current month. */
    private static boolean expiryValid(String text) {
        String digits = text.replace("/", "");
        if (!digits.matches("\\d{4}")) {
            return false;
        }
        int month = Integer.parseInt(digits.substring(0, 2));
        int year = 2000 + Integer.parseInt(digits.substring(2));
        Calendar now = Calendar.getInstance();
        return month >= 1 && month <= 12 && year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    /** Opens the gateway's 3-D Secure page and reports where it sends the customer: success or failure. */
    public void handle3DS(String redirection, String successUrl, String failureUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String next = redirectOf(redirection);
            main.post(() -> {
                if (next != null && next.startsWith(successUrl)) {
                    threeDSListener.onSuccess(next.substring(next.indexOf("cko-session-id=") + 15));
                } else {
                    threeDSListener.onError(next == null ? "3ds_unavailable" : "3ds_failed");
                }
            });
        }).start();
    }

    /** Where the page at url redirects to, or null when it cannot be reached. */
    private static String redirectOf(String url) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setInstanceFollowRedirects(false);
            String location = http.getHeaderField("Location");
            http.disconnect();
            return location;
        } catch (Exception e) {
            return null;
        }
    }
}
