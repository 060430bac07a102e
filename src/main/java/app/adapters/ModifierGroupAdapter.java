package app.adapters;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.adapters.ComboModifiersGroupListAdapter;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.tomaxburger.android.R;

import java.util.List;

import app.menu2.MenuView;

/**
 * The modifier groups of the item screen. For an item: the presenter's item's groups, each bound
 * by the presenter, with favoriteStates telling a group whose free modifiers are given out. For a
 * combo component: the groups of the component's chosen part.
 */
public class ModifierGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final MenuView presenter;
    private final ModifierItemViewHolder.ModifierSelectionListener listener;
    /** The combo component's groups; null for an item's own groups. */
    private final ComboModifiersGroupListAdapter componentGroups;
    /** Group position -> whether its free modifiers are given out (see MenuPresenter2.getItemPrice). */
    public final SparseBooleanArray favoriteStates = new SparseBooleanArray();

    public ModifierGroupAdapter(Activity activity, MenuView presenter, ModifierItemViewHolder.ModifierSelectionListener listener) {
        this.activity = activity;
        this.presenter = presenter;
        this.listener = listener;
        this.componentGroups = null;
    }

    /** The groups of the part at selectedPosition of the component at componentPosition. */
    public ModifierGroupAdapter(Activity activity, int componentPosition, List<ComponentModifierItem> items, int previousPosition,
                                int selectedPosition, MenuView presenter) {
        this(activity, componentPosition, items, selectedPosition, presenter);
    }

    public ModifierGroupAdapter(Activity activity, int componentPosition, List<ComponentModifierItem> items, int selectedPosition, MenuView presenter) {
        this.activity = activity;
        this.presenter = presenter;
        this.listener = null;
        this.componentGroups = new ComboModifiersGroupListAdapter(activity, items.get(selectedPosition).modifierGroups, presenter,
                selectedPosition, componentPosition, null, null);
    }

    @Override
    public int getItemViewType(int position) {
        return componentGroups == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (componentGroups != null) {
            return componentGroups.onCreateViewHolder(parent, viewType);
        }
        return new ModifierGroupViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_modifier_group, parent, false), presenter, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (componentGroups != null) {
            componentGroups.onBindViewHolder(holder, position);
        } else {
            presenter.bindModifierGroup(position, (ModifierGroupViewHolder) holder, favoriteStates.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return componentGroups != null ? componentGroups.getItemCount() : presenter.getSelectedItem().getModifierGroups().size();
    }
}
