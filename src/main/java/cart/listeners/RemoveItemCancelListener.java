package cart.listeners;

import android.content.DialogInterface;

/** The no of the remove-promotion-item question: closes it and keeps the item. */
public final class RemoveItemCancelListener implements DialogInterface.OnClickListener {
    public static final RemoveItemCancelListener instance = new RemoveItemCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
