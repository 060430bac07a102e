/*
 * Styles the buttons of the activity's cartAlertDialog once it is shown. Each button with a
 * non-empty label loses all-caps text. The positive button takes the session primary colour, or
 * primary_text when that colour is white, and the negative button takes secondary_text.
 */
package app.ui2;

import android.content.DialogInterface;

import com.ixravel.base.BaseActivity;
import com.tomaxburger.android.R;

import session.AppSession;
import utils.ContextUtil;

public final class CartButtonStyler implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final String negativeText;
    public final String positiveText;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // An empty label is taken to mean the button was never added, and getButton returns null
        // for a missing button, so that button is left alone. Labels must not be null.
        if (!positiveText.equals("")) {
            activity.cartAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            if (!AppSession.getInstance().getPrimaryColor().equalsIgnoreCase("#FFFFFF")) {
                activity.cartAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextUtil.getPrimaryColor(activity));
            } else {
                activity.cartAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.primary_text));
            }
        }
        if (!negativeText.equals("")) {
            activity.cartAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            activity.cartAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.secondary_text));
        }
    }

    /**
     * The positive label comes first, then the negative label, which is the reverse of the field
     * order.
     */
    public CartButtonStyler(BaseActivity baseActivity, String str, String str2) {
        activity = baseActivity;
        positiveText = str;
        negativeText = str2;
    }
}
