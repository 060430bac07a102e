package com.ixravel.solosdk.api.models.objects;

import java.util.Map;

/** Picks a text from a language map ({"en": .., "ar": ..}) as the server sends translatable names. */
public final class Translated {
    // A text in each language, as a combo's components name themselves ({"en": .., "fr": .., "ar": ..}).
    @com.google.gson.annotations.SerializedName("en")
    public String english;
    @com.google.gson.annotations.SerializedName("fr")
    public String french;
    @com.google.gson.annotations.SerializedName("ar")
    public String arabic;

    public String getEnglish() {
        return english == null ? "" : english;
    }

    public String getFrench() {
        return french == null ? "" : french;
    }

    public String getArabic() {
        return arabic == null ? "" : arabic;
    }

    public static String pick(Map<String, String> translations, String lang, String fallback) {
        if (translations != null && translations.get(lang) != null) {
            return translations.get(lang);
        }
        return fallback == null ? "" : fallback;
    }
}
