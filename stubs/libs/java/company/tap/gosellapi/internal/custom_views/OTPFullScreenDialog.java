// Stand-in for the goSell payment SDK's (company.tap:goSellSDK, served by no Maven registry this
// build reaches) OTP dialog: only the click hand-off app.clicks.ClickHandler calls. The app never
// shows the goSell screens, so the hand-off does nothing.
package company.tap.gosellapi.internal.custom_views;

import android.view.View;

public class OTPFullScreenDialog {
    public static void onViewClick(OTPFullScreenDialog dialog, View view) {
    }
}
