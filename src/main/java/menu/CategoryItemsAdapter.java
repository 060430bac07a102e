/*
 * Feeds one menu category's items into a RecyclerView, looking the category up by index in the
 * shared MenuView presenter on every count and bind. When the session has a location id,
 * getItemCount and onBindViewHolder both rebuild the same filteredItems buffer through
 * filterItems, so positions index the location-filtered list. Without a location id they index the
 * category's raw item list. While attached, the adapter listens to the session preferences and
 * redraws after the favorites key changes.
 */
package menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.adapter.MenuItemViewHolder2;
import app.menu2.MenuView;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tomaxburger.android.R;

import java.util.ArrayList;
import java.util.List;

import databinding.MenuItemBinding;
import session.AppSession;

public final class CategoryItemsAdapter extends RecyclerView.Adapter implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MenuView presenter;
    public Context context;
    public int categoryIndex = 0;
    /**
     * Reused buffer that filterItems clears and refills on each call. The list it returns is this
     * same object, so a caller's reference changes on the next call.
     */
    public ArrayList filteredItems = new ArrayList();

    public CategoryItemsAdapter(Context context, int categoryIndex, MenuView presenter) {
        this.context = context;
        this.categoryIndex = categoryIndex;
        this.presenter = presenter;
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with the unregister in onDetachedFromRecyclerView, so preference callbacks stop
        // once the list is detached.
        AppSession.getInstance().preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        AppSession.getInstance().preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuItemViewHolder2(context, presenter, MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MenuItemViewHolder2 holder = (MenuItemViewHolder2) viewHolder;
        MenuCategory category = presenter.getCategoryAt(categoryIndex);

        // When the presenter has no category at this index, the holder is left unbound.
        if (category != null) {
            MenuItem item;
            if (AppSession.getLocationId() != null) {
                // Filtering again here, instead of reusing a stored result, keeps bind positions
                // aligned with the count that getItemCount computed through the same filter.
                item = (MenuItem) filterItems(category.getMenuItems()).get(position);
            } else {
                item = (MenuItem) category.getMenuItems().get(position);
            }


            holder.showItemInCategory(category, item);
        }
    }

    public final List<MenuItem> filterItems(List<MenuItem> items) {
        if (!filteredItems.isEmpty()) {
            filteredItems.clear();
        }
        // An item is kept when the location id is non-empty and absent from the item's excluded
        // locations. For example, with id "12", an item excluding ["12"] is dropped and one
        // excluding [] is kept. An empty id keeps nothing.
        String locationId = AppSession.getLocationId() != null ? AppSession.getLocationId() : "";
        for (MenuItem item : items) {
            if (!locationId.isEmpty() && !item.getExcludedLocations().contains(locationId))
                filteredItems.add(item);
        }

        return filteredItems;
    }


    @Override
    public final int getItemCount() {
        MenuCategory category = presenter.getCategoryAt(categoryIndex);
        if (category != null) {

            String locationId = AppSession.getLocationId();
            List<MenuItem> menuItems = category.getMenuItems();

            if (locationId != null) {
                return filterItems(menuItems).size();
            } else {
                return menuItems.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Only the favorites key counts, compared ignoring case. The refresh also needs the
        // presenter's selected item to be in this category, matched by id.
        if ("Favorites".equalsIgnoreCase(s)) {
            MenuCategory category = presenter.getCategoryAt(categoryIndex);

            boolean found = false;

            if (category != null && presenter.getSelectedItem() != null) {
                for (MenuItem item : category.getMenuItems()) {
                    if (item.getId().equals(presenter.getSelectedItem().getId())) {
                        found = true;
                        break;
                    }
                }
            }

            if (found) {
                // The full redraw is posted 250 ms later on a Handler bound to the calling
                // thread's looper, not run inline.
                new Handler().postDelayed(() -> {
                    notifyDataSetChanged();
                }, 250L);
            }
        }
    }
}
