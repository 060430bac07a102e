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
}
