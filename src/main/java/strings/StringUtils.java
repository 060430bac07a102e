package strings;

/** Null-safe string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when both are null or both hold the same text. */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** True when the text holds the part; false for a null text. */
    public static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
