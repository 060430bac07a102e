package common;

/** Features the app shows depending on the customer. */
public final class AppFeatures {
    private AppFeatures() {
    }

    /** Saved addresses belong to a signed-in customer; a guest has none to show. */
    public static boolean showsSavedAddresses() {
        return AppConfig.INSTANCE.isLoggedIn();
    }
}
