/*
 * A Gson TypeToken for ArrayList<AllergenCdn>, so the element type survives erasure while parsing.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;

import java.util.ArrayList;

class AllergenCdnListToken extends TypeToken<ArrayList<AllergenCdn>> {
    public AllergenCdnListToken() {}
}
