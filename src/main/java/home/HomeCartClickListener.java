package home;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.tomaxburger.android.R;

/** Home clicks: 0 cart icon, 1 VIEW BAG total bar, 2 close search, 3 feedback (the drawer's feedback item, which gets its handler with MenuClickListener). */
public final class HomeCartClickListener implements View.OnClickListener {
    public final NewMenuHomePageFragment fragment;
    public final int action;

    public HomeCartClickListener(NewMenuHomePageFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_cart);
                break;
            case 2:
                // Hidden first: the text watcher closes the search through this button while it shows.
                fragment.binding.cardClose.setVisibility(View.GONE);
                fragment.binding.cart.setVisibility(View.VISIBLE);
                fragment.binding.withSearchLayout.setVisibility(View.GONE);
                fragment.binding.noSearchLayout.setVisibility(View.VISIBLE);
                fragment.binding.searchText.setText("");
                fragment.animateWidth(fragment.binding.cardSearch.getWidth(), false);
                fragment.fadeLayout(false);
                break;
            case 3:
                fragment.getMainActivity().feedback.performClick();
                break;
        }
    }
}
