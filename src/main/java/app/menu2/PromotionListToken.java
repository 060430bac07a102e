/*
 * A Gson TypeToken for ArrayList<Promotion>, keeping the element type at runtime.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListToken extends TypeToken<ArrayList<Promotion>> {
    public PromotionListToken() {}
}
