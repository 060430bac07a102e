package app.payment;

import androidx.fragment.app.DialogFragment;

import com.ixravel.solosdk.api.models.objects.CustomerCard;

import app.card.CardSaveSession;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public class SaveCardDialogFragment extends DialogFragment {
    public CardSaveSession session;
    public CustomerCard card;
}
