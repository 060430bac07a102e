package databinding;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tomaxburger.android.R;

/** Views of activity_main.xml that the screens and the drawer's handlers reach through MainActivity.binding. */
public final class MainBinding {
    public final DrawerLayout drawer;
    public final Header header;
    public final AppBar appBar;

    public MainBinding(Activity activity) {
        drawer = activity.findViewById(R.id.drawer_layout);
        header = new Header(activity);
        appBar = new AppBar(activity);
    }

    /** The toolbar's action label. */
    public static final class Header {
        public final TextView actionLabel;

        Header(Activity activity) {
            actionLabel = activity.findViewById(R.id.action_label);
        }
    }

    /** The toolbar's buttons. */
    public static final class AppBar {
        public final Button callButton;

        AppBar(Activity activity) {
            callButton = activity.findViewById(R.id.call_button);
        }
    }
}
