package com.ixravel.solosdk.api.models.objects;

import java.util.Map;

/** Picks a text from a language map ({"en": .., "ar": ..}) as the server sends translatable names. */
public final class Translated {
    // A name sent as {"en": .., "fr": .., "ar": ..} (a combo component's name).
    @com.google.gson.annotations.SerializedName("en")
    private String english;
    @com.google.gson.annotations.SerializedName("fr")
    private String french;
    @com.google.gson.annotations.SerializedName("ar")
    private String arabic;

    private Translated() {
    }

    public String getEnglish() {
        return english;
    }

    public String getFrench() {
        return french;
    }

    public String getArabic() {
        return arabic;
    }

    public static String pick(Map<String, String> translations, String lang, String fallback) {
        if (translations != null && translations.get(lang) != null) {
            return translations.get(lang);
        }
        return fallback == null ? "" : fallback;
    }
}
