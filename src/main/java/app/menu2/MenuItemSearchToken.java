/*
 * A Gson TypeToken holding ArrayList<MenuItem> for parsing lists of menu items.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemSearchToken extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemSearchToken() {}
}
