/*
 * Shows search results from the MenuItem list passed to the constructor, held by reference rather
 * than copied here. Each row inflates item_menu_item_new into a SearchMenuViewHolder. The count is
 * that list's current size, so a caller who changes the list must notify the adapter for the rows
 * to follow.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import app.menu2.MenuView;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tomaxburger.android.R;

import java.util.ArrayList;

public final class SearchMenuAdapter extends RecyclerView.Adapter {
    public final MenuView presenter;
    public Context context;
    public ArrayList<MenuItem> items;

    public SearchMenuAdapter(Context context, MenuView presenter, ArrayList<MenuItem> items) {
        this.context = context;
        this.presenter = presenter;
        this.items = items;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchMenuViewHolder(context, presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_item_new, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SearchMenuViewHolder holder = (SearchMenuViewHolder) viewHolder;
        // Binding is skipped when the list is empty. Otherwise the item is bound with null in the
        // first argument, so no category accompanies search results.
        if (items.size() != 0) {
            holder.bindItem(null, items.get(position));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
