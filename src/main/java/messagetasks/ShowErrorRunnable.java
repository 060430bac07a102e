package messagetasks;

import android.app.Activity;
import android.widget.Toast;

import com.ixravel.base.BaseActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;

/** A failed home load: lifts the shimmer and blocker so the screen can be used, and shows the error. */
public final class ShowErrorRunnable implements Runnable {
    public final NewMenuHomePageFragment fragment;
    public final Activity activity;
    public final String error;
    public final int kind;

    public ShowErrorRunnable(NewMenuHomePageFragment fragment, Activity activity, String error, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((BaseActivity) activity).hideLoading();
        fragment.hideViews();
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }
}
