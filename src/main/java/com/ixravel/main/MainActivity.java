package com.ixravel.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.ixravel.auth.views.ForgotPasswordDialogFragment;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.notification.views.NotificationActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.App;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.splash.SplashActivity;
import com.tomaxburger.android.R;

import java.util.List;

import api.ApiClient;
import app.auth.SignInPresenterImpl;
import app.main.listeners.CountryPickerClickListener;
import app.main.listeners.HomeView;
import app.main.listeners.MainView;
import app.main.listeners.EnvSwitchTouchListener;
import app.main.listeners.MenuClickListener;
import app.signin.SignInFragment;
import butterknife.ButterKnife;
import common.AppConfig;
import databinding.MainBinding;
import network.ApiCallback;
import session.AppSession;
import utils.ContextUtil;
import utils.LocaleManager;

/**
 * The app's one activity: toolbar with title and cart badge, the drawer, and the navigation host
 * whose destinations are the screens.
 */
public class MainActivity extends BaseActivity implements HomeView, SignInFragment.Listener {
    public static final Companion companion = new Companion();
    /** The running MainActivity, for callers that hold no reference to it. */
    public static MainActivity instance;
    /** Set when the cart must be read again once the current screen returns. */
    public static boolean pendingRefresh;

    public NavigationView navigationLayout;
    public DrawerLayout drawerLayout;
    public ConstraintLayout drawerMain;
    public ImageView concept;
    public ImageView scheduleIcon;
    public TextView welcome;
    public TextView customerName;
    public TextView signin;
    public TextView register;
    public TextView guest;
    public TextView history;
    public TextView loyalty;
    public TextView feedback;
    public TextView account;
    public TextView favorites;
    public TextView quickOrderLabel;
    public TextView subscritionsLabel;
    public TextView versionBuild;
    public TextView title;
    public TextView cartQuantity;
    public MaterialCardView quickOrderContainer;
    public MaterialCardView subscriptionsContainer;
    public LinearLayout quickOrder;
    public LinearLayout subscriptions;
    public ConstraintLayout languageContainer;
    public ConstraintLayout bubbleOrderLayout;
    public TextView scheduleOrderLabel;
    public SegmentedButtonGroup languageSegmented;
    public ImageButton menu;
    public MaterialButton back;
    public ConstraintLayout cart;
    public ConstraintLayout notif;
    public ImageView cartIcon;
    public ImageView notificationIcon;
    public ConstraintLayout clNotification;
    public ImageView ivNewNotifIndicator;
    public TextView notifCounter;
    public TextView notification;
    public ImageView dummyImage;
    public TextView activeSubscription;
    public LinearLayout selectionLayout;
    public Toolbar toolbar;
    public ImageView imageSolo;
    public LinearLayout liveChatLayout;
    public TextView liveChat;
    public TextView viewOnlyLabel;
    public LinearLayout viewOnlyLayout;
    public ConstraintLayout frame;
    public ImageView arrowRightCountry;
    public ImageView ivWebLink;
    public ImageView ivFacebook;
    public ImageView ivTwitter;
    public ImageView ivYoutube;
    public ImageView ivInstagram;
    public TextView tvreachUs;
    public ConstraintLayout mediaIconLayout;

