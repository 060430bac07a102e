package databinding;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tomaxburger.android.R;

/** Views of activity_main.xml that the screens and the drawer's handlers reach through MainActivity.binding. */
public final class MainBinding {
    public final DrawerLayout drawer;
    public final Header header;
    public final AppBar appBar;
    /** A cover over the screens that the favourites' deferred task hides. */
    public final View overlayView;

    public MainBinding(Activity activity) {
        drawer = activity.findViewById(R.id.drawer_layout);
        header = new Header(activity);
        appBar = new AppBar(activity);
        overlayView = activity.findViewById(R.id.overlay_view);
    }

    /** The toolbar's action label. */
    public static final class Header {
        public final TextView actionLabel;

        Header(Activity activity) {
            actionLabel = activity.findViewById(R.id.action_label);
        }
    }

    /** The toolbar's call button (the order screen's driver). */
    public static final class AppBar {
        public final Button callButton;

        AppBar(Activity activity) {
            callButton = activity.findViewById(R.id.call_button);
        }
    }
}
