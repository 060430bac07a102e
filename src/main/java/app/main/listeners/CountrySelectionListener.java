/*
 * Handles the country picker's result. On a confirmed change it hides loading, clears the session
 * and submits an order with the configured key and the session's location id. It then either
 * updates the logged-in customer on the server or restarts the activity to its gateway. Both
 * confirm and close end by dismissing the activity's countriesDialog, which must already be set.
 */
package app.main.listeners;

import com.google.gson.JsonObject;
import com.ixravel.country.CountriesDialogFragment;
import com.ixravel.country.SupportedCountry;
import com.ixravel.main.MainActivity;

import androidx.fragment.app.DialogFragment;

import utils.PackageUtils;
import config.ApiConfig;
import common.AppConfig;
import session.AppSession;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import config.OrderSubmitter;
import api.ApiClient;

public final class CountrySelectionListener implements CountriesDialogFragment.OnAction {
    public final MainActivity activity;

    public CountrySelectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConfirm(@NotNull SupportedCountry supportedCountry, boolean z) {
        Intrinsics.checkNotNullParameter(supportedCountry, "country");
        // The flag marks a confirmed change; when it is false, only the dialog is dismissed.
        if (z) {
            MainActivity mainActivity = this.activity;
            mainActivity.hideLoading();
            // Signs out here only when isPackageInstalled returns false for the two listed package
            // names. The installed case decides further down, based on login state.
            if (!PackageUtils.isPackageInstalled("com.tomaxburger.android", "com.labeeb")) {
                mainActivity.signOutAccount();
            }
            AppSession.getInstance().clear();
            OrderSubmitter.submitOrder(mainActivity, ApiConfig.getKey(), AppSession.getLocationId(), null);
            if (PackageUtils.isPackageInstalled("com.tomaxburger.android", "com.labeeb")) {
                if (AppConfig.INSTANCE.isLoggedIn()) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("customer", AppConfig.INSTANCE.getUser().getId());
                    // SubmitCallback restarts to the gateway once the update finishes, and signs
                    // out first if the update fails.
                    ApiClient.getInstance().updateCustomer(jsonObject, new SubmitCallback(mainActivity));
                } else {
                    mainActivity.signOutAccount();
                    mainActivity.restartToGateway();
                }
            } else {
                mainActivity.restartToGateway();
            }
        }
        DialogFragment dialogFragment = this.activity.countriesDialog;
        // checkNotNull throws if countriesDialog is null. The callbacks therefore rely on
        // CountryPickerClickListener having stored the dialog before showing it.
        Intrinsics.checkNotNull(dialogFragment);
        dialogFragment.dismiss();
    }

    @Override
    public final void onClose() {
        DialogFragment dialogFragment = this.activity.countriesDialog;
        Intrinsics.checkNotNull(dialogFragment);
        dialogFragment.dismiss();
    }

    @Override
    public final void showLoading() {
        this.activity.showLoading();
    }
}
