package app.menu.item;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import org.jetbrains.annotations.NotNull;

import app.menu2.MenuView;

/**
 * Passes modifier checks and unchecks to the presenter, then rebinds size options for menuItem and
 * refreshes the modifier list.
 */
final public class ModifierItemListener implements ModifierItemViewHolder.ModifierSelectionListener {
  final public MenuItemFragment fragment;
  final public MenuItem menuItem;

  @Override
  public final void onModifierSelected(boolean isChecked, int groupPosition, @NotNull ModifierGroup modifierGroup,
          int itemPosition, @NotNull ModifierItem modifierItem) {
    u.a_2.i(modifierGroup, "modifierGroup");
    u.a_2.i(modifierItem, "modifierItem");
    MenuView menuPresenter = this.fragment.menuPresenter;
    if (menuPresenter != null) {
      menuPresenter.onModifierSelected(isChecked, groupPosition, modifierGroup, itemPosition, modifierItem);
      this.fragment.bindSizeOptions(this.menuItem);
      MenuItemFragment fragment = this.fragment;
      // isLoaded is reset to false on every change, whether selecting or deselecting.
      fragment.isLoaded = false;
      RecyclerView.Adapter modifiersAdapter = fragment.modifiersAdapter;
      // Selecting refreshes only the row at groupPosition and passes the adapter to u.a_2.d
      // without a null check, unlike the deselect path.
      u.a_2.d(modifiersAdapter);
      modifiersAdapter.notifyItemChanged(groupPosition);
    } else {
      // A null menuPresenter throws NullPointerException before anything else changes.
      u.a_2.t("menuPresenter");
      throw null;
    }
  }

  @Override
  public final void onModifierDeselected(boolean isChecked, int groupPosition, @NotNull ModifierGroup modifierGroup,
          int itemPosition, @NotNull ModifierItem modifierItem) {
    u.a_2.i(modifierGroup, "modifierGroup");
    u.a_2.i(modifierItem, "modifierItem");
    MenuView menuPresenter = this.fragment.menuPresenter;
    if (menuPresenter != null) {
      menuPresenter.onModifierDeselected(isChecked, groupPosition, modifierGroup, itemPosition, modifierItem);
      this.fragment.bindSizeOptions(this.menuItem);
      MenuItemFragment fragment = this.fragment;
      fragment.isLoaded = false;
      RecyclerView.Adapter modifiersAdapter = fragment.modifiersAdapter;
      // Deselecting skips the refresh when modifiersAdapter is null. Otherwise every row rebinds,
      // not just groupPosition.
      if (modifiersAdapter != null) {
        u.a_2.d(modifiersAdapter);
        modifiersAdapter.notifyDataSetChanged();
      }
    } else {
      u.a_2.t("menuPresenter");
      throw null;
    }
  }

  public ModifierItemListener(MenuItemFragment menuItemFragment, MenuItem menuItem) {
    this.fragment = menuItemFragment;
    this.menuItem = menuItem;
  }
}
