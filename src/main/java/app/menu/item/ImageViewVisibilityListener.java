package app.menu.item;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import imageengine.GlideLoadError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import imageload.ImageDataSource;
import imagetarget.ImageTarget;
import imagerequest.ImageLoadListener;

/**
 * Shows the ImageView when an image arrives. On failure it sets GONE, so a failed image takes no
 * layout space.
 */
final public class ImageViewVisibilityListener implements ImageLoadListener {
  final public ImageView imageView;

  public ImageViewVisibilityListener(ImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  public final boolean onLoadFailed(@Nullable GlideLoadError glideException, @NotNull Object model,
          @NotNull ImageTarget target, boolean isFirstResource) {
    u.a_2.i(model, "model");
    u.a_2.i(target, "target");
    ImageView imageView = this.imageView;
    imageView.setVisibility(View.GONE);
    // Returns false in both callbacks, and visibility is the only change made.
    return false;
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, ImageTarget target, ImageDataSource dataSource,
          boolean isFirstResource) {
    // The cast throws ClassCastException for a non-Drawable resource. The value is not used
    // afterwards.
    Drawable drawable = (Drawable)resource;
    u.a_2.i(model, "model");
    u.a_2.i(target, "target");
    u.a_2.i(dataSource, "dataSource");
    ImageView imageView = this.imageView;
    imageView.setVisibility(View.VISIBLE);
    return false;
  }
}
