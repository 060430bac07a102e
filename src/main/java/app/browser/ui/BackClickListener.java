/*
 * Forwards a view click to the browser activity's onBackPressed, so the clicked view behaves like
 * the back key.
 */
package app.browser.ui;

import android.view.View;

import com.ixravel.browser.BrowserActivity;

public final class BackClickListener implements View.OnClickListener {
    public final BrowserActivity browser;

    public BackClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View view) {
        this.browser.onBackPressed();
    }
}
