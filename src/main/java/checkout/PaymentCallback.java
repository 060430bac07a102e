package checkout;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

/** Named by app.clicklisteners; this screen is not in the tree, so only the members those listeners call are here. */
public abstract class PaymentCallback extends DialogFragment {
    public SavedCardsAdapter savedCardsAdapter;
    public CustomerCard selectedCard;
    public View confirmButton;
}
