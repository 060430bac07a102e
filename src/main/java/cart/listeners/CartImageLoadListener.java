/*
 * Glide request listener for a cart row's image that sets the holder's image view from the load
 * outcome. The view is hidden when loading fails and made visible again when the resource is
 * ready, so a row hidden by an earlier failure shows its image after a later success.
 */
package cart.listeners;

import android.view.View;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.cart.views.CartMenuItemViewHolder;

public final class CartImageLoadListener implements RequestListener {
    public final CartMenuItemViewHolder holder;

    public CartImageLoadListener(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        this.holder.image.setVisibility(View.GONE);
        // Returning false leaves Glide's default handling in place, so the target still receives
        // the error drawable.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        this.holder.image.setVisibility(View.VISIBLE);
        // Returning false here likewise lets Glide set the resource on the target itself.
        return false;
    }
}
