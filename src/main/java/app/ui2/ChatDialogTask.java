/*
 * Runnable that performs one of two UI actions on a BaseActivity, chosen by kind. A kind of 0
 * replaces any open chat dialog with a new ChatDialogFragment showing message. Any other value
 * clears the activity's dialogs and shows message as an untitled alert.
 */
package app.ui2;

import androidx.fragment.app.DialogFragment;

import com.ixravel.base.BaseActivity;
import com.ixravel.chat.ChatDialogFragment;
import com.ixravel.menu.views.MenuItemFragment;

public final class ChatDialogTask implements Runnable {
    public final BaseActivity activity;
    public final int kind;
    public final String message;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseActivity base = activity;
                String msg = message;
                DialogFragment dlg = base.chatDialog;
                if (dlg != null) {
                    dlg.dismiss();
                }
                base.chatMessage = msg;
                ChatDialogFragment.Callback callback = new ChatActivityCallback(base);
                ChatDialogFragment frag = new ChatDialogFragment();
                frag.message = msg;
                frag.callback = callback;
                base.chatDialog = frag;
                // The dialog is stored on activity but shown through the fragment manager of
                // BaseActivity.currentActivity, which may be a different activity.
                frag.show(BaseActivity.currentActivity.getSupportFragmentManager(), "ChatDialogFragment");
                return;
            default:
                BaseActivity host = activity;
                String err = message;
                int i = MenuItemFragment.INIT_MARKER;
                // A null message throws here, before any dialog is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(err, "$error");
                host.dismissDialogs();
                host.showAlertDialog("", err);
                return;
        }
    }

    public ChatDialogTask(BaseActivity baseActivity, String str, int i) {
        this.kind = i;
        this.activity = baseActivity;
        this.message = str;
    }
}
