/*
 * Routes view clicks to one of seventeen screen behaviours, chosen by an integer kind, and each
 * acts on a target object passed in at construction. onClick switches on kind, casts target to the
 * type that branch expects, and reads or calls that object's fields and methods. The branches
 * toggle password masking, open or close screens, build a car request, show confirm or card-save
 * dialogs, or navigate to order type. Any kind other than 0 to 16 hands the click to
 * GoSellPaymentActivity. Both fields are final, and kind and target must match or the cast fails
 * with ClassCastException.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.auth.views.AuthFragment;
import com.ixravel.auth.views.GuestFragment;
import com.ixravel.base.BaseActivity;
import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.curbside.CurbsideFragment;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.mukafaa_otp.MukafaaOTPActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.notification.views.NotificationsFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;
import com.ixravel.summary.OrderSummaryActivity;
import com.ixravel.verification.views.VerifyCodeDialogFragment;
import com.tomaxburger.android.R;

import company.tap.gosellapi.internal.activities.GoSellPaymentActivity;

import app.signin.SignInFragment;
import app.order.CancelOrderDialog;
import app.payment.PaymentCallback;
import app.payment.SaveCardDialogFragment;
import app.card.CardSaveSession;
import session.AppSession;
import app.notifications.NotificationPresenter;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class OnClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; PasswordToggleDelegate uses 0, and any value below 0 or above
     * 16 falls to the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on, so it must be of that case's type: a
     * CurbsideFragment for kind 7, a PaymentCallback for kind 13, and so on.
     */
    public final Object target;

    public OnClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: // PasswordToggleDelegate /////////////////////////////////////////////////////////////////////////////

                PasswordToggleDelegate self0 = (PasswordToggleDelegate) target;

                // Nothing happens until an EditText has been attached to the delegate, since
                // editText starts out null.
                if (self0.editText != null) {
                    // Store the current cursor position
                    final int selection = self0.editText.getSelectionEnd();

                    // Removing the transformation shows plain text; any other state, including a
                    // non-password transformation, switches to masked dots.
                    if (self0.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        self0.editText.setTransformationMethod(null);
                    } else {
                        self0.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // getSelectionEnd gives -1 when there is no selection, so only a real position
                    // is restored, which keeps the caret where the user left it after the text is
                    // redrawn.
                    if (selection >= 0) {
                        self0.editText.setSelection(selection);
                    }

                    // Refreshes the end icon so it matches the new masked or plain state.
                    self0.q();
                }

                return;

            case 1: {
                // Open the profile editor and pass the locations list to it
                AccountActivity self = (AccountActivity) target;
                self.k();
                Intent i = new Intent(self, EditProfileActivity.class);
                i.putExtra("locations", self.H.p1());
                self.startActivity(i);
                return;
            }

            case 2: {
                EditProfileActivity self = (EditProfileActivity) target;
                self.onBackPressed();
                return;
            }

            case 3: {
                AuthFragment self = (AuthFragment) target;
                self.p3();
                return;
            }

            case 4: {
                GuestFragment self = (GuestFragment) target;
                FragmentActivity activity = self.getActivity();
                if (activity != null) {
                    // Only acts while the fragment is attached; a detached fragment has no
                    // activity and the click is ignored.
                    activity.onBackPressed();
                }
                return;
            }

            case 5: {
                SignInFragment self = (SignInFragment) target;
                SignInFragment.Listener listener = self.listener;
                // The listener is called with no null check, so it must be set before this view
                // can be clicked.
                listener.onForgotPasswordRequested();
                return;
            }

            case 6: {
                ConceptsActivity self = (ConceptsActivity) target;
                self.k();
                self.H.X2(self.I.c);
                return;
            }

            case 7: {
                CurbsideFragment self = (CurbsideFragment) target;

                FragmentActivity activity = self.getActivity();
                if (activity != null) {
                    // Assumes the host activity is a BaseActivity; the keyboard is hidden and
                    // loading shown before the request is built and sent.
                    BaseActivity baseActivityRef = (BaseActivity) activity;
                    BaseActivity.hideKeyboard(baseActivityRef);
                    baseActivityRef.showLoading();
                }

                JsonObject dataObject = new JsonObject();
                // Colour is always sent, while the maker id and name are added only when they are
                // set.
                dataObject.addProperty("color", self.selectedColor);
                String carMakerId = self.carMakerId;

                if (carMakerId != null) {
                    // carMakerId must hold decimal integer text, since parseInt throws
                    // NumberFormatException otherwise; the value is sent as a number, not a
                    // string.
                    dataObject.addProperty("car-maker-id", Integer.parseInt(carMakerId));
                }

                String carMakerName = self.carMakerName;
                if (carMakerName != null) {
                    dataObject.addProperty("car-maker-name", carMakerName);
                }

                String plateText = self.binding.h.getText().toString();
                int length$iv = plateText.length();
                int i = 0;
                boolean startFound$iv = false;
                int endIdx$iv = length$iv - 1;

                // Skip characters up to ' ' at both ends to see whether any text is left
                while (i <= endIdx$iv) {
                    // Walks inward from both ends, skipping characters with code 32 or less, like
                    // a trim: for "  AB1 " the start stops at 2 and the end at 4, leaving "AB1".
                    int index = !startFound$iv ? i : endIdx$iv;
                    boolean match = Intrinsics.compare(plateText.charAt(index), 32) <= 0;
                    if (!startFound$iv) {
                        if (!match) {
                            startFound$iv = true;
                        } else {
                            ++i;
                        }
                    } else {
                        if (!match) {
                            break;
                        }

                        --endIdx$iv;
                    }
                }

                // The plate is added only if something besides spaces and control characters
                // remains; the untrimmed text is what gets sent, and a blank field leaves the key
                // out.
                if (plateText.subSequence(i, endIdx$iv + 1).toString().length() > 0) {
                    dataObject.addProperty("plate-number", self.binding.h.getText().toString());
                }

                // Hands the built object to the presenter to add the car.
                self.presenter.addCar(dataObject);
                return;
            }

            case 8: {
                CancelOrderDialog self = (CancelOrderDialog) target;

                // Dismisses before notifying, so the dialog is gone even when the missing-listener
                // Error is thrown.
                self.dismiss();

                if (self.listener != null) {
                    self.listener.onDismiss();
                } else {
                    throw new Error("onAction should not be null");
                }

                return;
            }

            case 9: {
                OrderFragment self = (OrderFragment) target;

                DialogFragment dialog = self.pendingDialog;
                if (dialog != null) {
                    // Closes any earlier dialog, so repeated taps leave only one cancel dialog on
                    // screen, and the new one replaces the stored reference.
                    dialog.dismiss();
                }

                self.pendingDialog = new CancelOrderDialog();
                self.pendingDialog.show(self.getChildFragmentManager(), null);
                return;
            }

            case 10: {
                MukafaaOTPActivity self = (MukafaaOTPActivity) target;
                self.onBackPressed();
                return;
            }

            case 11: {
                NewMenuFragment self = (NewMenuFragment) target;
                NavController navController = NavHostFragment.findNavController(self);
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null) {
                    // The action must exist on the current destination; otherwise getAction
                    // returns null and the tap does nothing.
                    NavAction navAction = destination.getAction(R.id.action_menu_to_order_type);
                    if (navAction != null) {
                        Integer referencedNavId = navAction.getDestinationId();
                        int resourceId = referencedNavId != null ? referencedNavId : 0;
                        // A graph destination resolves ids itself, while a plain destination uses
                        // its parent graph.
                        NavGraph navGraph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();
                        // Navigates only when the action's target id is non-zero and present in
                        // that graph, which keeps navigate from throwing on an unknown
                        // destination.
                        if (resourceId != 0 && navGraph != null && navGraph.findNode(resourceId) != null) {
                            Bundle bundle = new Bundle();
                            // Passes checkout as false in the navigation arguments.
                            bundle.putBoolean("checkout", false);
                            navController.navigate(R.id.action_menu_to_order_type, bundle, null);
                        }
                    }
                }

                return;
            }

            case 12: {
                NotificationsFragment self = (NotificationsFragment) target;

                boolean hasNotifications = false;

                NotificationPresenter presenter = self.presenter;
                if (presenter != null) {
                    Collection notifications = presenter.getNotifications();
                    if (notifications != null && !notifications.isEmpty()) {
                        hasNotifications = true;
                    }
                }

                // The confirm dialog appears only when a presenter exists and its notification
                // collection is non-empty; otherwise the tap does nothing.
                if ((hasNotifications)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(self.getContext());
                    View inflate = self.getLayoutInflater().inflate(R.layout.dialog_notif_delete_all, null);
                    builder.setView(inflate);

                    TextView heading = inflate.findViewById(R.id.heading);
                    TextView labelDesc = inflate.findViewById(R.id.label_desc);
                    TextView btnYes = inflate.findViewById(R.id.btn_yes);
                    TextView btnNo = inflate.findViewById(R.id.btn_no);

                    // Each label comes from AppSession.translate, which is given a key and English
                    // text.
                    heading.setText(AppSession.getInstance().translate("clear_all_notifications", "Clear all notifications?"));
                    labelDesc.setText(AppSession.getInstance().translate(
                        "are_you_sure_you_want", "Are you sure you want to delete these all these notifications? This can\u2019t be undone."));
                    btnYes.setText(AppSession.getInstance().translate("yes_clear_caps", "YES, CLEAR"));
                    btnNo.setText(AppSession.getInstance().translate("no_keep_caps", "NO, KEEP"));

                    AlertDialog alertDialog = builder.create();

                    // Yes hands the dialog to the fragment's confirm handler, while No is wired
                    // through ActionRunnable with kind 16.
                    btnYes.setOnClickListener(v -> self.onClearAllConfirmed(alertDialog));
                    btnNo.setOnClickListener(new ActionRunnable(alertDialog, 16));

                    // Taps outside the dialog do not close it, so a stray touch cannot dismiss the
                    // question.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();

                    Window window = alertDialog.getWindow();
                    // A transparent window background means only the inflated layout's own
                    // background is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                return;
            }

            case 13: {
                PaymentCallback self = (PaymentCallback) target;
                // When not already saving, this shows the save-card dialog; otherwise it calls n3.
                if (!self.saving) {
                    CustomerCard card = self.card;

                    if (card == null) {
                        // With no card there is nothing to save, so the tap is ignored.
                        return;
                    }

                    // The callback's target must be a PaymentActivityCardCallback, which supplies
                    // the activity and the card token.
                    PaymentActivity.PaymentActivityCardCallback paymentCallbacks = (PaymentActivity.PaymentActivityCardCallback) self.target;

                    PaymentActivity parent = paymentCallbacks.outer;
                    String cardToken = paymentCallbacks.token;

                    CardSaveSession session = new CardSaveSession(parent, card, cardToken);
                    SaveCardDialogFragment dialogFragment = new SaveCardDialogFragment();
                    dialogFragment.session = session;
                    dialogFragment.card = card;
                    // The activity keeps the dialog in saveCardDialog; with cancelable set to
                    // false, back presses and outside taps leave it open.
                    parent.saveCardDialog = dialogFragment;
                    parent.saveCardDialog.setCancelable(false);
                    // The fragment tag is the class's toString text, for example "class
                    // app.payment.SaveCardDialogFragment".
                    parent.saveCardDialog.show(parent.getSupportFragmentManager(), SaveCardDialogFragment.class.toString());
                } else {
                    self.n3();
                }

                return;
            }

            case 14: {
                FilterOptionsDialogFragment self = (FilterOptionsDialogFragment) target;
                self.onDismiss(self.getDialog());
                return;
            }

            case 15: {
                OrderSummaryActivity self = (OrderSummaryActivity) target;
                self.onBackPressed();
                return;
            }

            case 16: {
                VerifyCodeDialogFragment self = (VerifyCodeDialogFragment) target;
                // requireDialog throws IllegalStateException when no dialog exists, unlike
                // getDialog used for kind 14.
                self.onDismiss(self.requireDialog());
                return;
            }

            default:
                // All kinds outside 0 to 16 land here, so target must be a GoSellPaymentActivity.
                final GoSellPaymentActivity goSellPaymentActivity = (GoSellPaymentActivity) this.target;

                GoSellPaymentActivity.l1(goSellPaymentActivity, view);
        }
    }
}
