/*
 * Dialog button handler that closes the dialog it is attached to. The three shared instances
 * differ only in mode, and every mode checks that the dialog is not null and then dismisses it, so
 * one instance can serve any number of dialogs.
 */
package cart.listeners;

import android.content.DialogInterface;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.digitalcoupons.views.DigitalCouponFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Created once when the class loads and reused; an instance holds no state besides its mode.
     */
    public static final DialogDismissListener cartDismiss = new DialogDismissListener(0);
    public static final DialogDismissListener couponDismiss = new DialogDismissListener(1);
    public static final DialogDismissListener plainDismiss = new DialogDismissListener(2);
    public final int mode;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                return;
            case 1:
                int i3 = DigitalCouponFragment.NO_FLAG;
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                return;
        }
    }

    /**
     * Any int is accepted; values other than 0 and 1 take the default case.
     */
    public DialogDismissListener(int i) {
        this.mode = i;
    }
}
