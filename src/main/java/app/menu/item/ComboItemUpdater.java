/*
 * Runnable that moves the selection inside one combo's item list on the fragment's combos adapter
 * and then asks the presenter to reprice the selected item. Every input is captured at
 * construction, so run works from a fixed snapshot of fragment, combo index, items and old and new
 * positions. When the fragment has no combos adapter, run does nothing at all.
 */
package app.menu.item;

import kotlin.jvm.internal.Intrinsics;
import com.ixravel.menu.adapters.ComboItemListAdapter;
import com.ixravel.menu.adapters.CombosListAdapter;
import com.ixravel.menu.views.MenuItemFragment;

import java.util.List;

import app.menu2.MenuView;

final public class ComboItemUpdater implements Runnable {
  final public MenuItemFragment fragment;
  final public int comboIndex;
  /**
   * Raw list handed by reference to the per-combo item adapter and to updateComboItems.
   */
  final public List componentModifierItems;
  final public int oldPosition;
  final public int newPosition;

  @Override
  public final void run() {
    MenuItemFragment fragment = this.fragment;
    int comboIndex = this.comboIndex;
    List componentModifierItems = this.componentModifierItems;
    int oldPosition = this.oldPosition;
    int newPosition = this.newPosition;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(componentModifierItems, "$componentModifierItems");
    CombosListAdapter combosAdapter = fragment.combosAdapter;
    if (combosAdapter != null) {
      combosAdapter.selectedPosition = newPosition;
      // Only an item adapter that already exists for this combo is patched; refreshing just
      // oldPosition and newPosition redraws the row losing the selection and the row gaining it,
      // e.g. moving from 0 to 2 redraws rows 0 and 2.
      if (combosAdapter.adapters.containsKey(comboIndex)) {
        ComboItemListAdapter itemAdapter = combosAdapter.adapters.get(comboIndex);
        itemAdapter.items = componentModifierItems;
        itemAdapter.notifyItemChanged(oldPosition);
        itemAdapter.notifyItemChanged(newPosition);
      }

      // Runs whether or not a per-combo item adapter was found, so the combos adapter records the
      // new items and position either way.
      combosAdapter.updateComboItems(comboIndex, componentModifierItems, newPosition);
      MenuView menuPresenter = fragment.menuPresenter;
      // Checked only after the adapters are updated, so a missing presenter throws
      // UninitializedPropertyAccessException with those changes kept and no price recomputed.
      if (menuPresenter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
        throw null;
      }

      menuPresenter.getItemPrice(menuPresenter.getSelectedItem(), -1);
    }
  }

  public ComboItemUpdater(MenuItemFragment fragment, int comboIndex, List componentModifierItems, int oldPosition, int newPosition) {
    this.fragment = fragment;
    this.comboIndex = comboIndex;
    this.componentModifierItems = componentModifierItems;
    this.oldPosition = oldPosition;
    this.newPosition = newPosition;
  }
}
