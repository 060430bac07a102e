/*
 * Positive button handler for a pending confirmation: it reports true, together with the value
 * held by the owner's request, to the owner's listener, and ignores which dialog or button fired
 * it.
 */
package cart.listeners;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final PendingConfirmation owner;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PendingConfirmation pendingConfirmation = this.owner;
        pendingConfirmation.listener.onResult(true, pendingConfirmation.request.value);
    }

    public ConfirmDialogListener(PendingConfirmation pendingConfirmation) {
        this.owner = pendingConfirmation;
    }
}
