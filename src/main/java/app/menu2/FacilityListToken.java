/*
 * A Gson TypeToken for ArrayList<Facility>, keeping the element type at runtime.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Facility;

import java.util.ArrayList;

class FacilityListToken extends TypeToken<ArrayList<Facility>> {
    public FacilityListToken() {}
}
