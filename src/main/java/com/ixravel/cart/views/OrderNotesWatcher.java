package com.ixravel.cart.views;

import android.text.Editable;
import android.text.TextWatcher;

import session.AppSession;

/** The order notes field: the text is the cart's notes, sent with the order. */
public final class OrderNotesWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        AppSession.getInstance().setCartNotes(s.toString());
    }
}
