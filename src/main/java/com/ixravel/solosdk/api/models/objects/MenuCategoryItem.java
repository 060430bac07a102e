/*
 * Pairs one menu category with its items as a single catalog entry that Gson binds, keeping both
 * inside attributes. The item list starts empty. The category stays null until the JSON or
 * setMenuCategory supplies it.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One entry of the menu catalog: a category and its items. */
public class MenuCategoryItem {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        /**
         * Bound from a nested object under this key, separate from the category's own transient
         * item list.
         */
        @SerializedName("menu-category")
        public MenuCategory menuCategory;
        @SerializedName("menu-items")
        public List<MenuItem> menuItems = new ArrayList<>();

        public MenuCategory getMenuCategory() {
            return menuCategory;
        }

        public void setMenuCategory(MenuCategory menuCategory) {
            this.menuCategory = menuCategory;
        }

        public List<MenuItem> getMenuItems() {
            return menuItems;
        }

        public void setMenuItems(List<MenuItem> menuItems) {
            this.menuItems = menuItems;
        }
    }
}
