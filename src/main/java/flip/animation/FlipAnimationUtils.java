/*
 * Starts a 3D card-flip rotation on a view. It builds a Rotate3dAnimation around the centre of the
 * default display, with a fixed duration, an accelerating interpolator and fill-after. An optional
 * listener is notified when the flip starts and ends.
 */
package flip.animation;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

public final class FlipAnimationUtils {

    public interface FlipListener {
        void onFlipEnd();
        void onFlipStart();
    }

    public static void startFlip(float fromDegree, float toDegree, boolean reverse,
                                  View view, WindowManager windowManager,
                                  final FlipListener listener) {
        Display display = windowManager.getDefaultDisplay();
        // The pivot is the display's centre, not the view's: on a 1080x1920 display it is (540,
        // 960).
        float centerX = display.getWidth() / 2.0F;
        float centerY = display.getHeight() / 2.0F;

        Animation animation = new Rotate3dAnimation(fromDegree, toDegree, centerX, centerY, reverse);
        animation.reset();
        animation.setDuration(300L);
        // Fill-after keeps the view at the final angle once the animation stops.
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());

        // A null listener simply leaves the animation without callbacks.
        if (listener != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                    listener.onFlipStart();
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    listener.onFlipEnd();
                }
            });
        }

        // Any running animation is cleared first so the new flip replaces it.
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
