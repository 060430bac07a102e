package com.ixravel.subscription.premade.views;

import android.view.View;
import android.widget.TextView;

import com.ixravel.base.BaseActivity;
import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import mealtime.MealTime;

/** Named by app.clicks.ClickHandler and app.clicklisteners; this screen is not in the tree, so only the members they call are here. */
public abstract class PreMadeStep1Activity extends BaseActivity {
    public interface Presenter {
        void loadAddresses();
    }

    public Presenter presenter;
    public List mealTimes;
    public boolean isPickup;
    public boolean selectionConfirmed;
    public int selectedMealIndex;
    public int pickupMealIndex;
    public View deliveryTimeList;
    public View deliveryAddressLayout;
    public View pickupTimeLayout;
    public TextView slidingTitle;
    public SlidingUpPanelLayout slidingPanel;
    public DeliveryTimeAdapter deliveryTimeAdapter;

    public abstract void onMealTimeSelected(MealTime mealTime, int position);
}
