package favorites.ui;

import android.view.View;
import com.ixravel.favorites.FavoritesFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.PopularNowFragment;

import databinding.MainBinding;

// Runs one of several deferred UI actions on the main activity, selected by action.
public final class DeferredUiTask implements Runnable {
    public final MainActivity activity;
    /**
     * Action 0 shows the favorites added-to-cart feedback, 1 hides the overlay, and any other
     * value the popular-now feedback.
     */
    public final int action;

    public DeferredUiTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                FavoritesFragment.showAddedToCartFeedback(this.activity);
                break;
            case 1:
                MainActivity activity = this.activity;
                MainBinding binding = activity.binding;
                // GONE, so the overlay also stops taking layout space.
                binding.overlayView.setVisibility(View.GONE);
                break;
            default:
                PopularNowFragment.showAddToCartFeedback(this.activity);
        }
    }
}
