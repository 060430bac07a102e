/*
 * Lists favorite menu items by inflating item_menu_item_new_home into MenuFavoriteViewHolder
 * instances and passing each position to presenter.bindFavorite. Both the rows and the count come
 * from the MenuView presenter, whose getItemCount is read on every call. The adapter holds no list
 * of its own and reflects presenter changes only after it is notified.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import app.menu2.MenuView;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.tomaxburger.android.R;

public final class FavoriteMenuAdapter extends RecyclerView.Adapter {
    public final MenuView presenter;
    public Context context;

    public FavoriteMenuAdapter(Context context, MenuView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuFavoriteViewHolder(context, presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_item_new_home, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MenuFavoriteViewHolder holder = (MenuFavoriteViewHolder) viewHolder;
        presenter.bindFavorite(position, holder);
    }

    @Override
    public final int getItemCount() {
        return presenter.getItemCount();
    }
}
