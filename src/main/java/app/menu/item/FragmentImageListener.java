package app.menu.item;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixravel.menu.views.MenuItemFragment;

import imageengine.GlideLoadError;

import databinding.FragmentMenuItemBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import imageload.ImageDataSource;
import imagetarget.ImageTarget;
import imagerequest.ImageLoadListener;

/**
 * Image-load listener that hides the fragment's progress bar whether the load fails or succeeds.
 */
final public class FragmentImageListener implements ImageLoadListener {
  final public MenuItemFragment fragment;

  @Override
  public final boolean onLoadFailed(@Nullable GlideLoadError glideException, @NotNull Object model,
          @NotNull ImageTarget target, boolean isFirstResource) {
    u.a_2.i(model, "model");
    u.a_2.i(target, "target");
    FragmentMenuItemBinding binding = this.fragment.binding;
    if (binding != null) {
      binding.progressBar.setVisibility(View.GONE);
      // Both callbacks always return false. Their only effect here is the progress bar.
      return false;
    } else {
      // If the binding is gone when the load finishes, throw null raises a NullPointerException.
      u.a_2.t("binding");
      throw null;
    }
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, ImageTarget target, ImageDataSource dataSource,
          boolean isFirstResource) {
    FragmentMenuItemBinding binding;
    // The cast requires a Drawable, so any other resource type throws ClassCastException. The
    // drawable is not used further.
    Drawable drawable = (Drawable)resource;
    u.a_2.i(model, "model");
    u.a_2.i(target, "target");
    u.a_2.i(dataSource, "dataSource");
    binding = this.fragment.binding;
    if (binding != null) {
      binding.progressBar.setVisibility(View.GONE);
      return false;
    } else {
      u.a_2.t("binding");
      throw null;
    }
  }

  public FragmentImageListener(MenuItemFragment menuItemFragment) {
    this.fragment = menuItemFragment;
  }
}
