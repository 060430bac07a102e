package textutils;

import android.widget.TextView;

import session.AppSession;

/** Sets a view's text from the backend's translations. */
public final class TextTranslator {
    private TextTranslator() {
    }

    /** The key's text in the app's language, or the default when the backend has none. */
    public static void translate(String key, String defaultValue, TextView view) {
        view.setText(AppSession.getInstance().getTranslation(key, defaultValue));
    }
}
