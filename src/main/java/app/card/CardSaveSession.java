package app.card;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public class CardSaveSession {
    public final PaymentActivity activity;
    public final CustomerCard card;
    public final String token;

    public CardSaveSession(PaymentActivity activity, CustomerCard card, String token) {
        this.activity = activity;
        this.card = card;
        this.token = token;
    }
}
