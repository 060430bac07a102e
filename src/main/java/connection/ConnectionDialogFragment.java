package connection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tomaxburger.android.R;

import session.AppSession;

/** Tells that the connection was lost, or is back (argument "isConnected"). */
public class ConnectionDialogFragment extends DialogFragment {
    /** Kotlin's companion object of the original class; callers only read it. */
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.dialog_connection, container, false);
        view.setText(requireArguments().getBoolean("isConnected")
                ? AppSession.getInstance().getTranslation("connection_restored", "You are back online")
                : AppSession.getInstance().getTranslation("no_internet_connection", "No internet connection"));
        return view;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
