/*
 * Shows the customer's coupons as a list the host can pick from, with the applied one marked. The
 * host fills couponsEnabled, coupons, selectedPosition and listener before the view is made.
 * onCreateView translates the title and buttons, wires remove and close to the listener, and draws
 * the rows through showCoupons. updateCoupons replaces the state and redraws only once the view
 * exists. Each row tap reports its index with refresh false, and the remove button shows only
 * while a coupon is applied.
 */
package cart.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tomaxburger.android.R;

import java.util.ArrayList;
import java.util.List;

import session.AppSession;

/** The cart's coupon picker: the customer's digital coupons, the one applied marked; pick one, remove it or close. */
public final class CouponsDialogFragment extends DialogFragment {
    /** What the picker hands back to the cart. */
    public interface Listener {
        /**
         * Each row calls this with refresh false and the row's index in coupons.
         */
        void onCouponSelected(boolean refresh, int position);

        void onCouponRemoved();

        void onClose();
    }

    /**
     * When false, every row is drawn disabled; updateCoupons replaces it together with the list.
     */
    public boolean couponsEnabled;
    public List<Campaign> coupons = new ArrayList<>();
    /**
     * Must be set before the view is made: the remove, close and row clicks call it with no null
     * check.
     */
    public Listener listener;
    /** The applied coupon's position in coupons, -1 for none. */
    public int selectedPosition = -1;
    /**
     * Null until onCreateView; updateCoupons checks it before redrawing.
     */
    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_cart_coupons, container, false);
        ((TextView) root.findViewById(R.id.coupons_title)).setText(AppSession.getInstance().getTranslation("show_promos", "Show promos"));
        TextView remove = root.findViewById(R.id.coupons_remove);
        remove.setText(AppSession.getInstance().getTranslation("coupon_remove", "Remove"));
        remove.setOnClickListener(v -> listener.onCouponRemoved());
        TextView close = root.findViewById(R.id.coupons_close);
        close.setText(AppSession.getInstance().getTranslation("close", "Close"));
        close.setOnClickListener(v -> listener.onClose());
        // Draws from whatever the host stored in the fields before the dialog was shown.
        showCoupons();
        return root;
    }

    /** New coupons from the backend for the open picker. */
    public void updateCoupons(boolean couponsEnabled, boolean refresh, int selectedPosition, List<Campaign> coupons) {
        this.couponsEnabled = couponsEnabled;
        this.selectedPosition = selectedPosition;
        this.coupons = coupons;
        // Before onCreateView there are no views, so the new values are only stored and are drawn
        // when the view is made.
        if (root != null) {
            showCoupons();
        }
    }

    private void showCoupons() {
        LinearLayout list = root.findViewById(R.id.coupons_list);
        // Cleared first so that a redraw from updateCoupons replaces the rows instead of adding to
        // them.
        list.removeAllViews();
        for (int i = 0; i < coupons.size(); i++) {
            Campaign coupon = coupons.get(i);
            View row = LayoutInflater.from(requireContext()).inflate(R.layout.item_cart_coupon, list, false);
            ((TextView) row.findViewById(R.id.coupon_row_name)).setText(coupon.getAttributes().name);
            ((TextView) row.findViewById(R.id.coupon_row_description)).setText(coupon.getAttributes().description);
            // With selectedPosition 1 only the second row is marked selected; with -1 no row is.
            row.setSelected(i == selectedPosition);
            row.setEnabled(couponsEnabled);
            // Copied to a local so each row's click lambda keeps its own index rather than the
            // loop's final value.
            int position = i;
            row.setOnClickListener(v -> listener.onCouponSelected(false, position));
            list.addView(row);
        }
        // The empty message shows only when the list has no coupons.
        root.findViewById(R.id.coupons_empty).setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView) root.findViewById(R.id.coupons_empty)).setText(AppSession.getInstance().getTranslation("no_promo_is_available", "No promo is available"));
        // Remove shows only while a coupon is applied, since -1 means none.
        root.findViewById(R.id.coupons_remove).setVisibility(selectedPosition >= 0 ? View.VISIBLE : View.GONE);
    }
}
