package verification;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import session.AppSession;

/** Asks the customer to confirm the card payment; a confirmation goes on through callback. */
public class PaymentVerificationFragment extends DialogFragment {
    public VerificationCallback callback;

    public interface VerificationCallback {
        void onVerified();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppSession session = AppSession.getInstance();
        return new AlertDialog.Builder(requireContext())
                .setMessage(session.getTranslation("confirm_card_payment"))
                .setPositiveButton(session.getTranslation("confirm_caps"), (dialog, which) -> {
                    // A dialog that the system made again has lost the callback and its card token.
                    if (callback != null) {
                        callback.onVerified();
                    }
                })
                .create();
    }
}
