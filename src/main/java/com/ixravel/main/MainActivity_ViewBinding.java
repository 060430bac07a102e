/*
 * Binds MainActivity's view fields by looking up each layout id under the given root view, casting
 * the result and storing it in the matching activity field. The constructor does all the work, one
 * required lookup per statement, so building this object once the activity's content view exists
 * fills every field in one pass. ButterKnife finds this class by the target's class name plus the
 * _ViewBinding suffix and calls its (target, View) constructor, so the name and parameter order
 * have to stay as they are. unbind keeps and clears nothing.
 */
package com.ixravel.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.tomaxburger.android.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * view must be the root whose tree holds every id below. findRequiredView throws
     * IllegalStateException with the quoted field description when an id is absent, and castView
     * throws when the found view is not of the requested class. The first failure stops the
     * constructor, and later fields stay unassigned.
     */
    public MainActivity_ViewBinding(MainActivity activity, View view) {
        // The drawer pieces are bound first. Statement order matters only for which fields are
        // already set when a later lookup throws.
        activity.navigationLayout = Utils.castView(Utils.findRequiredView(view, R.id.navigationLayout, "field 'navigationLayout'"), R.id.navigationLayout, "field 'navigationLayout'", NavigationView.class);
        activity.drawerLayout = Utils.castView(Utils.findRequiredView(view, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        activity.drawerMain = Utils.castView(Utils.findRequiredView(view, R.id.drawer_main, "field 'drawerMain'"), R.id.drawer_main, "field 'drawerMain'", ConstraintLayout.class);
        activity.concept = Utils.castView(Utils.findRequiredView(view, R.id.concept, "field 'concept'"), R.id.concept, "field 'concept'", ImageView.class);
        activity.scheduleIcon = Utils.castView(Utils.findRequiredView(view, R.id.schedule_icon, "field 'scheduleIcon'"), R.id.schedule_icon, "field 'scheduleIcon'", ImageView.class);
        activity.welcome = Utils.castView(Utils.findRequiredView(view, R.id.welcome, "field 'welcome'"), R.id.welcome, "field 'welcome'", TextView.class);
        activity.customerName = Utils.castView(Utils.findRequiredView(view, R.id.customer_name, "field 'customerName'"), R.id.customer_name, "field 'customerName'", TextView.class);
        // castView accepts the requested class or any subclass. A layout that declares these as
        // Buttons, which extend TextView, still binds here.
        activity.signin = Utils.castView(Utils.findRequiredView(view, R.id.signin, "field 'signin'"), R.id.signin, "field 'signin'", TextView.class);
        activity.register = Utils.castView(Utils.findRequiredView(view, R.id.register, "field 'register'"), R.id.register, "field 'register'", TextView.class);
        activity.guest = Utils.castView(Utils.findRequiredView(view, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", TextView.class);
        activity.history = Utils.castView(Utils.findRequiredView(view, R.id.history, "field 'history'"), R.id.history, "field 'history'", TextView.class);
        activity.loyalty = Utils.castView(Utils.findRequiredView(view, R.id.loyalty, "field 'loyalty'"), R.id.loyalty, "field 'loyalty'", TextView.class);
        activity.feedback = Utils.castView(Utils.findRequiredView(view, R.id.feedback, "field 'feedback'"), R.id.feedback, "field 'feedback'", TextView.class);
        activity.account = Utils.castView(Utils.findRequiredView(view, R.id.account, "field 'account'"), R.id.account, "field 'account'", TextView.class);
        activity.favorites = Utils.castView(Utils.findRequiredView(view, R.id.favorites, "field 'favorites'"), R.id.favorites, "field 'favorites'", TextView.class);
        activity.quickOrderLabel = Utils.castView(Utils.findRequiredView(view, R.id.quick_order_label, "field 'quickOrderLabel'"), R.id.quick_order_label, "field 'quickOrderLabel'", TextView.class);
        // The field name subscritionsLabel and the id subscriptions_label are spelled differently.
        // Error messages quote the field name, so a failure here names subscritionsLabel, not the
        // id.
        activity.subscritionsLabel = Utils.castView(Utils.findRequiredView(view, R.id.subscriptions_label, "field 'subscritionsLabel'"), R.id.subscriptions_label, "field 'subscritionsLabel'", TextView.class);
        activity.versionBuild = Utils.castView(Utils.findRequiredView(view, R.id.version_build, "field 'versionBuild'"), R.id.version_build, "field 'versionBuild'", TextView.class);
        // This id comes from the payment library's R class instead of the app's. The lookup
        // succeeds only if a view with that integer id exists in the activity's inflated tree.
        activity.title = Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.title, "field 'title'"), company.tap.gosellapi.R.id.title, "field 'title'", TextView.class);
        activity.cartQuantity = Utils.castView(Utils.findRequiredView(view, R.id.cart_quantity, "field 'cartQuantity'"), R.id.cart_quantity, "field 'cartQuantity'", TextView.class);
        activity.quickOrderContainer = Utils.castView(Utils.findRequiredView(view, R.id.quick_order_container, "field 'quickOrderContainer'"), R.id.quick_order_container, "field 'quickOrderContainer'", MaterialCardView.class);
        activity.subscriptionsContainer = Utils.castView(Utils.findRequiredView(view, R.id.subscriptions_container, "field 'subscriptionsContainer'"), R.id.subscriptions_container, "field 'subscriptionsContainer'", MaterialCardView.class);
        activity.quickOrder = Utils.castView(Utils.findRequiredView(view, R.id.quick_order, "field 'quickOrder'"), R.id.quick_order, "field 'quickOrder'", LinearLayout.class);
        activity.subscriptions = Utils.castView(Utils.findRequiredView(view, R.id.subscriptions, "field 'subscriptions'"), R.id.subscriptions, "field 'subscriptions'", LinearLayout.class);
        activity.languageContainer = Utils.castView(Utils.findRequiredView(view, R.id.language_container, "field 'languageContainer'"), R.id.language_container, "field 'languageContainer'", ConstraintLayout.class);
        activity.bubbleOrderLayout = Utils.castView(Utils.findRequiredView(view, R.id.bubble_order_layout, "field 'bubbleOrderLayout'"), R.id.bubble_order_layout, "field 'bubbleOrderLayout'", ConstraintLayout.class);
        activity.scheduleOrderLabel = Utils.castView(Utils.findRequiredView(view, R.id.schedule_order_label, "field 'scheduleOrderLabel'"), R.id.schedule_order_label, "field 'scheduleOrderLabel'", TextView.class);
        // The layout element must be the segmented button library's group class or a subclass. Any
        // other view type makes castView throw.
        activity.languageSegmented = Utils.castView(Utils.findRequiredView(view, R.id.language_segmented, "field 'languageSegmented'"), R.id.language_segmented, "field 'languageSegmented'", SegmentedButtonGroup.class);
        activity.menu = Utils.castView(Utils.findRequiredView(view, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'", ImageButton.class);
        // back must be a MaterialButton or a subclass in the layout. A plain Button fails the cast
        // even though it looks the same on screen.
        activity.back = Utils.castView(Utils.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
        activity.cart = Utils.castView(Utils.findRequiredView(view, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        activity.notif = Utils.castView(Utils.findRequiredView(view, R.id.notif, "field 'notif'"), R.id.notif, "field 'notif'", ConstraintLayout.class);
        activity.cartIcon = Utils.castView(Utils.findRequiredView(view, R.id.cart_icon, "field 'cartIcon'"), R.id.cart_icon, "field 'cartIcon'", ImageView.class);
        activity.notificationIcon = Utils.castView(Utils.findRequiredView(view, R.id.notification_icon, "field 'notificationIcon'"), R.id.notification_icon, "field 'notificationIcon'", ImageView.class);
        activity.clNotification = Utils.castView(Utils.findRequiredView(view, R.id.clNotification, "field 'clNotification'"), R.id.clNotification, "field 'clNotification'", ConstraintLayout.class);
        activity.ivNewNotifIndicator = Utils.castView(Utils.findRequiredView(view, R.id.ivNewNotifIndicator, "field 'ivNewNotifIndicator'"), R.id.ivNewNotifIndicator, "field 'ivNewNotifIndicator'", ImageView.class);
        activity.notifCounter = Utils.castView(Utils.findRequiredView(view, R.id.notif_counter, "field 'notifCounter'"), R.id.notif_counter, "field 'notifCounter'", TextView.class);
        activity.notification = Utils.castView(Utils.findRequiredView(view, R.id.notification, "field 'notification'"), R.id.notification, "field 'notification'", TextView.class);
        activity.dummyImage = Utils.castView(Utils.findRequiredView(view, R.id.dummy_image, "field 'dummyImage'"), R.id.dummy_image, "field 'dummyImage'", ImageView.class);
        activity.activeSubscription = Utils.castView(Utils.findRequiredView(view, R.id.active_subscription, "field 'activeSubscription'"), R.id.active_subscription, "field 'activeSubscription'", TextView.class);
        activity.selectionLayout = Utils.castView(Utils.findRequiredView(view, R.id.selection_layout, "field 'selectionLayout'"), R.id.selection_layout, "field 'selectionLayout'", LinearLayout.class);
        // This is the androidx appcompat Toolbar. A framework android.widget.Toolbar in the layout
        // would fail the cast.
        activity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.imageSolo = Utils.castView(Utils.findRequiredView(view, R.id.imageSolo, "field 'imageSolo'"), R.id.imageSolo, "field 'imageSolo'", ImageView.class);
        activity.liveChatLayout = Utils.castView(Utils.findRequiredView(view, R.id.liveChatLayout, "field 'liveChatLayout'"), R.id.liveChatLayout, "field 'liveChatLayout'", LinearLayout.class);
        activity.liveChat = Utils.castView(Utils.findRequiredView(view, R.id.liveChat, "field 'liveChat'"), R.id.liveChat, "field 'liveChat'", TextView.class);
        activity.viewOnlyLabel = Utils.castView(Utils.findRequiredView(view, R.id.viewOnlyLabel, "field 'viewOnlyLabel'"), R.id.viewOnlyLabel, "field 'viewOnlyLabel'", TextView.class);
        activity.viewOnlyLayout = Utils.castView(Utils.findRequiredView(view, R.id.viewOnlyLayout, "field 'viewOnlyLayout'"), R.id.viewOnlyLayout, "field 'viewOnlyLayout'", LinearLayout.class);
        activity.frame = Utils.castView(Utils.findRequiredView(view, R.id.frame, "field 'frame'"), R.id.frame, "field 'frame'", ConstraintLayout.class);
        activity.arrowRightCountry = Utils.castView(Utils.findRequiredView(view, R.id.arrowRightCountry, "field 'arrowRightCountry'"), R.id.arrowRightCountry, "field 'arrowRightCountry'", ImageView.class);
        activity.ivWebLink = Utils.castView(Utils.findRequiredView(view, R.id.iv_web, "field 'ivWebLink'"), R.id.iv_web, "field 'ivWebLink'", ImageView.class);
        activity.ivFacebook = Utils.castView(Utils.findRequiredView(view, R.id.iv_facebook, "field 'ivFacebook'"), R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
        activity.ivTwitter = Utils.castView(Utils.findRequiredView(view, R.id.iv_twitter, "field 'ivTwitter'"), R.id.iv_twitter, "field 'ivTwitter'", ImageView.class);
        activity.ivYoutube = Utils.castView(Utils.findRequiredView(view, R.id.iv_youtube, "field 'ivYoutube'"), R.id.iv_youtube, "field 'ivYoutube'", ImageView.class);
        activity.ivInstagram = Utils.castView(Utils.findRequiredView(view, R.id.iv_instagram, "field 'ivInstagram'"), R.id.iv_instagram, "field 'ivInstagram'", ImageView.class);
        // The field tvreachUs is bound to the generic id textView2. Renaming that id in the layout
        // means changing both arguments here.
        activity.tvreachUs = Utils.castView(Utils.findRequiredView(view, R.id.textView2, "field 'tvreachUs'"), R.id.textView2, "field 'tvreachUs'", TextView.class);
        activity.mediaIconLayout = Utils.castView(Utils.findRequiredView(view, R.id.mediaIconLayout, "field 'mediaIconLayout'"), R.id.mediaIconLayout, "field 'mediaIconLayout'", ConstraintLayout.class);
    }

    /**
     * With an empty body, repeated calls have no effect and the activity's fields keep pointing at
     * the same views afterwards.
     */
    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
