package messagetasks;

import android.app.Activity;
import android.widget.Toast;

import com.ixravel.base.BaseActivity;

/** Ends the activity's loading state and shows a message as a short toast. */
public final class ShowMessageRunnable implements Runnable {
    public final Activity activity;
    public final String message;
    public final int kind;

    public ShowMessageRunnable(Activity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((BaseActivity) activity).hideLoading();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
