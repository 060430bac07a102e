/*
 * Routes a tap on a recycler row to the screen that owns the adapter, picking the behaviour from
 * the kind code fixed at construction: 0 for car makers, 1 for menu categories, 2 for saved cards,
 * and any other value for meal times. Each branch casts the stored adapter and item back to the
 * types its kind implies. It then reaches through the adapter's listener field to the owning
 * dialog, callback or activity and changes that object's state directly. If kind does not match
 * the real adapter or item type, the tap fails with a ClassCastException.
 */
package app.clicklisteners;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.curbside.adapter.CarMakerListAdapter;
import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import strings.StringUtil;

import session.AppSession;

import utils.ContextUtil;
import utils.TransitionAnimations;

import checkout.PaymentCallback;

import app.ui.ActionRunnable;

import mealtime.MealTime;

public final class AdapterClickListener implements View.OnClickListener {
  /**
   * Held as the base adapter type; onClick casts it to the concrete adapter for the current kind.
   */
  public final RecyclerView.Adapter adapter;

  public final int position;

  /**
   * Chooses the branch in onClick: 0, 1 and 2 have their own cases, and every other value falls to
   * the meal time branch.
   */
  public final int kind;

  public final Object item;

  /**
   * Sets kind to 0, so this constructor always selects the car maker branch, and its typed
   * parameters match the casts made there.
   */
  public AdapterClickListener(final CarMakerListAdapter adapter, final int position, final CarMaker item) {
    this.kind = 0;
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }

  /**
   * The caller must pass an adapter and an item whose types match the branch that kind selects.
   */
  public AdapterClickListener(final RecyclerView.Adapter adapter, final Object item, final int position,
      final int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        CarMakerListAdapter adapter = (CarMakerListAdapter) this.adapter;
        int position = this.position;
        CarMaker carMaker = (CarMaker) this.item;
        // Example: with five makers lastIndex is 4, so only a tap on position 4 opens the custom
        // maker input. An empty list gives -1, which no position matches.
        int lastIndex = adapter.carMakers.size() - 1;
        CarMakerDialog dialog = (CarMakerDialog) adapter.listener;
        // The last entry shows the extra input views instead of picking a maker
        if (position == lastIndex) {
          dialog.customMakerHeader.setVisibility(View.VISIBLE);
          dialog.customMakerField.setVisibility(View.VISIBLE);
          dialog.customMakerHint.setVisibility(View.VISIBLE);
          // Focus and the soft keyboard are requested in a runnable posted to the view, so they
          // run on a later pass of the UI thread after the visibility changes above.
          dialog.customMakerInput.post(() -> {
            dialog.customMakerInput.requestFocus();
            ((InputMethodManager) dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(dialog.customMakerInput, InputMethodManager.SHOW_IMPLICIT);
          });
          // The confirm button gets this listener only on this path, so it has no listener from
          // this class until the last row is tapped.
          dialog.customMakerConfirm.setOnClickListener(new ActionRunnable(dialog, 9));
        } else {
          // Any other row reports the chosen maker with null as the second argument.
          dialog.listener.onMakerSelected(carMaker, null);
        }
        return;
      }

      case 1: {
        NewHomeMenuAdapter adapter = (NewHomeMenuAdapter) this.adapter;
        MenuCategory category = (MenuCategory) this.item;
        adapter.listener.onCategorySelected(category);
        return;
      }

      case 2: {
        SavedCardsAdapter adapter = (SavedCardsAdapter) this.adapter;
        CustomerCard card = (CustomerCard) this.item;
        SavedCardsAdapter.Listener listener = adapter.listener;
        card.id.equalsIgnoreCase(adapter.selectedCardId);
        // The listener is cast to the payment callback, and the new card id is written into that
        // callback's own adapter. The full redraw then lets both the old and the new selection
        // marks update.
        PaymentCallback callback = (PaymentCallback) listener;
        SavedCardsAdapter cardsAdapter = callback.savedCardsAdapter;
        cardsAdapter.selectedCardId = card.id;
        cardsAdapter.notifyDataSetChanged();
        callback.selectedCard = card;
        // The primary color is converted to a hex string and parsed back into an int so it can
        // tint the confirm button once a card is stored as selected.
        String color = StringUtil.colorToHex(ContextUtil.getPrimaryColor(callback.requireDialog().getContext()));
        callback.confirmButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
        return;
      }

      default: {
        MealTimeAdapter adapter = (MealTimeAdapter) this.adapter;
        MealTime mealTime = (MealTime) this.item;
        int position = this.position;
        PreMadeStep1Activity activity = (PreMadeStep1Activity) adapter.listener;
        // The pickup flag comes from the activity's list entry at this position, is stored on the
        // activity and picks the branch below. Both paths reset selectionConfirmed and remember
        // the index first.
        boolean pickup = activity.isPickup = ((MealTime) activity.mealTimes.get(position)).pickup;
        activity.selectionConfirmed = false;
        activity.selectedMealIndex = position;
        if (!pickup) {
          // The delivery path hides the time list and the pickup layout and shows
          // the address layout.
          activity.deliveryTimeList.setVisibility(View.GONE);
          activity.deliveryAddressLayout.setVisibility(View.VISIBLE);
          activity.pickupTimeLayout.setVisibility(View.GONE);
          activity.slidingTitle.setText(AppSession.getInstance()
              .translate("select_delivery_address", "SELECT DELIVERY ADDRESS").toUpperCase());
          activity.presenter.loadAddresses();
          // A Handler created without arguments uses the calling thread's looper, here the UI
          // thread, so the panel expands 300 ms after the layout changes.
          new Handler().postDelayed(() -> activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED), 300L);
        } else {
          // Pickup also records pickupMealIndex and opens the branch picker with the meal time's
          // branch id preselected. Request code 103 marks the result in the activity's
          // onActivityResult.
          activity.pickupMealIndex = position;
          Intent intent = new Intent(activity, PickupBranchActivity.class);
          intent.putExtra("selectedId", mealTime.branchId);
          activity.startActivityForResult(intent, 103);
          activity.overridePendingTransition(TransitionAnimations.enter(), TransitionAnimations.exit());
        }
        return;
      }
    }
  }
}
