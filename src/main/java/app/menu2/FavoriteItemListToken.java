/*
 * A Gson TypeToken for ArrayList<MenuItem>, so parsed list elements become MenuItem objects.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class FavoriteItemListToken extends TypeToken<ArrayList<MenuItem>> {
    public FavoriteItemListToken() {}
}
