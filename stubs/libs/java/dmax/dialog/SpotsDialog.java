// Stand-in for the spots-dialog loading dialog (com.github.d-max:spots-dialog), which no Maven
// registry this build reaches serves: a plain progress dialog with the message.
package dmax.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class SpotsDialog extends ProgressDialog {
    public SpotsDialog(Context context, String message, int theme, boolean cancelable) {
        super(context, theme);
        setMessage(message);
        setCancelable(cancelable);
    }
}
