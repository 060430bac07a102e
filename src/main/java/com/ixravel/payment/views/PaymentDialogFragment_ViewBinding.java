/*
 * Binds PaymentDialogFragment's five view fields from an inflated layout and clears them again on
 * unbind. The constructor looks up each id with findRequiredView, which throws with a message
 * naming the field if the id is absent. castView then checks the view's type before assigning it.
 */
package com.ixravel.payment.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tomaxburger.android.R;

import butterknife.internal.Utils;

public class PaymentDialogFragment_ViewBinding implements Unbinder {

    private PaymentDialogFragment target;

    public PaymentDialogFragment_ViewBinding(PaymentDialogFragment paymentDialogFragment, View view) {
        // The target is kept so unbind can null the same fields later.
        this.target = paymentDialogFragment;
        View view2 = Utils.findRequiredView(view, R.id.close, "field 'close'");
        paymentDialogFragment.close = Utils.castView(view2, R.id.close, "field 'close'", ImageButton.class);

        View view3 = Utils.findRequiredView(view, org.koin.android.R.id.title, "field 'title'");
        paymentDialogFragment.title = Utils.castView(view3, org.koin.android.R.id.title, "field 'title'", TextView.class);

        View view4 = Utils.findRequiredView(view, R.id.amount, "field 'amount'");
        paymentDialogFragment.amount = Utils.castView(view4, R.id.amount, "field 'amount'", EditText.class);

        View view5 = Utils.findRequiredView(view, R.id.exact, "field 'exact'");
        paymentDialogFragment.exact = Utils.castView(view5, R.id.exact, "field 'exact'", MaterialButton.class);

        View view6 = Utils.findRequiredView(view, R.id.submit, "field 'submit'");
        paymentDialogFragment.submit = Utils.castView(view6, R.id.submit, "field 'submit'", MaterialButton.class);

    }

    /** Clears the fragment's view references so the destroyed view hierarchy can be collected. */
    @Override
    public void unbind() {
        PaymentDialogFragment target = this.target;
        // A second unbind returns early, because the first call sets target to null.
        if (target == null) {
            return;
        }
        this.target = null;
        target.close = null;
        target.title = null;
        target.amount = null;
        target.exact = null;
        target.submit = null;
    }
}
