/*
 * Handles the other button of the environment dialog and always dismisses that dialog first. Only
 * when isStaging is false does it point the static ApiConfig.baseUrl at the staging host and
 * restart to the splash screen. Requests made after the restart use the new base URL.
 */
package app.main.listeners;

import android.app.Dialog;
import android.view.View;

import com.ixravel.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import config.ApiConfig;

public final class StagingSwitchListener implements View.OnClickListener {
    public final Dialog dialog;
    public final boolean isStaging;
    public final MainActivity activity;

    public StagingSwitchListener(Dialog dialog2, boolean z, MainActivity mainActivity) {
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
        // When isStaging is already true, closing the dialog is the only effect.
        if (!this.isStaging) {
            ApiConfig.baseUrl = "https://staging2.api.platform.example/";
            MainActivity.restartToSplash(mainActivity);
        }
    }
}
