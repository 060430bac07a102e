package connection;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import session.AppSession;

/** Tells the customer that the connection was lost or is back (argument "isConnected"). */
public class ConnectionDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean connected = requireArguments().getBoolean("isConnected");
        return new AlertDialog.Builder(requireContext())
                .setMessage(AppSession.getInstance().getTranslation(connected ? "connection_restored" : "no_internet_connection"))
                .create();
    }
}
