/*
 * One listener instance per bottom control; the action code fixed at construction decides, on each
 * tap, whether the host activity's drawer opens or the fragment's navigation controller moves to
 * another destination.
 */
package home;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.tomaxburger.android.R;

/** Home bottom clicks: 0 account (opens the drawer), 1 browse menu, 2 find a promo, 3 order history. */
public final class HomeNavigationClickListener implements View.OnClickListener {
    public final NewMenuHomePageFragment fragment;
    public final int action;

    public HomeNavigationClickListener(NewMenuHomePageFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // A code outside 0 to 3 matches no case, so the tap does nothing.
        switch (action) {
            case 0:
                fragment.getMainActivity().drawerLayout.open();
                break;
            case 1:
                // The controller is looked up on every tap, so the fragment must still sit inside
                // a navigation host when tapped.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_menu);
                break;
            case 2:
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_digital_coupons);
                break;
            case 3:
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_orders);
                break;
        }
    }
}
