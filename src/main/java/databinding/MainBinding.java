package databinding;

import android.view.View;
import android.widget.Button;

import com.tomaxburger.android.R;

/** MainActivity's views that screens reach through the activity, looked up once by id. */
public final class MainBinding {
    public final AppBar appBar;

    private MainBinding(View root) {
        appBar = new AppBar(root);
    }

    public static MainBinding bind(View root) {
        return new MainBinding(root);
    }

    /** The toolbar's call button (the order screen's driver). */
    public static final class AppBar {
        public final Button callButton;

        AppBar(View root) {
            callButton = root.findViewById(R.id.call_button);
        }
    }
}
