/*
 * Handles a tap on an address row's delete control by asking for confirmation first. Only the
 * delete choice shows a loading indicator and hands the address to the holder's presenter to
 * remove; cancel goes to a separate listener. The holder and address are fixed when the listener
 * is built.
 */
package app.account.addresses;

import android.content.DialogInterface;
import android.view.View;

import com.ixravel.account.LocationViewHolder;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;

import cart.listeners.CancelClickListener;
import session.AppSession;

public final class AddressDeleteListener implements View.OnClickListener {

    public final LocationViewHolder holder;
    public final Address address;

    public AddressDeleteListener(final LocationViewHolder holder, Address address) {
        this.holder = holder;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        // The cast only works when the row was inflated with a BaseActivity as its context; any
        // other context throws ClassCastException.
        BaseActivity activity = (BaseActivity) holder.itemView.getContext();
        activity.showConfirmDialog(AppSession.getInstance().getTranslation("are_you_sure_you_want_to_delete_address", "Are you sure you want to delete this address?"),
                AppSession.getInstance().getTranslation("delete"), new DialogInterface.OnClickListener() {
                    @Override
                    public void  onClick(DialogInterface dialog, int which) {
                        // Dismiss before starting the delete so the dialog is gone while loading
                        // shows.
                        dialog.dismiss();

                        BaseActivity activity = (BaseActivity) holder.itemView.getContext();
                        activity.showLoading();
                        holder.presenter.deleteAddress(address);
                    }
                }, AppSession.getInstance().getTranslation("cancel"), new CancelClickListener());
    }

}
