package strings;

/** Null-safe string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when both are null or both hold the same text. */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
