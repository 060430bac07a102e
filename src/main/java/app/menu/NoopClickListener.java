/*
 * Provides one shared click listener, reachable through INSTANCE, whose onClick does nothing.
 */
package app.menu;

import android.view.View;

import com.ixravel.newmenu.views.NewMenuFragment;

public final class NoopClickListener implements View.OnClickListener {

    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public void onClick(View v) {
        return;
    }

}
