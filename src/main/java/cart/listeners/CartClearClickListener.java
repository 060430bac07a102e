/*
 * Handles two schedule taps on the cart, picked by the constructor's mode. Mode 0 turns the order
 * back into an ASAP order: it clears the shown time and the fragment's scheduledDay, scheduledDate
 * and scheduledTime, hides withSchedLayout and asks the presenter to refresh the cart. Every other
 * mode opens the schedule panel through the fragment.
 */
package cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartFragment;

import cart.databinding.FragmentCartBinding;
import cart.databinding.CartBinding;
import kotlin.jvm.internal.Intrinsics;
import presenter.CartPresenter;

public final class CartClearClickListener implements View.OnClickListener {
    public final int mode;
    public final CartFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartFragment cartFragment;
        switch (this.mode) {
            case 0:
                CartFragment cartFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment2, "this$0");
                // Set before the binding check, so the flag is already true if the binding turns
                // out to be unset.
                cartFragment2.asapOrder = true;
                FragmentCartBinding binding = cartFragment2.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((CartBinding) binding.main).schedTime.setText("");
                cartFragment2.scheduledDay = null;
                cartFragment2.scheduledDate = null;
                // All three are cleared together, so a later checkout is passed a null
                // scheduledTime.
                cartFragment2.scheduledTime = null;
                FragmentCartBinding binding2 = cartFragment2.binding;
                if (binding2 != null) {
                    ((CartBinding) binding2.main).withSchedLayout.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The refresh is requested only after the schedule fields and layout are reset.
                CartPresenter cartPresenter = cartFragment2.cartPresenter;
                if (cartPresenter != null) {
                    cartPresenter.refreshCart();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
                return;
            // Covers every mode other than 0.
            default:
                cartFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                cartFragment.showSchedulePanel();
                return;
        }
    }

    public CartClearClickListener(CartFragment cartFragment, int i) {
        this.mode = i;
        this.fragment = cartFragment;
    }
}
