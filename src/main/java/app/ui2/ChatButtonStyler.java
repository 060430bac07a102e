/*
 * Runs when the activity's chatAlertDialog appears and styles each button with a non-empty label:
 * it turns off all-caps and colours the positive button with the session primary colour
 * (primary_text if that is white) and the negative button with secondary_text.
 */
package app.ui2;

import android.content.DialogInterface;

import com.ixravel.base.BaseActivity;
import com.tomaxburger.android.R;

import session.AppSession;
import utils.ContextUtil;

public final class ChatButtonStyler implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final String negativeText;
    public final String positiveText;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // An empty label leaves its button untouched, because getButton returns null for a button
        // the dialog lacks. A null label would throw on equals.
        if (!positiveText.equals("")) {
            activity.chatAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            if (!AppSession.getInstance().getPrimaryColor().equalsIgnoreCase("#FFFFFF")) {
                activity.chatAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextUtil.getPrimaryColor(activity));
            } else {
                activity.chatAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.primary_text));
            }
        }
        if (!negativeText.equals("")) {
            activity.chatAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            activity.chatAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.secondary_text));
        }
    }

    /**
     * Argument order is the positive label, then the negative label.
     */
    public ChatButtonStyler(BaseActivity baseActivity, String str, String str2) {
        activity = baseActivity;
        positiveText = str;
        negativeText = str2;
    }
}
