/*
 * Ties PaymentActivity to the Activity Result API: the id goes out as an intent extra, and the
 * parcelled status comes back.
 */
package com.peldalio.sdk.android;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentResultContract extends ActivityResultContract<String, PaymentStatus> {
    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull String paymentId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("PAYMENT_INTENT_ID", paymentId);
        return intent;
    }

    @Override
    @Nullable
    public PaymentStatus parseResult(int resultCode, @Nullable Intent intent) {
        // -1 is RESULT_OK. Any other code, or no intent, yields null, as happens when the activity
        // closes without setting a result.
        return resultCode == -1 && intent != null ? (PaymentStatus) intent.getParcelableExtra("RESULT") : null;
    }
}
