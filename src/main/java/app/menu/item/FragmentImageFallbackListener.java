/*
 * Glide request listener that hides the fragment's progress bar when an image request ends,
 * whether the load failed or succeeded. Both callbacks return false, so Glide still does its
 * normal handling and hands the drawable or the error placeholder to the target. The fragment's
 * binding must be set before either callback fires.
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

final public class FragmentImageFallbackListener implements RequestListener {
  final public MenuItemFragment fragment;

  @Override
  public final boolean onLoadFailed(@Nullable GlideException glideException, @NotNull Object model,
          @NotNull Target target, boolean isFirstResource) {
    Intrinsics.checkNotNullParameter(model, "model");
    Intrinsics.checkNotNullParameter(target, "target");
    // Read when the callback fires, not at construction, so the fragment's current binding is
    // used.
    FragmentMenuItemBinding binding = this.fragment.binding;
    if (binding != null) {
      binding.progressBar.setVisibility(View.GONE);
      // False leaves failure handling to Glide, so the error drawable, if any, is still shown.
      return false;
    } else {
      // Binding not set: throws UninitializedPropertyAccessException and the progress bar stays
      // visible.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
          boolean isFirstResource) {
    FragmentMenuItemBinding binding;
    // The cast is the only use of drawable; a resource that is not a Drawable fails with
    // ClassCastException before any null check runs.
    Drawable drawable = (Drawable)resource;
    Intrinsics.checkNotNullParameter(model, "model");
    Intrinsics.checkNotNullParameter(target, "target");
    Intrinsics.checkNotNullParameter(dataSource, "dataSource");
    binding = this.fragment.binding;
    if (binding != null) {
      binding.progressBar.setVisibility(View.GONE);
      return false;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  public FragmentImageFallbackListener(MenuItemFragment menuItemFragment) {
    this.fragment = menuItemFragment;
  }
}
