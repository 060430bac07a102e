/*
 * Sends a decrease to the holder's listener through changeQuantity with false, using the row's
 * adapter position read at tap time rather than at bind time.
 */
package cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

public final class CartItemDecrementListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.listener.changeQuantity(this.holder.getAdapterPosition(), false);
    }

    public CartItemDecrementListener(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }
}
