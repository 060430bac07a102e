package windowlayout;

import android.app.Dialog;
import android.view.Window;

/** Sizes a dialog's window and hands the window on for more settings. */
public final class WindowLayoutHelper {
    private WindowLayoutHelper() {
    }

    public static Window setLayout(Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        return window;
    }
}
