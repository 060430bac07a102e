package utils;

import android.view.View;

/** View helpers shared by the base screens. */
public final class ContextUtil {
    private ContextUtil() {
    }

    /** The application's theme colour (AppSession), as a colour int. */
    public static int getPrimaryColor(android.content.Context context) {
        return android.graphics.Color.parseColor(session.AppSession.getInstance().getPrimaryColor());
    }

    /** Lays a screen's root out right-to-left in Arabic and left-to-right otherwise. */
    public static void setupView(View view) {
        view.setLayoutDirection(LocaleManager.getInstance().isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
