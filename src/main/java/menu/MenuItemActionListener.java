package menu;

import android.view.View;

import app.menu.adapter.MenuItemViewHolder2;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * Click on a menu item row's action area. Kind 1 (the only one the rows use) opens the item with
 * the category bound when the listener was made.
 */
public final class MenuItemActionListener implements View.OnClickListener {
    public final MenuItemViewHolder2 holder;

    public final MenuCategory category;

    public final MenuItem item;

    public final int kind;

    public MenuItemActionListener(MenuItemViewHolder2 holder, MenuCategory category, MenuItem item, int kind) {
        this.holder = holder;
        this.category = category;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            holder.listener.onItemClicked(category, item);
        }
    }
}
