package actions;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ixravel.history.views.OrderFragment;
import com.tomaxburger.android.R;

/** The earn-points card's Open (kind 12): back to the home screen, where the loyalty points show. */
public final class OpenLoyaltyClickListener implements View.OnClickListener {
    public final OrderFragment fragment;
    public final int kind;

    public OpenLoyaltyClickListener(OrderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        NavHostFragment.findNavController(fragment).popBackStack(R.id.nav_home, false);
    }
}
