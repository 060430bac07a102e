package com.ixravel.digitalcoupons.views;

import android.os.Bundle;
import android.support.v4.media.e;

import androidx.fragment.app.Fragment;

import um.a_2;

import vm.l_2;

public final class DigitalCouponFragment$ArgumentsProvider extends l_2 implements a_2 {
    public final Fragment fragment;

    public DigitalCouponFragment$ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Returns the fragment's arguments. With none set, it throws IllegalStateException naming the
     * fragment instead of returning null.
     */
    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(e.g("Fragment ").append(this.fragment).append(" has null arguments").toString());
        } else {
            return arguments;
        }
    }
}
