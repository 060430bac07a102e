/*
 * Reports a coupon tap to the holder's presenter using the holder's adapter position, which is
 * read at tap time rather than when the listener was made.
 */
package app.menu.adapter;

import android.view.View;

import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;

public final class CouponClickListener implements View.OnClickListener {
  public final MenuCouponViewHolder holder;

  public CouponClickListener(final MenuCouponViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    MenuCouponViewHolder holder = this.holder;
    holder.presenter.onCouponClicked(holder.getAdapterPosition());
  }
}
