package couponviews;

import android.content.DialogInterface;

import com.ixravel.base.BaseActivity;

/** OK on an error alert: closes it, and with finish set also goes back from the screen. */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final boolean finish;
    public final BaseActivity activity;

    public ErrorDialogListener(boolean finish, BaseActivity activity) {
        this.finish = finish;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (finish) {
            activity.onBackPressed();
        }
    }
}
