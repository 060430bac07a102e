/*
 * Runs the cart screen. It binds the cart layout by hand, passes user actions to a CartPresenter
 * built in onCreate, and draws whatever the presenter reports back through the CartView callbacks:
 * items, totals, campaigns, coupons and errors. The call order matters: onCreate builds the
 * presenter, onCreateView builds the binding, then onViewCreated starts and loads the presenter
 * and runs updateOrderTypeUi. Checkout can detour through the sign-in or order-type screen, and a
 * fragment result under RESULT_KEY then replays the place-order click. A calendar and a time
 * picker in a sliding panel collect the schedule, which is sent as extras to the payment or upsell
 * activity.
 */
package com.ixravel.cart.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;

import androidx.core.content.ContextCompat;

import app.typography.FontCache;

import buttontext.ButtonTextHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.Translated;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.upsell.UpsellActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tomaxburger.android.R;

import de.hdodenhof.circleimageview.CircleImageView;


import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import cart.databinding.CartBinding;
import cart.databinding.MenuItemBinding;
import cart.databinding.PromoItemBinding;

import androidx.navigation.fragment.NavHostFragment;


import common.AppConfig;
import session.AppSession;
import utils.ContextUtil;
import utils.LocaleManager;
import common.PriceFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.LocalDate;

import dialogs.ConfirmDialogFragment;

import common.ScheduleFormat;

import app.signin.PromoCodeEditorActionListener;

import app.ui2.BaseFragment;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import presenter.CartPresenter;
import presenter.CartPresenterImpl;
import presenter.CartView;

import kotlin.jvm.functions.Function2;

import cart.databinding.FragmentCartBinding;


import kotlin.jvm.internal.Lambda;

import cart.listeners.CancelClickListener;
import cart.listeners.CartCheckoutListener;
import cart.listeners.CartClearClickListener;
import cart.listeners.CartItemActionListener;
import cart.listeners.CartScheduleListener;
import cart.listeners.CouponsDialogFragment;
import cart.listeners.DateChangeListener;
import cart.listeners.OkButtonListener;
import cart.listeners.RemoveItemClickListener;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

/**
 * Serves both as the presenter's view and as the calendar's date listener. Most state is kept in
 * public fields, and two flags link the callbacks. checkoutRequested keeps the loading overlay up
 * while a checkout is in progress. skipNextCheck marks a change this fragment started itself, so
 * the next automatic refresh or coupon dialog is skipped or handled differently.
 */
public final class CartFragment extends BaseFragment implements CartView, OnDateSelectedListener {
  /** The fragment result key under which the auth and order-type screens answer the cart. */
  public static final String RESULT_KEY = "checkout";
  public static final int defaultIndex = 0;
  /**
   * Day of the confirmed schedule, copied from selectedDay in onOrderScheduled. setupViews shows
   * the schedule label again when this is non-null, and otherwise asks the host activity to clear
   * its scheduled time. It is sent as the goodDaySelected extra when asapOrder is false.
   */
  @Nullable
  public String scheduledDay;
  /**
   * Time of the confirmed schedule, copied from pickedDate in onOrderScheduled. When asapOrder is
   * false, openPayment and openUpsell pass it through ScheduleFormat.formatTime into the
   * goodSelectedDate extra.
   */
  @Nullable
  public Date scheduledDate;
  /**
   * Built in setupViews only when an activity is attached. showCartItems, refreshItems,
   * onItemRemoved and notifyItemChanged call it without a null check, so those callbacks must
   * arrive after setupViews has run. updateOrderTypeUi checks for null first.
   */
  @Nullable
  public CartItemsAdapter cartAdapter;
  /**
   * One-shot flag, set when this fragment itself starts a change: returning from auth or order
   * type, opening a cart item, or choosing or removing a coupon. showCartItems always clears it.
   * showDigitalCoupons clears it instead of building the dialog. While it is set,
   * updateOrderTypeUi skips refreshTotals and, when no campaign is set, refreshes the cart
   * instead.
   */
  public boolean skipNextCheck;
  /**
   * The vat argument of the last updateTotals call, stored before that method clamps negatives to
   * zero. It is sent as the totalPrice extra to the payment and upsell activities and as the value
   * of the view_cart analytics event.
   */
  public double totalPrice;
  /**
   * Makes sure view_cart is logged at most once for this fragment instance, on the first
   * updateTotals call whose total is above zero.
   */
  public boolean viewCartLogged;
  /**
   * The error alert last built by showError. A new alert is built only when this is null or no
   * longer showing, so a second error that arrives while one is visible is dropped and not
   * stacked.
   */
  @Nullable
  public AlertDialog alertDialog;
  /**
   * Second dialog closed by dismissDialogs2 before navigation, alongside the coupon dialog, when
   * its Dialog exists and is showing.
   */
  @Nullable
  public ConfirmDialogFragment pendingDialog;
  /**
   * True while a checkout is pending across an auth or order-type round trip. While it is set,
   * hideProgress and showCampaign leave the activity's loading overlay up, and showCartItems does
   * not hide progress. showError, showErrors, showPaymentError, openPayment and openUpsell reset
   * it to false.
   */
  public boolean checkoutRequested;
  /**
   * Built in onCreateView. Its main and paymentSlidingPanel members are cast to CartBinding and
   * MenuItemBinding wherever they are used.
   */
  public FragmentCartBinding binding;
  /**
   * Created in onCreate or replaced through setPresenter. onViewCreated calls start and then load
   * on it. The adapter and most callbacks read cart data through it.
   */
  public CartPresenter cartPresenter;
  /**
   * The coupon picker. While its dialog is showing, showDigitalCoupons updates it in place;
   * otherwise a new instance is built and stored here.
   */
  @Nullable
  public CouponsDialogFragment couponsDialog;
  /**
   * Schedule time string passed to onOrderScheduled.
   */
  @Nullable
  public String scheduledTime;
  /**
   * Built in setupViews from the stub image's drawable. onDateSelected sets its date and
   * invalidates the calendar's decorators so the highlight moves to the new day.
   */
  @Nullable
  public SelectedDateDecorator selectedDateDecorator;
  /**
   * Built in setupViews with the maximum number of advance-order days from the app settings, which
   * is raised to 1 when the setting is 0.
   */
  @Nullable
  public UnavailableDateDecorator unavailableDecorator;
  /**
   * Set to the current time on every setupDatePicker call and used as the time picker's default
   * date.
   */
  @Nullable
  public Date currentDate;
  /**
   * Time shown in the schedule label and copied to scheduledDate by onOrderScheduled.
   * setupDatePicker fills it with the current time only while it is null, so an earlier value
   * survives when the panel is opened again.
   */
  @Nullable
  public Date pickedDate;
  /**
   * Working day selection in LocalDate's yyyy-MM-dd string form. setupViews sets it to today and
   * onDateSelected replaces it. showScheduleLabel formats it, and onOrderScheduled copies it to
   * scheduledDay.
   */
  @Nullable
  public String selectedDay;
  /**
   * True until showScheduleLabel first runs; nothing in this class sets it back to true. While it
   * is true, the payment and upsell intents carry no schedule extras, and setupDatePicker moves
   * the calendar selection back to today.
   */
  public boolean asapOrder = true;
  /**
   * Kept so it can be removed before the promo notes text is replaced. Otherwise setText would
   * fire the previous item's watcher with the new item's notes, and each redraw would add another
   * watcher.
   */
  @Nullable
  private TextWatcher promoNotesWatcher;
  /**
   * Kept so setupDatePicker can detach the old listener before adding a new one. Otherwise each
   * opening of the schedule panel would add one more listener to the picker.
   */
  @Nullable
  private DateChangeListener dateChangeListener;

  /**
   * Returns the promo section to its blank state. It hides the original price, its strike line,
   * the coupon row, the promotional item and the discount row, then clears and re-enables the code
   * field and shows it in place of the read-only code text. The presenter reset is wrapped in a
   * try, so a failure there is printed and the views are still reset.
   */
  @Override
  public final void resetPromo() {
    ((CartBinding) binding.main).originalPrice.setVisibility(View.GONE);
    ((CartBinding) binding.main).dashed.setVisibility(View.GONE);
    ((CartBinding) binding.main).couponLayout.setVisibility(View.GONE);
    ((CartBinding) binding.main).promotionalItemLayout.setVisibility(View.GONE);
    try {
      cartPresenter.reset();
    } catch (Exception e) {
      e.printStackTrace();
    }
    ((CartBinding) binding.main).discountLayout.setVisibility(View.GONE);
    ((CartBinding) binding.main).promoCode.setText("");
    ((CartBinding) binding.main).promoCode.setVisibility(View.VISIBLE);
    ((CartBinding) binding.main).promoCodeText.setVisibility(View.GONE);
    ((CartBinding) binding.main).promoCodeText.setText("");
    ((CartBinding) binding.main).promoCode.setEnabled(true);
    // Restores the button label that showCouponApplied switches to the remove text.
    ButtonTextHelper.setTranslatedText("apply_code", "APPLY CODE", ((CartBinding) binding.main).applyCode);
  }

  /**
   * Opens the auth screen for checkout and registers a one-shot result listener that resumes
   * checkout when the user returns. The session promo code is cleared before leaving. If the
   * current destination lacks the action or its target, nothing is opened, but the listener stays
   * registered.
   */
  @Override
  public final void navigateToAuth() {
    // Closes the coupon dialog and the pending dialog, when showing, so neither stays open across
    // navigation.
    dismissDialogs2();
    // Reset here; the result listener sets it again from the returned bundle.
    checkoutRequested = false;
    // Kotlin function type of arity two, used as the fragment result callback. The Lambda base
    // class is given that arity in the constructor below.
    final class CheckoutResultListener extends Lambda implements Function2 {
      @Override
      public final Object invoke(Object key, Object result) {
        Bundle bundle = (Bundle) result;
        // The listener removes itself first, so each registration handles at most one result.
        CartFragment.this.getParentFragmentManager().clearFragmentResultListener(RESULT_KEY);
        // A result bundle without the checkout key counts as false, the same as an explicit false.
        CartFragment.this.checkoutRequested = bundle.containsKey("checkout") ? bundle.getBoolean("checkout", false) : false;
        if (CartFragment.this.checkoutRequested) {
          Collection cart = AppSession.getInstance().getCartItems();
          if (!cart.isEmpty()) {
            // Set before the replayed click so that the refreshes the checkout causes are treated
            // as triggered by this fragment.
            CartFragment.this.skipNextCheck = true;
            // The click is replayed only if the user really signed in; returning from auth without
            // logging in ends the pending checkout.
            if (AppConfig.INSTANCE.isLoggedIn()) {
              ((CartBinding) CartFragment.this.binding.main).placeOrder.performClick();
            } else {
              CartFragment.this.checkoutRequested = false;
              CartFragment.this.hideProgress();
            }
          } else {
            CartFragment.this.checkoutRequested = false;
          }
        } else {
          CartFragment.this.checkoutRequested = false;
        }
        return Unit.INSTANCE;
      }

      public CheckoutResultListener() {
        super(2);
      }
    }
    // Registered with this fragment as lifecycle owner, so the result is delivered only while the
    // fragment is at least started. A later registration under the same key, such as the one in
    // navigateToOrderType, replaces this one.
    getParentFragmentManager().setFragmentResultListener(RESULT_KEY, this, new CheckoutResultListener()::invoke);
    AppSession.getInstance().setPromoCode("");
    // The navigation below runs only when the current destination has the action and its target
    // node exists in the graph. NavController.navigate throws for an action that the current
    // destination cannot resolve, and this check keeps that from happening.
    NavController navController = NavHostFragment.findNavController(this);
    NavDestination destination = navController.getCurrentDestination();
    if (destination != null) {
      NavAction navAction = destination.getAction(R.id.action_cart_to_auth);
      if (navAction != null) {
        // A null destination id becomes 0, which fails the check before navigating.
        Integer destinationId = navAction.getDestinationId();
        int authDestination;
        if (destinationId != null) {
          authDestination = destinationId;
        } else {
          authDestination = 0;
        }
        NavGraph graph;
        // The target is looked up in the destination itself when it is a graph, and otherwise in
        // its parent graph.
        if (destination instanceof NavGraph) {
          graph = (NavGraph) destination;
        } else {
          graph = destination.getParent();
        }
        if (authDestination != 0 && graph != null && graph.findNode(authDestination) != null) {
          // Fixed arguments for the auth destination; only checkout is set to true among the flow
          // flags that follow sign_in and guest.
          Bundle bundle = new Bundle();
          bundle.putBoolean("sign_in", true);
          bundle.putBoolean("guest", true);
          bundle.putBoolean("history", false);
          bundle.putBoolean("account", false);
          bundle.putBoolean("curbside", false);
          bundle.putBoolean("checkout", true);
          navController.navigate(R.id.action_cart_to_auth, bundle, null);
        }
      }
    }
  }

