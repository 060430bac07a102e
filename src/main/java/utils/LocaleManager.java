package utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixravel.base.BaseApplication;

import core.SoloConfig;

/** The app's language (en or ar), kept in the preferences and sent with every request. */
public final class LocaleManager {
    private static LocaleManager instance;

    private final SharedPreferences preferences;
    private String language;

    private LocaleManager(Context context) {
        preferences = context.getSharedPreferences("locale", Context.MODE_PRIVATE);
        language = preferences.getString("language", "en");
        SoloConfig.instance.language = language;
    }

    public static synchronized LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager(BaseApplication.instance);
        }
        return instance;
    }

    /** Reads the saved language again, e.g. when a screen is created. */
    public void initialize(Activity activity) {
        setLanguage(preferences.getString("language", language));
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
        preferences.edit().putString("language", language).apply();
        SoloConfig.instance.language = language;
    }

    public boolean isEnglish() {
        return "en".equals(language);
    }

    public boolean isRtl() {
        return "ar".equals(language);
    }

    public boolean isLtr() {
        return !isRtl();
    }

    /** The locale of the app's language (number formats of the item screen). */
    public static java.util.Locale getLocale() {
        return new java.util.Locale(getInstance().getLanguage());
    }
}
