/*
 * Hooked into a category row's Glide request, this listener switches the row holder's image view
 * between gone and visible as the load ends.
 */
package listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;

/** A category row's picture: shown once loaded, hidden when it fails. */
public class CategoryImageListener implements RequestListener<Drawable> {
    private final MenuCategoryViewHolder holder;

    public CategoryImageListener(MenuCategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.image.setVisibility(View.GONE);
        // Returning false lets Glide go on with its own failure handling on the target, such as
        // setting an error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.image.setVisibility(View.VISIBLE);
        // False here too, so Glide still puts the drawable into the target itself.
        return false;
    }
}
