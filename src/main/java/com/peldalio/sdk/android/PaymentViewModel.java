/*
 * Follows the hosted payment page of the intent given to setPaymentId, which must be set before
 * onPaymentStatusChanged runs. Each URL the page reports ends loading. A URL below the intent's
 * page starts a background fetch of the page's "/info", which is decoded into Data, mapped by
 * toState and posted as a PaymentStatus. Both LiveData are written with postValue, so the updates
 * may come from any thread.
 */
package com.peldalio.sdk.android;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.peldalio.shared.datasource.network.model.paymentinfo.ActiveTransaction;
import com.peldalio.shared.datasource.network.model.paymentinfo.Data;
import com.peldalio.shared.domain.model.PaymentState;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import kotlinx.serialization.json.Json;

/**
 * The hosted payment page's state: loading until the page reports its first URL; once the page
 * leaves the intent's form, the intent's payment info is read and a final state becomes the status.
 */
public final class PaymentViewModel extends ViewModel {
    /**
     * Stays unset until a final state arrives; a pending intent, where toState gives null, posts
     * nothing.
     */
    private final MutableLiveData<PaymentStatus> paymentStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(true);
    private String paymentId;

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public LiveData<PaymentStatus> getPaymentStatus() {
        return paymentStatus;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public void onPaymentStatusChanged(String url) {
        // Loading ends on any reported URL, even one outside the intent's page. The page is the
        // environment's embed URL plus the id: base ".../embed/" and id "abc" give
        // ".../embed/abc".
        loadingState.postValue(false);        String page = PeldaLioEnvironmentKt.toSharedEnvironment(PeldaLio.INSTANCE.getEnvironment$androidsdk_release()).getEmbedUrl() + paymentId;
        // Only URLs strictly below the page count: a null url, or ".../embed/abc" itself, returns
        // without fetching.
        if (url == null || !url.startsWith(page + "/")) {
            return;
        }
        // The network read runs off the calling thread, and postValue hands the result back to
        // observers.
        new Thread(() -> {
            PaymentState state;
            try (InputStream in = new URL(page + "/info").openStream()) {
                state = toState(Json.Default.decodeFromString(Data.Companion.serializer(), new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                state = new PaymentState.Error(Collections.singletonList(String.valueOf(e.getMessage())));
            }
            // A null state means the intent still awaits the customer, so the status is left
            // unchanged.
            if (state != null) {
                paymentStatus.postValue(PaymentStateListenerKt.toPaymentStatus(state));
            }
        }).start();
    }

    /** The final state the payment info names, or null while the intent still awaits the customer. */
    private static PaymentState toState(Data info) {
        String action = info.getNextAction();
        if ("successful".equals(action)) {
            return new PaymentState.Success();
        } else if ("failed".equals(action)) {
            return new PaymentState.Failed();
        } else if ("extra_action".equals(action)) {
            // A missing action data, transaction or message list gives an empty action list
            // instead of null.
            ActiveTransaction transaction = info.getActionData() == null ? null : info.getActionData().getActiveTransaction();
            return new PaymentState.RequireExtraAction(transaction == null || transaction.getExternalActionMessage() == null
                    ? Collections.<String>emptyList() : transaction.getExternalActionMessage());
        }
        // Any other nextAction, null included, counts as not final.
        return null;
    }
}
