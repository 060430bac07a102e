/*
 * Immutable navigation arguments for the menu item screen: a category id, an item id and a cart
 * position. fromBundle rebuilds them from a Bundle using the keys menu_category_id, menu_item_id
 * and cart_menu_item_position, requiring both ids and defaulting the position. equals, hashCode
 * and toString treat instances as values over exactly these three fields.
 */
package app.menu.item;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class MenuItemFragmentArgs implements NavArgs {
  @NotNull
  final public String menuCategoryId;
  @NotNull
  final public String menuItemId;
  /**
   * -1 when the bundle carried no cart_menu_item_position key.
   */
  final public int cartMenuItemPosition;

  @Override
  public final int hashCode() {
    // Combines fields as (categoryHash * 31 + itemHash) * 31 + position; e.g. hashes 1 and 2 with
    // position -1 give (31 + 2) * 31 - 1 = 1022. It uses the same fields as equals, so equal args
    // get equal hashes.
    int result = this.menuCategoryId.hashCode() * 31;
    result += this.menuItemId.hashCode();
    int position = this.cartMenuItemPosition;
    result = result * 31 + position;
    return result;
  }

  @NotNull
  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("MenuItemFragmentArgs(menuCategoryId=");
    builder.append(this.menuCategoryId);
    builder.append(", menuItemId=");
    builder.append(this.menuItemId);
    builder.append(", cartMenuItemPosition=");
    builder.append(this.cartMenuItemPosition);
    builder.append(')');
    return builder.toString();
  }

  public MenuItemFragmentArgs(@NotNull String menuCategoryId, @NotNull String menuItemId, int cartMenuItemPosition) {
    this.menuCategoryId = menuCategoryId;
    this.menuItemId = menuItemId;
    this.cartMenuItemPosition = cartMenuItemPosition;
  }

  @NotNull
  public static final MenuItemFragmentArgs fromBundle(@NotNull Bundle bundle) {
    int cartMenuItemPosition;
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // The class loader is set before any read so the bundle unparcels with this class's loader.
    bundle.setClassLoader(MenuItemFragmentArgs.class.getClassLoader());
    // Checks run category first, then item, so a bundle missing both reports only
    // menu_category_id.
    if (bundle.containsKey("menu_category_id")) {
      String menuCategoryId = bundle.getString("menu_category_id");
      // A key that is present but holds null is rejected separately from a missing key.
      if (menuCategoryId != null) {
        if (bundle.containsKey("menu_item_id")) {
          String menuItemId = bundle.getString("menu_item_id");
          if (menuItemId != null) {
            // Only the position is optional; both ids throw IllegalArgumentException when absent
            // or null.
            if (bundle.containsKey("cart_menu_item_position")) {
              cartMenuItemPosition = bundle.getInt("cart_menu_item_position");
            } else {
              cartMenuItemPosition = -1;
            }

            return new MenuItemFragmentArgs(menuCategoryId, menuItemId, cartMenuItemPosition);
          } else {
            throw new IllegalArgumentException("Argument \"menu_item_id\" is marked as non-null but was passed a null value.");
          }
        } else {
          throw new IllegalArgumentException("Required argument \"menu_item_id\" is missing and does not have an android:defaultValue");
        }
      } else {
        throw new IllegalArgumentException("Argument \"menu_category_id\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"menu_category_id\" is missing and does not have an android:defaultValue");
    }
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof MenuItemFragmentArgs)) {
      return false;
    } else {
      MenuItemFragmentArgs args = (MenuItemFragmentArgs)other;
      // Ids compare by string content through Intrinsics.areEqual, and position as a plain int.
      if (!Intrinsics.areEqual(this.menuCategoryId, args.menuCategoryId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.menuItemId, args.menuItemId)) {
        return false;
      } else {
        if (this.cartMenuItemPosition != args.cartMenuItemPosition) {
          return false;
        }

        return true;
      }
    }
  }
}
