package utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import session.AppSession;

/** View helpers shared by the base screens. */
public final class ContextUtil {
    private ContextUtil() {
    }

    /** The application's theme colour. */
    public static int getPrimaryColor(Context context) {
        return Color.parseColor(AppSession.getInstance().getPrimaryColor());
    }

    /** Lays a screen's root out right-to-left in Arabic and left-to-right otherwise. */
    public static void setupView(View view) {
        view.setLayoutDirection(LocaleManager.getInstance().isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
