/*
 * Dispatches row taps for three list types by the kind code given at construction. Kind 0 passes a
 * color string to the color dialog's listener, and kind 1 forwards a meal time and its position to
 * the meal step activity. Any other value toggles a filter option in the owning dialog fragment.
 * Each branch casts the stored adapter and item to the types its kind implies.
 */
package app.clicklisteners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.curbside.adapter.ColorListAdapter;
import com.ixravel.curbside.dialog.ColorDialog;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

import filter.FilterOption;

import mealtime.MealTime;

public final class FilterClickListener implements View.OnClickListener {
  public final RecyclerView.Adapter adapter;

  public final int position;

  /**
   * Any value other than 0 or 1 takes the filter option branch.
   */
  public final int kind;

  public final Object item;

  public FilterClickListener(final RecyclerView.Adapter adapter, final Object item,
      final int position, final int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        ColorListAdapter adapter = (ColorListAdapter) this.adapter;
        String color = (String) this.item;
        ((ColorDialog) adapter.listener).listener.onColorSelected(color);
        return;
      }

      case 1: {
        MealTimeAdapter adapter = (MealTimeAdapter) this.adapter;
        MealTime mealTime = (MealTime) this.item;
        int position = this.position;
        ((PreMadeStep1Activity) adapter.listener).onMealTimeSelected(mealTime, position);
        return;
      }

      default: {
        FilterOptionsAdapter adapter = (FilterOptionsAdapter) this.adapter;
        FilterOption option = (FilterOption) this.item;
        int position = this.position;
        FilterOptionsDialogFragment fragment = (FilterOptionsDialogFragment) adapter.listener;
        FilterOption target;
        boolean selected;
        // Toggle the selection state of the clicked option
        if (option.selected) {
          // The new state is the inverse of the bound item's flag, and it is written to the
          // fragment's list entry at this position. That position must therefore still index the
          // fragment's options list.
          target = (FilterOption) fragment.options.get(position);
          selected = false;
        } else {
          target = (FilterOption) fragment.options.get(position);
          selected = true;
        }
        target.selected = selected;
        // Only this row is rebound, so the other options keep their current views.
        fragment.adapter.notifyItemChanged(position);
        return;
      }
    }
  }
}
