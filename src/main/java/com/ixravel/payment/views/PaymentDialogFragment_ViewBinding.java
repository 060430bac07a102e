package com.ixravel.payment.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tomaxburger.android.R;

import e3.c_2;

/**
 * Binds the five views of PaymentDialogFragment by id. Each lookup carries its field name for the
 * error message. The title id comes from org.koin.android.R, not the app's R.
 */
public class PaymentDialogFragment_ViewBinding implements Unbinder {

    public PaymentDialogFragment_ViewBinding(PaymentDialogFragment paymentDialogFragment, View view) {
        View view2 = c_2.b(view, R.id.close, "field 'close'");
        paymentDialogFragment.close = c_2.a(view2, R.id.close, "field 'close'", ImageButton.class);

        View view3 = c_2.b(view, org.koin.android.R.id.title, "field 'title'");
        paymentDialogFragment.title = c_2.a(view3, org.koin.android.R.id.title, "field 'title'", TextView.class);

        View view4 = c_2.b(view, R.id.amount, "field 'amount'");
        paymentDialogFragment.amount = c_2.a(view4, R.id.amount, "field 'amount'", EditText.class);

        View view5 = c_2.b(view, R.id.exact, "field 'exact'");
        paymentDialogFragment.exact = c_2.a(view5, R.id.exact, "field 'exact'", MaterialButton.class);

        View view6 = c_2.b(view, R.id.submit, "field 'submit'");
        paymentDialogFragment.submit = c_2.a(view6, R.id.submit, "field 'submit'", MaterialButton.class);

    }

}
