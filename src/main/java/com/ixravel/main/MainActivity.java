package com.ixravel.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.ixravel.base.BaseActivity;
import com.tomaxburger.android.R;

import butterknife.ButterKnife;

/**
 * The app's one activity: toolbar with title and cart badge, the drawer, and the navigation host
 * whose destinations are the screens.
 */
public class MainActivity extends BaseActivity {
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

    public NavController navController;
    public DialogFragment countriesDialog;
    public long lastTouchTime;
    /** The destination id the navigation host shows. */
    public int selectedNavId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHost.getNavController();
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> selectedNavId = destination.getId());
        menu.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /** Kotlin's companion object of the original class; callers only read it. */
    public static final class Companion {
        private Companion() {
        }
    }
}
