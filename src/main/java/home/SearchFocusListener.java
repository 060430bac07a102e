package home;

import android.view.View;

import com.ixravel.newmenu.views.NewMenuHomePageFragment;

/**
 * The home search field: gaining focus opens the search, showing its close button in place of
 * the cart, which is what lets typing search (NewMenuHomePageFragment's text watcher).
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final NewMenuHomePageFragment fragment;

    public SearchFocusListener(NewMenuHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.binding.cardClose.setVisibility(View.VISIBLE);
            fragment.binding.cart.setVisibility(View.GONE);
        }
    }
}
