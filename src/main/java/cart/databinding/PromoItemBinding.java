/*
 * Groups the views of one promotional item row in the cart; the constructor only stores the views
 * it is given, and unlike PopupBinding there is no root field and no inflate or bind step, so
 * whoever builds it must find every view first.
 */
package cart.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/** The views of the cart's promotional item row (promo_item in cart_content). */
public final class PromoItemBinding {
  public final AppCompatImageView imagePromotion;
  public final AppCompatTextView modifierItemsPromotion;
  public final AppCompatTextView namePromotion;
  /**
   * The row's delete control, an image button rather than a text button.
   */
  public final AppCompatImageButton promotionDelete;
  /**
   * The row's only editable field; the name, modifiers, quantity and total price are
   * AppCompatTextView fields.
   */
  public final EditText promotionNotes;
  public final LinearLayout promotionNotesContainer;
  public final AppCompatTextView promotionQuantity;
  public final AppCompatTextView totalPricePromotion;

  public PromoItemBinding(AppCompatImageView imagePromotion, AppCompatTextView modifierItemsPromotion, AppCompatTextView namePromotion, AppCompatImageButton promotionDelete, EditText promotionNotes, LinearLayout promotionNotesContainer, AppCompatTextView promotionQuantity, AppCompatTextView totalPricePromotion) {
    this.imagePromotion = imagePromotion;
    this.modifierItemsPromotion = modifierItemsPromotion;
    this.namePromotion = namePromotion;
    this.promotionDelete = promotionDelete;
    this.promotionNotes = promotionNotes;
    this.promotionNotesContainer = promotionNotesContainer;
    this.promotionQuantity = promotionQuantity;
    this.totalPricePromotion = totalPricePromotion;
  }
}
