package home;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.adapter.MenuItemViewHolder2;

/**
 * The home screen's side of the category pages (MenuItemsFragment): each page hands over its item
 * adapter once its list is set up, and reports how its list is scrolled.
 */
public interface CategoryListener {

    void onItemsAdapterReady(RecyclerView.Adapter<MenuItemViewHolder2> adapter);

    /** scrolled is false only for the idle report at the list's end before any scroll. */
    void onItemsScrolled(boolean scrolled, ScrollDirection direction);
}
