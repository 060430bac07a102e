/*
 * Click handler that reads the session config first: in menu-only mode it shows a translated
 * message and stops without touching the presenter or analytics. Otherwise it branches on the
 * fragment's selectedIndex, selecting that page on the presenter or clearing the cart, and then
 * logs an add-to-cart event with the fragment's price and the on-screen quantity. Fragment state
 * is read at click time; only the fragment, activity, item and category are fixed at construction.
 */
package app.menu.item;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import databinding.FragmentMenuItemBinding;

import app.menu2.MenuView;

import session.AppSession;
import common.AnalyticsTracker;

final public class MenuItemClickListener implements View.OnClickListener {
  final public MenuItemFragment fragment;
  final public BaseActivity activity;
  final public MenuItem menuItem;
  final public MenuCategory menuCategory;

  public MenuItemClickListener(MenuItemFragment menuItemFragment, BaseActivity baseActivity, MenuItem menuItem,
          MenuCategory menuCategory) {
    this.fragment = menuItemFragment;
    this.activity = baseActivity;
    this.menuItem = menuItem;
    this.menuCategory = menuCategory;
  }

  @Override
  public final void onClick(View view) {
    MenuItemFragment fragment = this.fragment;
    BaseActivity activity = this.activity;
    MenuItem menuItem = this.menuItem;
    MenuCategory menuCategory = this.menuCategory;
    // A null captured item or category fails here, before any config or cart work.
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
    Intrinsics.checkNotNullParameter(menuCategory, "$menuCategory");
    // Merchants in menu-only mode do not take orders
    if (AppSession.getInstance().getConfig().getAttributes().getMenuOnly()) {
      String message = AppSession.getInstance().translate("menu_only_message",
              "Sorry, ordering is not available at the moment");
      // Binding not set throws UninitializedPropertyAccessException and no message is shown.
      FragmentMenuItemBinding binding = fragment.binding;
      if (binding != null) {
        FirebaseService.showMessage(message, binding.root.getContext());
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    } else {
      int selectedIndex = fragment.selectedIndex;
      // Zero counts as a valid page, so only negative values, e.g. -1, take the clearCart path.
      if (selectedIndex >= 0) {
        MenuView menuPresenter = fragment.menuPresenter;
        if (menuPresenter != null) {
          menuPresenter.selectPage(selectedIndex);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
          throw null;
        }
      } else {
        MenuView menuPresenter = fragment.menuPresenter;
        if (menuPresenter != null) {
          menuPresenter.clearCart();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
          throw null;
        }
      }

      // Reached only on the ordering path, after the presenter call has run.
      AnalyticsTracker logger = AnalyticsTracker.INSTANCE;
      double price = fragment.price;
      FragmentMenuItemBinding binding = fragment.binding;
      if (binding != null) {
        // Quantity comes from the on-screen text; Integer.parseInt throws NumberFormatException
        // when it is empty or not a plain integer, after the presenter action has already
        // happened.
        logger.logAddToCart(activity, menuItem, menuCategory, price,
                Integer.parseInt(binding.quantityText.getText().toString()));
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    }
  }
}