    public MainPresenter mainPresenter;
    /** The views that screens and the drawer's handlers set (the toolbar's action label and buttons, the drawer). */
    public MainBinding binding;
    public NavController navController;
    public DialogFragment countriesDialog;
    public long lastTouchTime;
    /** The destination id the navigation host shows. */
    public int selectedNavId;
    public boolean pickUpDialogPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        binding = new MainBinding(this);
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHost.getNavController();
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            selectedNavId = destination.getId();
            // each screen sets the label and title it wants; a new screen starts from the app's
            binding.header.actionLabel.setVisibility(View.GONE);
            binding.header.actionLabel.setOnClickListener(null);
            if (AppSession.getInstance().getConfig() != null) {
                title.setText(AppSession.getInstance().getConfig().getAttributes().getName(LocaleManager.getInstance().getLanguage()));
            }
            // the schedule bubble belongs to the cart
            if (selectedNavId != R.id.nav_cart) {
                bubbleOrderLayout.setVisibility(View.GONE);
            }
        });
        menu.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        signin.setOnClickListener(new MenuClickListener(this, 0));
        register.setOnClickListener(new MenuClickListener(this, 2));
        guest.setOnClickListener(new MenuClickListener(this, 2));
        back.setOnClickListener(new MenuClickListener(this, 1));
        feedback.setOnClickListener(new MenuClickListener(this, 3));
        ivTwitter.setOnClickListener(new MenuClickListener(this, 4));
        findViewById(R.id.share).setOnClickListener(new MenuClickListener(this, 5));
        // The restaurant picker: tiles 120dp square.
        arrowRightCountry.setOnClickListener(new CountryPickerClickListener(this, ContextUtil.dpToPx(this, 120)));
        // The drawer's HISTORY and FAVORITES open their screens (a guest's favourites ask to sign in
        // first), its Notifications item and the toolbar's bell the notifications list.
        history.setOnClickListener(v -> openFromDrawer(R.id.nav_orders));
        favorites.setOnClickListener(v -> {
            if (AppConfig.INSTANCE.isLoggedIn()) {
                openFromDrawer(R.id.nav_favorites);
            } else {
                new MenuClickListener(this, 0).onClick(v);
            }
        });
        View.OnClickListener openNotifications = v -> {
            drawerLayout.closeDrawers();
            startActivity(new Intent(this, NotificationActivity.class));
        };
        notification.setOnClickListener(openNotifications);
        notif.setOnClickListener(openNotifications);
        drawerMain.setOnTouchListener(new EnvSwitchTouchListener(this));
        new MainPresenter(this).start();
    }

    @Override
    public void setPresenter(MainView presenter) {
        mainPresenter = (MainPresenter) presenter;
    }

    /** Fills the screen from the application read at start. */
    @Override
    public void setupViews() {
        App app = AppSession.getInstance().getConfig();
        toolbar.setBackgroundColor(Color.parseColor(AppSession.getInstance().getPrimaryColor()));
        boolean signedIn = AppConfig.INSTANCE.isLoggedIn();
        selectionLayout.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        customerName.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        customerName.setText(signedIn ? AppConfig.INSTANCE.getUser().getName() : "");
        viewOnlyLayout.setVisibility(app.getAttributes().getMenuOnly() ? View.VISIBLE : View.GONE);
        languageSegmented.setPosition(LocaleManager.getInstance().isEnglish() ? 0 : 1, false);
        languageSegmented.setOnPositionChangedListener(position -> {
            LocaleManager.getInstance().setLanguage(position == 0 ? "en" : "ar");
            setupTranslations();
        });
        refreshCart();
        // The screens read the application, so the navigation graph (home first) is set only now.
        if (navController.getCurrentDestination() == null) {
            navController.setGraph(R.xml.nav_graph);
        }
    }

    /** The texts of the toolbar and the drawer, in the app's language. */
    @Override
    public void setupTranslations() {
        AppSession session = AppSession.getInstance();
        String language = LocaleManager.getInstance().getLanguage();
        getWindow().getDecorView().setLayoutDirection(LocaleManager.getInstance().isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        title.setText(session.getConfig().getAttributes().getName(language));
        welcome.setText(session.getTranslation("welcome"));
        signin.setText(session.getTranslation("sign_in"));
        register.setText(session.getTranslation("register"));
        guest.setText(session.getTranslation("sign_in_as_guest"));
        history.setText(session.getTranslation("history_caps"));
        loyalty.setText(session.getTranslation("loyalty_points"));
        feedback.setText(session.getTranslation("feedback_caps"));
        ((TextView) findViewById(R.id.share)).setText(session.getTranslation("share_caps", "SHARE"));
        account.setText(session.getTranslation("account_caps"));
        favorites.setText(session.getTranslation("favorites_caps"));
        quickOrderLabel.setText(session.getTranslation("quick_order"));
        subscritionsLabel.setText(session.getTranslation("subscriptions"));
        notification.setText(session.getTranslation("notifications"));
        liveChat.setText(session.getTranslation("live_chat"));
        tvreachUs.setText(session.getTranslation("reach_us"));
        viewOnlyLabel.setText(session.getTranslation("menu_only_message"));
        try {
            versionBuild.setText(session.getTranslation("version") + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void hideCampaign() {
    }

    @Override
    public void setCartBadge(int count) {
        showCartCount(count);
    }

    @Override
    public void showCampaign(Campaign campaign) {
    }

    /** The order type chosen on the order type screen when it shows no tabs (one type only). */
    public void updateOrderTypeLabel(String label) {
        setLabelText(label);
        setLabelVisible(true);
        setLabelEnabled(false);
    }

    /** A screen's title in the toolbar (the curbside cars: CHOOSE CAR / EDIT CARS). */
    public void setSubscriptionText(String text) {
        title.setText(text);
    }

    public void setLabelText(String text) {
        binding.header.actionLabel.setText(text);
    }

    public void setLabelVisible(boolean visible) {
        binding.header.actionLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLabelEnabled(boolean enabled) {
        binding.header.actionLabel.setEnabled(enabled);
        binding.header.actionLabel.setAlpha(enabled ? 1f : 0.5f);
    }

    /** Reads the signed-in customer's favourites again for the home screen, when it is showing. */
    public void refreshFavorites() {
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment current = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        if (current instanceof NewMenuHomePageFragment) {
            ((NewMenuHomePageFragment) current).menuPresenter.setItemEnabled(false, 1);
        }
    }

    /** The bubble under the toolbar opens the cart's schedule panel while the cart shows. */
    public void setOnScheduleClickListener(View.OnClickListener listener) {
        scheduleIcon.setOnClickListener(listener);
        bubbleOrderLayout.setOnClickListener(listener);
        bubbleOrderLayout.setVisibility(View.VISIBLE);
    }

    /** The bubble offers scheduling again, with no time chosen. */
    public void clearScheduledTime() {
        scheduleOrderLabel.setText(AppSession.getInstance().getTranslation("schedule_order", "Schedule order"));
    }

    /** Closes the drawer before a dialog opens over the screen. */
    public void prepareForDialog() {
        drawerLayout.closeDrawers();
    }

    /** Shows the session cart's count on the toolbar badge again. */
    public void refreshCart() {
        showCartCount(AppSession.getInstance().getCartCount());
    }

    /**
     * An item added from a list: a copy of its image flies from the tapped view to the toolbar's
     * cart icon and is removed there.
     */
    public void animateAddToCart(View view, String image) {
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        int[] from = new int[2];
        int[] to = new int[2];
        view.getLocationInWindow(from);
        cartIcon.getLocationInWindow(to);
        ImageView flying = new ImageView(this);
        root.addView(flying, new ViewGroup.LayoutParams(view.getWidth(), view.getHeight()));
        flying.setX(from[0]);
        flying.setY(from[1]);
        Glide.with(this).load(image).into(flying);
        flying.animate().x(to[0]).y(to[1]).scaleX(0.2f).scaleY(0.2f).alpha(0.3f).setDuration(600)
                .withEndAction(() -> root.removeView(flying)).start();
    }

    /** The toolbar's cart badge with the session cart's count (Popular now's add-to-cart feedback). */
    public void showCartCounter() {
        refreshCart();
    }

    /** The cart badge on the toolbar; hidden while the cart is empty. */
    @Override
    public void showCartCount(int count) {
        cartQuantity.setText(String.valueOf(count));
        cartQuantity.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showCmsPage(CmsPage cmsPage) {
    }

    @Override
    public void showMessage(String message) {
        showMessageDialog(null, message);
    }

    @Override
    public void showRatingList(List<Rating> list) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /** The toolbar's title (the order screen shows its order's number). */
    public void setToolbarTitle(String text) {
        title.setText(text);
    }

    /** Shows or hides the toolbar's call button (the order screen's driver). */
    public void showCallDriverButton(boolean show) {
        binding.appBar.callButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // The drawer's handlers (app.main.listeners) and the sign-in screen (SignInFragment.Listener).

    private void openFromDrawer(int destination) {
        drawerLayout.closeDrawers();
        navController.navigate(destination);
    }

    /** Opens a link (the drawer's Twitter icon) in the app that handles it. */
    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void signOutAccount() {
        AppConfig.INSTANCE.setToken(null);
        AppConfig.INSTANCE.setUser(null);
    }

    /** Starts the app again from MainActivity, which reads the application anew. */
    public void restartToGateway() {
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /** Starts the app again from the splash screen (after the backend's base URL changed). */
    public static void restartToSplash(MainActivity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class).putExtra("router", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public SignInFragment currentSignIn() {
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (SignInFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Signed in: back to the screen before, the drawer greeting the customer; a sign-in that the
     * cart's Place order asked for (argument "checkout") answers the cart, which places it.
     */
    @Override
    public void onSignInRequested(boolean rememberToken, String customerId, String email, String password, String phoneNumber) {
        hideLoading();
        SignInFragment signIn = currentSignIn();
        FragmentManager screens = signIn.getParentFragmentManager();
        navController.popBackStack();
        setupViews();
        if (signIn.requireArguments().getBoolean("checkout")) {
            Bundle result = new Bundle();
            result.putBoolean("checkout", true);
            screens.setFragmentResult(CartFragment.RESULT_KEY, result);
        }
    }

    /** The payment screen's placed order (extra order_id) opens its detail. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String orderId = intent.getStringExtra("order_id");
        if (orderId != null) {
            Bundle args = new Bundle();
            args.putString("order_id", orderId);
            navController.navigate(R.id.nav_order, args);
        }
    }

    /**
     * The register button (ClickHandler kind 2) hands on the e-mail with country -1, or the number
     * with its dial code and the country's place, then the password; the new customer then signs in
     * as the sign-in button does.
     */
    @Override
    public void onRegisterRequested(String customerId, String phone, int otp) {
        CreateCustomerBody body = new CreateCustomerBody();
        body.email = otp < 0 ? customerId : null;
        body.mobile = otp < 0 ? null : customerId;
        body.password = phone;
        showLoading();
        ApiClient.getInstance().createNewCustomer(body, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                new SignInPresenterImpl(currentSignIn()).signIn(true, otp < 0 ? customerId : "", otp < 0 ? "" : customerId, phone);
            }

            @Override
            public void onError(Object error) {
                showMessageDialog(null, ApiCallback.detail(error));
            }
        });
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    @Override
    public void onErrorShown(String error) {
        showMessageDialog(null, error);
    }

    @Override
    public void onPhoneVerificationRequested(String phone) {
    }

    @Override
    public void onCredentialsSubmitted(String customerId, String email, String password) {
    }

    @Override
    public void onForgotPasswordRequested() {
        ForgotPasswordDialogFragment.newInstance(new SignInPresenterImpl(currentSignIn())).show(getSupportFragmentManager(), "ForgotPassword");
    }

    @Override
    public void showAlertDialog(String message, String subMessage) {
        showMessageDialog(message, subMessage);
    }

    /** The sign-in screen's guest button: signs in as a guest. */
    @Override
    public void perform() {
        new SignInPresenterImpl(currentSignIn()).signInAsGuest();
    }

    @Override
    public void playAnimation(Techniques technique, long duration, View view, int count) {
        YoYo.with(technique).duration(duration).playOn(view);
    }

    /** Kotlin's companion object of the original class; callers only read it. */
    public static final class Companion {
        private Companion() {
        }
    }
}
