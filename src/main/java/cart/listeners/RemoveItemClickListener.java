package cart.listeners;

import android.content.DialogInterface;

import com.ixravel.cart.views.CartFragment;

/** The yes of the remove-item question: the line at that position leaves the cart. */
public final class RemoveItemClickListener implements DialogInterface.OnClickListener {
    public final CartFragment fragment;
    public final int position;

    public RemoveItemClickListener(CartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.cartPresenter.removeItem(position);
    }
}
