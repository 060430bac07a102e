// Stand-in for the goSell payment SDK's (company.tap:goSellSDK, served by no Maven registry this
// build reaches) saved-card list adapter: only the long-click hand-off the app calls. The app shows
// no saved cards, so a long click is left unconsumed.
package company.tap.gosellapi.internal.adapters;

import android.view.View;

public final class RecentPaymentsRecyclerViewAdapter {
    private RecentPaymentsRecyclerViewAdapter() {
    }

    public static final class RecentPaymentsViewHolder {
        private RecentPaymentsViewHolder() {
        }

        /** The saved-card row's long click; false, as no saved-card row is shown. */
        public static boolean E(View view) {
            return false;
        }
    }
}