  /**
   * Redraws the list from the adapter's own data; menuItems is read only for its size and
   * emptiness. It switches between the filled and empty layouts and decides whether to drop the
   * loading state. Example: with shouldNav false and skipNextCheck false, the presenter's loading
   * is set to false; with skipNextCheck true, it is left alone and the flag is cleared.
   */
  @Override
  public final void showCartItems(@NotNull List<? extends MenuItem> menuItems, boolean shouldNav, boolean openCheckout) {
    if (!shouldNav && !skipNextCheck) {
      cartPresenter.setLoading(false);
    }
    // Cleared on every call, whichever branch runs below.
    skipNextCheck = false;
    RecyclerView.Adapter adapter = cartAdapter;
    adapter.notifyDataSetChanged();
    // Checkout is switched off in the presenter, while the place-order button stays enabled
    // whenever at least one item is listed.
    cartPresenter.setCheckoutEnabled(false);
    ((CartBinding) binding.main).placeOrder.setEnabled(menuItems.size() > 0);
    if (!menuItems.isEmpty()) {
      ((CartBinding) binding.main).containerDetails.setVisibility(View.VISIBLE);
      ((CartBinding) binding.main).empty.setVisibility(View.GONE);
      setCartVisibility(View.VISIBLE);
      // Campaigns are shown only after an order type is chosen and the user is signed in.
      if (AppSession.getInstance().getOrderType() != OrderType.NONE && AppConfig.INSTANCE.isLoggedIn()) {
        showCampaign(AppSession.getInstance().getCampaign());
      }
      // Order notes are shown only for a non-empty cart when cart notes are enabled in the app
      // settings.
      if (!AppSession.getInstance().getAppSettings().isCartNotesEnabled()) {
        ((CartBinding) binding.main).orderNotesLabel.setVisibility(View.GONE);
        ((CartBinding) binding.main).orderNotesCard.setVisibility(View.GONE);
      } else {
        ((CartBinding) binding.main).orderNotesLabel.setVisibility(View.VISIBLE);
        ((CartBinding) binding.main).orderNotesCard.setVisibility(View.VISIBLE);
      }
    } else {
      ((CartBinding) binding.main).tableNumberContainer.setVisibility(View.GONE);
      ((CartBinding) binding.main).orderNotesLabel.setVisibility(View.GONE);
      ((CartBinding) binding.main).orderNotesCard.setVisibility(View.GONE);
      ((CartBinding) binding.main).promotionalItemLayout.setVisibility(View.GONE);
      ((CartBinding) binding.main).containerDetails.setVisibility(View.GONE);
      // With the cart empty, the curbside spacer takes the curbside card's current visibility, so
      // the gap appears exactly when the card does.
      CartBinding main = (CartBinding) binding.main;
      View curbsideSpace = main.curbsideSpace;
      View curbsideLayout = main.curbsideLayout;
      curbsideSpace.setVisibility(curbsideLayout.getVisibility());
      View empty = ((CartBinding) binding.main).empty;
      empty.setVisibility(View.VISIBLE);
      setCartVisibility(View.GONE);
    }
    // Progress stays up when the checkout is about to open or a checkout round trip is still
    // pending; hideProgress checks the pending flag again.
    if (!openCheckout && !checkoutRequested) {
      hideProgress();
    }
  }

