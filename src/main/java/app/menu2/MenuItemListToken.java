/*
 * A Gson TypeToken for ArrayList<MenuItem>, keeping the element type past erasure.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemListToken extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemListToken() {}
}
