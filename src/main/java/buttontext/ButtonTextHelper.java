package buttontext;

import android.widget.TextView;

import session.AppSession;

/** Sets a view's text to the translation of a key. */
public final class ButtonTextHelper {
    private ButtonTextHelper() {
    }

    public static void setTranslatedText(String key, TextView view) {
        view.setText(AppSession.getInstance().getTranslation(key));
    }

    /** The translation of the key, or the default text when the backend has none. */
    public static void setTranslatedText(String key, String defaultValue, TextView view) {
        view.setText(AppSession.getInstance().getTranslation(key, defaultValue));
    }
}
