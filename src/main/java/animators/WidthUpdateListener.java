/*
 * On each animation frame, reads the search card's layout params, sets their width to the
 * animator's value and reassigns them, so the view lays out again.
 */
package animators;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.ixravel.newmenu.views.NewMenuHomePageFragment;

/** Sets the home search card's width to each animated value of NewMenuHomePageFragment.animateWidth. */
public final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NewMenuHomePageFragment fragment;
    public final int kind;

    public WidthUpdateListener(NewMenuHomePageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = fragment.binding.cardSearchContainer.getLayoutParams();
        // The cast needs the animator to produce Integer values, as ValueAnimator.ofInt does.
        params.width = (Integer) animation.getAnimatedValue();
        fragment.binding.cardSearchContainer.setLayoutParams(params);
    }
}
