/*
 * Attached to an ingredient row's Glide request, this listener switches that holder's image view
 * between gone and visible when the load finishes.
 */
package listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.menu.viewholders.IngredientViewHolder;

/** An ingredient row's picture: shown once loaded, hidden when it fails. */
public class IngredientImageListener implements RequestListener<Drawable> {
    private final IngredientViewHolder holder;

    public IngredientImageListener(IngredientViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.image.setVisibility(View.GONE);
        // Returning false means Glide still runs its own failure handling on the target, such as
        // an error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.image.setVisibility(View.VISIBLE);
        // Returning false leaves Glide to set the drawable on the target itself.
        return false;
    }
}
