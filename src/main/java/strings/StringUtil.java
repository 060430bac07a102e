package strings;

import common.PriceFormatter;

/** Text helpers of the sign-in and feedback clicks (app.clicks.ClickHandler). */
public final class StringUtil {
    private StringUtil() {
    }

    /** The text with Arabic-Indic and Eastern Arabic-Indic digits in Western form, as the backend reads numbers. */
    public static String toEnglish(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '\u0660' && c <= '\u0669') {
                out.append((char) ('0' + (c - '\u0660')));
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                out.append((char) ('0' + (c - '\u06F0')));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** The digits in the app language's form. */
    public static String localize(String text) {
        return PriceFormatter.localizeNumber(text);
    }

    /** "#RRGGBB" of a colour. */
    public static String colorToHex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
