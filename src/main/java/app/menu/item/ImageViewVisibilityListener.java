/*
 * Glide request listener that ties one image view's visibility to the outcome of a request: GONE
 * on failure and VISIBLE once a resource is ready. Neither callback consumes the event, because
 * both return false, so Glide still delivers the drawable or error placeholder to the target.
 */
package app.menu.item;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

final public class ImageViewVisibilityListener implements RequestListener {
  final public ImageView imageView;

  public ImageViewVisibilityListener(ImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  public final boolean onLoadFailed(@Nullable GlideException glideException, @NotNull Object model,
          @NotNull Target target, boolean isFirstResource) {
    Intrinsics.checkNotNullParameter(model, "model");
    Intrinsics.checkNotNullParameter(target, "target");
    ImageView imageView = this.imageView;
    // GONE rather than INVISIBLE also removes the view from layout, so a failed image leaves no
    // empty space.
    imageView.setVisibility(View.GONE);
    return false;
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
          boolean isFirstResource) {
    Drawable drawable = (Drawable)resource;
    Intrinsics.checkNotNullParameter(model, "model");
    Intrinsics.checkNotNullParameter(target, "target");
    Intrinsics.checkNotNullParameter(dataSource, "dataSource");
    ImageView imageView = this.imageView;
    // Set on success so that a view hidden by an earlier failed request shows again when a later
    // request on it succeeds.
    imageView.setVisibility(View.VISIBLE);
    return false;
  }
}
