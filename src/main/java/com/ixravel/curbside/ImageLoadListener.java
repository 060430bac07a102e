/*
 * Observes image loads without changing them: each callback only checks its non-null arguments and
 * returns false.
 */
package com.ixravel.curbside;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {

  @Override
  public final boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target target, boolean isFirstResource) {
    Intrinsics.checkNotNullParameter(model, "model");
    Intrinsics.checkNotNullParameter(target, "target");
    // Returning false leaves failure handling to Glide, so the request's usual error handling
    // still runs.
    return false;
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    Drawable resource1 = (Drawable)resource;
    Intrinsics.checkNotNullParameter(model, "model");
    Intrinsics.checkNotNullParameter(target, "target");
    Intrinsics.checkNotNullParameter(dataSource, "dataSource");
    // Returning false lets Glide deliver the loaded drawable to the target, which for the maker
    // image is the round image view.
    return false;
  }
}
