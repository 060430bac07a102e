/*
 * Watches touches on a main activity view for a hidden gesture that opens a password dialog for
 * switching environments. The start of a multi-finger hold is kept in the activity's lastTouchTime
 * field. On release, a long enough hold shows the dialog. Its cancel button is wired to
 * ClickHandler, and its continue button to ActionClickListener.
 */
package app.main.listeners;

import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.clicks.ClickHandler;
import app.order.ActionClickListener;
import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class EnvSwitchTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public EnvSwitchTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // ACTION_POINTER_DOWN fires when an extra finger touches the screen, and it records
        // the start of the hold.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            mainActivity.lastTouchTime = System.currentTimeMillis();
        }
        // Holding a second pointer for at least four seconds opens the environment switch dialog.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP && System.currentTimeMillis() - mainActivity.lastTouchTime >= 4000) {
            try {
                mainActivity.hideLoading();
                Dialog dialog = new Dialog(mainActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back or an outside tap cannot close it; only the dialog's own
                // buttons can.
                dialog.setCancelable(false);
                View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_env_switch_warning, (ViewGroup) null, false);
                dialog.setContentView(dialogView);
                TextView cancelButton = dialogView.findViewById(R.id.btn_cancel);
                TextView continueButton = dialogView.findViewById(R.id.btn_continue);
                EditText passwordInput = dialogView.findViewById(R.id.edit_password);
                // ClickHandler gets the dialog and a selector value. ActionClickListener gets the
                // password field, the activity and the dialog.
                cancelButton.setOnClickListener(new ClickHandler(dialog, 5));
                continueButton.setOnClickListener(new ActionClickListener(passwordInput, mainActivity, dialog, 3));
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                // A transparent window background lets only the inflated layout show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Long.MAX_VALUE makes the current time minus lastTouchTime negative. A later pointer
            // release then cannot reopen the dialog until a new pointer-down records a fresh
            // start.
            mainActivity.lastTouchTime = Long.MAX_VALUE;
        }
        // Returning true consumes every touch event, so the view's own touch handling never
        // receives them.
        return true;
    }
}
