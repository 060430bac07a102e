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
 * Hides the fragment's progress bar on both load failure and success, the same behaviour as
 * FragmentImageListener.
 */
final public class FragmentImageFallbackListener implements ImageLoadListener {
  final public MenuItemFragment fragment;

  @Override
  public final boolean onLoadFailed(@Nullable GlideLoadError glideException, @NotNull Object model,
          @NotNull ImageTarget target, boolean isFirstResource) {
    u.a_2.i(model, "model");
    u.a_2.i(target, "target");
    FragmentMenuItemBinding binding = this.fragment.binding;
    if (binding != null) {
      binding.progressBar.setVisibility(View.GONE);
      // Always returns false from either callback. Only the progress bar changes.
      return false;
    } else {
      // A null binding at callback time raises a NullPointerException through throw null.
      u.a_2.t("binding");
      throw null;
    }
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, ImageTarget target, ImageDataSource dataSource,
          boolean isFirstResource) {
    FragmentMenuItemBinding binding;
    // A non-Drawable resource throws ClassCastException here. The cast value is otherwise unused.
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

  public FragmentImageFallbackListener(MenuItemFragment menuItemFragment) {
    this.fragment = menuItemFragment;
  }
}
