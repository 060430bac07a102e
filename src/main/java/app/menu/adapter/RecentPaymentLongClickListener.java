package app.menu.adapter;

import android.view.View;

public final class RecentPaymentLongClickListener implements View.OnLongClickListener {
  /**
   * Shared instances. Kind 0 always returns false; any other kind (from the payment SDK's saved-card
   * list, which this app does not use) consumes the long click.
   */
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
        result = true;
        break;
      // Returning false leaves the long click unconsumed, so other handlers may still act on it.
      case 0:
        result = false;
    }

    return result;
  }
}
