package com.ixravel.chat;

import androidx.fragment.app.DialogFragment;

/**
 * The chat dialog app.ui2.ChatDialogTask opens; its screen is not in this tree, so it holds only
 * the members that task sets: the message and the activity's callback.
 */
public class ChatDialogFragment extends DialogFragment {
    public String message;
    public Callback callback;

    /** What the dialog reports to its activity (app.ui2.ChatActivityCallback). */
    public interface Callback {
    }
}
