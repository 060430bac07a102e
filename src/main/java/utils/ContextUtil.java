package utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/** View helpers shared by the base screens. */
public final class ContextUtil {
    private ContextUtil() {
    }

    /** Lays a screen's root out right-to-left in Arabic and left-to-right otherwise. */
    public static void setupView(View view) {
        view.setLayoutDirection(LocaleManager.getInstance().isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** A drawable filled with a colour given as "#RRGGBB"; white when the text is no colour. */
    public static Drawable createColorDrawable(String color) {
        try {
            return new ColorDrawable(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            return new ColorDrawable(Color.WHITE);
        }
    }
}
