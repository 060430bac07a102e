/*
 * Captures List<Rating> for Gson so a ratings array deserializes into Rating objects.
 */
package app.orderhistory;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

class RatingListType extends TypeToken<List<Rating>> {
    public RatingListType() {
    }
}
