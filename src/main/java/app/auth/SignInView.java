package app.auth;

import app.ui2.BaseView;

/** The sign-in screen as its presenter drives it (SignInFragment). */
public interface SignInView extends BaseView<AuthPresenter> {
    void showUsernameError(String error);

    void showPasswordError(String error);

    void showPhoneNumberError(String error);

    void logSignInEvent(String userId);

    /** The backend accepted the credentials: the host takes the signed-in customer on. */
    void signIn(boolean rememberToken, String customerId, String email, String password, String phoneNumber);

    /** Sign in as a guest. */
    void startLoginFlow();

    void continueSignIn(String customerId, String email, String password);

    void showInfo(String error);

    void showWarning(String error);

    void showSuccessMessage(String success);

    void showPasswordResetError(String error);
}
