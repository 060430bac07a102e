package cart.listeners;

import android.content.DialogInterface;

import com.ixravel.cart.views.CartFragment;

/** The yes of the remove-promotion-item question: the campaign that brought the item is dropped. */
public final class RemoveItemConfirmListener implements DialogInterface.OnClickListener {
    public final CartFragment fragment;

    public RemoveItemConfirmListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.cartPresenter.removePromotionItem();
    }
}
