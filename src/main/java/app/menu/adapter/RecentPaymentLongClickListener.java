/*
 * Supplies two shared long click handlers selected by kind. Kind 0 returns false, which leaves the
 * long click unconsumed. Any other kind returns whatever the view holder's static method yields
 * for the view.
 */
package app.menu.adapter;

import android.view.View;

import company.tap.gosellapi.internal.adapters.RecentPaymentsRecyclerViewAdapter;

public final class RecentPaymentLongClickListener implements View.OnLongClickListener {
  public static final RecentPaymentLongClickListener ignoreLongClick = new RecentPaymentLongClickListener(0);

  public static final RecentPaymentLongClickListener viewHolderLongClick = new RecentPaymentLongClickListener(1);

  public final int kind;

  public RecentPaymentLongClickListener(final int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean onLongClick(View view) {
    boolean result;
    switch (this.kind) {
      default:
        result = RecentPaymentsRecyclerViewAdapter.RecentPaymentsViewHolder.E(view);
        break;
      case 0:
        result = false;
    }

    return result;
  }
}
