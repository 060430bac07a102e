/*
 * Supplies the fragment's argument Bundle for lazy navigation-argument loading. It reads
 * getArguments only when invoked, and throws IllegalStateException naming the fragment if no
 * arguments were set.
 */
package com.ixravel.digitalcoupons.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DigitalCouponArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public DigitalCouponArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
        } else {
            return arguments;
        }
    }
}
