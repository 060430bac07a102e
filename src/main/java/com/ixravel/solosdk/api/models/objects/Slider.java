/*
 * Builds a slider by hand from an org.json resource object rather than through Gson.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

/** A cms slider (cms/sliders): its id and label. */
public class Slider {
    private String id;
    private String label;

    public static Slider parse(JSONObject resource) {
        Slider slider = new Slider();
        // A missing id or a missing attributes object gives "" rather than null.
        slider.id = resource.optString("id");
        JSONObject attributes = resource.optJSONObject("attributes");
        slider.label = attributes == null ? "" : attributes.optString("label");
        return slider;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
