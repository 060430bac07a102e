/*
 * A Gson TypeToken for ArrayList<IngredientCdn>, so the generic element type is kept for parsing.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;

import java.util.ArrayList;

class IngredientCdnListToken extends TypeToken<ArrayList<IngredientCdn>> {
    public IngredientCdnListToken() {}
}
