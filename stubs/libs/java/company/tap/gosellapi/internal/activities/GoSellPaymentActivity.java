// Stand-in for the goSell payment SDK's (company.tap:goSellSDK, served by no Maven registry this
// build reaches) payment activity: only the click hand-off app.ui.OnClickDispatcher calls. The app
// never starts the goSell screen, so the hand-off does nothing.
package company.tap.gosellapi.internal.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class GoSellPaymentActivity extends AppCompatActivity {
    /** A click on the goSell screen; no goSell screen is shown here. */
    public static void l1(GoSellPaymentActivity activity, View view) {
    }
}
