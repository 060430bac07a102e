/*
 * Lets a caller read a fragment's argument Bundle only when it invokes this no-argument function,
 * instead of reading it when the object is built.
 */
package com.ixravel.curbside;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Supplies the fragment's arguments, failing when none were set.
public final class ArgumentsProvider extends Lambda implements Function0 {
  public final Fragment fragment;

  @Override
  public final Object invoke() {
    Bundle var1 = this.fragment.getArguments();
    if (var1 == null) {
      throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    } else {
      return var1;
    }
  }

  public ArgumentsProvider(Fragment fragment) {
    // The 0 is the function's arity, matching invoke's empty parameter list.
    super(0);
    this.fragment = fragment;
  }
}
