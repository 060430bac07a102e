/*
 * Shows the "title" extra above a web view and wires the back button to BackClickListener. The web
 * view gets a PageFinishedClient before anything is loaded. With no "url" extra, onCreate shows an
 * error dialog whose button runs DialogBackListener, and stops there. Otherwise it shows
 * BaseActivity's loading dialog and loads the page.
 */
package com.ixravel.browser;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixravel.base.BaseActivity;
import com.tomaxburger.android.R;

import app.browser.ui.BackClickListener;
import app.browser.ui.DialogBackListener;
import app.browser.ui.PageFinishedClient;
import session.AppSession;

/** Shows a web page in the app: the "url" extra under the "title" extra, with a back button. */
public class BrowserActivity extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ((TextView) findViewById(R.id.browser_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.browser_back).setOnClickListener(new BackClickListener(this));
        webView = findViewById(R.id.web_view);
        // The client is set before loadUrl, so it sees the first page load.
        webView.setWebViewClient(new PageFinishedClient(this));
        String url = getIntent().getStringExtra("url");
        // A missing extra and an empty string both count as no page to show.
        if (url == null || url.isEmpty()) {
            // nothing to show: the dialog's button leaves the screen
            new AlertDialog.Builder(this).setMessage(AppSession.getInstance().getTranslation("an_error_occurred", "An error occurred"))
                    .setPositiveButton(AppSession.getInstance().getTranslation("ok", "OK"), new DialogBackListener(this)).show();
            return;
        }
        // Reached only when there is a url, so the error path never shows the loading dialog.
        showLoading();
        webView.loadUrl(url);
    }
}
