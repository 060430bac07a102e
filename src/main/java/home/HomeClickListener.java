/*
 * Turns a tap on a home-screen control into one of four actions, picked by the code given at
 * construction; any other code does nothing.
 */
package home;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.tomaxburger.android.R;

/** Home header and option-4 clicks: 0 order type, 1 check out our menu, 2 popular now view-all, 3 open search. */
public final class HomeClickListener implements View.OnClickListener {
    public final NewMenuHomePageFragment fragment;
    public final int action;

    public HomeClickListener(NewMenuHomePageFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_menu_to_order_type);
                break;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_menu);
                break;
            case 2:
                // The popular items reach the popular-now screen as a single JSON string under
                // "menuItemsJson", serialised with Gson, rather than as objects.
                Bundle bundle = new Bundle();
                bundle.putString("menuItemsJson", new Gson().toJson(fragment.menuPresenter.getPopularItems()));
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_popular_now, bundle);
                break;
            case 3:
                // Opens the search by fading the layout and calling animateWidth with the app
                // bar's width and true; case 2 of HomeCartClickListener runs the reverse with
                // false.
                fragment.fadeLayout(true);
                fragment.animateWidth(fragment.binding.appBarLayout.getWidth(), true);
                break;
        }
    }
}
