package databinding;

import android.app.Activity;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tomaxburger.android.R;

/** Views of activity_main.xml that the screens reach through MainActivity.binding. */
public final class MainBinding {
    public final DrawerLayout drawerLayout;
    public final AppBar appBar;

    public MainBinding(Activity activity) {
        drawerLayout = activity.findViewById(R.id.drawer_layout);
        appBar = new AppBar(activity);
    }

    /** The toolbar's buttons. */
    public static final class AppBar {
        public final Button callButton;

        AppBar(Activity activity) {
            callButton = activity.findViewById(R.id.call_button);
        }
    }
}
