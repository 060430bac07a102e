/*
 * Text watcher on a cart row's note field. After every edit it hands the whole current text and
 * the row's adapter position, read at that moment, to the holder's listener through onNoteChanged;
 * the other two callbacks do nothing.
 */
package cart.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixravel.cart.views.CartMenuItemViewHolder;

public final class CartItemNoteWatcher implements TextWatcher {
    public final CartMenuItemViewHolder holder;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        this.holder.listener.onNoteChanged(this.holder.getAdapterPosition(), editable.toString());
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public CartItemNoteWatcher(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }
}
