/*
 * Bridges modifier row events to the presenter and then refreshes the fragment's modifier UI. Each
 * callback forwards its arguments unchanged to the presenter's matching method, rebinds size
 * options for the captured menu item, clears the fragment's isLoaded flag and asks the modifiers
 * adapter to redraw. The two paths differ only in that redraw: selecting refreshes one group row,
 * while deselecting refreshes the whole list.
 */
package app.menu.item;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import org.jetbrains.annotations.NotNull;

import app.menu2.MenuView;

final public class ModifierItemListener implements ModifierItemViewHolder.ModifierSelectionListener {
  final public MenuItemFragment fragment;
  final public MenuItem menuItem;

  @Override
  public final void onModifierSelected(boolean isChecked, int groupPosition, @NotNull ModifierGroup modifierGroup,
          int itemPosition, @NotNull ModifierItem modifierItem) {
    Intrinsics.checkNotNullParameter(modifierGroup, "modifierGroup");
    Intrinsics.checkNotNullParameter(modifierItem, "modifierItem");
    // A missing presenter throws UninitializedPropertyAccessException before any UI work, leaving
    // size options and the adapter untouched.
    MenuView menuPresenter = this.fragment.menuPresenter;
    if (menuPresenter != null) {
      menuPresenter.onModifierSelected(isChecked, groupPosition, modifierGroup, itemPosition, modifierItem);
      // Runs after the presenter update, so size options are rebound from the state that follows
      // the change.
      this.fragment.bindSizeOptions(this.menuItem);
      MenuItemFragment fragment = this.fragment;
      // Cleared on every selection change, before the adapter is notified below.
      fragment.isLoaded = false;
      RecyclerView.Adapter modifiersAdapter = fragment.modifiersAdapter;
      // Selecting refreshes only the row at groupPosition and requires the adapter
      // (Intrinsics.checkNotNull), unlike the deselect path.
      Intrinsics.checkNotNull(modifiersAdapter);
      // Refreshes the group row at groupPosition, e.g. a change in group 2 redraws only row 2.
      modifiersAdapter.notifyItemChanged(groupPosition);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
      throw null;
    }
  }

  @Override
  public final void onModifierDeselected(boolean isChecked, int groupPosition, @NotNull ModifierGroup modifierGroup,
          int itemPosition, @NotNull ModifierItem modifierItem) {
    Intrinsics.checkNotNullParameter(modifierGroup, "modifierGroup");
    Intrinsics.checkNotNullParameter(modifierItem, "modifierItem");
    MenuView menuPresenter = this.fragment.menuPresenter;
    if (menuPresenter != null) {
      // Same forwarding as the select path, with the deselect method on the presenter.
      menuPresenter.onModifierDeselected(isChecked, groupPosition, modifierGroup, itemPosition, modifierItem);
      this.fragment.bindSizeOptions(this.menuItem);
      MenuItemFragment fragment = this.fragment;
      fragment.isLoaded = false;
      RecyclerView.Adapter modifiersAdapter = fragment.modifiersAdapter;
      // With no modifiers adapter the redraw is skipped quietly; the inner checkNotNull always
      // passes here.
      if (modifiersAdapter != null) {
        Intrinsics.checkNotNull(modifiersAdapter);
        // Redraws every group row, not only the one at groupPosition.
        modifiersAdapter.notifyDataSetChanged();
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
      throw null;
    }
  }

  public ModifierItemListener(MenuItemFragment menuItemFragment, MenuItem menuItem) {
    this.fragment = menuItemFragment;
    this.menuItem = menuItem;
  }
}
