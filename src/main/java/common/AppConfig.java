package common;

import com.ixravel.solosdk.api.models.objects.Settings;
import com.ixravel.solosdk.api.models.objects.Customer;

import session.AppSession;

/** The sign-in state: the customer's access token while signed in. */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    private String token;

    private AppConfig() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private static boolean locationAvailable;

    /** Whether the device location has been read into the session. */
    public static boolean isLocationAvailable() {
        return locationAvailable;
    }

    public static void setLocationAvailable(boolean available) {
        locationAvailable = available;
    }

    public boolean isLoggedIn() {
        return token != null;
    }

    /** A customer's loyalty (points and tier) exists only while they are signed in. */
    public boolean isLoyaltyEnabled() {
        return isLoggedIn();
    }

    /** Whether the concept's settings let customers keep favourite items. */
    public boolean isFavoritesEnabled() {
        Settings settings = AppSession.getInstance().getAppSettings();
        return settings != null && settings.isFavoritesEnabled();
    }

    // The signed-in customer, whose id the customer endpoints take (set at sign-in).
    private Customer user;

    public Customer getUser() {
        return user;
    }

    public void setUser(Customer user) {
        this.user = user;
    }
}
