package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.ixravel.base.BaseApplication;
import com.ixravel.solosdk.api.models.objects.App;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Settings;

import java.util.HashMap;
import java.util.Map;

import utils.LocaleManager;

/**
 * What the app has read from the backend for this run: the application, its concept, the
 * settings and the translations, plus the app's preferences.
 */
public class AppSession {
    private static AppSession instance;

    public final SharedPreferences preferences;
    private App config;
    private Concept concept;
    private Settings appSettings;
    /** key -> language -> text */
    private final Map<String, Map<String, String>> translations = new HashMap<>();

    private AppSession(Context context) {
        preferences = context.getSharedPreferences("app_session", Context.MODE_PRIVATE);
    }

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession(BaseApplication.instance);
        }
        return instance;
    }

    /** The text for a key in the current language; the key itself when the backend has none. */
    public String getTranslation(String key) {
        return getTranslation(key, key);
    }

    public String getTranslation(String key, String defaultValue) {
        Map<String, String> texts = translations.get(key);
        String text = texts == null ? null : texts.get(LocaleManager.getInstance().getLanguage());
        return text == null || text.isEmpty() ? defaultValue : text;
    }

    public void setTranslations(Map<String, Map<String, String>> translations) {
        this.translations.clear();
        this.translations.putAll(translations);
    }

    public App getConfig() {
        return config;
    }

    public void setConfig(App config) {
        this.config = config;
    }

    public Concept getConcept() {
        return concept;
    }

    public void setConcept(Concept concept) {
        this.concept = concept;
    }

    public Settings getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(Settings appSettings) {
        this.appSettings = appSettings;
    }

    /** The application's theme colour. */
    public int getPrimaryColor() {
        String color = config == null ? null : config.getAttributes().getPrimaryColor();
        return color == null ? Color.BLACK : Color.parseColor(color);
    }

    public void clear() {
        config = null;
        concept = null;
        appSettings = null;
        translations.clear();
    }

    // ---- home screen: the application's popup and the theme colour name ----

    private app.popup.Popup popup;

    /** The application's popup (included with the application); null once it was closed. */
    public app.popup.Popup getPopup() {
        return popup;
    }

    public void setPopup(app.popup.Popup popup) {
        this.popup = popup;
    }

    /** The application's theme colour as the backend writes it, e.g. "#D62300". */
    public String getColorMain() {
        String color = config == null ? null : config.getAttributes().getPrimaryColor();
        return color == null ? "" : color;
    }
}
