/*
 * Forwards a tap on a menu item row to the view holder's listener, passing the category and item
 * captured when this listener was created.
 */
package app.menu.adapter;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class CategoryItemClickListener implements View.OnClickListener {
  public final MenuItemViewHolder2 holder;

  public final MenuCategory category;

  public final MenuItem item;

  /**
   * Both values are fixed here, so a holder rebound to a different item needs a new listener.
   */
  public CategoryItemClickListener(final MenuItemViewHolder2 holder, final MenuCategory category,
      final MenuItem item) {
    this.holder = holder;
    this.category = category;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    this.holder.listener.onItemClicked(this.category, this.item);
  }
}
