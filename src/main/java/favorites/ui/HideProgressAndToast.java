/*
 * Deferred UI step that ends a favorites operation. It hides the activity's progress dialog and
 * the fragment's loading indicator and overlay, then shows the message as a short toast. The
 * constructor captures all four values so the work can run later as a Runnable.
 */
package favorites.ui;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixravel.base.BaseActivity;
import com.ixravel.favorites.FavoritesFragment;

import databinding.FavoritesBinding;

public final class HideProgressAndToast implements Runnable {
    public final BaseActivity baseActivity;
    public final FavoritesFragment fragment;
    public final FragmentActivity activity;
    public final String message;

    public HideProgressAndToast(
        BaseActivity baseActivity,
        FavoritesFragment fragment,
        FragmentActivity activity,
        String message
    ) {
        this.baseActivity = baseActivity;
        this.fragment = fragment;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        BaseActivity baseActivity = this.baseActivity;
        FavoritesFragment fragment = this.fragment;
        FragmentActivity activity = this.activity;
        String message = this.message;
        baseActivity.hideProgressDialog();
        FavoritesBinding binding = fragment.binding;
        // Both the indicator and the overlay use GONE, so neither keeps taking layout space.
        binding.loadingIndicator.setVisibility(View.GONE);
        binding = fragment.binding;
        binding.loadingOverlay.setVisibility(View.GONE);
        // The toast takes the given FragmentActivity as its context, separate from the
        // BaseActivity whose dialog is hidden.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
