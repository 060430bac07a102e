/*
 * Shows a dialog confirming the store an order goes to, filled from public fields the caller sets
 * before showing it. Every label comes from the session's translations with an English fallback.
 * Change and close dismiss the dialog first and then report through the callback, while confirm is
 * handed to ClickHandler.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tomaxburger.android.R;

import app.clicks.ClickHandler;
import common.PriceFormatter;
import session.AppSession;

/**
 * Before a pick-up, curbside or dine-in order is placed: the store it goes to, its picture and
 * when the order will be ready; confirm places it, change goes back to the order type.
 */
public final class ConfirmDialogFragment extends DialogFragment {
    /** What the customer chose. */
    public interface Callback {
        void onCheckoutStarted();

        void onCheckoutDismissed();

        void close();
    }

    /**
     * Must be set before change or close is tapped, since both call it without a null check.
     */
    public Callback callback;
    public OrderType orderType;
    public LatLng location;
    /** Minutes until the order is ready. */
    public int promisedTime;
    public String storeName;
    public String storeImage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_confirm_store, container, false);
        AppSession session = AppSession.getInstance();
        // Dine-in and curbside get their own titles, and any other order type, null included,
        // falls through to the pick-up title. Below, a promisedTime of 20 gives "Ready in 20
        // minutes", with the number passed through PriceFormatter.localizeNumber first.
        String title = orderType == OrderType.DINE_IN ? session.getTranslation("dine_in_at_caps", "DINE IN AT")
                : orderType == OrderType.CURBSIDE ? session.getTranslation("curbside_pickup_from_caps", "CURBSIDE PICKUP FROM")
                : session.getTranslation("pickup_from_caps", "PICKUP FROM");
        ((TextView) root.findViewById(R.id.confirm_title)).setText(title);
        ((TextView) root.findViewById(R.id.confirm_store_name)).setText(storeName);
        ((TextView) root.findViewById(R.id.confirm_promised_time)).setText(session.getTranslation("ready_in", "Ready in") + " "
                + PriceFormatter.localizeNumber(String.valueOf(promisedTime)) + " " + session.getTranslation("minutes", "minutes"));
        // Glide.with(this) ties the load to this fragment's lifecycle, and
        // PriceFormatter.getImageUrl builds the URL from storeImage.
        Glide.with(this).load(PriceFormatter.getImageUrl(storeImage)).into((ImageView) root.findViewById(R.id.confirm_store_image));
        TextView confirm = root.findViewById(R.id.confirm_button_ok);
        confirm.setText(session.getTranslation("confirm_caps", "CONFIRM"));
        // Confirm neither dismisses nor calls the callback here; ClickHandler decides what the tap
        // does for code 9.
        confirm.setOnClickListener(new ClickHandler(this, 9));
        TextView change = root.findViewById(R.id.confirm_button_change);
        change.setText(session.getTranslation("change", "Change"));
        change.setOnClickListener(v -> {
            dismiss();
            callback.onCheckoutDismissed();
        });
        root.findViewById(R.id.confirm_close).setOnClickListener(v -> {
            dismiss();
            callback.close();
        });
        return root;
    }
}
