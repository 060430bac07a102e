package cart.listeners;

import android.content.DialogInterface;

import com.ixravel.cart.views.CartFragment;

import session.AppSession;

/** The yes of the one-discount question (mode 0): the coupon or campaign is dropped and the typed code applied. */
public final class CartConfirmListener implements DialogInterface.OnClickListener {
    public final CartFragment fragment;
    public final int mode;

    public CartConfirmListener(CartFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppSession.getInstance().setCampaign(null);
        AppSession.getInstance().setCoupon(null);
        AppSession.getInstance().setCampaignPromotionMenuItem(null);
        AppSession.getInstance().setPromotionIntegration(null);
        fragment.showCampaign(null);
        fragment.applyPromoCode();
    }
}
