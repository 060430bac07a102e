/*
 * Callback for a ChatDialogFragment that keeps the BaseActivity which opened the dialog.
 */
package app.ui2;

import com.ixravel.base.BaseActivity;
import com.ixravel.chat.ChatDialogFragment;

public final class ChatActivityCallback implements ChatDialogFragment.Callback {
    public final BaseActivity activity;

    public ChatActivityCallback(BaseActivity baseActivity) {
        activity = baseActivity;
    }
}
