/*
 * Dispatches clicks from the main activity's menu on one action number fixed at construction.
 * Actions open the auth screen with sign_in set to true or false, go back, open feedback, open a
 * configured social link, or share a store listing. The actions that close the drawer read the
 * activity's binding and navController. Both must be initialized, or the action throws.
 */
package app.main.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.ixravel.browser.BrowserActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import session.AppSession;
import common.PriceFormatter;
import utils.TransitionAnimations;
import databinding.MainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 opens auth with sign_in true, 1 goes back, 2 opens auth
     * with sign_in false, 3 opens feedback and 4 opens the social link. Any other value shares the
     * listing.
     */
    public final int action;
    public final MainActivity activity;

    public MenuClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding != null) {
                    mainBinding.drawer.close();
                    // All four flags are sent to the auth destination. Only sign_in differs from
                    // action 2.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("sign_in", true);
                    bundle.putBoolean("guest", false);
                    bundle.putBoolean("curbside", false);
                    bundle.putBoolean("checkout", false);
                    NavController navController = mainActivity.navController;
                    if (navController != null) {
                        navController.navigate(R.id.nav_activity_auth, bundle, null);
                        return;
                    } else {
                        // Throws UninitializedPropertyAccessException naming navController, so the
                        // throw after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                } else {
                    // Same rule for binding: the drawer cannot be closed without it, so nothing
                    // navigates.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Runs the activity's own back handling, exactly as the system back key would.
                mainActivity.onBackPressed();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainBinding mainBinding2 = mainActivity.binding;
                if (mainBinding2 != null) {
                    mainBinding2.drawer.close();
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("sign_in", false);
                    bundle2.putBoolean("guest", false);
                    bundle2.putBoolean("curbside", false);
                    bundle2.putBoolean("checkout", false);
                    NavController navController2 = mainActivity.navController;
                    if (navController2 != null) {
                        navController2.navigate(R.id.nav_activity_auth, bundle2, null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainBinding mainBinding3 = mainActivity.binding;
                if (mainBinding3 != null) {
                    mainBinding3.drawer.close();
                    String feedbackRedirectUrl = AppSession.getInstance().getConfig().getFeedbackRedirectUrl();
                    // With no redirect configured, the built-in FeedbackActivity is used.
                    // Otherwise intent stays null and the next block chooses by the redirect's
                    // form.
                    Intent intent = (feedbackRedirectUrl == null || feedbackRedirectUrl.length() <= 0) ? new Intent(mainActivity, FeedbackActivity.class) : null;
                    if (intent == null) {
                        // An email address becomes an ACTION_SEND addressed to it. Anything else
                        // opens in BrowserActivity, with the translated feedback title and the
                        // redirect as its URL.
                        if (PriceFormatter.isEmail(feedbackRedirectUrl)) {
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackRedirectUrl});
                            intent.setType("text/plain");
                        } else {
                            intent = new Intent(mainActivity, BrowserActivity.class);
                            intent.putExtra("title", AppSession.getInstance().getTranslation("feedback"));
                            intent.putExtra("url", feedbackRedirectUrl);
                        }
                    }
                    // Only the email case goes through a chooser, so the user picks a mail app.
                    // For example, a null redirect skips isEmail and starts the FeedbackActivity
                    // intent directly.
                    if (feedbackRedirectUrl == null || !PriceFormatter.isEmail(feedbackRedirectUrl)) {
                        mainActivity.startActivity(intent);
                    } else {
                        mainActivity.startActivity(Intent.createChooser(intent, "Select your Email app"));
                    }
                    // Applied in all three feedback cases, right after the start call, which is
                    // where overridePendingTransition takes effect.
                    mainActivity.overridePendingTransition(TransitionAnimations.enter(), TransitionAnimations.exit());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The link is passed straight from the session config to the activity's openUrl.
                mainActivity.openUrl(AppSession.getInstance().getConfig().getTwitterLink());
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // A failure to start the share chooser is only logged, so the click then has no
                // visible effect.
                try {
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType("text/plain");
                    intent2.putExtra(Intent.EXTRA_SUBJECT, "Harbor Eats");
                    intent2.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.tomaxburger.android\n\n");
                    mainActivity.startActivity(Intent.createChooser(intent2, "Select One"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