  /**
   * Called by the calendar when a day is tapped. It moves the highlight and records the day as a
   * string. The selected flag is not consulted, so every event is treated as a selection of that
   * day.
   */
  @Override
  public final void onDateSelected(@NotNull MaterialCalendarView materialCalendarView, @NotNull CalendarDay calendarDay, boolean selected) {
    SelectedDateDecorator decorator = selectedDateDecorator;
    // A fresh CalendarDay built from the tapped date, which the decorator compares against on its
    // next pass.
    decorator.date = CalendarDay.from(calendarDay.getDate());
    selectedDay = calendarDay.getDate().toString();
    ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView).invalidateDecorators();
  }

  /**
   * Ends any pending checkout, re-enables place order when items remain, and shows the message in
   * an alert with an empty title and a translated OK button. While the previous alert is still
   * visible, the new message is not shown. Any failure, including a host that is not a
   * BaseActivity, is caught and printed.
   */
  @Override
  public final void showError(@NotNull String error) {
    checkoutRequested = false;
    View placeOrder = ((CartBinding) binding.main).placeOrder;
    placeOrder.setEnabled(cartPresenter.getCartCount() > 0);
    try {
      BaseActivity activity = (BaseActivity) getActivity();
      if (activity != null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle("");
        builder.setMessage(error);
        Dialog dialog = alertDialog;
        if (dialog == null || !dialog.isShowing()) {
          (alertDialog = builder.create()).setButton(DialogInterface.BUTTON_POSITIVE, AppSession.getInstance().getTranslation("ok"), OkButtonListener.INSTANCE);
          Dialog shownDialog = alertDialog;
          shownDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(@NotNull DialogInterface dialogInterface) {
              AlertDialog current = CartFragment.this.alertDialog;
              current.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
              AlertDialog currentDialog = CartFragment.this.alertDialog;
              currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
            }
          });
          // The loading overlay is hidden first, so only the alert is shown.
          activity.hideLoading();
          Dialog dialogToShow = alertDialog;
          dialogToShow.show();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the scheduled-order dialog and promotes the working day and time to the confirmed fields
   * that are later sent to payment. The host is cast to MainActivity; if that fails, the exception
   * is printed and nothing is stored.
   */
  @Override
  public final void onOrderScheduled(@NotNull String scheduleTime) {
    try {
      FragmentActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        new OrderDialogFragment(true).show(activity.getSupportFragmentManager(), "OrderDialogFragment");
        showScheduleLabel();
        // The confirmed values come from the working selection: selectedDay from the calendar and
        // pickedDate from the time picker.
        scheduledDay = selectedDay;
        scheduledDate = pickedDate;
        scheduledTime = scheduleTime;
        showScheduleLabel();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Draws subtotal, mukafaa deduction, discount, service charges and total from the presenter's
   * values. The vat argument is the amount shown as the total and stored in totalPrice. The first
   * call with a positive total also logs view_cart, with one bundle per cart item.
   */
  @Override
  public final void updateTotals(double subtotal, double discount, double vat, @NotNull ArrayList charges, double alrajhiAmount) {
    totalPrice = vat;
    ((CartBinding) binding.main).subtotalPrice.setText(PriceFormatter.formatPrice(subtotal));
    // A mukafaa amount above zero is shown as a deduction. The formatted text gets a leading minus
    // unless it is exactly "0" or already contains one. Example: an amount formatted as 12.50 is
    // shown as -12.50.
    if (alrajhiAmount > 0.0) {
      String amount = PriceFormatter.formatPrice(alrajhiAmount).toString();
      if (!"0".equals(amount) && !strings.StringUtils.contains(amount, "-")) {
        amount = "-" + amount;
      }
      ((CartBinding) binding.main).mukafaaSar.setText(amount);
      ((CartBinding) binding.main).mukafaaLayout.setVisibility(View.VISIBLE);
    } else {
      ((CartBinding) binding.main).mukafaaLayout.setVisibility(View.GONE);
    }
    // The mukafaa share is taken out of the discount so it is not counted twice. Example: a
    // discount of 30 with a mukafaa amount of 10 leaves 20 for the discount row, and a discount
    // equal to the mukafaa amount hides the row.
    double recalculatedDiscount = discount - alrajhiAmount;
    ((CartBinding) binding.main).dotLoader.setVisibility(View.GONE);
    // A non-zero discount is always shown with a minus. Negative values are printed as formatted,
    // and positive ones get "-" in front. Example: 20 is shown as -20 in the price format.
    if (!(recalculatedDiscount == 0.0)) {
      ((CartBinding) binding.main).discountLayout.setVisibility(View.VISIBLE);
      if (recalculatedDiscount < 0.0) {
        ((CartBinding) binding.main).discountPrice.setText(PriceFormatter.formatPrice(recalculatedDiscount));
      } else {
        ((CartBinding) binding.main).discountPrice.setText(new StringBuilder("-").append((Object) PriceFormatter.formatPrice(recalculatedDiscount)).toString());
      }
      ((CartBinding) binding.main).discountPrice.setVisibility(View.VISIBLE);
    } else {
      ((CartBinding) binding.main).discountLayout.setVisibility(View.GONE);
    }
    if (charges.size() > 0) {
      FragmentActivity activity = requireActivity();
      NonScrollingLayoutManager layoutManager = new NonScrollingLayoutManager(activity);
      ((CartBinding) binding.main).rvServiceCharge.setLayoutManager(layoutManager);
      ServiceChargeAdapter chargesAdapter = new ServiceChargeAdapter(charges);
      ((CartBinding) binding.main).rvServiceCharge.setAdapter(chargesAdapter);
    }
    // This block replaces the charges list either way. A non-empty list gets a fresh adapter and
    // is shown. An empty list loses its adapter and is hidden, so rows from an earlier call
    // disappear.
    if (charges.size() > 0) {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        NonScrollingLayoutManager layoutManager = new NonScrollingLayoutManager(activity);
        ((CartBinding) binding.main).rvServiceCharge.setVisibility(View.VISIBLE);
        ((CartBinding) binding.main).rvServiceCharge.setLayoutManager(layoutManager);
        ServiceChargeAdapter chargesAdapter = new ServiceChargeAdapter(charges);
        ((CartBinding) binding.main).rvServiceCharge.setAdapter(chargesAdapter);
      }
    } else {
      ((CartBinding) binding.main).rvServiceCharge.setAdapter(null);
      ((CartBinding) binding.main).rvServiceCharge.setVisibility(View.GONE);
    }
    // A negative total is shown as 0. totalPrice keeps the value assigned above, before this
    // clamp.
    if (vat < 0.0) {
      vat = 0.0;
    }
    TextView totalPriceView;
    SpannedString formattedTotal;
    // An empty cart always shows a zero total and no discount row, whatever the presenter
    // computed.
    if (cartPresenter.getCartCount() == 0) {
      ((CartBinding) binding.main).discountLayout.setVisibility(View.GONE);
      totalPriceView = ((CartBinding) binding.main).totalPrice;
      formattedTotal = PriceFormatter.formatPrice(0.0);
    } else {
      totalPriceView = ((CartBinding) binding.main).totalPrice;
      formattedTotal = PriceFormatter.formatPrice(vat);
    }
    totalPriceView.setText(formattedTotal);
    ((CartBinding) binding.main).totalLoader.setVisibility(View.GONE);
    ((CartBinding) binding.main).totalPrice.setVisibility(View.VISIBLE);
    // Runs once for this fragment instance, on the first call with a positive total, and uses
    // totalPrice as the event value.
    if (!viewCartLogged && vat > 0.0) {
      viewCartLogged = true;
      FragmentActivity activity = getActivity();
      if (activity != null) {
        BaseActivity baseActivity = (BaseActivity) activity;
        Iterable menuItems = cartPresenter.getMenuItemsList();
        double value = totalPrice;
        ArrayList<Bundle> items = new ArrayList<>();
        // One analytics bundle per cart line, with id, name in the app language, price and
        // quantity.
        for (MenuItem item : (Iterable<MenuItem>) menuItems) {
          Bundle bundle = new Bundle();
          bundle.putString("item_id", item.getId());
          bundle.putString("item_name", item.getName(LocaleManager.getInstance().getLanguage()));
          bundle.putDouble("price", item.getAttributes().getPrice());
          bundle.putLong("quantity", item.getAttributes().getQuantity());
          items.add(bundle);
        }
        Bundle payload = new Bundle();
        payload.putString("currency", AppSession.getInstance().getAppSettings().getCurrencyCode());
        payload.putDouble("value", value);
        payload.putParcelableArrayList("items", items);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(baseActivity);
        analytics.logEvent("view_cart", payload);
      }
    }
  }

  /**
   * Shows the campaign row in one of two forms: as an applied campaign, with its name, a change
   * label and, for item promotions, the promotional item card; or as a plain Show promos entry.
   * With no campaign, the discount row is hidden only when no promotion integration is set, and
   * the promotional item is hidden only when there is also no coupon.
   */
  @Override
  public final void showCampaign(@Nullable Campaign campaign) {
    // Like hideProgress, this leaves the overlay up while a checkout round trip is pending.
    if (!checkoutRequested) {
      hideProgress();
    }
    if (campaign != null) {
      View iconCampaign = ((CartBinding) binding.main).iconCampaign;
      iconCampaign.setVisibility(View.VISIBLE);
      TextView campaignLabel = ((CartBinding) binding.main).campaignLabel;
      campaignLabel.setText(AppSession.getInstance().getTranslation("change_promo", "Change promo"));
      // Only promotions whose type is "item" have a menu item, which is taken from the session and
      // drawn by showPromotionItem.
      if (campaign.getPromotion() != null && strings.StringUtils.areEqual(campaign.getPromotion().getAttributes().getType(), "item")) {
        MenuItem item = AppSession.getInstance().getCampaignPromotionMenuItem();
        showPromotionItem(item);
      } else {
        View promotionalItemLayout = ((CartBinding) binding.main).promotionalItemLayout;
        promotionalItemLayout.setVisibility(View.GONE);
      }
      View campaignLayout = ((CartBinding) binding.main).campaignLayout;
      campaignLayout.setVisibility(View.VISIBLE);
      TextView campaignName = ((CartBinding) binding.main).campaignName;
      campaignName.setText(campaign.getAttributes().getName());
    } else {
      if (AppSession.getInstance().getPromotionIntegration() == null) {
        ((CartBinding) binding.main).discountLayout.setVisibility(View.GONE);
        if (AppSession.getInstance().getCoupon() == null) {
          ((CartBinding) binding.main).promotionalItemLayout.setVisibility(View.GONE);
        }
      }
      ((CartBinding) binding.main).campaignLayout.setVisibility(View.VISIBLE);
      ((CartBinding) binding.main).iconCampaign.setVisibility(View.GONE);
      ButtonTextHelper.setTranslatedText("show_promos", "Show promos", ((CartBinding) binding.main).campaignLabel);
      ((CartBinding) binding.main).campaignName.setText("");
    }
  }

  /**
   * Opens the menu item screen for a line already in the cart. It passes empty category and item
   * ids with the cart position. It sets skipNextCheck, so the next showCartItems leaves the
   * presenter's loading state alone and the next coupon check is skipped. The navigation check is
   * the same as in navigateToAuth.
   */
  @Override
  public final void openMenuItem(int cartMenuItemPosition) {
    dismissDialogs2();
    skipNextCheck = true;
    NavController navController = NavHostFragment.findNavController(this);
    NavDestination destination = navController.getCurrentDestination();
    if (destination != null) {
      NavAction navAction = destination.getAction(R.id.action_cart_to_menu_item);
      if (navAction != null) {
        Integer destinationId = navAction.getDestinationId();
        int menuItemDestination;
        if (destinationId != null) {
          menuItemDestination = destinationId;
        } else {
          menuItemDestination = 0;
        }
        NavGraph graph;
        if (destination instanceof NavGraph) {
          graph = (NavGraph) destination;
        } else {
          graph = destination.getParent();
        }
        if (menuItemDestination != 0 && graph != null && graph.findNode(menuItemDestination) != null) {
          Bundle bundle = new Bundle();
          bundle.putString("menu_category_id", "");
          bundle.putString("menu_item_id", "");
          bundle.putInt("cart_menu_item_position", cartMenuItemPosition);
          navController.navigate(R.id.action_cart_to_menu_item, bundle, null);
        }
      }
    }
  }

  // Binds the views of fragment_cart; a missing required view throws with its resource name.
  @Override
  @NotNull
  public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated without attaching; the fragment manager adds the returned root to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_cart, container, false);
    ConstraintLayout rootLayout = (ConstraintLayout) view;
    // missingId, mainMissingId, promoMissingId and panelMissingId each hold the id about to be
    // checked at their level. When a lookup returns null, the break lands on the throw for that
    // level, and the message names the id that was missing.
    int missingId = R.id.main;
    View main = view.findViewById(R.id.main);
    // Labelled blocks act as early exits. Breaking out of rootViews, mainViews, promoViews or
    // panelViews skips building the binding and reaches that level's throw at the end of the
    // method.
    rootViews:
    {
      if (main == null) {
        break rootViews;
      }
      // Children of main are checked in a fixed order, and only the first null one is reported.
      int mainMissingId = R.id.apply_code;
      mainViews:
      {
        MaterialButton applyCode = (MaterialButton) main.findViewById(R.id.apply_code);
        if (applyCode == null) {
          break mainViews;
        }
        // Some ids, such as this one, are only checked for presence and are not passed to
        // CartBinding.
        mainMissingId = R.id.bottom_view;
        if (main.findViewById(R.id.bottom_view) == null) {
          break mainViews;
        }
        mainMissingId = R.id.campaign_label;
        AppCompatTextView campaignLabel = (AppCompatTextView) main.findViewById(R.id.campaign_label);
        if (campaignLabel == null) {
          break mainViews;
        }
        mainMissingId = R.id.campaign_layout;
        ConstraintLayout campaignLayout = (ConstraintLayout) main.findViewById(R.id.campaign_layout);
        if (campaignLayout == null) {
          break mainViews;
        }
        mainMissingId = R.id.campaign_name;
        AppCompatTextView campaignName = (AppCompatTextView) main.findViewById(R.id.campaign_name);
        if (campaignName == null) {
          break mainViews;
        }
        mainMissingId = R.id.car_color;
        if ((ConstraintLayout) main.findViewById(R.id.car_color) == null) {
          break mainViews;
        }
        mainMissingId = R.id.carts_list;
        RecyclerView cartsList = (RecyclerView) main.findViewById(R.id.carts_list);
        if (cartsList == null) {
          break mainViews;
        }
        // Looked up through another package's R class, as are a few other ids in this method.
        mainMissingId = company.tap.gosellapi.R.id.center;
        if ((Guideline) main.findViewById(company.tap.gosellapi.R.id.center) == null) {
          break mainViews;
        }
        mainMissingId = R.id.change_vehicle;
        TextView changeVehicle = (TextView) main.findViewById(R.id.change_vehicle);
        if (changeVehicle == null) {
          break mainViews;
        }
        mainMissingId = R.id.clock_sched;
        if ((ImageView) main.findViewById(R.id.clock_sched) == null) {
          break mainViews;
        }
        mainMissingId = R.id.color_image_selected;
        CircleImageView colorImageSelected = (CircleImageView) main.findViewById(R.id.color_image_selected);
        if (colorImageSelected == null) {
          break mainViews;
        }
        mainMissingId = R.id.container_details;
        CardView containerDetails = (CardView) main.findViewById(R.id.container_details);
        if (containerDetails == null) {
          break mainViews;
        }
        mainMissingId = R.id.container_order_type;
        if ((MaterialCardView) main.findViewById(R.id.container_order_type) == null) {
          break mainViews;
        }
        mainMissingId = R.id.container_order_type_main;
        LinearLayout containerOrderTypeMain = (LinearLayout) main.findViewById(R.id.container_order_type_main);
        if (containerOrderTypeMain == null) {
          break mainViews;
        }
        mainMissingId = R.id.coupon_layout;
        LinearLayout couponLayout = (LinearLayout) main.findViewById(R.id.coupon_layout);
        if (couponLayout == null) {
          break mainViews;
        }
        mainMissingId = R.id.coupon_name;
        AppCompatTextView couponName = (AppCompatTextView) main.findViewById(R.id.coupon_name);
        if (couponName == null) {
          break mainViews;
        }
        mainMissingId = R.id.curbside_desc;
        TextView curbsideDesc = (TextView) main.findViewById(R.id.curbside_desc);
        if (curbsideDesc == null) {
          break mainViews;
        }
        mainMissingId = R.id.curbside_layout;
        CardView curbsideLayout = (CardView) main.findViewById(R.id.curbside_layout);
        if (curbsideLayout == null) {
          break mainViews;
        }
        mainMissingId = R.id.curbside_space;
        View curbsideSpace = main.findViewById(R.id.curbside_space);
        if (curbsideSpace == null) {
          break mainViews;
        }
        mainMissingId = R.id.dashed;
        View dashed = main.findViewById(R.id.dashed);
        if (dashed == null) {
          break mainViews;
        }
        mainMissingId = R.id.delivery_label;
        if ((AppCompatTextView) main.findViewById(R.id.delivery_label) == null) {
          break mainViews;
        }
        mainMissingId = R.id.delivery_layout;
        if ((ConstraintLayout) main.findViewById(R.id.delivery_layout) == null) {
          break mainViews;
        }
        mainMissingId = R.id.delivery_price;
        if ((AppCompatTextView) main.findViewById(R.id.delivery_price) == null) {
          break mainViews;
        }
        mainMissingId = R.id.discount_label;
        AppCompatTextView discountLabel = (AppCompatTextView) main.findViewById(R.id.discount_label);
        if (discountLabel == null) {
          break mainViews;
        }
        mainMissingId = R.id.discount_layout;
        ConstraintLayout discountLayout = (ConstraintLayout) main.findViewById(R.id.discount_layout);
        if (discountLayout == null) {
          break mainViews;
        }
        mainMissingId = R.id.discount_price;
        AppCompatTextView discountPrice = (AppCompatTextView) main.findViewById(R.id.discount_price);
        if (discountPrice == null) {
          break mainViews;
        }
        mainMissingId = R.id.dot_loader;
        LottieAnimationView dotLoader = (LottieAnimationView) main.findViewById(R.id.dot_loader);
        if (dotLoader == null) {
          break mainViews;
        }
        mainMissingId = R.id.empty;
        LinearLayout empty = (LinearLayout) main.findViewById(R.id.empty);
        if (empty == null) {
          break mainViews;
        }
        mainMissingId = R.id.empty_message;
        AppCompatTextView emptyMessage = (AppCompatTextView) main.findViewById(R.id.empty_message);
        if (emptyMessage == null) {
          break mainViews;
        }
        mainMissingId = R.id.empty_title;
        AppCompatTextView emptyTitle = (AppCompatTextView) main.findViewById(R.id.empty_title);
        if (emptyTitle == null) {
          break mainViews;
        }
        mainMissingId = R.id.footer;
        if ((CardView) main.findViewById(R.id.footer) == null) {
          break mainViews;
        }
        mainMissingId = R.id.go_to_menu;
        MaterialButton goToMenu = (MaterialButton) main.findViewById(R.id.go_to_menu);
        if (goToMenu == null) {
          break mainViews;
        }
        mainMissingId = R.id.icon_campaign;
        FrameLayout iconCampaign = (FrameLayout) main.findViewById(R.id.icon_campaign);
        if (iconCampaign == null) {
          break mainViews;
        }
        mainMissingId = R.id.items_in_your_cart_label;
        AppCompatTextView itemsInYourCartLabel = (AppCompatTextView) main.findViewById(R.id.items_in_your_cart_label);
        if (itemsInYourCartLabel == null) {
          break mainViews;
        }
        mainMissingId = R.id.maker_color;
        ConstraintLayout makerColor = (ConstraintLayout) main.findViewById(R.id.maker_color);
        if (makerColor == null) {
          break mainViews;
        }
        mainMissingId = R.id.maker_image;
        CircleImageView makerImage = (CircleImageView) main.findViewById(R.id.maker_image);
        if (makerImage == null) {
          break mainViews;
        }
        mainMissingId = R.id.maker_other_text;
        TextView makerOtherText = (TextView) main.findViewById(R.id.maker_other_text);
        if (makerOtherText == null) {
          break mainViews;
        }
        mainMissingId = R.id.mukafaa_label;
        TextView mukafaaLabel = (TextView) main.findViewById(R.id.mukafaa_label);
        if (mukafaaLabel == null) {
          break mainViews;
        }
        mainMissingId = R.id.mukafaa_layout;
        LinearLayout mukafaaLayout = (LinearLayout) main.findViewById(R.id.mukafaa_layout);
        if (mukafaaLayout == null) {
          break mainViews;
        }
        mainMissingId = R.id.mukafaa_remove;
        TextView mukafaaRemove = (TextView) main.findViewById(R.id.mukafaa_remove);
        if (mukafaaRemove == null) {
          break mainViews;
        }
        mainMissingId = R.id.mukafaa_sar;
        TextView mukafaaSar = (TextView) main.findViewById(R.id.mukafaa_sar);
        if (mukafaaSar == null) {
          break mainViews;
        }
        mainMissingId = R.id.order_notes;
        EditText orderNotes = (EditText) main.findViewById(R.id.order_notes);
        if (orderNotes == null) {
          break mainViews;
        }
        mainMissingId = R.id.order_notes_card;
        CardView orderNotesCard = (CardView) main.findViewById(R.id.order_notes_card);
        if (orderNotesCard == null) {
          break mainViews;
        }
        mainMissingId = R.id.order_notes_label;
        AppCompatTextView orderNotesLabel = (AppCompatTextView) main.findViewById(R.id.order_notes_label);
        if (orderNotesLabel == null) {
          break mainViews;
        }
        mainMissingId = R.id.order_type_label;
        TextView orderTypeLabel = (TextView) main.findViewById(R.id.order_type_label);
        if (orderTypeLabel == null) {
          break mainViews;
        }
        mainMissingId = R.id.order_type_location;
        TextView orderTypeLocation = (TextView) main.findViewById(R.id.order_type_location);
        if (orderTypeLocation == null) {
          break mainViews;
        }
        mainMissingId = R.id.original_price;
        AppCompatTextView originalPrice = (AppCompatTextView) main.findViewById(R.id.original_price);
        if (originalPrice == null) {
          break mainViews;
        }
        mainMissingId = R.id.place_order;
        MaterialButton placeOrder = (MaterialButton) main.findViewById(R.id.place_order);
        if (placeOrder == null) {
          break mainViews;
        }
        mainMissingId = R.id.plate_number;
        TextView plateNumber = (TextView) main.findViewById(R.id.plate_number);
        if (plateNumber == null) {
          break mainViews;
        }
        mainMissingId = R.id.promo_code;
        AppCompatEditText promoCode = (AppCompatEditText) main.findViewById(R.id.promo_code);
        if (promoCode == null) {
          break mainViews;
        }
        mainMissingId = R.id.promo_code_text;
        AppCompatTextView promoCodeText = (AppCompatTextView) main.findViewById(R.id.promo_code_text);
        if (promoCodeText == null) {
          break mainViews;
        }
        mainMissingId = R.id.promo_item;
        View promoItem = main.findViewById(R.id.promo_item);
        if (promoItem == null) {
          break mainViews;
        }
        // The promo_item include is searched for its own children. A missing child is reported
        // with the promo item's resources, separately from main's children.
        int promoMissingId = R.id.container_promotion;
        promoViews:
        {
          if ((ConstraintLayout) promoItem.findViewById(R.id.container_promotion) == null) {
            break promoViews;
          }
          promoMissingId = R.id.guideline2;
          if ((Guideline) promoItem.findViewById(R.id.guideline2) == null) {
            break promoViews;
          }
          promoMissingId = R.id.image_promotion;
          AppCompatImageView imagePromotion = (AppCompatImageView) promoItem.findViewById(R.id.image_promotion);
          if (imagePromotion == null) {
            break promoViews;
          }
          promoMissingId = R.id.ingredients_promotion;
          if ((AppCompatTextView) promoItem.findViewById(R.id.ingredients_promotion) == null) {
            break promoViews;
          }
          promoMissingId = R.id.minus;
          if ((FrameLayout) promoItem.findViewById(R.id.minus) == null) {
            break promoViews;
          }
          promoMissingId = R.id.modifier_items_ingredients_promotion;
          if ((ConstraintLayout) promoItem.findViewById(R.id.modifier_items_ingredients_promotion) == null) {
            break promoViews;
          }
          promoMissingId = R.id.modifier_items_promotion;
          AppCompatTextView modifierItemsPromotion = (AppCompatTextView) promoItem.findViewById(R.id.modifier_items_promotion);
          if (modifierItemsPromotion == null) {
            break promoViews;
          }
          promoMissingId = R.id.name_promotion;
          AppCompatTextView namePromotion = (AppCompatTextView) promoItem.findViewById(R.id.name_promotion);
          if (namePromotion == null) {
            break promoViews;
          }
          promoMissingId = R.id.plus;
          if ((FrameLayout) promoItem.findViewById(R.id.plus) == null) {
            break promoViews;
          }
          promoMissingId = R.id.promotion_delete;
          AppCompatImageButton promotionDelete = (AppCompatImageButton) promoItem.findViewById(R.id.promotion_delete);
          if (promotionDelete == null) {
            break promoViews;
          }
          promoMissingId = R.id.promotion_notes;
          EditText promotionNotes = (EditText) promoItem.findViewById(R.id.promotion_notes);
          if (promotionNotes == null) {
            break promoViews;
          }
          promoMissingId = R.id.promotion_notes_container;
          LinearLayout promotionNotesContainer = (LinearLayout) promoItem.findViewById(R.id.promotion_notes_container);
          if (promotionNotesContainer == null) {
            break promoViews;
          }
          promoMissingId = R.id.promotion_quantity;
          AppCompatTextView promotionQuantity = (AppCompatTextView) promoItem.findViewById(R.id.promotion_quantity);
          if (promotionQuantity == null) {
            break promoViews;
          }
          promoMissingId = R.id.quantity_layout_promotion;
          if ((FrameLayout) promoItem.findViewById(R.id.quantity_layout_promotion) == null) {
            break promoViews;
          }
          promoMissingId = R.id.total_price_promotion;
          AppCompatTextView totalPricePromotion = (AppCompatTextView) promoItem.findViewById(R.id.total_price_promotion);
          if (totalPricePromotion == null) {
            break promoViews;
          }
          CardView promoItemCard = (CardView) promoItem;
          PromoItemBinding promoItemBinding = new PromoItemBinding(imagePromotion, modifierItemsPromotion, namePromotion,
              promotionDelete, promotionNotes, promotionNotesContainer, promotionQuantity, totalPricePromotion);
          // Lookups on main resume inside promoViews. A break out of mainViews from here jumps
          // straight to main's throw, past the promo item's throw.
          mainMissingId = R.id.promo_layout;
          CardView promoLayout = (CardView) main.findViewById(R.id.promo_layout);
          if (promoLayout == null) {
            break mainViews;
          }
          mainMissingId = R.id.promotional_item_layout;
          FrameLayout promotionalItemLayout = (FrameLayout) main.findViewById(R.id.promotional_item_layout);
          if (promotionalItemLayout == null) {
            break mainViews;
          }
          mainMissingId = R.id.remove_sched;
          ImageView removeSched = (ImageView) main.findViewById(R.id.remove_sched);
          if (removeSched == null) {
            break mainViews;
          }
          mainMissingId = R.id.rvServiceCharge;
          RecyclerView rvServiceCharge = (RecyclerView) main.findViewById(R.id.rvServiceCharge);
          if (rvServiceCharge == null) {
            break mainViews;
          }
          mainMissingId = R.id.sched_time;
          AppCompatTextView schedTime = (AppCompatTextView) main.findViewById(R.id.sched_time);
          if (schedTime == null) {
            break mainViews;
          }
          mainMissingId = R.id.subtotal_label;
          AppCompatTextView subtotalLabel = (AppCompatTextView) main.findViewById(R.id.subtotal_label);
          if (subtotalLabel == null) {
            break mainViews;
          }
          mainMissingId = R.id.subtotal_layout;
          if ((ConstraintLayout) main.findViewById(R.id.subtotal_layout) == null) {
            break mainViews;
          }
          mainMissingId = R.id.subtotal_price;
          AppCompatTextView subtotalPrice = (AppCompatTextView) main.findViewById(R.id.subtotal_price);
          if (subtotalPrice == null) {
            break mainViews;
          }
          mainMissingId = R.id.table_number;
          AppCompatTextView tableNumber = (AppCompatTextView) main.findViewById(R.id.table_number);
          if (tableNumber == null) {
            break mainViews;
          }
          mainMissingId = R.id.table_number_container;
          CardView tableNumberContainer = (CardView) main.findViewById(R.id.table_number_container);
          if (tableNumberContainer == null) {
            break mainViews;
          }
          mainMissingId = R.id.table_number_label;
          AppCompatTextView tableNumberLabel = (AppCompatTextView) main.findViewById(R.id.table_number_label);
          if (tableNumberLabel == null) {
            break mainViews;
          }
          mainMissingId = R.id.table_number_layout;
          if ((ConstraintLayout) main.findViewById(R.id.table_number_layout) == null) {
            break mainViews;
          }
          mainMissingId = R.id.top_view;
          if (main.findViewById(R.id.top_view) == null) {
            break mainViews;
          }
          mainMissingId = R.id.total_label;
          AppCompatTextView totalLabel = (AppCompatTextView) main.findViewById(R.id.total_label);
          if (totalLabel == null) {
            break mainViews;
          }
          mainMissingId = R.id.total_loader;
          LottieAnimationView totalLoader = (LottieAnimationView) main.findViewById(R.id.total_loader);
          if (totalLoader == null) {
            break mainViews;
          }
          mainMissingId = R.id.total_price;
          AppCompatTextView totalPriceView = (AppCompatTextView) main.findViewById(R.id.total_price);
          if (totalPriceView == null) {
            break mainViews;
          }
          mainMissingId = R.id.total_vat_label;
          AppCompatTextView totalVatLabel = (AppCompatTextView) main.findViewById(R.id.total_vat_label);
          if (totalVatLabel == null) {
            break mainViews;
          }
          mainMissingId = R.id.vat_label;
          if ((AppCompatTextView) main.findViewById(R.id.vat_label) == null) {
            break mainViews;
          }
          mainMissingId = R.id.vat_layout;
          if ((ConstraintLayout) main.findViewById(R.id.vat_layout) == null) {
            break mainViews;
          }
          mainMissingId = R.id.vat_price;
          if ((AppCompatTextView) main.findViewById(R.id.vat_price) == null) {
            break mainViews;
          }
          mainMissingId = R.id.view_underline;
          if (main.findViewById(R.id.view_underline) == null) {
            break mainViews;
          }
          mainMissingId = R.id.with_sched_layout;
          CardView withSchedLayout = (CardView) main.findViewById(R.id.with_sched_layout);
          if (withSchedLayout == null) {
            break mainViews;
          }
          ConstraintLayout mainLayout = (ConstraintLayout) main;
          // Every view is passed by position, so the order must match the CartBinding constructor.
          // Swapping two views of the same type still compiles but binds the wrong widget.
          CartBinding cartBinding = new CartBinding(applyCode, campaignLabel, campaignLayout, campaignName,
              cartsList, changeVehicle, colorImageSelected, containerDetails, containerOrderTypeMain,
              couponLayout, couponName, curbsideDesc, curbsideLayout, curbsideSpace,
              dashed, discountLabel, discountLayout, discountPrice, dotLoader,
              empty, emptyMessage, emptyTitle, goToMenu,
              iconCampaign, itemsInYourCartLabel, makerColor, makerImage,
              makerOtherText, mukafaaLabel, mukafaaLayout, mukafaaRemove, mukafaaSar,
              orderNotes, orderNotesCard, orderNotesLabel, orderTypeLabel, orderTypeLocation,
              originalPrice, placeOrder, plateNumber, promoCode, promoCodeText,
              promoItemBinding, promoLayout, promotionalItemLayout, removeSched, rvServiceCharge,
              schedTime, subtotalLabel, subtotalPrice, tableNumber, tableNumberContainer,
              tableNumberLabel, totalLabel, totalLoader, totalPriceView, totalVatLabel,
              withSchedLayout);
          // Back on the inflated root: panel, payment_sliding_panel, sliding_panel and stubImage
          // are direct children looked up on it.
          missingId = R.id.panel;
          CardView panel = (CardView) view.findViewById(R.id.panel);
          if (panel == null) {
            break rootViews;
          }
          missingId = R.id.payment_sliding_panel;
          View paymentSlidingPanel = view.findViewById(R.id.payment_sliding_panel);
          if (paymentSlidingPanel == null) {
            break rootViews;
          }
          // The schedule sheet's children are looked up inside the payment sliding panel. Its root
          // is cast to NestedScrollView and passed twice, as root and as scroll view.
          int panelMissingId = R.id.bottom_sliding_layout;
          panelViews:
          {
            LinearLayout bottomSlidingLayout = (LinearLayout) paymentSlidingPanel.findViewById(R.id.bottom_sliding_layout);
            if (bottomSlidingLayout == null) {
              break panelViews;
            }
            panelMissingId = R.id.calendar_card;
            CardView calendarCard = (CardView) paymentSlidingPanel.findViewById(R.id.calendar_card);
            if (calendarCard == null) {
              break panelViews;
            }
            panelMissingId = R.id.calendarView;
            MaterialCalendarView calendarView = (MaterialCalendarView) paymentSlidingPanel.findViewById(R.id.calendarView);
            if (calendarView == null) {
              break panelViews;
            }
            panelMissingId = company.tap.gosellapi.R.id.cancel_button;
            AppCompatTextView cancelButton = (AppCompatTextView) paymentSlidingPanel.findViewById(company.tap.gosellapi.R.id.cancel_button);
            if (cancelButton == null) {
              break panelViews;
            }
            panelMissingId = company.tap.gosellapi.R.id.confirm_button;
            MaterialButton confirmButton = (MaterialButton) paymentSlidingPanel.findViewById(company.tap.gosellapi.R.id.confirm_button);
            if (confirmButton == null) {
              break panelViews;
            }
            panelMissingId = R.id.date_card;
            CardView dateCard = (CardView) paymentSlidingPanel.findViewById(R.id.date_card);
            if (dateCard == null) {
              break panelViews;
            }
            panelMissingId = R.id.date_picker;
            SingleDateAndTimePicker datePicker = (SingleDateAndTimePicker) paymentSlidingPanel.findViewById(R.id.date_picker);
            if (datePicker == null) {
              break panelViews;
            }
            panelMissingId = R.id.drag;
            FrameLayout drag = (FrameLayout) paymentSlidingPanel.findViewById(R.id.drag);
            if (drag == null) {
              break panelViews;
            }
            NestedScrollView scrollView = (NestedScrollView) paymentSlidingPanel;
            panelMissingId = R.id.pick_a_day_label;
            AppCompatTextView pickADayLabel = (AppCompatTextView) paymentSlidingPanel.findViewById(R.id.pick_a_day_label);
            if (pickADayLabel == null) {
              break panelViews;
            }
            panelMissingId = R.id.pick_a_time_label;
            AppCompatTextView pickATimeLabel = (AppCompatTextView) paymentSlidingPanel.findViewById(R.id.pick_a_time_label);
            if (pickATimeLabel == null) {
              break panelViews;
            }
            panelMissingId = R.id.sliding_title;
            AppCompatTextView slidingTitle = (AppCompatTextView) paymentSlidingPanel.findViewById(R.id.sliding_title);
            if (slidingTitle == null) {
              break panelViews;
            }
            MenuItemBinding scheduleBinding = new MenuItemBinding(scrollView, bottomSlidingLayout, calendarCard,
                calendarView, cancelButton, confirmButton, dateCard, datePicker,
                drag, scrollView, pickADayLabel, pickATimeLabel,
                slidingTitle);
            missingId = R.id.sliding_panel;
            SlidingUpPanelLayout slidingPanel = (SlidingUpPanelLayout) view.findViewById(R.id.sliding_panel);
            if (slidingPanel == null) {
              break rootViews;
            }
            missingId = R.id.stubImage;
            ImageView stubImage = (ImageView) view.findViewById(R.id.stubImage);
            if (stubImage == null) {
              break rootViews;
            }
            // rootLayout is passed twice. onViewCreated later reads it through the rootLayout
            // member to set the page background.
            binding = new FragmentCartBinding(rootLayout, rootLayout, cartBinding, panel, scheduleBinding,
                slidingPanel, stubImage);
            return binding.getRoot();
          }
          // Reached only by a break out of panelViews. getResourceName turns the id into
          // package:type/name form for the message.
          throw new NullPointerException("Missing required view with ID: ".concat(paymentSlidingPanel.getResources().getResourceName(panelMissingId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(promoItem.getResources().getResourceName(promoMissingId)));
      }
      throw new NullPointerException("Missing required view with ID: ".concat(main.getResources().getResourceName(mainMissingId)));
    }
    // Reached when a direct child of the inflated root is missing, including main itself, and
    // reported with the root view's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  /**
   * Refreshes the host's cart badge and re-fetches the cart while a mukafaa amount is applied. It
   * shows the dine-in table number when one is set, and runs updateOrderTypeUi once when
   * MainActivity has raised pendingRefresh. The activity cast is inside a try, so a host that is
   * not a MainActivity skips only the first two steps.
   */
  @Override
  public final void onResume() {
    super.onResume();
    try {
      MainActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        try {
          // Wrapped separately so that a failed badge refresh still lets the mukafaa check below
          // run.
          activity.mainPresenter.refreshCartCount();
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (cartPresenter.getMukafaaAmount() > 0.0) {
          cartPresenter.refreshCart(false, false, null);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The table row appears only for dine-in orders with a non-empty table number.
    if (AppSession.getInstance().getOrderType() == OrderType.DINE_IN
        && AppSession.getInstance().getDineInTableNumber().length() != 0) {
      ((CartBinding) binding.main).tableNumberContainer.setVisibility(View.VISIBLE);
      ((CartBinding) binding.main).tableNumber.setText(AppSession.getInstance().getDineInTableNumber());
    } else {
      ((CartBinding) binding.main).tableNumberContainer.setVisibility(View.GONE);
    }
    // Only enables the button. An empty cart leaves its state unchanged, and showCartItems sets
    // it.
    if (cartPresenter.getCartCount() > 0) {
      ((CartBinding) binding.main).placeOrder.setEnabled(true);
    }
    // Static flag cleared here, so the order-type refresh runs once each time it is raised.
    if (MainActivity.pendingRefresh) {
      MainActivity.pendingRefresh = false;
      updateOrderTypeUi();
    }
  }

  /**
   * Shows the loading overlay, sets the page background, then calls start and load on the
   * presenter and runs updateOrderTypeUi. The overlay comes down later through hideProgress or the
   * error paths once no checkout is pending. The binding from onCreateView must already exist.
   */
  @Override
  public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      BaseActivity activity = (BaseActivity) getActivity();
      if (activity != null) {
        activity.showLoading();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    ((ConstraintLayout) binding.rootLayout).setBackgroundResource(R.color.page_background_color);
    cartPresenter.start();
    cartPresenter.load();
    updateOrderTypeUi();
  }

  /**
   * Called when the presenter resolves a delivery address. Delivery shows the address under a
   * deliver-to label, and no order type shows the select prompt. Other order types leave the row
   * unchanged.
   */
  @Override
  public final void updateDeliveryAddress(@NotNull String address) {
    if (((CartBinding) binding.main).orderTypeLabel != null) {
      OrderType type = AppSession.getInstance().getOrderType();
      if (type == OrderType.DELIVERY) {
        ButtonTextHelper.setTranslatedText("deliver_to", ((CartBinding) binding.main).orderTypeLabel);
        ((CartBinding) binding.main).orderTypeLocation.setText(address);
      } else if (type == OrderType.NONE) {
        ButtonTextHelper.setTranslatedText("select_order_type", ((CartBinding) binding.main).orderTypeLabel);
        ButtonTextHelper.setTranslatedText("selected_address", ((CartBinding) binding.main).orderTypeLocation);
      }
    }
  }

  /**
   * Fills the promotional item card: image, name, a comma-separated summary of selected modifiers,
   * price or a free label, quantity, delete action and an optional notes field. Modifiers are
   * added in this order: sizes, drinks, fries, modifier groups, item modifiers, then combo
   * components. Each entry is written as name(quantity) with localized digits.
   */
  @Override
  public final void showPromotionItem(@NotNull MenuItem item) {
    ((CartBinding) binding.main).promotionalItemLayout.setVisibility(View.VISIBLE);
    // A missing, "null", empty or default-image value is replaced by the same fallback image
    // address.
    String image = item.getAttributes().getImage();
    if (image != null && !strings.StringUtils.areEqual(image, "null") && image.length() != 0) {
      // Lowercased with the default locale only for the contains test. Any other value is loaded
      // as given.
      Locale locale = Locale.getDefault();
      String lowerCaseImage = image.toLowerCase(locale);
      if (strings.StringUtils.contains(lowerCaseImage, "default-image.png")) {
        image = "https://cdn.platform.example/system/default-image.png";
      }
    } else {
      image = "https://cdn.platform.example/system/default-image.png";
    }
    try {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        // The listener hides the image view when loading fails and shows it when a resource
        // arrives. Both callbacks return false, so Glide still updates the target itself.
        RequestBuilder<Drawable> request = Glide.with(activity)
            .load(image).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.fitCenterTransform()).listener(new RequestListener<Drawable>() {
          @Override
          public final boolean onLoadFailed(@Nullable GlideException exception, @NotNull Object model,
              @NotNull Target<Drawable> target, boolean isFirstResource) {
            ((CartBinding) CartFragment.this.binding.main).promoItem.imagePromotion.setVisibility(View.GONE);
            return false;
          }

          @Override
          public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            ((CartBinding) CartFragment.this.binding.main).promoItem.imagePromotion.setVisibility(View.VISIBLE);
            return false;
          }
        });
        request.into(((CartBinding) binding.main).promoItem.imagePromotion);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    ((CartBinding) binding.main).promoItem.namePromotion.setText(item.getAttributes().getName());
    // One first flag is shared by every loop below, so the summary has a single comma-and-space
    // between entries across all groups. Example: a selected size Large with quantity 1, then a
    // drink Cola with quantity 1, gives "Large(1), Cola(1)".
    StringBuilder modifiersBuilder = new StringBuilder();
    // Sizes Modifier
    Iterator iterator = item.getSizes().getModifierItems().iterator();
    boolean first = true;
    int index = 0;
    // trueIndex keeps the position of the last selected size and later picks the combo entry. With
    // no size selected it stays 0.
    int trueIndex = 0;
    while (iterator.hasNext()) {
      ModifierItem sizeItem = (ModifierItem) iterator.next();
      if (sizeItem.getAttributes().isSelected()) {
        if (!first) {
          modifiersBuilder.append(", ");
        } else {
          first = false;
        }
        modifiersBuilder.append(sizeItem.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + "("
            + PriceFormatter.localizeNumber(String.valueOf(sizeItem.getAttributes().getQuantity())) + ")");
        trueIndex = index;
      }
      index++;
    }
    for (Object drinkObject : item.getDrinks().getModifierItems()) {
      ModifierItem drink = (ModifierItem) drinkObject;
      if (drink.getAttributes().isSelected()) {
        if (!first) {
          modifiersBuilder.append(", ");
        } else {
          first = false;
        }
        modifiersBuilder.append(drink.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + "("
            + PriceFormatter.localizeNumber(String.valueOf(drink.getAttributes().getQuantity())) + ")");
      }
    }
    for (Object friesObject : item.getFries().getModifierItems()) {
      ModifierItem fries = (ModifierItem) friesObject;
      if (fries.getAttributes().isSelected()) {
        if (!first) {
          modifiersBuilder.append(", ");
        } else {
          first = false;
        }
        modifiersBuilder.append(fries.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + "("
            + PriceFormatter.localizeNumber(String.valueOf(fries.getAttributes().getQuantity())) + ")");
      }
    }
    // The selected store is tested once here; its id is read again inside each loop.
    boolean hasStore = AppSession.getInstance().getSelectedStore() != null;
    for (Object groupObject : item.getModifierGroups()) {
      ModifierGroup modifierGroup = (ModifierGroup) groupObject;
      VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
      // A group is skipped when the selected store's id is in its location ids, or when its
      // visibility config has the initial value "hidden". In the groups that remain, items are
      // skipped by the same store test or when they are not selected.
      if (hasStore && modifierGroup.getLocationIds().contains(AppSession.getInstance().getSelectedStore().getId())
          || visibilityConfig != null && strings.StringUtils.areEqual(visibilityConfig.getInitialValue(), "hidden")) {
        continue;
      }
      for (Object modifierObject : modifierGroup.getModifierItems()) {
        ModifierItem modifierItem = (ModifierItem) modifierObject;
        if (hasStore && modifierItem.getLocationIds().contains(AppSession.getInstance().getSelectedStore().getId())
            || !modifierItem.getAttributes().isSelected()) {
          continue;
        }
        if (!first) {
          modifiersBuilder.append(", ");
        } else {
          first = false;
        }
        modifiersBuilder.append(modifierItem.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + "("
            + PriceFormatter.localizeNumber(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
      }
    }
    // Item modifiers
    for (Object modifierObject : item.getModifierItems()) {
      ModifierItem modItem = (ModifierItem) modifierObject;
      // Top-level item modifiers use the same store test and selection rule as items inside
      // groups.
      if (hasStore && modItem.getLocationIds().contains(AppSession.getInstance().getSelectedStore().getId())
          || !modItem.getAttributes().isSelected()) {
        continue;
      }
      if (!first) {
        modifiersBuilder.append(", ");
      } else {
        first = false;
      }
      modifiersBuilder.append(modItem.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + "("
          + PriceFormatter.localizeNumber(String.valueOf(modItem.getAttributes().getQuantity())) + ")");
    }
    // Combo parts come from the combo entry at trueIndex. An index outside the list, or any other
    // failure, is caught and printed, and the summary keeps what was built so far.
    try {
      if (item.isCombo) {
        for (Object componentsObject : item.combo.get(trueIndex).components) {
          for (Object componentObject : ((MenuItemComponents) componentsObject).items) {
            ComponentModifierItem componentItem = (ComponentModifierItem) componentObject;
            if (componentItem.selected) {
              // For sandwich-only items the component's own name is left out, but its selected
              // modifier groups are still listed.
              if (!item.isSandwichOnly) {
                if (!first) {
                  modifiersBuilder.append(", ");
                } else {
                  first = false;
                }
                StringBuilder nameBuilder = new StringBuilder();
                String language = LocaleManager.getInstance().getLanguage();
                Translated name = componentItem.name;
                String localizedName;
                // Component names use English for "en-us", French for "fr" and Arabic for any
                // other language code. Each selected component is written with quantity 1.
                if (strings.StringUtils.areEqual(language, "en-us")) {
                  localizedName = name.getEnglish();
                } else if (strings.StringUtils.areEqual(language, "fr")) {
                  localizedName = name.getFrench();
                } else {
                  localizedName = name.getArabic();
                }
                modifiersBuilder.append(nameBuilder.append(localizedName).append('(').append(PriceFormatter.localizeNumber("1")).append(')')
                    .toString());
              }
              if (!componentItem.modifierGroups.isEmpty()) {
                for (Object groupObject : componentItem.modifierGroups) {
                  ModifierGroup modifierGroup = (ModifierGroup) groupObject;
                  int size = modifierGroup.getModifierItems().size();
                  // Indexed loop over each group's items. Every selected item adds its translated
                  // name and quantity, separated by the shared first flag.
                  for (int i = 0; i < size; i++) {
                    if (((ModifierItem) modifierGroup.getModifierItems().get(i)).getAttributes()
                        .isSelected()) {
                      if (!first) {
                        modifiersBuilder.append(", ");
                      } else {
                        first = false;
                      }
                      modifiersBuilder.append(((ModifierItem) modifierGroup.getModifierItems().get(i))
                          .getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + "("
                          + PriceFormatter.localizeNumber(String.valueOf(((ModifierItem) modifierGroup.getModifierItems()
                          .get(i)).getAttributes().getQuantity())) + ")");
                    }
                  }
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    String modifiers = modifiersBuilder.toString();
    // The summary line is hidden when nothing was selected, so an empty line does not take up
    // space.
    boolean hasModifiers = modifiers.length() > 0;
    if (hasModifiers) {
      ((CartBinding) binding.main).promoItem.modifierItemsPromotion.setText(modifiersBuilder.toString());
      ((CartBinding) binding.main).promoItem.modifierItemsPromotion.setVisibility(View.VISIBLE);
    } else {
      ((CartBinding) binding.main).promoItem.modifierItemsPromotion.setVisibility(View.GONE);
    }
    // The zero test reads the price with the location id only when a store is selected. A price of
    // 0 or less shows the translated free_caps label instead of an amount.
    String storeId = AppSession.getInstance().getSelectedStore() != null ? AppSession.getLocationId() : null;
    double price = item.getAttributes().getPrice(storeId);
    TextView priceView;
    CharSequence priceText;
    if (price > 0.0) {
      priceView = ((CartBinding) binding.main).promoItem.totalPricePromotion;
      priceText = PriceFormatter.formatPrice(item.getAttributes().getPrice(AppSession.getLocationId()));
    } else {
      priceView = ((CartBinding) binding.main).promoItem.totalPricePromotion;
      priceText = AppSession.getInstance().getTranslation("free_caps");
    }
    priceView.setText(priceText);
    ((CartBinding) binding.main).promoItem.promotionDelete.setOnClickListener(new CartItemActionListener(this, 0));
    ((CartBinding) binding.main).promoItem.promotionQuantity.setText(PriceFormatter.localizeNumber(String.valueOf(item.getAttributes().getQuantity())));
    // The notes field appears only when item notes are enabled in the app settings. The watcher is
    // swapped around setText so the old item's watcher does not receive the new text.
    if (!AppSession.getInstance().getAppSettings().isCartItemsNotesEnabled()) {
      ((CartBinding) binding.main).promoItem.promotionNotesContainer.setVisibility(View.GONE);
    } else {
      ((CartBinding) binding.main).promoItem.promotionNotesContainer.setVisibility(View.VISIBLE);
      if (promoNotesWatcher != null) {
        ((CartBinding) binding.main).promoItem.promotionNotes.removeTextChangedListener(promoNotesWatcher);
      }
      ((CartBinding) binding.main).promoItem.promotionNotes.setText(item.getAttributes().getNotes());
      promoNotesWatcher = new PromoNotesWatcher(item);
      ((CartBinding) binding.main).promoItem.promotionNotes.addTextChangedListener(promoNotesWatcher);
    }
  }

  /**
   * Opens the order-type screen, passing checkout, and registers a one-shot RESULT_KEY listener.
   * When the result asks for checkout and the cart is not empty, the place-order click is replayed
   * without the sign-in check that navigateToAuth's listener makes. The navigation check is the
   * same as in navigateToAuth.
   */
  @Override
  public final void navigateToOrderType(boolean checkout) {
    dismissDialogs2();
    // Stays 0 unless the action names a destination; 0 makes the check below skip navigation.
    int orderTypeDestination = 0;
    checkoutRequested = false;
    final class OrderTypeResultListener extends Lambda implements Function2 {
      @Override
      public final Object invoke(Object key, Object result) {
        Bundle bundle = (Bundle) result;
        CartFragment.this.getParentFragmentManager().clearFragmentResultListener(RESULT_KEY);
        CartFragment.this.checkoutRequested = bundle.containsKey("checkout") ? bundle.getBoolean("checkout", false) : false;
        if (CartFragment.this.checkoutRequested) {
          Collection cart = AppSession.getInstance().getCartItems();
          if (!cart.isEmpty()) {
            CartFragment fragment = CartFragment.this;
            fragment.skipNextCheck = true;
            ((CartBinding) fragment.binding.main).placeOrder.performClick();
          } else {
            CartFragment.this.checkoutRequested = false;
          }
        } else {
          CartFragment.this.checkoutRequested = false;
        }
        return Unit.INSTANCE;
      }

      public OrderTypeResultListener() {
        super(2);
      }
    }
    // Same key as navigateToAuth's listener, so whichever was registered last is the one that
    // receives the result.
    getParentFragmentManager().setFragmentResultListener(RESULT_KEY, this, new OrderTypeResultListener()::invoke);
    NavController navController = NavHostFragment.findNavController(this);
    NavDestination destination = navController.getCurrentDestination();
    if (destination != null) {
      NavAction navAction = destination.getAction(R.id.action_cart_to_order_type);
      if (navAction != null) {
        Integer destinationId = navAction.getDestinationId();
        if (destinationId != null) {
          orderTypeDestination = destinationId;
        }
        NavGraph graph;
        if (destination instanceof NavGraph) {
          graph = (NavGraph) destination;
        } else {
          graph = destination.getParent();
        }
        if (orderTypeDestination != 0 && graph != null && graph.findNode(orderTypeDestination) != null) {
          Bundle bundle = new Bundle();
          bundle.putBoolean("checkout", checkout);
          navController.navigate(R.id.action_cart_to_order_type, bundle, null);
        }
      }
    }
  }

  /**
   * Shows the curbside car card for the session's customer car. It fills in the plate number, then
   * either the maker logo or, when there is no maker id, the maker name as text, and finally a
   * color swatch. Nothing changes when the session has no car.
   */
  public final void showCustomerCar() {
    CustomerCar customerCar = AppSession.getInstance().getCustomerCar();
    if (customerCar != null) {
      ((CartBinding) binding.main).curbsideLayout.setVisibility(View.VISIBLE);
      String plateNumber = customerCar.attributes.plateNumber;
      TextView plateNumberView;
      String plateNumberText;
      if (plateNumber != null && plateNumber.length() != 0) {
        plateNumberView = ((CartBinding) binding.main).plateNumber;
        plateNumberText = customerCar.attributes.plateNumber;
      } else {
        plateNumberView = ((CartBinding) binding.main).plateNumber;
        plateNumberText = "";
      }
      plateNumberView.setText(plateNumberText);
      String carMakerId = customerCar.attributes.carMakerId;
      // A non-empty maker id selects the logo view; otherwise the maker name is shown as plain
      // text in its place.
      if (carMakerId != null && carMakerId.length() != 0) {
        ((CartBinding) binding.main).makerColor.setVisibility(View.VISIBLE);
        ((CartBinding) binding.main).makerOtherText.setVisibility(View.GONE);
        String carMakerImageUri = customerCar.attributes.carMakerImageUri;
        if (carMakerImageUri != null && !strings.StringUtils.areEqual(carMakerImageUri, "null")
            && carMakerImageUri.length() != 0) {
          Locale locale = Locale.getDefault();
          String lowerCaseUri = carMakerImageUri.toLowerCase(locale);
          if (strings.StringUtils.contains(lowerCaseUri, "default-image.png")) {
            carMakerImageUri = "https://cdn.platform.example/system/default-image.png";
          }
        } else {
          carMakerImageUri = "https://cdn.platform.example/system/default-image.png";
        }
        try {
          FragmentActivity activity = getActivity();
          if (activity != null) {
            // The logo is requested at 80 by 80 pixels, fit-centered and cached on disk, and
            // CarMakerImageListener receives the load result.
            RequestBuilder<Drawable> request = Glide.with(activity)
                .load(carMakerImageUri).apply(new RequestOptions().override(80, 80)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.fitCenterTransform()).listener(new CarMakerImageListener());
            request.into(((CartBinding) binding.main).makerImage);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        ((CartBinding) binding.main).makerColor.setVisibility(View.GONE);
        ((CartBinding) binding.main).makerOtherText.setVisibility(View.VISIBLE);
        ((CartBinding) binding.main).makerOtherText.setText(customerCar.attributes.carMakerName);
      }
      CircleImageView colorImageSelected = ((CartBinding) binding.main).colorImageSelected;
      // Any "#" is removed from the stored color and a single one is put in front. Example:
      // "ff0000" and "#ff0000" both become "#ff0000" before the drawable is built.
      StringBuilder colorBuilder = new StringBuilder("#");
      String color = customerCar.attributes.color;
      colorImageSelected.setImageDrawable(ContextUtil.createColorDrawable(colorBuilder.append(color.replace("#", "")).toString()));
    }
  }

  /**
   * Sets every static label from the session's translations, with English fallbacks wherever a
   * default is passed. Several labels are uppercased with the device's default locale, not with
   * the language held by LocaleManager.
   */
  @Override
  public final void setupTranslations() {
    TextView changeVehicle = ((CartBinding) binding.main).changeVehicle;
    String changeVehicleText = AppSession.getInstance().getTranslation("change_vehicle", "CHANGE VEHICLE");
    Locale locale = Locale.getDefault();
    changeVehicle.setText(changeVehicleText.toUpperCase(locale));
    ButtonTextHelper.setTranslatedText("your_order_will_be_delivered_to_this_car",
        "Your order will be delivered to this car:", ((CartBinding) binding.main).curbsideDesc);
    TextView pickADayLabel = ((MenuItemBinding) binding.paymentSlidingPanel).pickADayLabel;
    String pickADay = AppSession.getInstance().getTranslation("pick_a_day", "PICK A DAY");
    Locale dayLocale = Locale.getDefault();
    pickADayLabel.setText(pickADay.toUpperCase(dayLocale));
    TextView pickATimeLabel = ((MenuItemBinding) binding.paymentSlidingPanel).pickATimeLabel;
    String pickATime = AppSession.getInstance().getTranslation("pick_a_time", "PICK A TIME");
    Locale timeLocale = Locale.getDefault();
    pickATimeLabel.setText(pickATime.toUpperCase(timeLocale));
    ButtonTextHelper.setTranslatedText("total_label", "Total:", ((CartBinding) binding.main).totalLabel);
    ButtonTextHelper.setTranslatedText("subtotal", "Subtotal", ((CartBinding) binding.main).subtotalLabel);
    ButtonTextHelper.setTranslatedText("discount", "Discount", ((CartBinding) binding.main).discountLabel);
    ButtonTextHelper.setTranslatedText("apply_code", "APPLY CODE", ((CartBinding) binding.main).applyCode);
    ((CartBinding) binding.main).promoCode.setHint(AppSession.getInstance().getTranslation("enter_promo_code", "Enter Promo Code"));
    ButtonTextHelper.setTranslatedText("items_in_your_cart", "ITEMS IN YOUR CART", ((CartBinding) binding.main).itemsInYourCartLabel);
    ButtonTextHelper.setTranslatedText("no_order_found", "No order found", ((CartBinding) binding.main).emptyTitle);
    ((CartBinding) binding.main).emptyMessage
        .setText(AppSession.getInstance().getTranslation("you_can_check_out_our_discounted", "You can check out our discounted") + "\n"
        + AppSession.getInstance().getTranslation("items_by_pressing_on_the_button_below", "items by pressing on the button below"));
    ButtonTextHelper.setTranslatedText("go_to_menu", "GO TO MENU", ((CartBinding) binding.main).goToMenu);
    ButtonTextHelper.setTranslatedText("total_label", "Total:", ((CartBinding) binding.main).totalLabel);
    ButtonTextHelper.setTranslatedText("total_inclusive_vat", "(Total is inclusive of VAT)", ((CartBinding) binding.main).totalVatLabel);
    ButtonTextHelper.setTranslatedText("place_order_caps", "PLACE ORDER", ((CartBinding) binding.main).placeOrder);
    TextView cancelButton = ((MenuItemBinding) binding.paymentSlidingPanel).cancelButton;
    String cancel = AppSession.getInstance().getTranslation("cancel", "CANCEL");
    Locale cancelLocale = Locale.getDefault();
    cancelButton.setText(cancel.toUpperCase(cancelLocale));
    TextView slidingTitle = ((MenuItemBinding) binding.paymentSlidingPanel).slidingTitle;
    // No fallback is passed for the schedule sheet title, so its text comes entirely from the
    // translation table.
    String schedulerOrder = AppSession.getInstance().getTranslation("scheduler_order");
    Locale titleLocale = Locale.getDefault();
    slidingTitle.setText(schedulerOrder.toUpperCase(titleLocale));
    TextView confirmButton = (MaterialButton) ((MenuItemBinding) binding.paymentSlidingPanel).confirmButton;
    String confirm = AppSession.getInstance().getTranslation("confirm_caps", "CONFIRM");
    Locale confirmLocale = Locale.getDefault();
    confirmButton.setText(confirm.toUpperCase(confirmLocale));
    ButtonTextHelper.setTranslatedText("show_promos", "Show Promos", ((CartBinding) binding.main).campaignLabel);
    ((CartBinding) binding.main).promoItem.promotionNotes.setHint(AppSession.getInstance().getTranslation("add_note", "Add note"));
    ButtonTextHelper.setTranslatedText("order_notes_caps", "ORDER NOTES", ((CartBinding) binding.main).orderNotesLabel);
    ((CartBinding) binding.main).orderNotes
        .setHint(AppSession.getInstance()
        .getTranslation("type_your_notes_here", "Type your notes here, we\u2019ll try our best to follow it"));
    ButtonTextHelper.setTranslatedText("table_number", "Table Number", ((CartBinding) binding.main).tableNumberLabel);
    ButtonTextHelper.setTranslatedText("al_rajhi_mokafaa", "Al Rajhi Mokafa'a", ((CartBinding) binding.main).mukafaaLabel);
    ButtonTextHelper.setTranslatedText("remove_caps", "Remove", ((CartBinding) binding.main).mukafaaRemove);
  }

  /**
   * Wires the scheduling calendar and time picker, the click listeners, the cart list and its
   * adapter, the promo field, order notes and the mukafaa remove action. The calendar and the
   * adapter are set up only when an activity is attached; the listeners are set in any case. A
   * failure during calendar setup is printed and the listeners are still attached.
   */
  @Override
  public final void setupViews() {
    try {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        // A setting of 0 is raised to 1, so at least today and tomorrow can be selected. Example:
        // a setting of 3 makes the range today through today plus three days.
        int maxCartAdvanceOrders = AppSession.getInstance().getAppSettings().getMaxDaysAllowedInAdvanceOrder();
        if (maxCartAdvanceOrders == 0) {
          maxCartAdvanceOrders = 1;
        }
        ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView).setOnDateChangedListener(this);
        ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView).setShowOtherDates(7);
        LocalDate minimumDate = LocalDate.now();
        LocalDate maximumDate = minimumDate.plusDays(maxCartAdvanceOrders);
        Drawable unavailableBackground = ContextCompat.getDrawable(activity,
            R.drawable.background_unavailable_dates);
        this.unavailableDecorator = new UnavailableDateDecorator(unavailableBackground, maxCartAdvanceOrders);
        // The selected-day highlight reuses the drawable of the stub image view from the layout.
        Drawable selectedDrawable = ((ImageView) binding.stubImage).getDrawable();
        selectedDateDecorator = new SelectedDateDecorator(selectedDrawable);
        ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView).setSelectedDate(minimumDate);
        // Today is both the initial calendar selection and the stored selectedDay, so a schedule
        // confirmed without touching the calendar is for today.
        selectedDay = minimumDate.toString();
        ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView).state().edit()
            .setMinimumDate(CalendarDay.from(minimumDate))
            .setMaximumDate(CalendarDay.from(maximumDate))
            .commit();
        ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView)
            .setLeftArrow(R.drawable.ic_calendar_arrow_left);
        ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView)
            .setRightArrow(R.drawable.ic_calendar_arrow_right);
        ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView)
            .setDateTextAppearance(R.style.NewDateTextAppearance);
        ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView)
            .setHeaderTextAppearance(R.style.HeaderTextAppearance);
        ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView)
            .setWeekDayTextAppearance(R.style.WeekTextAppearance);

        // Set week days full name
        ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView)
            .setWeekDayFormatter(new ArrayWeekDayFormatter(getResources()
            .getTextArray(R.array.custom_weekdays_common)));

        // Today, unavailable and selected date decorators
        MaterialCalendarView calendarView = (MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView;
        // Today, unavailable and selected decorators are added together. onDateSelected later
        // invalidates them so the selected one can move.
        DayViewDecorator[] decorators = {new TodayDecorator(activity), this.unavailableDecorator, selectedDateDecorator};
        calendarView.addDecorators(Arrays.asList(decorators));

        // Date Picker
        setupDatePicker();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    ((CartBinding) binding.main).removeSched.setOnClickListener(new CartClearClickListener(this, 0));
    ((MenuItemBinding) binding.paymentSlidingPanel).cancelButton.setOnClickListener(new CartItemActionListener(this, 1));
    ((CartBinding) binding.main).withSchedLayout.setOnClickListener(new CartClearClickListener(this, 1));
    ((SlidingUpPanelLayout) binding.slidingPanel).addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
      @Override
      public final void onPanelSlide(@NotNull View panel, float slideOffset) {
      }

      @Override
      public final void onPanelStateChanged(@NotNull View panel, @NotNull SlidingUpPanelLayout.PanelState previousState,
          @NotNull SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED || newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
          CartFragment fragment = CartFragment.this;
          int index = CartFragment.defaultIndex;
        }
      }
    });
    ((MaterialButton) ((MenuItemBinding) binding.paymentSlidingPanel).confirmButton).setOnClickListener(new CartScheduleListener(this, 1));
    ((CartBinding) binding.main).changeVehicle.setOnClickListener(new CartCheckoutListener(this, 1));
    ((CartBinding) binding.main).containerOrderTypeMain.setOnClickListener(new CartItemActionListener(this, 2));
    try {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        ((CartBinding) binding.main).cartsList.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        RecyclerView.ItemAnimator itemAnimator = ((CartBinding) binding.main).cartsList.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // The adapter gets the presenter and reads items through it, which is why the CartView
        // callbacks only notify it.
        CartItemsAdapter adapter = cartAdapter = new CartItemsAdapter(activity, cartPresenter);
        ((CartBinding) binding.main).cartsList.setAdapter(adapter);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    ((CartBinding) binding.main).promoCode.setOnEditorActionListener(new PromoCodeEditorActionListener(this, 1));
    ((CartBinding) binding.main).applyCode.setOnClickListener(new CartScheduleListener(this, 2));
    ((CartBinding) binding.main).placeOrder.setOnClickListener(new CartCheckoutListener(this, 2));
    ((CartBinding) binding.main).goToMenu.setOnClickListener(new CartItemActionListener(this, 3));
    // A schedule kept across view recreation is shown again; without one, the host's scheduled
    // time is cleared below.
    if (scheduledDay != null) {
      showScheduleLabel();
    }
    ((CartBinding) binding.main).campaignLayout.setOnClickListener(new CartScheduleListener(this, 0));
    try {
      MainActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        activity.setOnScheduleClickListener(new CartScheduleListener(this, 3));
        if (scheduledDay == null) {
          activity.clearScheduledTime();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Saved notes are put into the field before the watcher is added, so restoring them does not
    // fire the watcher. The notes row is visible only when the cart has items.
    if (AppSession.getInstance().getAppSettings().isCartNotesEnabled()) {
      ((CartBinding) binding.main).orderNotes.setText(AppSession.getInstance().getCartNotes());
      ((CartBinding) binding.main).orderNotes.addTextChangedListener(new OrderNotesWatcher());
      if (AppSession.getInstance().getCartCount() > 0) {
        ((CartBinding) binding.main).orderNotesLabel.setVisibility(View.VISIBLE);
        ((CartBinding) binding.main).orderNotesCard.setVisibility(View.VISIBLE);
      } else {
        ((CartBinding) binding.main).orderNotesLabel.setVisibility(View.GONE);
        ((CartBinding) binding.main).orderNotesCard.setVisibility(View.GONE);
      }
    } else {
      ((CartBinding) binding.main).orderNotesLabel.setVisibility(View.GONE);
      ((CartBinding) binding.main).orderNotesCard.setVisibility(View.GONE);
    }
    ((CartBinding) binding.main).mukafaaRemove.setOnClickListener(new CartCheckoutListener(this, 0));
  }

  /**
   * When the coupon dialog is already showing, only its contents are updated. Otherwise a new
   * dialog is built, unless skipNextCheck is set; in that case the flag is cleared and nothing is
   * shown. The new dialog is shown only while the host's selected tab is the cart.
   */
  @Override
  public final void showDigitalCoupons(boolean couponsEnabled, @NotNull List<? extends Campaign> digitalCoupons, int selectedPosition) {
    try {
      DialogFragment shownDialog = this.couponsDialog;
      if (shownDialog != null) {
        if (shownDialog.getDialog() != null) {
          DialogFragment currentDialog = this.couponsDialog;
          Dialog dialog = currentDialog.getDialog();
          if (dialog.isShowing()) {
            CouponsDialogFragment couponsDialogFragment = this.couponsDialog;
            couponsDialogFragment.updateCoupons(couponsEnabled, false, selectedPosition, (List) digitalCoupons);
            return;
          }
        }
      }
      if (!skipNextCheck) {
        CouponsDialogFragment.Listener listener = new CouponsDialogFragment.Listener() {
          @Override
          public final void onCouponSelected(boolean refresh, int position) {
            CartFragment fragment = CartFragment.this;
            fragment.skipNextCheck = true;
            try {
              DialogFragment dialogFragment = fragment.couponsDialog;
              dialogFragment.dismiss();
            } catch (Exception e) {
              e.printStackTrace();
            }
            try {
              BaseActivity activity = (MainActivity) CartFragment.this.getActivity();
              if (activity != null) {
                activity.showLoading();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (refresh) {
              CartFragment.this.cartPresenter.refreshCoupons();
            }
            if (position < CartFragment.this.cartPresenter.getDigitalCoupons().size()) {
              CartFragment.this.cartPresenter.selectCoupon(position);
            }
          }

          @Override
          public final void onCouponRemoved() {
            CartFragment fragment = CartFragment.this;
            fragment.skipNextCheck = true;
            DialogFragment dialogFragment = fragment.couponsDialog;
            dialogFragment.dismiss();
            AppSession.getInstance().setCampaign(null);
            AppSession.getInstance().setCampaignPromotionMenuItem(null);
            AppSession.getInstance().setPromotionIntegration(null);
            CartFragment.this.showCampaign(null);
            CartFragment.this.cartPresenter.refreshCoupons();
          }

          @Override
          public final void onClose() {
            DialogFragment dialogFragment = CartFragment.this.couponsDialog;
            if (dialogFragment != null) {
              try {
                dialogFragment.dismiss();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        };
        CouponsDialogFragment couponsDialogFragment = new CouponsDialogFragment();
        couponsDialogFragment.couponsEnabled = couponsEnabled;
        couponsDialogFragment.coupons = (List<Campaign>) digitalCoupons;
        couponsDialogFragment.listener = listener;
        couponsDialogFragment.selectedPosition = selectedPosition;
        this.couponsDialog = couponsDialogFragment;
        // Not cancelable, so back and outside taps do not close it; here it is closed through the
        // listener callbacks or dismissDialogs2.
        couponsDialogFragment.setCancelable(false);
        FragmentActivity activity = getActivity();
        if (activity != null && ((MainActivity) activity).selectedNavId == R.id.nav_cart) {
          DialogFragment dialogToShow = this.couponsDialog;
          if (dialogToShow != null) {
            dialogToShow.show(((MainActivity) activity).getSupportFragmentManager(), CouponsDialogFragment.class.toString());
          }
        }
      } else {
        skipNextCheck = false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Locks the promo field and shows the code as read-only text along with the coupon row. The
   * apply button's label becomes the remove text, which resetPromo restores.
   */
  @Override
  public final void showCouponApplied(@NotNull String promoCode, @NotNull String couponId) {
    try {
      BaseActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        activity.hideLoading();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    ((CartBinding) binding.main).promoCode.setText(promoCode);
    ((CartBinding) binding.main).promoCode.setEnabled(false);
    ((CartBinding) binding.main).promoCode.setVisibility(View.GONE);
    ((CartBinding) binding.main).promoCodeText.setVisibility(View.VISIBLE);
    ((CartBinding) binding.main).promoCodeText.setText(promoCode);
    ((CartBinding) binding.main).couponName.setText(couponId);
    ((CartBinding) binding.main).couponLayout.setVisibility(View.VISIBLE);
    ButtonTextHelper.setTranslatedText("coupon_remove", "Remove", ((CartBinding) binding.main).applyCode);
  }

  /**
   * Redraws the order-type row for the session's order type. It then refreshes the mukafaa row,
   * the adapter and the totals, and asks the presenter for integrations, order details and payment
   * options. A campaign in the session is applied again; failing that, the cart is refreshed when
   * skipNextCheck is set. Last, it shows the dine-in table number when one is set.
   */
  public final void updateOrderTypeUi() {
    CartBinding main = (CartBinding) binding.main;
    TextView orderTypeLabel = main.orderTypeLabel;
    if (orderTypeLabel != null) {
      // The curbside card is hidden first and shown again only by showCustomerCar in the curbside
      // case.
      main.curbsideLayout.setVisibility(View.GONE);
      OrderType type = AppSession.getInstance().getOrderType();
      TextView locationView;
      String location;
      if (type != null) {
        switch (type) {
          case PICKUP:
            // Store-based order types reset the presenter's order type; delivery resets the
            // delivery address instead.
            cartPresenter.resetOrderType();
            ((CartBinding) binding.main).orderTypeLabel.setText(AppSession.getInstance().getTranslation("pickup_from_caps"));
            // Without a selected store, the label falls back to the select prompt and replaces the
            // title just set.
            if (AppSession.getInstance().getSelectedStore() == null) {
              ButtonTextHelper.setTranslatedText("select_order_type", ((CartBinding) binding.main).orderTypeLabel);
              locationView = ((CartBinding) binding.main).orderTypeLocation;
              location = AppSession.getInstance().getTranslation("selected_address");
            } else {
              locationView = ((CartBinding) binding.main).orderTypeLocation;
              location = AppSession.getInstance().getSelectedStore().getAttributes().getName();
            }
            locationView.setText(location);
            break;
          case DINE_IN:
            cartPresenter.resetOrderType();
            ((CartBinding) binding.main).orderTypeLabel.setText(AppSession.getInstance().getTranslation("dine_in_at_caps"));
            if (AppSession.getInstance().getSelectedStore() == null) {
              ButtonTextHelper.setTranslatedText("select_order_type", ((CartBinding) binding.main).orderTypeLabel);
              locationView = ((CartBinding) binding.main).orderTypeLocation;
              location = AppSession.getInstance().getTranslation("selected_address");
            } else {
              locationView = ((CartBinding) binding.main).orderTypeLocation;
              location = AppSession.getInstance().getSelectedStore().getAttributes().getName();
            }
            locationView.setText(location);
            break;
          case DELIVERY:
            cartPresenter.resetDeliveryAddress();
            ((CartBinding) binding.main).orderTypeLabel.setText(AppSession.getInstance().getTranslation("deliver_to"));
            // Delivery uses the saved address's first line first, then the free-text address, and
            // finally the select prompt.
            if (AppSession.getInstance().getDeliveryAddress() != null) {
              locationView = ((CartBinding) binding.main).orderTypeLocation;
              location = AppSession.getInstance().getDeliveryAddress().getAttributes().getLine1();
            } else if (AppSession.getInstance().getDeliveryAddressText() != null) {
              locationView = ((CartBinding) binding.main).orderTypeLocation;
              location = AppSession.getInstance().getDeliveryAddressText();
            } else {
              ButtonTextHelper.setTranslatedText("select_order_type", ((CartBinding) binding.main).orderTypeLabel);
              locationView = ((CartBinding) binding.main).orderTypeLocation;
              location = AppSession.getInstance().getTranslation("selected_address");
            }
            locationView.setText(location);
            break;
          case CURBSIDE:
            cartPresenter.resetOrderType();
            TextView curbsideLabel = ((CartBinding) binding.main).orderTypeLabel;
            String curbsideTitle = AppSession.getInstance().getTranslation("curbside_pickup_from_caps",
                "CURBSIDE PICKUP FROM");
            // Curbside uppercases its title with the default locale and, when a store is selected,
            // also shows the car card.
            Locale locale = Locale.getDefault();
            curbsideLabel.setText(curbsideTitle.toUpperCase(locale));
            if (AppSession.getInstance().getSelectedStore() != null) {
              ((CartBinding) binding.main).orderTypeLocation.setText(AppSession.getInstance().getSelectedStore().getAttributes().getName());
              showCustomerCar();
            } else {
              ButtonTextHelper.setTranslatedText("select_order_type", ((CartBinding) binding.main).orderTypeLabel);
              locationView = ((CartBinding) binding.main).orderTypeLocation;
              location = AppSession.getInstance().getTranslation("selected_address");
              locationView.setText(location);
            }
            break;
          case NONE:
            ButtonTextHelper.setTranslatedText("select_order_type", ((CartBinding) binding.main).orderTypeLabel);
            locationView = ((CartBinding) binding.main).orderTypeLocation;
            location = AppSession.getInstance().getTranslation("selected_address");
            locationView.setText(location);
            break;
          default:
            break;
        }
      }
    }
    // Uses the same sign rule as updateTotals: the formatted amount gets a minus unless it is "0"
    // or already has one.
    if (((CartBinding) binding.main).mukafaaLayout != null) {
      double mukafaaAmount = cartPresenter.getMukafaaAmount();
      if (mukafaaAmount > 0.0) {
        String modifiedMukafaaAmount = PriceFormatter.formatPrice(mukafaaAmount).toString();
        if (!"0".equals(modifiedMukafaaAmount) && !strings.StringUtils.contains(modifiedMukafaaAmount, "-")) {
          modifiedMukafaaAmount = "-" + modifiedMukafaaAmount;
        }
        ((CartBinding) binding.main).mukafaaSar.setText(modifiedMukafaaAmount);
        ((CartBinding) binding.main).mukafaaLayout.setVisibility(View.VISIBLE);
      } else {
        ((CartBinding) binding.main).mukafaaLayout.setVisibility(View.GONE);
      }
    }
    RecyclerView.Adapter adapter = cartAdapter;
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    CartPresenter presenter = this.cartPresenter;
    // While skipNextCheck is set, totals are not recalculated here and only the button follows the
    // cart count. The flag is not cleared in this method.
    if (!skipNextCheck) {
      presenter.refreshTotals();
    } else {
      ((CartBinding) binding.main).placeOrder.setEnabled(presenter.getCartCount() > 0);
    }
    cartPresenter.getIntegrations();
    cartPresenter.loadOrderDetails();
    cartPresenter.loadPaymentOptions();
    if (AppSession.getInstance().getCampaign() != null) {
      cartPresenter.applyCampaign(AppSession.getInstance().getCampaign());
    } else if (skipNextCheck) {
      cartPresenter.refreshCart(false, false, null);
    }
    // The early return keeps a non-empty dine-in table number visible; every other case hides the
    // row.
    if (((CartBinding) binding.main).tableNumberContainer != null) {
      if (AppSession.getInstance().getOrderType() == OrderType.DINE_IN) {
        String tableNumber = AppSession.getInstance().getDineInTableNumber();
        if (tableNumber.length() > 0) {
          ((CartBinding) binding.main).tableNumberContainer.setVisibility(View.VISIBLE);
          ((CartBinding) binding.main).tableNumber.setText(AppSession.getInstance().getDineInTableNumber());
          return;
        }
      }
      ((CartBinding) binding.main).tableNumberContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Redraws the order-type row after a store change for pickup, dine-in and none; any other type
   * returns without changes. Store names come from the session's selected store, and with no store
   * the select prompt is shown.
   */
  @Override
  public final void updateOrderAddress(@NotNull Store store) {
    if (((CartBinding) binding.main).orderTypeLabel != null) {
      OrderType type = AppSession.getInstance().getOrderType();
      TextView locationView;
      String location;
      if (type == OrderType.PICKUP) {
        if (AppSession.getInstance().getSelectedStore() == null) {
          ButtonTextHelper.setTranslatedText("select_order_type", ((CartBinding) binding.main).orderTypeLabel);
          locationView = ((CartBinding) binding.main).orderTypeLocation;
          location = AppSession.getInstance().getTranslation("selected_address");
        } else {
          ButtonTextHelper.setTranslatedText("pickup_from_caps", ((CartBinding) binding.main).orderTypeLabel);
          locationView = ((CartBinding) binding.main).orderTypeLocation;
          location = AppSession.getInstance().getSelectedStore().getAttributes().getName();
        }
      } else if (type != OrderType.DINE_IN) {
        if (type != OrderType.NONE) {
          return;
        }
        ButtonTextHelper.setTranslatedText("select_order_type", ((CartBinding) binding.main).orderTypeLabel);
        locationView = ((CartBinding) binding.main).orderTypeLocation;
        location = AppSession.getInstance().getTranslation("selected_address");
      } else if (AppSession.getInstance().getSelectedStore() == null) {
        ButtonTextHelper.setTranslatedText("select_order_type", ((CartBinding) binding.main).orderTypeLabel);
        locationView = ((CartBinding) binding.main).orderTypeLocation;
        location = AppSession.getInstance().getTranslation("selected_address");
      } else {
        ButtonTextHelper.setTranslatedText("dine_in_at_caps", ((CartBinding) binding.main).orderTypeLabel);
        locationView = ((CartBinding) binding.main).orderTypeLocation;
        location = AppSession.getInstance().getSelectedStore().getAttributes().getName();
      }
      locationView.setText(location);
    }
  }

  /**
   * Puts the given price in the original-price view with its strike line. resetPromo and
   * showTotalsLoading hide both again.
   */
  @Override
  public final void showDiscount(double discountPrice) {
    ((CartBinding) binding.main).originalPrice.setText(PriceFormatter.formatPrice(discountPrice));
    ((CartBinding) binding.main).originalPrice.setVisibility(View.VISIBLE);
    ((CartBinding) binding.main).dashed.setVisibility(View.VISIBLE);
  }

  /**
   * Only ever shows the campaign row, and only when the cart has items; it never hides it.
   */
  @Override
  public final void showCampaignLayout() {
    if (cartPresenter.getCartCount() > 0) {
      ((CartBinding) binding.main).campaignLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shows a toast for the removal and refreshes the list. When items remain, it replays the
   * place-order click.
   */
  @Override
  public final void onItemRemoved(int remainingItems) {
    String message = AppSession.getInstance().getTranslation("removed_item_cart_successfully", "Item removed from cart");
    showToast(message);
    RecyclerView.Adapter adapter = cartAdapter;
    adapter.notifyDataSetChanged();
    if (remainingItems > 0) {
      ((CartBinding) binding.main).placeOrder.performClick();
    }
  }

  /**
   * Only signals the adapter, which draws from the presenter.
   */
  @Override
  public final void refreshItems(@NotNull List<? extends MenuItem> menuItems) {
    RecyclerView.Adapter adapter = cartAdapter;
    adapter.notifyDataSetChanged();
  }

  /**
   * Asks for confirmation through the host's dialog. RemoveItemClickListener receives the position
   * for the yes answer and CancelClickListener handles no.
   */
  @Override
  public final void confirmRemoveItem(int position) {
    try {
      BaseActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        activity.showConfirmDialog(AppSession.getInstance().getTranslation("prompt_remove_item"), AppSession.getInstance().getTranslation("yes_caps"),
            new RemoveItemClickListener(this, position),
            AppSession.getInstance().getTranslation("no_caps"), CancelClickListener.INSTANCE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the new subtotal while totals are recalculated. Discount and total become INVISIBLE
   * rather than GONE, so the rows keep their size under the loaders. The original price and its
   * strike line stay hidden until showDiscount.
   */
  @Override
  public final void showTotalsLoading(double subtotal) {
    ((CartBinding) binding.main).subtotalPrice.setText(PriceFormatter.formatPrice(subtotal));
    ((CartBinding) binding.main).dashed.setVisibility(View.GONE);
    ((CartBinding) binding.main).originalPrice.setVisibility(View.GONE);
    ((CartBinding) binding.main).dotLoader.setVisibility(View.VISIBLE);
    ((CartBinding) binding.main).discountPrice.setVisibility(View.INVISIBLE);
    ((CartBinding) binding.main).totalPrice.setVisibility(View.INVISIBLE);
    ((CartBinding) binding.main).totalLoader.setVisibility(View.VISIBLE);
  }

  /**
   * Starts the payment activity with the stored total, plus the formatted scheduled time and the
   * day string for a scheduled order. The pending checkout is cleared first, and a host that is
   * not a MainActivity fails the cast, which is printed.
   */
  @Override
  public final void openPayment() {
    checkoutRequested = false;
    try {
      BaseActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        activity.hideLoading();
        Intent intent = new Intent(activity, PaymentActivity.class);
        if (!asapOrder) {
          intent.putExtra("isScheduled", true);
          intent.putExtra("goodSelectedDate", ScheduleFormat.formatTime(scheduledDate));
          intent.putExtra("goodDaySelected", scheduledDay);
        }
        intent.putExtra("totalPrice", totalPrice);
        startActivity(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Hides only the mukafaa row; the discount row is left as it is.
   */
  @Override
  public final void hideDiscount() {
    ((CartBinding) binding.main).mukafaaLayout.setVisibility(View.GONE);
  }

  @Override
  public final void notifyItemChanged(int position) {
    // -1 means no single row is known, so the whole list is redrawn.
    if (position != -1) {
      RecyclerView.Adapter adapter = cartAdapter;
      adapter.notifyItemChanged(position);
    } else {
      RecyclerView.Adapter adapter = cartAdapter;
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Ends the pending checkout, re-enables place order when items remain, hides the total loader
   * and shows the message in the host's message dialog with an empty title.
   */
  @Override
  public final void showPaymentError(@NotNull String error) {
    checkoutRequested = false;
    View placeOrder = ((CartBinding) binding.main).placeOrder;
    placeOrder.setEnabled(cartPresenter.getCartCount() > 0);
    ((CartBinding) binding.main).totalLoader.setVisibility(View.GONE);
    try {
      BaseActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        activity.hideLoading();
        activity.showMessageDialog("", error);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Refreshes the place-order enabled state from the cart count and hides loading before showing
   * the short toast.
   */
  @Override
  public final void showToast(@NotNull String message) {
    View placeOrder = ((CartBinding) binding.main).placeOrder;
    placeOrder.setEnabled(cartPresenter.getCartCount() > 0);
    try {
      BaseActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        activity.hideLoading();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Looks up the translation without a fallback, unlike most lookups here, which pass a default.
   */
  @Override
  @NotNull
  public final String getTranslation(@NotNull String key) {
    return AppSession.getInstance().getTranslation(key);
  }

  /**
   * Same extras as openPayment. Here the pending checkout is cleared and the button state
   * refreshed after the activity starts, not before.
   */
  @Override
  public final void openUpsell() {
    try {
      BaseActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        activity.hideLoading();
        Intent intent = new Intent(activity, UpsellActivity.class);
        if (!asapOrder) {
          intent.putExtra("isScheduled", true);
          intent.putExtra("goodSelectedDate", ScheduleFormat.formatTime(scheduledDate));
          intent.putExtra("goodDaySelected", scheduledDay);
        }
        intent.putExtra("totalPrice", totalPrice);
        startActivity(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    checkoutRequested = false;
    View placeOrder = ((CartBinding) binding.main).placeOrder;
    placeOrder.setEnabled(cartPresenter.getCartCount() > 0);
  }

  /**
   * onCreateView only checks that vat_layout exists and does not bind it, so it is found here
   * through requireView. That throws if the fragment has no view. Its label gets the translated
   * tax text and its price gets the given text.
   */
  @Override
  public final void setVatLabelVisibility(boolean visible, @NotNull CharSequence text) {
    ((CartBinding) binding.main).totalVatLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    // The VAT row under the subtotal, with the amount in text.
    View vatRow = requireView().findViewById(R.id.vat_layout);
    vatRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    ((TextView) vatRow.findViewById(R.id.vat_label)).setText(AppSession.getInstance().getTranslation("tax", "VAT"));
    ((TextView) vatRow.findViewById(R.id.vat_price)).setText(text);
  }

  /**
   * Closes the coupon dialog and the pending dialog when either exists and is showing; ones that
   * are already closed are left alone.
   */
  public final void dismissDialogs2() {
    DialogFragment coupons = this.couponsDialog;
    if (coupons != null) {
      Dialog dialog = coupons.getDialog();
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
    }
    DialogFragment pending = pendingDialog;
    if (pending != null) {
      Dialog dialog = pending.getDialog();
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
    }
  }

  /**
   * After request code 999, the car card is redrawn from the session, whatever the result code or
   * data.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 999) {
      showCustomerCar();
    }
  }

  /**
   * Builds the presenter before any view exists, so onCreateView and onViewCreated can rely on it.
   */
  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    cartPresenter = new CartPresenterImpl(this);
  }

  /**
   * Logs remove_from_cart with a single item bundle. Unlike view_cart, the value is the formatted
   * price string rather than a double. menuItem is read directly, so callers must pass a non-null
   * item.
   */
  @Override
  public final void logRemoveFromCart(@Nullable MenuItem menuItem, double totalPrice) {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      BaseActivity baseActivity = (BaseActivity) activity;
      String capturedTotalPrice = PriceFormatter.formatPrice(totalPrice).toString();
      Bundle item = new Bundle();
      Bundle payload = new Bundle();
      item.putString("item_id", menuItem.getId());
      item.putString("item_name", menuItem.getName(LocaleManager.getInstance().getLanguage()));
      item.putDouble("price", menuItem.getAttributes().getPrice());
      item.putLong("quantity", menuItem.getAttributes().getQuantity());
      payload.putString("currency", AppSession.getInstance().getAppSettings().getCurrencyCode());
      payload.putString("value", capturedTotalPrice);
      payload.putParcelableArray("items", new Parcelable[]{item});
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(baseActivity);
      analytics.logEvent("remove_from_cart", payload);
    }
  }

  /**
   * Shows or hides the cart list, its heading and the promo section together.
   */
  public final void setCartVisibility(int visibility) {
    ((CartBinding) binding.main).itemsInYourCartLabel.setVisibility(visibility);
    ((CartBinding) binding.main).promoLayout.setVisibility(visibility);
    ((CartBinding) binding.main).cartsList.setVisibility(visibility);
  }

  /**
   * Renders "Order scheduled for: day at time" as HTML, with day and time in the app's primary
   * color. It shows the schedule row and switches asapOrder off. It formats the working
   * selectedDay and pickedDate, not the confirmed scheduled fields.
   */
  public final void showScheduleLabel() {
    try {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        String color = AppSession.getInstance().getPrimaryColor();
        String scheduledFor = AppSession.getInstance().getTranslation("order_scheduled_for", "Order scheduled for:");
        String at = AppSession.getInstance().getTranslation("at", "at");
        String day = ScheduleFormat.formatDay(selectedDay);
        String time = ScheduleFormat.formatTime(pickedDate);
        String coloredDay = "<font color=" + color + ">" + day + "</font>";
        String coloredTime = "<font color=" + color + ">" + time + "</font>";
        ((CartBinding) binding.main).schedTime.setText(Html.fromHtml(scheduledFor + " " + coloredDay + " " + at + " " + coloredTime));
        ((CartBinding) binding.main).withSchedLayout.setVisibility(View.VISIBLE);
        asapOrder = false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows loading and sends the entered code, lowercased with the default locale, to the
   * presenter. String.valueOf turns a null Editable into the text "null".
   */
  public final void applyPromoCode() {
    try {
      BaseActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        activity.showLoading();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    CartPresenter presenter = this.cartPresenter;
    Editable text = ((CartBinding) binding.main).promoCode.getText();
    String promoCode = String.valueOf(text);
    Locale locale = Locale.getDefault();
    presenter.applyPromo(promoCode.toLowerCase(locale));
  }

  /**
   * Replaces the presenter created in onCreate; any other type fails the cast.
   */
  @Override
  public final void setPresenter(Object presenter) {
    cartPresenter = (CartPresenter) presenter;
  }

  @Override
  public final void setupFonts() {
  }

  /**
   * Prepares the time picker for a new pick. It shows the current time by default, hours only with
   * AM/PM, and no days, months or years. It uses the app language as locale and the primary color
   * for the selected text. Any earlier listener is detached before a new DateChangeListener is
   * added.
   */
  public final void setupDatePicker() {
    // While the order is still ASAP, the calendar selection goes back to today each time the
    // picker is prepared.
    if (asapOrder) {
      ((MaterialCalendarView) ((MenuItemBinding) binding.paymentSlidingPanel).calendarView).setSelectedDate(LocalDate.now());
    }
    Calendar callDate = new GregorianCalendar();
    callDate.set(Calendar.HOUR_OF_DAY, 23);
    callDate.set(Calendar.MINUTE, 59);
    callDate.set(Calendar.SECOND, 59);
    callDate.getTime();
    // currentDate is refreshed on every call, while pickedDate is filled only when null.
    Date newDate = currentDate = Calendar.getInstance().getTime();
    if (pickedDate == null) {
      pickedDate = newDate;
    }
    if (dateChangeListener != null) {
      ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).removeOnDateChangedListener(dateChangeListener);
    }
    dateChangeListener = new DateChangeListener(this);
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).addOnDateChangedListener(dateChangeListener);
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).setCustomLocale(new Locale(LocaleManager.getInstance().getLanguage()));
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).setIsAmPm(true);
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).setDisplayDays(false);
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).setSelectorColor(android.R.color.white);
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).setDisplayYears(false);
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).setDefaultDate(currentDate);
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker)
        .setTextSize(getResources().getDimensionPixelSize(company.tap.gosellapi.R.dimen.font_size_16sp));
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).setDisplayMonths(false);
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker)
        .setTextColor(getResources().getColor(R.color.silver_chalice));
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).setSelectedTextColor(Color.parseColor(AppSession.getInstance().getPrimaryColor()));
    ((SingleDateAndTimePicker) ((MenuItemBinding) binding.paymentSlidingPanel).datePicker).setTypeface(FontCache.getRegularFont());
  }

  /**
   * Prepares the picker before expanding the sheet, so it opens on the current time.
   */
  public final void showSchedulePanel() {
    setupDatePicker();
    ((SlidingUpPanelLayout) binding.slidingPanel).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
  }

  /**
   * Joins the messages as "- " bullets separated by blank lines. Example: ["A", "B"] gives "-
   * A\n\n- B", with nothing after the last entry. The list is cast to ArrayList, so any other List
   * type fails the cast and no dialog is shown.
   */
  @Override
  public final void showErrors(@NotNull List<String> list) {
    int i = 0;
    checkoutRequested = false;
    View placeOrder = ((CartBinding) binding.main).placeOrder;
    placeOrder.setEnabled(cartPresenter.getCartCount() > 0);
    try {
      BaseActivity activity = (MainActivity) getActivity();
      if (activity != null) {
        activity.hideLoading();
        StringBuilder builder = new StringBuilder();
        builder.append("");
        ArrayList<String> errors = (ArrayList) list;
        int size = errors.size();
        while (i < size) {
          builder.append("- ");
          builder.append(errors.get(i));
          i++;
          if (i != errors.size()) {
            builder.append("\n\n");
          }
        }
        activity.showMessageDialog("", builder.toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Hides the host's loading overlay unless a checkout is pending. That check keeps the overlay up
   * across the auth or order-type round trip until the checkout opens or fails.
   */
  @Override
  public final void hideProgress() {
    if (!checkoutRequested) {
      try {
        BaseActivity activity = (MainActivity) getActivity();
        if (activity != null) {
          activity.hideLoading();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
