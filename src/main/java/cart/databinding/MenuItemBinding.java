/*
 * Keeps the schedule panel's views in fields for the cart code to read; the constructor stores
 * each argument as given, with no lookup or null check, unlike PopupBinding's bind.
 */
package cart.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/** The views of the cart's schedule panel (layout cart_schedule_panel): a day on the calendar and a time on the picker. */
public final class MenuItemBinding {
  /**
   * root and scrollView are both NestedScrollView fields, each set from its own constructor
   * argument.
   */
  public final NestedScrollView root;
  public final LinearLayout bottomSlidingLayout;
  public final CardView calendarCard;
  public final MaterialCalendarView calendarView;
  /**
   * cancelButton is a text view while confirmButton is a MaterialButton; both are plain
   * references, with no listeners attached here.
   */
  public final AppCompatTextView cancelButton;
  public final MaterialButton confirmButton;
  public final CardView dateCard;
  public final SingleDateAndTimePicker datePicker;
  public final FrameLayout drag;
  public final NestedScrollView scrollView;
  /**
   * The two labels and the title are text views that get no text in this class.
   */
  public final AppCompatTextView pickADayLabel;
  public final AppCompatTextView pickATimeLabel;
  public final AppCompatTextView slidingTitle;

  public MenuItemBinding(NestedScrollView root, LinearLayout bottomSlidingLayout, CardView calendarCard, MaterialCalendarView calendarView, AppCompatTextView cancelButton, MaterialButton confirmButton, CardView dateCard, SingleDateAndTimePicker datePicker, FrameLayout drag, NestedScrollView scrollView, AppCompatTextView pickADayLabel, AppCompatTextView pickATimeLabel, AppCompatTextView slidingTitle) {
    this.root = root;
    this.bottomSlidingLayout = bottomSlidingLayout;
    this.calendarCard = calendarCard;
    this.calendarView = calendarView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dateCard = dateCard;
    this.datePicker = datePicker;
    this.drag = drag;
    this.scrollView = scrollView;
    this.pickADayLabel = pickADayLabel;
    this.pickATimeLabel = pickATimeLabel;
    this.slidingTitle = slidingTitle;
  }
}
