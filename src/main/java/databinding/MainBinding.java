package databinding;

import android.view.View;
import android.widget.TextView;

import com.tomaxburger.android.R;

/** MainActivity's views that screens reach through the activity, looked up once by id. */
public final class MainBinding {
    public final Header header;

    private MainBinding(View root) {
        header = new Header(root);
    }

    public static MainBinding bind(View root) {
        return new MainBinding(root);
    }

    /** The toolbar. */
    public static final class Header {
        public final TextView actionLabel;

        Header(View root) {
            actionLabel = root.findViewById(R.id.action_label);
        }
    }
}
