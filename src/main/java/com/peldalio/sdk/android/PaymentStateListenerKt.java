/*
 * Maps the shared module's PaymentState to the SDK's parcelable PaymentStatus. It copies the error
 * or action lists across and reuses the singletons for the other cases.
 */
package com.peldalio.sdk.android;

import com.peldalio.shared.domain.model.PaymentState;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PaymentStateListenerKt {
    @NotNull
    public static final PaymentStatus toPaymentStatus(@NotNull PaymentState state) {
        PaymentStatus status;
        if (state instanceof PaymentState.Error) {
            List<String> errors = ((PaymentState.Error) state).getErrors();
            status = new PaymentStatus.Error(errors);
        } else if (state instanceof PaymentState.Failed) {
            status = PaymentStatus.Failed.INSTANCE;
        } else if (state instanceof PaymentState.RequireExtraAction) {
            List<String> actions = ((PaymentState.RequireExtraAction) state).getActions();
            status = new PaymentStatus.RequireExtraAction(actions);
        } else if (state instanceof PaymentState.Success) {
            status = PaymentStatus.Success.INSTANCE;
        } else {
            // Any other PaymentState subtype becomes Unknown instead of failing. Cancelled is
            // never produced here, only by PaymentActivity's back press.
            status = PaymentStatus.Unknown.INSTANCE;
        }

        return status;
    }
}
