package menucontract;

import com.ixravel.menu.adapters.ModifierItemViewHolderNew;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** Presenter side of ModifierItemContract, kept by the modifier rows that report to it. */
public interface ItemListener {

    /** A combo part's modifier chosen (add) or dropped, by component, part and group position. */
    void bindModifierItemNew(ModifierGroup modifierGroup, int position, ModifierItemViewHolderNew holder);

    void updateModifierQuantity(ModifierGroup modifierGroup, ModifierItem modifierItem, int groupIndex, int itemIndex, int qty, boolean value);
}
