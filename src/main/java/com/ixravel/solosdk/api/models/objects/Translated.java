package com.ixravel.solosdk.api.models.objects;

import java.util.Map;

/** Picks a text from a language map ({"en": .., "ar": ..}) as the server sends translatable names. */
public final class Translated {
    private Translated() {
    }

    public static String pick(Map<String, String> translations, String lang, String fallback) {
        if (translations != null && translations.get(lang) != null) {
            return translations.get(lang);
        }
        return fallback == null ? "" : fallback;
    }
}
