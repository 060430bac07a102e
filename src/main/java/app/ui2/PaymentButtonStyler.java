/*
 * Applies the shared button style to the activity's paymentAlertDialog when it appears. Only
 * buttons with non-empty labels are touched. The positive button gets the session primary colour,
 * or primary_text if that colour is white, and the negative button gets secondary_text.
 */
package app.ui2;

import android.content.DialogInterface;

import com.ixravel.base.BaseActivity;
import com.tomaxburger.android.R;

import session.AppSession;
import utils.ContextUtil;

public final class PaymentButtonStyler implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final String negativeText;
    public final String positiveText;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Both buttons lose all-caps text.
        if (!positiveText.equals("")) {
            // Guarded by the label check because getButton returns null for a button the dialog
            // was built without. A null label throws on equals.
            activity.paymentAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            if (!AppSession.getInstance().getPrimaryColor().equalsIgnoreCase("#FFFFFF")) {
                activity.paymentAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextUtil.getPrimaryColor(activity));
            } else {
                activity.paymentAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.primary_text));
            }
        }
        if (!negativeText.equals("")) {
            activity.paymentAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            activity.paymentAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.secondary_text));
        }
    }

    /**
     * The positive label is passed before the negative label, the reverse of the field order.
     */
    public PaymentButtonStyler(BaseActivity baseActivity, String str, String str2) {
        activity = baseActivity;
        positiveText = str;
        negativeText = str2;
    }
}
