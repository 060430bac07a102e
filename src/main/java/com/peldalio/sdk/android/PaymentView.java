/*
 * Shows the payment page in a WebView and reports each URL it navigates to through one listener.
 * loadPayment builds the address from the configured environment's embed URL plus the payment id,
 * starts the load and stores the listener. The client hooks then forward URLs to that listener.
 */
package com.peldalio.sdk.android;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentView extends WebView {
    /**
     * Null until loadPayment runs. The hooks skip reporting while it is null.
     */
    @Nullable
    private Function1<? super String, Unit> urlChangesListener;

    /**
     * Only this two-argument constructor exists, so the view can be built from an XML layout but
     * not from a Context alone.
     */
    public PaymentView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.setupWebView();
    }

    private final void setupWebView() {
        this.setHorizontalScrollBarEnabled(false);
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(@Nullable WebView view, @Nullable String url, boolean isReload) {
                // History updates and overridden loads both report, so one navigation can reach
                // the listener more than once.
                Function1<? super String, Unit> listener = PaymentView.this.urlChangesListener;
                if (listener != null) {
                    listener.invoke(url);
                }

                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
                Function1<? super String, Unit> listener = PaymentView.this.urlChangesListener;
                if (listener != null) {
                    listener.invoke(url);
                }

                // Loading here and returning true keeps every link inside this view instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        this.setWebChromeClient(new WebChromeClient());
    }

    public final void loadPayment(@NotNull String paymentId, @NotNull Function1<? super String, Unit> listener) {
        // Plain concatenation: an embed URL ending "/pay/" and the id "p1" give ".../pay/p1", so
        // the embed URL must end where the id starts.
        this.loadUrl(PeldaLioEnvironmentKt.toSharedEnvironment(PeldaLio.INSTANCE.getEnvironment$androidsdk_release())
                .getEmbedUrl() + paymentId);
        this.urlChangesListener = listener;
    }
}
