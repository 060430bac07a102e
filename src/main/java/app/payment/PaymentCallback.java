package app.payment;

import com.ixravel.solosdk.api.models.objects.CustomerCard;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public abstract class PaymentCallback {
    public boolean saving;
    public CustomerCard card;
    public Object target;

    public abstract void n3();
}
