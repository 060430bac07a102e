package app.auth;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;

import java.util.Set;

import api.ApiClient;
import common.AppConfig;
import favorites.ui.FavoritesPresenterImpl;
import network.ApiCallback;
import session.AppSession;
import utils.LocaleManager;

/**
 * The sign-in screen's presenter: checks the fields, signs the customer in (or a guest, or resets
 * a password) at the backend and keeps the customer and token in AppConfig.
 */
public class SignInPresenterImpl implements AuthPresenter {
    private final SignInView view;

    public SignInPresenterImpl(SignInView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupTranslations();
    }

    @Override
    public void signIn(boolean rememberMe, String username, String phoneNumber, String password) {
        AppSession session = AppSession.getInstance();
        String required = session.getTranslation("field_required", "This field is required");
        // the screen sends the number (with its dial code) in phone mode, the username otherwise
        boolean byPhone = !phoneNumber.isEmpty();
        boolean valid = !password.isEmpty() && (byPhone ? !localNumber(phoneNumber).isEmpty() : !username.trim().isEmpty());
        view.showPhoneNumberError(byPhone && localNumber(phoneNumber).isEmpty() ? required : "");
        view.showUsernameError(!byPhone && username.trim().isEmpty() ? required : "");
        view.showPasswordError(password.isEmpty() ? required : "");
        if (!valid) {
            return;
        }
        LoginBody body = new LoginBody();
        body.username = byPhone ? null : username.trim();
        body.mobile = byPhone ? phoneNumber : null;
        body.password = password;
        showLoading();
        ApiClient.getInstance().login(body, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                Customer customer = keepCustomer(response);
                if (rememberMe) {
                    // filled in on the screen next time, in the field it was typed in
                    session.saveUsername(byPhone ? localNumber(phoneNumber) : body.username);
                }
                view.logSignInEvent(customer.getId());
                view.signIn(rememberMe, customer.getId(), body.username == null ? "" : body.username, password, phoneNumber);
            }

            @Override
            public void onError(Object error) {
                view.showPasswordError(errorMessage(error));
            }
        });
    }

    /** Signs in as a guest: the backend gives a guest customer and its token. */
    public void signInAsGuest() {
        showLoading();
        ApiClient.getInstance().loginGuest(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                Customer customer = keepCustomer(response);
                view.signIn(false, customer.getId(), "", "", "");
            }

            @Override
            public void onError(Object error) {
                view.showPasswordError(errorMessage(error));
            }
        });
    }

    @Override
    public void signInWithGoogle() {
        // Google sign-in is a service of its own (a stand-in here): with no Google account on the
        // device there is nothing to sign in with.
        if (GoogleSignIn.getLastSignedInAccount(BaseActivity.currentActivity) == null) {
            view.showUsernameError(AppSession.getInstance().getTranslation("google_sign_in_failed", "Google sign-in failed"));
        }
    }

    @Override
    public void changeLanguage(int position) {
        LocaleManager.getInstance().setLanguage(position == 0 ? "en" : "ar");
        view.setupTranslations();
        if (MainActivity.instance != null) {
            MainActivity.instance.setupTranslations();
        }
    }

    @Override
    public void forgotPassword(String username) {
        ForgotPasswordBody body = new ForgotPasswordBody();
        body.username = username;
        showLoading();
        ApiClient.getInstance().forgotPassword(body, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject meta = JsonParser.parseString((String) response).getAsJsonObject().getAsJsonObject("meta");
                view.showSuccessMessage(meta.get("message").getAsString());
            }

            @Override
            public void onError(Object error) {
                view.showPasswordResetError(errorMessage(error));
            }
        });
    }

    /** The customer of a login answer, kept with its token as the signed-in one. */
    private static Customer keepCustomer(Object response) {
        JsonObject document = JsonParser.parseString((String) response).getAsJsonObject();
        Customer customer = new Gson().fromJson(document.get("data"), Customer.class);
        AppConfig.INSTANCE.setToken(document.getAsJsonObject("meta").get("token").getAsString());
        AppConfig.INSTANCE.setUser(customer);
        // A favourite a guest chose for after the sign-in (the item screen's heart) is the
        // customer's now: its heart shows filled, and syncFavorites sends it to the server.
        String pendingFavorite = AppSession.getInstance().getPendingFavorites();
        if (pendingFavorite != null) {
            Set<String> favoriteIds = AppSession.getInstance().getFavoriteIds();
            favoriteIds.add(pendingFavorite);
            AppSession.getInstance().saveFavoriteIds(favoriteIds);
        }
        FavoritesPresenterImpl.syncFavorites();
        return customer;
    }

    /** The number without the dial code of an allowed country. */
    private static String localNumber(String phoneNumber) {
        for (AllowedCountries country : AppSession.getInstance().getMerchant().getAllowedCountries()) {
            if (phoneNumber.startsWith(country.dialCode)) {
                return phoneNumber.substring(country.dialCode.length()).trim();
            }
        }
        return phoneNumber.trim();
    }

    /** The backend's message of an error answer ("error.detail"), or a general one. */
    static String errorMessage(Object error) {
        try {
            JsonElement detail = JsonParser.parseString((String) error).getAsJsonObject().getAsJsonObject("error").get("detail");
            return detail.getAsString();
        } catch (RuntimeException e) {
            return AppSession.getInstance().getTranslation("an_error_occurred", "An error occurred");
        }
    }

    private static void showLoading() {
        if (BaseActivity.currentActivity != null) {
            BaseActivity.currentActivity.showLoading();
        }
    }
}
