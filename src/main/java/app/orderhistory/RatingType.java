/*
 * Captures the Rating type for Gson when parsing a single rating.
 */
package app.orderhistory;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

class RatingType extends TypeToken<Rating> {
    public RatingType() {
    }
}
