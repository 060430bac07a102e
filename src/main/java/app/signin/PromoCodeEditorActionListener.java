package app.signin;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixravel.cart.views.CartFragment;

/** The keyboard's action key on the cart's promo code field (mode 1) applies the code, as the apply button does. */
public final class PromoCodeEditorActionListener implements TextView.OnEditorActionListener {
    public final CartFragment fragment;
    public final int mode;

    public PromoCodeEditorActionListener(CartFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        ((cart.databinding.CartBinding) fragment.binding.main).applyCode.performClick();
        return true;
    }
}
