/*
 * A Gson TypeToken that carries ArrayList<MenuCategory>, so list elements keep their type after
 * erasure.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.ArrayList;

class CategoryListToken extends TypeToken<ArrayList<MenuCategory>> {
    public CategoryListToken() {}
}
