/*
 * Styles only the positive button of the activity's alertDialog when it shows, turning off
 * all-caps and using the session primary colour, or primary_text when that colour is white.
 */
package app.ui2;

import android.content.DialogInterface;

import com.ixravel.base.BaseActivity;
import com.tomaxburger.android.R;

import session.AppSession;
import utils.ContextUtil;

public final class PrimaryButtonStyler implements DialogInterface.OnShowListener {
    public final BaseActivity activity;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // There is no label check here, so the dialog must have a positive button or getButton
        // returns null.
        activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        if (!AppSession.getInstance().getPrimaryColor().equalsIgnoreCase("#FFFFFF")) {
            activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextUtil.getPrimaryColor(activity));
        } else {
            activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.primary_text));
        }
    }

    public PrimaryButtonStyler(BaseActivity baseActivity) {
        activity = baseActivity;
    }
}
