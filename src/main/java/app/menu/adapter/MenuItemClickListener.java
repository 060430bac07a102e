/*
 * Handles the add to bag tap for two kinds of menu rows, chosen by the state code given at
 * construction: 0 for popular item rows and any other value for search result rows. Both branches
 * follow the same flow. In menu only mode they show a translated message. Otherwise they look up
 * the item's category, select the category and item and load the row image when a category exists,
 * and log an add to cart event with quantity 1.
 */
package app.menu.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import common.AnalyticsTracker;
import session.AppSession;

public final class MenuItemClickListener implements View.OnClickListener {
  public final RecyclerView.ViewHolder holder;

  public final MenuItem item;

  /**
   * A value of 0 casts the holder to the popular row type, and every other value casts it to the
   * search row type, so this code and the holder must agree.
   */
  public final int currentClickState;

  public final double price;

  public MenuItemClickListener(final RecyclerView.ViewHolder holder, final MenuItem item,
      final double price, final int currentClickState) {
    this.currentClickState = currentClickState;
    this.holder = holder;
    this.item = item;
    this.price = price;
  }

  @Override
  public final void onClick(View view) {
    switch (this.currentClickState) {
      case 0: {
        MenuPopularViewHolder holder = (MenuPopularViewHolder) this.holder;
        MenuItem item = this.item;
        double price = this.price;
        if (AppSession.getInstance().getConfig().getAttributes().getMenuOnly()) {
          FirebaseService.showMessage(AppSession.getInstance()
              .getTranslation("menu_only_message", "Sorry, ordering is not available at the moment"),
              holder.addToBag.getContext());
        } else {
          MenuCategory category = holder.listener.getCategoryOf(item);
          // When no category is found, nothing is selected, but the add to cart event below is
          // still logged.
          if (category != null) {
            holder.listener.selectCategory(category);
            holder.listener.selectItem(item);
            holder.listener.loadImage(holder.image);
          }
          // This event passes a null category even when one was found above.
          AnalyticsTracker.INSTANCE.logAddToCart(holder.context, item, null, price, 1);
        }
        return;
      }

      default: {
        SearchMenuViewHolder holder = (SearchMenuViewHolder) this.holder;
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
            holder.listener.loadImage(holder.itemImage);
          }
          AnalyticsTracker.INSTANCE.logAddToCart(holder.context, item, null, price, 1);
        }
        return;
      }
    }
  }
}
