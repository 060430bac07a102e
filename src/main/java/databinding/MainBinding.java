package databinding;

import androidx.drawerlayout.widget.DrawerLayout;

/** MainActivity's views as the drawer's handlers read them (app.main.listeners). */
public final class MainBinding {
    public final DrawerLayout drawer;

    public MainBinding(DrawerLayout drawer) {
        this.drawer = drawer;
    }
}
