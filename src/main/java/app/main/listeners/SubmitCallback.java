/*
 * Finishes the customer update started after a country change. Both outcomes hide loading and
 * restart the activity to its gateway. A failure also signs the account out before the restart.
 */
package app.main.listeners;

import com.ixravel.main.MainActivity;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import network.ApiCallback;

public final class SubmitCallback implements ApiCallback {
    public final MainActivity activity;

    public SubmitCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onError(@NotNull Object obj) {
        Intrinsics.checkNotNullParameter(obj, "o");
        this.activity.hideLoading();
        this.activity.signOutAccount();
        this.activity.restartToGateway();
    }

    @Override
    public final void onSuccess(@NotNull Object obj) {
        this.activity.hideLoading();
        this.activity.restartToGateway();
    }
}
