/*
 * Holds the arguments of the new menu screen: a single menu category id that defaults to an empty
 * string. fromBundle rebuilds it from a navigation bundle, and equality, hashing and the text form
 * all use only that id.
 */
package app.menu;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewMenuFragmentArgs implements NavArgs {
    @NotNull
    public final String menuCategoryId;

    public NewMenuFragmentArgs() {
        // An empty string means no category was requested.
        this.menuCategoryId = "";
    }

    public NewMenuFragmentArgs(@NotNull String menuCategoryId) {
        this.menuCategoryId = menuCategoryId;
    }

    @NotNull
    public static NewMenuFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // The class loader is set before any read, so the bundle unparcels with this class's
        // loader.
        bundle.setClassLoader(NewMenuFragmentArgs.class.getClassLoader());
        String menuCategoryId;
        // An absent key yields the empty default, while a key that is present with a null value is
        // rejected. A built instance therefore never holds null.
        if (bundle.containsKey("menu_category_id")) {
            menuCategoryId = bundle.getString("menu_category_id");
            if (menuCategoryId == null) {
                throw new IllegalArgumentException("Argument \"menu_category_id\" is marked as non-null but was passed a null value.");
            }

        } else {
            menuCategoryId = "";
        }

        return new NewMenuFragmentArgs(menuCategoryId);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewMenuFragmentArgs)) {
            return false;
        } else {
            NewMenuFragmentArgs args = (NewMenuFragmentArgs) other;
            return Intrinsics.areEqual(this.menuCategoryId, args.menuCategoryId);
        }
    }

    public int hashCode() {
        return this.menuCategoryId.hashCode();
    }

    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NewMenuFragmentArgs(menuCategoryId=");
        builder.append(this.menuCategoryId);
        builder.append(')');
        return builder.toString();
    }
}
