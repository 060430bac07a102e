/*
 * Reacts to a tap on the reorder button by checking the session config first: in menu-only mode it
 * shows a translated notice and stops, otherwise it shows the activity's loading indicator before
 * asking the fragment's orders presenter to reorder.
 */
package actions;

import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;

import session.AppSession;

/** The order screen's reorder button (kind 5); in menu-only mode it only says ordering is off. */
public final class ReorderClickListener implements View.OnClickListener {
    public final OrderFragment fragment;
    public final int kind;

    public ReorderClickListener(OrderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (AppSession.getInstance().getConfig().getAttributes().getMenuOnly()) {
            fragment.showMessage(AppSession.getInstance().getTranslation("menu_only_message", "Sorry, ordering is not available at the moment"));
            return;
        }
        ((BaseActivity) fragment.requireActivity()).showLoading();
        fragment.ordersPresenter.reorder();
    }
}
