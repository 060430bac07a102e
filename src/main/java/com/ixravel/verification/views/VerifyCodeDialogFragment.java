package com.ixravel.verification.views;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

/**
 * Named by app.ui.OnClickDispatcher and app.clicks.ClickHandler; this screen is not in the tree, so
 * only the members they call are here.
 */
public abstract class VerifyCodeDialogFragment extends DialogFragment {
    public String fullPhoneNumber;
    public EditText phoneNumberPrefix;
    public EditText phoneNumber;
    public String verificationId;
    public Presenter presenter;

    public interface Presenter {
        void sendCode(String verificationId, String phoneNumber);
    }
}
