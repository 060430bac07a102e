/*
 * Holds the views of one modifier row: its check, tappable area, image, name-and-price text, and a
 * quantity stepper with minus and plus buttons. Taps are routed through listener, a
 * ModifierSelectionListener that is not final and is assigned after construction, so it must be
 * set before any click listener fires. isRtlText is a static helper that reports whether a
 * string's first strongly directional character is right-to-left.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.tomaxburger.android.R;

/** Row for one modifier item inside a group (bound by MenuView.bindModifierItem). */
public class ModifierItemViewHolder extends RecyclerView.ViewHolder {

    /** Told of a modifier's taps: its quantity (+/-) and its choice (check). */
    public interface ModifierSelectionListener {
        /**
         * Called by the plus listener with true and the minus listener with false.
         */
        void onModifierSelected(boolean isChecked, int groupPosition, ModifierGroup modifierGroup, int itemPosition, ModifierItem modifierItem);

        /**
         * Called by the check and row listeners with the state the item should move to.
         */
        void onModifierDeselected(boolean isChecked, int groupPosition, ModifierGroup modifierGroup, int itemPosition, ModifierItem modifierItem);
    }

    public final Context context;
    public ModifierSelectionListener listener;
    public final ImageView check;
    public final View checkLayout;
    public final View clickableLayout;
    public final ImageView image;
    public final TextView modifierNameAndPrice;
    public final TextView quantity;
    public final View quantityContainer;
    public final ImageView minus;
    public final ImageView plus;

    public ModifierItemViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        check = itemView.findViewById(R.id.check);
        checkLayout = itemView.findViewById(R.id.check_layout);
        clickableLayout = itemView.findViewById(R.id.container);
        image = itemView.findViewById(R.id.image);
        modifierNameAndPrice = itemView.findViewById(R.id.modifierNameAndPrice);
        quantity = itemView.findViewById(R.id.quantity);
        quantityContainer = itemView.findViewById(R.id.quantity_container);
        minus = itemView.findViewById(R.id.quantityDown);
        plus = itemView.findViewById(R.id.quantityUp);
    }

    /** Whether the text starts (after spaces and digits) with a right-to-left letter. */
    public static boolean isRtlText(String text) {
        // Null text returns false.
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Scanning stops at the first strongly directional character, and digits, spaces
                // and punctuation are skipped; for example, "12 " followed by an Arabic letter
                // returns true, while "12 Burger" returns false.
                byte direction = Character.getDirectionality(text.charAt(i));
                if (direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    return true;
                }
                if (direction == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                    return false;
                }
            }
        }
        // Also reached for empty text or text with no strong character, such as "123".
        return false;
    }
}
