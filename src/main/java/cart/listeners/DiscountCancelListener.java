package cart.listeners;

import android.content.DialogInterface;

/** The no of the one-discount question: the current discount stays and no code is applied. */
public final class DiscountCancelListener implements DialogInterface.OnClickListener {
    public static final DiscountCancelListener instance = new DiscountCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
