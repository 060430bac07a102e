/*
 * Runnable that pushes a combo's new modifier items and position into the fragment's combos
 * adapter and then reprices the presenter's selected item. Unlike ComboItemUpdater, it sets no
 * selectedPosition and patches no per-combo item adapter, so any redraw is left to
 * updateComboItems.
 */
package app.menu.item;

import kotlin.jvm.internal.Intrinsics;
import com.ixravel.menu.adapters.CombosListAdapter;
import com.ixravel.menu.views.MenuItemFragment;

import java.util.List;

import app.menu2.MenuView;

final public class ComboModifierRefresher implements Runnable {
  final public MenuItemFragment fragment;
  final public int comboIndex;
  final public List componentModifierItems;
  final public int position;

  public ComboModifierRefresher(MenuItemFragment fragment, int comboIndex, List componentModifierItems, int position) {
    this.fragment = fragment;
    this.comboIndex = comboIndex;
    this.componentModifierItems = componentModifierItems;
    this.position = position;
  }

  @Override
  public final void run() {
    MenuItemFragment fragment = this.fragment;
    int comboIndex = this.comboIndex;
    List componentModifierItems = this.componentModifierItems;
    int position = this.position;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(componentModifierItems, "$componentModifierItems");
    CombosListAdapter combosAdapter = fragment.combosAdapter;
    // With no combos adapter, run is a no-op and no price request is made either.
    if (combosAdapter != null) {
      combosAdapter.updateComboItems(comboIndex, componentModifierItems, position);
      MenuView menuPresenter = fragment.menuPresenter;
      // Checked after the adapter update, so a missing presenter throws
      // UninitializedPropertyAccessException with the combo items already changed.
      if (menuPresenter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
        throw null;
      }

      menuPresenter.getItemPrice(menuPresenter.getSelectedItem(), -1);
    }
  }
}
