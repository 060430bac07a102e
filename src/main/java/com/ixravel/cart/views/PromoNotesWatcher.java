/*
 * Copies the note text into the menu item as the customer types: only afterTextChanged acts, so
 * after each edit the item holds the field's full text.
 */
package com.ixravel.cart.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixravel.solosdk.api.models.objects.MenuItem;

/** The promotional item's note field: the text is the item's note. */
public final class PromoNotesWatcher implements TextWatcher {
    /**
     * Stored by reference, so the note written here is seen by any other code holding the same
     * item.
     */
    private final MenuItem item;

    public PromoNotesWatcher(MenuItem item) {
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is taken, not just the changed range; an emptied field stores an empty
        // string, not null.
        item.attributes.notes = s.toString();
    }
}
