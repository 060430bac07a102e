/*
 * Makes the dialog button it is attached to run the browser activity's onBackPressed; the dialog
 * and the button index are ignored.
 */
package app.browser.ui;

import android.content.DialogInterface;

import com.ixravel.browser.BrowserActivity;

public final class DialogBackListener implements DialogInterface.OnClickListener {
    public final BrowserActivity browser;

    public DialogBackListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.browser.onBackPressed();
    }
}
