/*
 * A Gson TypeToken that carries ArrayList<MenuCategoryItem>, so list elements parse as that class.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;

import java.util.ArrayList;

class CategoryItemListToken extends TypeToken<ArrayList<MenuCategoryItem>> {
    public CategoryItemListToken() {}
}
