package com.ixravel.curbside;

import android.graphics.drawable.Drawable;

import e5.r_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import u.a_2;

import u5.g_2;

public final class ImageLoadListener implements g_2 {

  /**
   * Returning false from both callbacks keeps Glide's default handling: the loaded image is set on
   * the target, or the error drawable on failure.
   */
  @Override
  public final boolean onLoadFailed(@Nullable r_2 e, @NotNull Object model, @NotNull v5.g_2 target, boolean isFirstResource) {
    a_2.i(model, "model");
    a_2.i(target, "target");
    return false;
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, v5.g_2 target, c5.a_2 dataSource, boolean isFirstResource) {
    Drawable resource1 = (Drawable)resource;
    a_2.i(model, "model");
    a_2.i(target, "target");
    a_2.i(dataSource, "dataSource");
    return false;
  }
}
