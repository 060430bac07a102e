/*
 * Holds the cart screen's views once they have been found; the constructor only stores them and
 * checks nothing, so a null argument stays null in its field.
 */
package cart.databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** The views of fragment_cart: the content, the schedule panel that slides up over it and the calendar's selection image. */
public final class FragmentCartBinding {
  public final ConstraintLayout root;
  public final ConstraintLayout rootLayout;
  /**
   * The cart content's own views, as a nested binding.
   */
  public final CartBinding main;
  public final androidx.cardview.widget.CardView panel;
  /**
   * The schedule panel's views, kept as a nested MenuItemBinding.
   */
  public final MenuItemBinding paymentSlidingPanel;
  public final SlidingUpPanelLayout slidingPanel;
  public final ImageView stubImage;

  public FragmentCartBinding(ConstraintLayout root, ConstraintLayout rootLayout, CartBinding main, androidx.cardview.widget.CardView panel, MenuItemBinding paymentSlidingPanel, SlidingUpPanelLayout slidingPanel, ImageView stubImage) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.main = main;
    this.panel = panel;
    this.paymentSlidingPanel = paymentSlidingPanel;
    this.slidingPanel = slidingPanel;
    this.stubImage = stubImage;
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
