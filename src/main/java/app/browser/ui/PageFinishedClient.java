/*
 * Web view client that keeps the default page-finished handling and then calls the browser
 * activity's hideLoading each time a page finishes.
 */
package app.browser.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixravel.browser.BrowserActivity;

public final class PageFinishedClient extends WebViewClient {
    public final BrowserActivity browser;

    public PageFinishedClient(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.browser.hideLoading();
    }
}
