package com.ixravel.cart.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The service charges' list inside the cart's scrolling content: it does not scroll itself. */
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
