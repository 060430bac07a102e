/*
 * Lists one modifier group's items: rows are inflated from item_modifier and filled by the
 * MenuView presenter with the group's position, the group and the row index. Each holder gets the
 * current listener before binding, and then its label may be overwritten. For an unchosen modifier
 * in a group whose includesSelection is false, the label shows the translated name alone. The
 * count is the size of the group's modifier item list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.tomaxburger.android.R;

import app.menu2.MenuView;
import utils.LocaleManager;

/**
 * The modifiers of one group of the item screen, each bound by the presenter. While the group
 * still has free modifiers to give (includesSelection false), unchosen ones show no price.
 */
public class ModifierAdapter extends RecyclerView.Adapter<ModifierItemViewHolder> {
    private final Context context;
    private final MenuView presenter;
    private final int groupPosition;
    private final ModifierGroup group;
    private final boolean includesSelection;
    /**
     * Set by the screen; each bind copies whatever value this holds at that moment, so holders
     * bound before it is set keep null.
     */
    public ModifierItemViewHolder.ModifierSelectionListener listener;

    public ModifierAdapter(Context context, MenuView presenter, int groupPosition, ModifierGroup group, boolean includesSelection) {
        this.context = context;
        this.presenter = presenter;
        this.groupPosition = groupPosition;
        this.group = group;
        this.includesSelection = includesSelection;
    }

    @Override
    public ModifierItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModifierItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_modifier, parent, false));
    }

    @Override
    public void onBindViewHolder(ModifierItemViewHolder holder, int position) {
        holder.listener = listener;
        presenter.bindModifierItem(groupPosition, group, position, holder);
        ModifierItem item = group.getModifierItems().get(position);
        if (!includesSelection && !item.getAttributes().isSelected()) {
            // Runs after bindModifierItem, so this name-only text replaces whatever label the
            // presenter set; the language comes from LocaleManager.
            holder.modifierNameAndPrice.setText(item.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()));
        }
    }

    @Override
    public int getItemCount() {
        return group.getModifierItems().size();
    }
}
