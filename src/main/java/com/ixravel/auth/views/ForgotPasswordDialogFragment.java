/*
 * Asks for the username whose password should be reset. newInstance keeps the presenter in a
 * field, not in the arguments, so a recreated dialog starts with none. onCreateView sets the
 * translated title, hint and button text and wires the send button. Send closes the dialog first
 * and then passes the trimmed field text to forgotPassword. setUsername writes into the field, so
 * it needs onCreateView to have run.
 */
package com.ixravel.auth.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import app.auth.AuthPresenter;
import app.auth.SignInPresenterImpl;
import session.AppSession;

/** Asks for the username whose password is to be reset and sends it through the sign-in presenter. */
public class ForgotPasswordDialogFragment extends DialogFragment {
    private AuthPresenter presenter;
    private EditText username;

    /**
     * The presenter is not saved with the fragment's state; the send handler rebuilds it when it
     * is missing.
     */
    public static ForgotPasswordDialogFragment newInstance(AuthPresenter presenter) {
        ForgotPasswordDialogFragment dialog = new ForgotPasswordDialogFragment();
        dialog.presenter = presenter;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_forgot_password, container, false);
        AppSession session = AppSession.getInstance();
        ((TextView) view.findViewById(R.id.forgot_title)).setText(session.getTranslation("forgot_password"));
        username = view.findViewById(R.id.forgot_username);
        username.setHint(session.getTranslation("enter_mobile_or_email_address", "Mobile or e-mail address"));
        TextView send = view.findViewById(R.id.forgot_send);
        send.setText(session.getTranslation("send", "Send"));
        send.setOnClickListener(v -> {
            if (presenter == null) {
                // Made again by the system (a rotation): the presenter is built as MainActivity builds it.
                presenter = new SignInPresenterImpl(((MainActivity) requireActivity()).currentSignIn());
            }
            // The dialog is dismissed before the request is sent.
            dismiss();
            presenter.forgotPassword(username.getText().toString().trim());
        });
        return view;
    }

    /**
     * Works only after onCreateView, because username is null until then.
     */
    public void setUsername(String text) {
        username.setText(text);
    }
}
