/*
 * Handles four kinds of cart tap, picked by the constructor's mode. Mode 0 asks the host
 * MainActivity for a remove-item confirmation with translated texts, running
 * RemoveItemConfirmListener on yes and the shared RemoveItemCancelListener on no. Mode 1 hides the
 * sliding panel, and mode 2 asks the fragment to open the order type screen. Every other mode
 * dismisses dialogs and moves to the menu, but only when the menu action can be resolved from the
 * current destination.
 */
package cart.listeners;

import android.os.Bundle;
import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tomaxburger.android.R;

import cart.databinding.FragmentCartBinding;
import kotlin.jvm.internal.Intrinsics;
import session.AppSession;

public final class CartItemActionListener implements View.OnClickListener {
    public final int mode;
    public final CartFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartFragment cartFragment;
        // Target id of the menu action; it stays 0 when the action gives none, which stops the
        // navigation below.
        int i = 0;
        switch (this.mode) {
            case 0:
                cartFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                try {
                    // A host that is not a MainActivity throws a ClassCastException here; it is
                    // printed and no prompt appears.
                    BaseActivity baseActivity = (MainActivity) cartFragment.getActivity();
                    if (baseActivity != null) {
                        // The three texts are AppSession translations under prompt_remove_item,
                        // yes_caps and no_caps.
                        baseActivity.showConfirmDialog(AppSession.getInstance().getTranslation("prompt_remove_item"), AppSession.getInstance().getTranslation("yes_caps"), new RemoveItemConfirmListener(cartFragment), AppSession.getInstance().getTranslation("no_caps"), RemoveItemCancelListener.instance);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                cartFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                FragmentCartBinding binding = cartFragment.binding;
                if (binding != null) {
                    ((SlidingUpPanelLayout) binding.slidingPanel).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                CartFragment cartFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment3, "this$0");
                cartFragment3.navigateToOrderType(false);
                return;
            default:
                CartFragment cartFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment2, "this$0");
                // Dialogs are dismissed before the navigation checks, so they close even when no
                // navigation follows.
                cartFragment2.dismissDialogs2();
                // Navigate only when the action's target can be found from the current destination.
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(cartFragment2);
                androidx.navigation.NavDestination destination = navController.getCurrentDestination();
                if (destination != null) {
                    androidx.navigation.NavAction action = destination.getAction(R.id.action_cart_to_menu);
                    if (action != null) {
                        Integer destinationId = action.getDestinationId();
                        if (destinationId != null) {
                            i = destinationId;
                        }
                        androidx.navigation.NavGraph navGraph = destination instanceof androidx.navigation.NavGraph ? (androidx.navigation.NavGraph) destination : destination.getParent();
                        // Example: an action with no destination leaves i at 0, so the first check
                        // fails and the click ends with only the dialogs dismissed.
                        if (i != 0 && navGraph != null && navGraph.findNode(i) != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("menu_category_id", "");
                            // Navigation uses the action id, not i, with no extra options.
                            navController.navigate(R.id.action_cart_to_menu, bundle, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public CartItemActionListener(CartFragment cartFragment, int i) {
        this.mode = i;
        this.fragment = cartFragment;
    }
}
