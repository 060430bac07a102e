/*
 * Exercises the sign-in screen (SignInFragment) reached from the drawer, under Robolectric and
 * against a StubServer: e-mail and phone sign-in with field errors, registering, guest entry,
 * password reset through a dialog that survives recreation, and language switching. openSignIn
 * launches the app, taps a drawer entry and waits until the nav host's primary fragment is a
 * SignInFragment with a view. The activity is kept in a field that current() and the waiting
 * lambdas read. Setting OrderSubmitter.instance.appKey to stub-app-key-2 before opening switches
 * the screen to dial code and phone number. reset undoes all static state the tests touch, so
 * their order does not matter.
 */
package app.signin;

import static com.ixravel.newmenu.views.HomeSteps.frames;
import static com.ixravel.newmenu.views.HomeSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.tomaxburger.android.R;

import common.AppConfig;
import config.ApiConfig;
import config.OrderSubmitter;
import session.AppSession;
import utils.LocaleManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Instant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Sign-in from the drawer against the stand-in backend: e-mail, phone, guest, register, reset, language. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StubServer server;
    /**
     * A field rather than a local, because current() and the lambdas given to idleUntil read it,
     * and registerGuestAndForgotPassword replaces it with MainActivity.instance after recreate.
     */
    private MainActivity activity;

    @Before
    public void startServer() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void reset() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        OrderSubmitter.instance.appKey = ApiConfig.getKey();
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
        // Clears stored preferences such as SigninUsername, which the sign-in tests assert on, so
        // a remembered username cannot leak into another test.
        AppSession.getInstance().preferences.edit().clear().apply();
        // languageSwitchOnTheSignInScreenTurnsTextsAndDirection leaves the app in right-to-left
        // mode, so English is set back here.
        LocaleManager.getInstance().setLanguage("en");
    }

    private Fragment current() {
        // The fragment the navigation shows is the primary navigation fragment of the nav host's
        // child manager. It can be null between navigations, which is why every wait tests it with
        // instanceof, and instanceof is false for null.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Starts the app and taps a drawer entry that leads to the sign-in screen. */
    private View openSignIn(int drawerEntry) throws Exception {
        activity = (MainActivity) AppStartTest.launch(20);
        activity.findViewById(drawerEntry).performClick();
        // Waits for both the fragment and its view, since the caller reads widgets from the view.
        // frames(1000) then lets the screen settle.
        idleUntil(() -> current() instanceof SignInFragment && current().getView() != null);
        frames(1000);
        // Both drawer entries used here, signin and register, lead to nav_activity_auth, which
        // selectedNavId records.
        assertEquals(R.id.nav_activity_auth, activity.selectedNavId);
        return current().getView();
    }

    private static String text(View screen, int id) {
        // Only works for TextView ids. EditText and Button extend TextView, so labels, inputs and
        // buttons can all be read this way.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signInByEmailWithErrorsToggleAndDoneKey() throws Exception {
        // Seeding happens before the app starts, so the home screen after sign-in has a favourite
        // and an earlier order to list.
        seedFavoriteAndOrder();
        View screen = openSignIn(R.id.signin);
        EditText username = screen.findViewById(R.id.username);
        EditText password = screen.findViewById(R.id.password);

        // With both fields empty, the sign-in tap shows the required-field text under the username
        // and makes the password error visible.
        screen.findViewById(R.id.sign_in).performClick();
        assertEquals("This field is required", text(screen, R.id.username_error));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.password_error).getVisibility());

        username.setText("demo@example.com");
        password.setText("wrong");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivHidePassword).getVisibility());
        // The eye icon appears once the password has text, and tapping it switches the input type
        // to visible password, checked as the exact OR of class and variation flags.
        screen.findViewById(R.id.ivHidePassword).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        // The keyboard's Done action submits like the button. The wrong password returns the
        // server's message under the password field and hides the username error.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idleUntil(() -> screen.findViewById(R.id.password_error).getVisibility() == View.VISIBLE
                && text(screen, R.id.password_error).startsWith("Wrong"));
        assertEquals("Wrong username or password", text(screen, R.id.password_error));
        assertEquals(View.GONE, screen.findViewById(R.id.username_error).getVisibility());

        password.setText("demo1234");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The correct password leads home, the drawer shows the customer's name, and the sign-in
        // selection layout is hidden.
        idleUntil(() -> current() instanceof NewMenuHomePageFragment);
        assertEquals("Demo User", activity.customerName.getText().toString());
        assertEquals(View.VISIBLE, activity.customerName.getVisibility());
        assertEquals(View.GONE, activity.selectionLayout.getVisibility());
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) current();
        // Both lists come from the favourite and the order that seedFavoriteAndOrder stored for
        // this customer.
        idleUntil(() -> home.binding.favoritesItemList.getVisibility() == View.VISIBLE
                && home.binding.orderAgainItemList.getVisibility() == View.VISIBLE);
        // kept for the next time the sign-in screen opens
        assertEquals("demo@example.com", AppSession.getInstance().preferences.getString("SigninUsername", ""));
    }

    @Test
    public void signInByDialCodeAndPhoneOfAtMostThirteenDigits() throws Exception {
        // This key makes the screen show a phone number field with a two-entry dial code spinner,
        // and hide the username field.
        OrderSubmitter.instance.appKey = "stub-app-key-2";
        View screen = openSignIn(R.id.signin);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.phone_number_container).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.username_container).getVisibility());
        Spinner prefix = screen.findViewById(R.id.phone_number_prefix);
        assertEquals(2, prefix.getAdapter().getCount());
        EditText phone = screen.findViewById(R.id.phone_number);
        // Fourteen digits are typed and only the first ten stay, so that ten plus the prefix's
        // three makes thirteen.
        phone.setText("50000000012345");
        // 13 digits with +966's three
        assertEquals("5000000001", phone.getText().toString());

        // Digits from another script are turned into ASCII digits as they are typed; the nine that
        // result are within the limit and stay whole.
        phone.setText("٥٠٠٠٠٠٠٠٠");
        assertEquals("500000000", phone.getText().toString());
        ((EditText) screen.findViewById(R.id.password)).setText("demo1234");
        // The number is stored as SigninUsername without its prefix, and the server's customer id
        // 1 ends up in AppConfig's user.
        screen.findViewById(R.id.sign_in).performClick();
        idleUntil(() -> current() instanceof NewMenuHomePageFragment);
        assertEquals("1", AppConfig.INSTANCE.getUser().getId());
        assertEquals("Demo User", activity.customerName.getText().toString());
        assertEquals("500000000", AppSession.getInstance().preferences.getString("SigninUsername", ""));
    }

    @Test
    public void registerGuestAndForgotPassword() throws Exception {
        View screen = openSignIn(R.id.register);
        // The register entry opens the same fragment with its sign_in argument false.
        assertTrue(!current().requireArguments().getBoolean("sign_in"));

        screen.findViewById(R.id.forgot_password).performClick();
        frames(300);
        // The reset dialog is a fragment tagged ForgotPassword on the activity's fragment manager,
        // which lets it be found again after recreate.
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("ForgotPassword").requireView();
        ((EditText) dialog.findViewById(R.id.forgot_username)).setText("demo@example.com");
        dialog.findViewById(R.id.forgot_send).performClick();
        // The result is shown in the activity's alertDialog, not the fragment's, so the wait polls
        // activity.alertDialog.
        idleUntil(() -> activity.alertDialog != null && activity.alertDialog.isShowing());
        assertEquals("A password reset link was sent to demo@example.com",
                ((TextView) activity.alertDialog.findViewById(android.R.id.message)).getText().toString());
        activity.alertDialog.dismiss();

        screen.findViewById(R.id.forgot_password).performClick();
        frames(300);
        // the screen turns while the dialog is open
        activity.recreate();
        frames(300);
        // After recreate, the old activity is finished and MainActivity.instance holds the new
        // one. The dialog is looked up through it, and requireView fails if it was not restored.
        activity = MainActivity.instance;
        dialog = activity.getSupportFragmentManager().findFragmentByTag("ForgotPassword").requireView();
        ((EditText) dialog.findViewById(R.id.forgot_username)).setText("nobody@example.com");
        dialog.findViewById(R.id.forgot_send).performClick();
        idleUntil(() -> activity.alertDialog != null && activity.alertDialog.isShowing());
        // An unknown username gets the server's message, shown in the same alert.
        assertEquals("No customer has this username",
                ((TextView) activity.alertDialog.findViewById(android.R.id.message)).getText().toString());
        activity.alertDialog.dismiss();

        activity.onBackPressed();
        idleUntil(() -> current() instanceof NewMenuHomePageFragment);
        // The old screen's views belong to the fragment that back has just left, so the variable
        // is cleared.
        screen = null;
        // The drawer's guest entry opens sign-in with a visible guest button. Tapping it logs in
        // without credentials, and the resulting user has an id.
        activity.guest.performClick();
        idleUntil(() -> current() instanceof SignInFragment && current().getView() != null);
        View signIn = current().getView();
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.guest).getVisibility());
        signIn.findViewById(R.id.guest).performClick();
        idleUntil(() -> current() instanceof NewMenuHomePageFragment);
        assertTrue(AppConfig.INSTANCE.isLoggedIn());
        assertNotNull(AppConfig.INSTANCE.getUser().getId());
    }

    @Test
    public void registerANewEmailSignsItInAndATakenOneShowsTheServersMessage() throws Exception {
        View screen = openSignIn(R.id.register);
        assertEquals("Register", text(screen, R.id.sign_in));
        ((EditText) screen.findViewById(R.id.username)).setText("demo@example.com");
        ((EditText) screen.findViewById(R.id.password)).setText("secret12");
        screen.findViewById(R.id.sign_in).performClick();
        idleUntil(() -> activity.alertDialog != null && activity.alertDialog.isShowing());
        assertEquals("This email is already registered",
                ((TextView) activity.alertDialog.findViewById(android.R.id.message)).getText().toString());
        activity.alertDialog.dismiss();

        ((EditText) screen.findViewById(R.id.username)).setText("new@example.com");
        // Only the username changes; the password typed before is still in its field.
        screen.findViewById(R.id.sign_in).performClick();
        idleUntil(() -> current() instanceof NewMenuHomePageFragment);
        assertEquals("new@example.com", activity.customerName.getText().toString());
        assertEquals(View.GONE, activity.selectionLayout.getVisibility());
        assertNotNull(AppConfig.INSTANCE.getUser().getId());
    }

    @Test
    public void registerByDialCodeAndPhone() throws Exception {
        OrderSubmitter.instance.appKey = "stub-app-key-2";
        View screen = openSignIn(R.id.register);
        ((EditText) screen.findViewById(R.id.phone_number)).setText("511111111");
        ((EditText) screen.findViewById(R.id.password)).setText("secret12");
        screen.findViewById(R.id.sign_in).performClick();
        idleUntil(() -> current() instanceof NewMenuHomePageFragment);
        // The drawer name for a phone registration is the dial code followed by the number.
        assertEquals("+966511111111", activity.customerName.getText().toString());
    }

    @Test
    public void languageSwitchOnTheSignInScreenTurnsTextsAndDirection() throws Exception {
        View screen = openSignIn(R.id.signin);
        assertEquals("Sign in", text(screen, R.id.sign_in));
        SegmentedButtonGroup languages = screen.findViewById(R.id.language_switch);
        // Child 1 of the segmented group is the right-to-left language. It relabels this screen's
        // button and the drawer's signin entry, and flips the window's layout direction; child 0
        // turns both back.
        languages.getChildAt(1).performClick();
        assertEquals("تسجيل الدخول", text(screen, R.id.sign_in));
        assertEquals("تسجيل الدخول", activity.signin.getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());

        languages.getChildAt(0).performClick();
        assertEquals("Sign in", text(screen, R.id.sign_in));
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());

        // The drawer's own switch, languageSegmented, has the same effect as the one on the
        // sign-in screen.
        activity.languageSegmented.getChildAt(1).performClick();
        assertEquals("تسجيل الدخول", activity.signin.getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
    }

    /** The demo customer has a favourite and an earlier order at the backend. */
    private void seedFavoriteAndOrder() throws Exception {
        // The bearer token is read from meta.token in the login answer. It authorises a favourite
        // for item 103 on customer 1 and a pickup order of item 201 at location 1, scheduled an
        // hour ahead and written in ISO-8601 by Instant.toString.
        String answer = post("login", "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}", null);
        String token = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("meta").get("token").getAsString();
        post("customers/1/favorites/items", "{\"item-id\":\"103\"}", token);
        post("orders", "{\"location\":\"1\",\"type\":\"pickup\",\"scheduled-time\":\"" + Instant.now().plusSeconds(3600)
                + "\",\"items\":[{\"item-id\":\"201\",\"quantity\":1}]}", token);
    }

    private String post(String path, String body, String token) throws Exception {
        // Sends body as UTF-8 JSON and adds a Bearer header only when token is not null. It fails
        // the test, with the path as message, on any status of 400 or above, and returns the
        // response body as text.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // The status is checked before reading, because getInputStream throws for error statuses
        // and would hide the code behind an IOException.
        assertTrue(path, http.getResponseCode() < 400);
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
