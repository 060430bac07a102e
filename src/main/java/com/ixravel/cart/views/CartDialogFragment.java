/*
 * Draws each cart item from AppSession as a name followed by a REMOVE button, in a vertical
 * LinearLayout built in code. The presenter comes from newInstance or, after the system recreates
 * the dialog, from the parent OrderTypeFragment. When the presenter is an OrderPresenterImpl, its
 * cartListener is pointed at showLines so the presenter can ask for a redraw. Each button passes
 * its index to removeCartItem.
 */
package com.ixravel.cart.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import order.OrderPresenter;
import order.OrderPresenterImpl;
import session.AppSession;
import utils.LocaleManager;

/** The cart's lines over the order type screen, each with a remove button. */
public class CartDialogFragment extends DialogFragment {
    private OrderPresenter presenter;
    private LinearLayout lines;

    public static CartDialogFragment newInstance(OrderPresenter presenter) {
        CartDialogFragment dialog = new CartDialogFragment();
        dialog.presenter = presenter;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lines = new LinearLayout(inflater.getContext());
        lines.setOrientation(LinearLayout.VERTICAL);
        if (presenter == null) {
            // Made again by the system (a rotation): the order type screen it is shown over holds the presenter.
            presenter = ((OrderTypeFragment) requireParentFragment()).orderPresenter;
        }
        // Only the concrete presenter has the cartListener hook; with any other OrderPresenter the
        // list keeps what was drawn when the view was made.
        if (presenter instanceof OrderPresenterImpl) {
            ((OrderPresenterImpl) presenter).cartListener = this::showLines;
        }
        showLines();
        return lines;
    }

    private void showLines() {
        // Cleared so that a redraw requested through cartListener replaces the rows instead of
        // appending to them.
        lines.removeAllViews();
        // Read once per redraw so every name uses the same language.
        String language = LocaleManager.getInstance().getLanguage();
        for (int i = 0; i < AppSession.getInstance().getCartItems().size(); i++) {
            MenuItem item = AppSession.getInstance().getCartItems().get(i);
            TextView name = new TextView(lines.getContext());
            name.setText(item.getName(language));
            Button remove = new Button(lines.getContext());
            remove.setText(AppSession.getInstance().getTranslation("remove_caps", "REMOVE"));
            // Copied to a local so each button keeps its own index.
            int position = i;
            // Indexes are those at drawing time: after item 0 of three is removed, the other two
            // are numbered 0 and 1 only once showLines runs again.
            remove.setOnClickListener(v -> presenter.removeCartItem(position));
            lines.addView(name);
            lines.addView(remove);
        }
    }
}
