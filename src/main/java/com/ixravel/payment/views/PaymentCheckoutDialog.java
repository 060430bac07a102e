/*
 * Shows the card-entry PaymentForm in a full-screen dialog and reacts to its tokenisation and 3D
 * Secure results. onCreate binds the form, picks the sandbox or live environment, sets the public
 * key and attaches formCallback and threeDSCallback. A generated token opens a non-cancelable
 * verification fragment whose PaymentTokenCallback submits the payment. A 3D Secure redirect
 * passed to handle3DSRedirect ends in threeDSCallback, which either confirms the payment through
 * the presenter or reports failure to the activity. Every callback casts host to
 * PaymentActivityHost and works through that activity's checkoutDialog, loading dialog and
 * verificationFragment, so host must be set before the form fires.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.checkout.android_sdk.PaymentForm;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.CardUtils;
import com.checkout.android_sdk.Utils.Environment;
import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.tomaxburger.android.R;

import config.ApiConfig;

import session.AppSession;
import utils.ErrorLogger;

import org.json.JSONObject;

import com.android.volley.VolleyError;

import verification.PaymentVerificationFragment;

public final class PaymentCheckoutDialog extends Dialog {
    /**
     * Assigned in onCreate. resetForm, handle3DSRedirect and onBackPressed dereference it, so they
     * need the dialog to have been created first.
     */
    public PaymentForm form;
    /**
     * Typed as the empty PaymentHost interface, but every callback casts it to
     * PaymentActivityHost, so a host of any other type throws ClassCastException.
     */
    public PaymentHost host;

    public PaymentForm.PaymentFormCallback formCallback = new PaymentForm.PaymentFormCallback() {

        @Override
        public void onTokenGenerated(CardTokenisationResponse response) {
            Gson gson = new Gson();
            String json = gson.toJson(response);

            PaymentActivityHost activityHost = (PaymentActivityHost)host;


            // Clears the entered card and hides the spinner shown by onFormSubmit before the
            // verification step takes over.
            activityHost.activity.checkoutDialog.resetForm();
            activityHost.activity.hideLoading();

            // Open verification dialog
            PaymentActivity activity = activityHost.activity;
            // The token response travels inside PaymentTokenCallback, and the payment is submitted
            // when the verification fragment calls onVerified.
            PaymentTokenCallback tokenCallback = new PaymentTokenCallback(activityHost, response);
            PaymentVerificationFragment verificationFragment = new PaymentVerificationFragment();
            verificationFragment.callback = tokenCallback;
            // Stored on the activity so PaymentTokenCallback.onVerified can dismiss it.
            // setCancelable(false) keeps a back press or an outside tap from closing it without a
            // result.
            activity.verificationFragment = verificationFragment;
            activityHost.activity.verificationFragment.setCancelable(false);
            activityHost.activity.verificationFragment.show(activityHost.activity.getSupportFragmentManager(), PaymentVerificationFragment.class.toString());
        }

        @Override
        public void onError(CardTokenisationFail error) {
            Gson gson = new Gson();
            String json = gson.toJson(error);

            PaymentActivityHost activityHost = (PaymentActivityHost)host;
            // A null error still logs, with the reason "CardTokenisationFail". For example, order
            // 42 with error type X logs "... Order ID: 42 -> <order reference> Card Payment Failed
            // (Reason: X)".
            String reason = error != null ? error.getErrorType() : "CardTokenisationFail";
            ErrorLogger.logError(new StringBuilder("Harbor Grill - Order ID: ").append(activityHost.orderId).append(" -> ")
                    .append(activityHost.activity.presenter.getOrderReference())
                    .append(" Card Payment Failed (Reason: ").append(reason).append(")").toString());
            // Clearing the form and closing the loading dialog leaves the card form ready for
            // another attempt.
            activityHost.activity.checkoutDialog.resetForm();
            activityHost.activity.dismissLoadingDialog();
        }

        @Override
        public void onNetworkError(VolleyError networkError) {
            // On a network error the loading dialog from onFormSubmit is dismissed so the form
            // can be submitted again.
            String json = networkError.toString();
            PaymentActivityHost activityHost = (PaymentActivityHost)host;
            activityHost.activity.dismissLoadingDialog();
        }

        @Override
        public void onBackPressed() {

            PaymentActivityHost activityHost = (PaymentActivityHost)host;
            // Closes the activity's checkoutDialog, clears the entered card data, and then
            // dismisses this dialog as well.
            activityHost.activity.checkoutDialog.dismiss();

            form.clearForm();

            dismiss();
        }

        @Override
        public void onFormSubmit() {
            BaseActivity activity = ((PaymentActivityHost)host).activity;
            String message = AppSession.getInstance().getTranslation("loading");
            try {
                // Any spinner already showing is dismissed first. The new spinner is kept in
                // activity.loadingDialog so dismissLoadingDialog in the other callbacks can close
                // it.
                activity.dismissLoadingDialog();
                (activity.loadingDialog = new dmax.dialog.SpotsDialog(activity, message, R.style.SpotsDialog, true)).show();
            } catch (Exception exception) {
                // A failure to show the spinner is printed and otherwise ignored.
                exception.printStackTrace();
            }
        }
    };

    public PaymentForm.On3DSFinished threeDSCallback = new PaymentForm.On3DSFinished() {

        @Override
        public void onSuccess(String token) {
            PaymentActivityHost activityHost = (PaymentActivityHost)host;
            ErrorLogger.logInfo("Harbor Grill - Order ID: " + activityHost.orderId + " -> "
                    + activityHost.activity.presenter.getOrderReference() + " Card Payment Success");
            // The order is confirmed through the presenter before the card dialog is cleared and
            // closed.
            activityHost.activity.presenter.confirmCardPayment();
            activityHost.activity.checkoutDialog.resetForm();
            activityHost.activity.checkoutDialog.dismiss();
        }

        @Override
        public void onError(String error) {
            PaymentActivityHost activityHost = (PaymentActivityHost)host;
            ErrorLogger.logError("Harbor Grill - Order ID: " + activityHost.orderId + " -> "
                    + activityHost.activity.presenter.getOrderReference()
                    + " Card Payment Failed (Reason: on3DSFailure)");
            // Unlike onSuccess, this path neither resets nor dismisses the card dialog; the
            // activity's onPaymentFailed handles the outcome.
            activityHost.activity.onPaymentFailed();
        }
    };


    // Call reset form and clear out
    public void resetForm() {
        form.clearForm();
    }

    public void handle3DSRedirect(JSONObject json) {
        String json2 = json.toString();

        try {
            // Needs the keys "redirection", "success-url" and "failure-url". If any key is
            // missing, getString throws, the error is printed, and handle3DS is not called.
            form.handle3DS(json.getString("redirection"),json.getString("success-url"),json.getString("failure-url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // region Get Api Key and Start Checkout Form

    public PaymentCheckoutDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById call below can locate the form.
        setContentView(R.layout.activity_checkout_payment);

        if (getWindow() != null) {
            // getWindow() can return null, so the full-screen size is applied only when a window
            // exists.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        Integration checkoutIntegration = AppSession.getInstance().getCheckoutIntegration();
        String token;
        // The key comes from the session's checkout integration. Without one, the fixed key string
        // in the else branch is used instead.
        if (checkoutIntegration != null) {
            token = checkoutIntegration.getValue();
        } else {
            token = "pk_YOUR_CHECKOUT_PUBLIC_KEY";
        }

        // Display credit card form
        form = (PaymentForm) findViewById(R.id.checkout_card_form);
        // DEFAULT is accepted alongside VISA, MASTERCARD and MADA. includeBilling(false) leaves
        // billing fields out of the form.
        form.setFormListener(formCallback)
                .setEnvironment(
                    // Staging builds use the sandbox environment, live otherwise.
                    ApiConfig.getBaseUrl().contains("staging") ? Environment.SANDBOX : Environment.LIVE
                )
                .setAcceptedCard(new CardUtils.Cards[]{
                        CardUtils.Cards.VISA,
                        CardUtils.Cards.MASTERCARD,
                        CardUtils.Cards.MADA,
                        CardUtils.Cards.DEFAULT
                })
                .setKey(token)
                .includeBilling(false);



        // Listen for 3DS results
        form.set3DSListener(threeDSCallback);
    }

    // endregion

    public interface PaymentHost {
    }

}
