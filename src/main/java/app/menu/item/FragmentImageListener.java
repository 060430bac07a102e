/*
 * Glide request listener that hides the fragment's progress bar as soon as an image request
 * finishes, on failure and on success alike. It behaves the same as FragmentImageFallbackListener.
 * Returning false from both callbacks lets Glide go on to deliver the image or error drawable to
 * the target. The binding is read from the fragment on each callback and must already be set.
 */
package app.menu.item;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixravel.menu.views.MenuItemFragment;

import com.bumptech.glide.load.engine.GlideException;

import databinding.FragmentMenuItemBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

final public class FragmentImageListener implements RequestListener {
  final public MenuItemFragment fragment;

  @Override
  public final boolean onLoadFailed(@Nullable GlideException glideException, @NotNull Object model,
          @NotNull Target target, boolean isFirstResource) {
    Intrinsics.checkNotNullParameter(model, "model");
    Intrinsics.checkNotNullParameter(target, "target");
    FragmentMenuItemBinding binding = this.fragment.binding;
    if (binding != null) {
      // Hiding on failure keeps the spinner from running forever when no image arrives.
      binding.progressBar.setVisibility(View.GONE);
      return false;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
          boolean isFirstResource) {
    FragmentMenuItemBinding binding;
    // Only the cast uses drawable; a non-Drawable resource throws ClassCastException here.
    Drawable drawable = (Drawable)resource;
    Intrinsics.checkNotNullParameter(model, "model");
    Intrinsics.checkNotNullParameter(target, "target");
    Intrinsics.checkNotNullParameter(dataSource, "dataSource");
    binding = this.fragment.binding;
    if (binding != null) {
      binding.progressBar.setVisibility(View.GONE);
      return false;
    } else {
      // Binding not yet set: throws UninitializedPropertyAccessException and leaves the progress
      // bar visible.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  public FragmentImageListener(MenuItemFragment menuItemFragment) {
    this.fragment = menuItemFragment;
  }
}
