/*
 * A Gson TypeToken for ArrayList<ModifierItemCdn>, so the generic element type survives for
 * parsing.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;

import java.util.ArrayList;

class ModifierItemCdnListToken extends TypeToken<ArrayList<ModifierItemCdn>> {
    public ModifierItemCdnListToken() {}
}
