// Stand-in for the goSell payment SDK's (company.tap:goSellSDK, served by no Maven registry this
// build reaches) payment-option group row: only the click hand-off app.clicks.ClickHandler calls.
// The app never shows the goSell screens, so the hand-off does nothing.
package company.tap.gosellapi.internal.viewholders;

import android.view.View;

public class GroupViewHolder {
    public static void onGroupClick(GroupViewHolder holder, View view) {
    }
}
