/*
 * Lists recent menu items by inflating item_menu_item_new_home into MenuRecentViewHolder instances
 * and passing each position to presenter.bindRecent. The adapter stores no items. The row count is
 * read from presenter.getColumnCount() on every call, so the list follows that value once the
 * adapter is notified.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import app.menu2.MenuView;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.tomaxburger.android.R;

public final class RecentMenuAdapter extends RecyclerView.Adapter {
    public final MenuView presenter;
    public Context context;

    public RecentMenuAdapter(Context context, MenuView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuRecentViewHolder(context, presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_item_new_home, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MenuRecentViewHolder holder = (MenuRecentViewHolder) viewHolder;
        presenter.bindRecent(position, holder);
    }

    @Override
    public final int getItemCount() {
        return presenter.getColumnCount();
    }
}
