/*
 * Handles the add to bag button on a menu item row. When the session config marks the menu as menu
 * only, it shows a translated message instead. Otherwise it logs an add to cart event with
 * quantity 1, then asks the holder's listener to select the category and the item and to load the
 * row's image.
 */
package app.menu.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import common.AnalyticsTracker;
import session.AppSession;

public final class ItemAddToBagClickListener implements View.OnClickListener {
  public final MenuItemViewHolder2 holder;

  public final MenuItem item;

  public final MenuCategory category;

  public final double price;

  public ItemAddToBagClickListener(final MenuItemViewHolder2 holder, final MenuItem item,
      final MenuCategory category, final double price) {
    this.holder = holder;
    this.item = item;
    this.category = category;
    this.price = price;
  }

  @Override
  public final void onClick(View view) {
    MenuItemViewHolder2 holder = this.holder;
    MenuItem item = this.item;
    MenuCategory category = this.category;
    double price = this.price;
    if (AppSession.getInstance().getConfig().getAttributes().getMenuOnly()) {
      FirebaseService.showMessage(AppSession.getInstance()
          .getTranslation("menu_only_message", "Sorry, ordering is not available at the moment"),
          ((AppCompatButton) holder.binding.addToBag).getContext());
    } else {
      // The event is logged before the listener calls, so it is recorded even if a later selection
      // step throws.
      AnalyticsTracker.INSTANCE.logAddToCart(holder.context, item, category, price, 1);
      holder.listener.selectCategory(category);
      holder.listener.selectItem(item);
      holder.listener.loadImage((AppCompatImageView) holder.binding.image);
    }
  }
}
