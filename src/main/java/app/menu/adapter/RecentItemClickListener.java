/*
 * Handles the add to bag tap on a recently viewed menu item row. In menu only mode it shows a
 * translated message. Otherwise it selects the item's category and the item and loads the row
 * image when the category is known, then logs an add to cart event with quantity 1.
 */
package app.menu.adapter;

import android.view.View;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import common.AnalyticsTracker;
import session.AppSession;

public final class RecentItemClickListener implements View.OnClickListener {
  public final MenuRecentViewHolder holder;

  public final MenuItem item;

  public final double price;

  public RecentItemClickListener(final MenuRecentViewHolder holder, final MenuItem item, final double price) {
    this.holder = holder;
    this.item = item;
    this.price = price;
  }

  @Override
  public final void onClick(View view) {
    MenuRecentViewHolder holder = this.holder;
    MenuItem item = this.item;
    double price = this.price;
    if (AppSession.getInstance().getConfig().getAttributes().getMenuOnly()) {
      FirebaseService.showMessage(AppSession.getInstance()
          .getTranslation("menu_only_message", "Sorry, ordering is not available at the moment"),
          holder.addToBag.getContext());
    } else {
      MenuCategory category = holder.listener.getCategoryOf(item);
      if (category != null) {
        holder.listener.selectCategory(category);
        holder.listener.selectItem(item);
        holder.listener.loadImage(holder.image);
      }
      // Unlike the popular and search rows, this event passes the looked-up category, which is
      // null when the selection step was skipped.
      AnalyticsTracker.INSTANCE.logAddToCart(holder.context, item, category, price, 1);
    }
  }
}
