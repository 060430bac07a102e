package cart.listeners;

import android.content.DialogInterface;

/** The OK of the cart's error dialog: closes it. */
public final class OkButtonListener implements DialogInterface.OnClickListener {
    public static final OkButtonListener INSTANCE = new OkButtonListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
