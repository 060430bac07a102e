/*
 * A Gson TypeToken for ArrayList<ModifierGroupCdn>, so the element type is kept while parsing.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;

import java.util.ArrayList;

class ModifierGroupCdnListToken extends TypeToken<ArrayList<ModifierGroupCdn>> {
    public ModifierGroupCdnListToken() {}
}
