/*
 * Shows coupon rows in a RecyclerView, inflating item_digital_coupon_home for each holder and
 * leaving all binding to presenter.bindCoupon with the position and holder. The adapter keeps no
 * data of its own. The row count is read from presenter.getSelectedIndex() on every call, so the
 * list follows that value once the adapter is notified.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import app.menu2.MenuView;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.tomaxburger.android.R;

public final class CouponMenuAdapter extends RecyclerView.Adapter {
    public final MenuView presenter;
    public Context context;

    public CouponMenuAdapter(Context context, MenuView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuCouponViewHolder(presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_digital_coupon_home, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MenuCouponViewHolder holder = (MenuCouponViewHolder) viewHolder;
        presenter.bindCoupon(position, holder);
    }

    @Override
    public final int getItemCount() {
        return presenter.getSelectedIndex();
    }
}
