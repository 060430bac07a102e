/*
 * Handles one button of the environment dialog and always dismisses that dialog first. Only when
 * isStaging is true does it point the static ApiConfig.baseUrl at the non-staging host and restart
 * the activity to the splash screen. Requests made after the restart use the new base URL.
 */
package app.main.listeners;

import android.app.Dialog;
import android.view.View;

import com.ixravel.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import config.ApiConfig;

public final class ProductionSwitchListener implements View.OnClickListener {
    public final Dialog dialog;
    public final boolean isStaging;
    public final MainActivity activity;

    public ProductionSwitchListener(Dialog dialog2, boolean z, MainActivity mainActivity) {
        this.dialog = dialog2;
        this.isStaging = z;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Dialog dialog2 = this.dialog;
        Intrinsics.checkNotNullParameter(dialog2, "$dialog");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        dialog2.dismiss();
        // When isStaging is false, closing the dialog is the only effect.
        if (this.isStaging) {
            ApiConfig.baseUrl = "https://api.platform.example/";
            MainActivity.restartToSplash(mainActivity);
        }
    }
}
