package windowflags;

import android.app.Dialog;
import android.view.Window;

/** Adds flags to a dialog's window and hands the window on for more settings. */
public final class WindowFlagHelper {
    private WindowFlagHelper() {
    }

    public static Window addFlags(Dialog dialog, int flags) {
        Window window = dialog.getWindow();
        window.addFlags(flags);
        return window;
    }
}
