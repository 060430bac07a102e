/*
 * Every branch of onClick returns without acting, so any view given one of these listeners absorbs
 * taps with no effect. Type values 0, 1 and 2 back the three shared instances MAIN, NEW_MENU and
 * PAYMENT.
 */
package app.main.listeners;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.payment.views.PaymentActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener MAIN = new NoOpClickListener(0);
    public static final NoOpClickListener NEW_MENU = new NoOpClickListener(1);
    public static final NoOpClickListener PAYMENT = new NoOpClickListener(2);
    public final int type;

    public NoOpClickListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            default:
                int i2 = PaymentActivity.REQUEST_CODE;
                return;
        }
    }
}
