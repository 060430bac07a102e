package actions;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ixravel.history.views.OrderFragment;

import app.order.CancelOrderDialog;

/** The order screen's cancel button (kind 9): asks in a CancelOrderDialog, one at a time. */
public final class CancelOrderClickListener implements View.OnClickListener {
    public final OrderFragment fragment;
    public final int kind;

    public CancelOrderClickListener(OrderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DialogFragment dialog = fragment.pendingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        fragment.pendingDialog = new CancelOrderDialog();
        fragment.pendingDialog.show(fragment.getChildFragmentManager(), null);
    }
}
