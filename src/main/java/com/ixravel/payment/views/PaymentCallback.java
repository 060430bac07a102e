package com.ixravel.payment.views;

import android.app.Dialog;

/** Named by app.clicks.ClickHandler; this screen is not in the tree, so only the members the handler calls are here. */
public abstract class PaymentCallback {
    public Object callback;

    /** The card callback: the payment screen and the value it captured. */
    public static class CardCallback {
        public Checkout activity;
        public String captured;
    }

    public interface Checkout {
        Dialog getDialog();

        void proceedWithPayment(String captured);
    }
}
