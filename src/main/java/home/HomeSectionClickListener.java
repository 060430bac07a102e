package home;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.tomaxburger.android.R;

/** Home section clicks: 0 leave us a review (the drawer's feedback item, which gets its handler with MenuClickListener), 1 find our branches, 2 order again view-all, 3 favourites view-all. */
public final class HomeSectionClickListener implements View.OnClickListener {
    public final NewMenuHomePageFragment fragment;
    public final int action;

    public HomeSectionClickListener(NewMenuHomePageFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.getMainActivity().feedback.performClick();
                break;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_menu_to_order_type);
                break;
            case 2:
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_orders);
                break;
            case 3:
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_favorites);
                break;
        }
    }
}
