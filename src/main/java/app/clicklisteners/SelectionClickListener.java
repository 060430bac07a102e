/*
 * Handles row taps for three selection lists, chosen by the kind code given at construction: 0 for
 * customer cars, 1 for delivery times, and any other value for meal times. The car and meal time
 * branches report the choice to a listener. The delivery time branch writes the selected position
 * straight into the activity's adapter and redraws it.
 */
package app.clicklisteners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.curbside.adapter.CustomerCarAdapter;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import mealtime.MealTime;

public final class SelectionClickListener implements View.OnClickListener {
  public final RecyclerView.Adapter adapter;

  public final int position;

  public final int kind;

  public final Object item;

  public SelectionClickListener(final RecyclerView.Adapter adapter, final Object item,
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
        CustomerCarAdapter adapter = (CustomerCarAdapter) this.adapter;
        CustomerCar car = (CustomerCar) this.item;
        // In edit mode a car tap does nothing. Otherwise the second argument tells the listener
        // whether this car is the one already selected.
        if (!adapter.isEditMode) {
          adapter.listener.setCarSelected(car, car.id.equals(adapter.selectedCarId));
        }
        return;
      }

      case 1: {
        DeliveryTimeAdapter adapter = (DeliveryTimeAdapter) this.adapter;
        int position = this.position;
        // The position goes to the activity's own delivery time adapter, and the full redraw
        // updates both the previous and the new selected rows.
        DeliveryTimeAdapter deliveryTimeAdapter = ((PreMadeStep1Activity) adapter.listener).deliveryTimeAdapter;
        deliveryTimeAdapter.selectedPosition = position;
        deliveryTimeAdapter.notifyDataSetChanged();
        return;
      }

      default: {
        MealTimeAdapter adapter = (MealTimeAdapter) this.adapter;
        MealTime mealTime = (MealTime) this.item;
        int position = this.position;
        ((PreMadeStep1Activity) adapter.listener).onMealTimeSelected(mealTime, position);
        return;
      }
    }
  }
}
