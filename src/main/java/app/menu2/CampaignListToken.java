/*
 * A Gson TypeToken for List<Campaign>; its getType keeps the element type despite erasure.
 */
package app.menu2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.List;

class CampaignListToken extends TypeToken<List<Campaign>> {
    public CampaignListToken() {}
}
