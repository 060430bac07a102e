/*
 * Styles the buttons of the activity's alertDialog when it shows. Each button with a non-empty
 * label gets normal-case text. The positive button uses the session primary colour, or
 * primary_text when that colour is white, and the negative button uses secondary_text.
 */
package app.ui2;

import android.content.DialogInterface;

import com.ixravel.base.BaseActivity;
import com.tomaxburger.android.R;

import session.AppSession;
import utils.ContextUtil;

public final class LoginButtonStyler implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final String negativeText;
    public final String positiveText;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Skipping an empty label avoids calling setAllCaps on the null that getButton returns for
        // a button the dialog does not have. A null label throws instead.
        if (!positiveText.equals("")) {
            activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            if (!AppSession.getInstance().getPrimaryColor().equalsIgnoreCase("#FFFFFF")) {
                activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextUtil.getPrimaryColor(activity));
            } else {
                activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.primary_text));
            }
        }
        if (!negativeText.equals("")) {
            activity.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            activity.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.secondary_text));
        }
    }

    /**
     * The first string is the positive label and the second is the negative label.
     */
    public LoginButtonStyler(BaseActivity baseActivity, String str, String str2) {
        activity = baseActivity;
        positiveText = str;
        negativeText = str2;
    }
}
