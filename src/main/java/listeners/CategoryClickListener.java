/*
 * Forwards a tap on a category row to the row holder's presenter, together with the category bound
 * at construction.
 */
package listeners;

import android.view.View;

import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

/** A tap on a category row: the presenter opens that category. */
public class CategoryClickListener implements View.OnClickListener {
    private final MenuCategoryViewHolder holder;
    private final MenuCategory category;

    public CategoryClickListener(MenuCategoryViewHolder holder, MenuCategory category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, so it follows any list changes since binding.
        holder.presenter.onCategoryClicked(holder.getBindingAdapterPosition(), category);
    }
}
