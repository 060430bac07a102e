package ph;

import androidx.fragment.app.DialogFragment;

/** Named by app.clicks.ClickHandler; this screen is not in the tree, so only the members the handler calls are here. */
public abstract class ConfirmDialogFragment extends DialogFragment {
    public Listener listener;

    public interface Listener {
        void onConfirm();
    }
}
