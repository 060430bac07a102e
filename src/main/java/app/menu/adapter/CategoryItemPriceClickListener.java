/*
 * Forwards a tap on a priced menu item to the view holder's listener. It then logs an item view to
 * the analytics tracker with the holder's context and the price captured at construction.
 */
package app.menu.adapter;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import common.AnalyticsTracker;

public final class CategoryItemPriceClickListener implements View.OnClickListener {
  public final MenuItemViewHolder2 holder;

  public final MenuCategory category;

  public final MenuItem item;

  public final double price;

  public CategoryItemPriceClickListener(final MenuItemViewHolder2 holder, final MenuCategory category,
      final MenuItem item, final double price) {
    this.holder = holder;
    this.category = category;
    this.item = item;
    this.price = price;
  }

  @Override
  public final void onClick(View view) {
    MenuItemViewHolder2 holder = this.holder;
    // The listener runs before the analytics event, so the event is not logged if the listener
    // throws.
    holder.listener.onItemClicked(this.category, this.item);
    AnalyticsTracker.INSTANCE.logViewItem(holder.context, this.item, this.category, this.price);
  }
}
