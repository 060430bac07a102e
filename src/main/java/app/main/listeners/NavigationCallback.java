/*
 * Starts a stored intent from the main activity as soon as a flip animation begins. The default
 * window transition is turned off, so the flip is the only visible change; flip end needs no
 * action.
 */
package app.main.listeners;

import android.content.Intent;

import com.ixravel.main.MainActivity;

import flip.animation.FlipAnimationUtils;

public final class NavigationCallback implements FlipAnimationUtils.FlipListener {
    public final MainActivity activity;
    public final Intent intent;

    public NavigationCallback(MainActivity mainActivity, Intent intent2) {
        this.activity = mainActivity;
        this.intent = intent2;
    }

    @Override
    public final void onFlipEnd() {
    }

    @Override
    public final void onFlipStart() {
        this.activity.startActivity(this.intent);
        this.activity.overridePendingTransition(0, 0);
    }
}
