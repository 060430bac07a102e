package cart.listeners;

import android.content.DialogInterface;

/** The no of the remove-item question: closes it and keeps the line. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
