/*
 * Declares what the payment screen shows and where it goes: the amount, payment types, cart
 * summary, results, errors, the card flow and prayer time. PaymentPresenter calls showAmount and
 * showPaymentTypes when it starts, and reports order and card outcomes through onPaymentCreated,
 * onOrderPlaced, onPaymentFailed and showPaymentError.
 */
package presenter;

import androidx.activity.result.ActivityResultLauncher;

import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** What the payment presenter shows: the payment screen and its cash amount dialog. */
public interface PaymentView {
    void setupViews();

    void setupTranslations();

    void setupFonts();

    void setPresenter(Object presenter);

    void onPaymentFailed();

    void showMessage(String message);

    void showTitle(String title);

    void showDetails(String details);

    void showPaymentTypes(ArrayList<PaymentType> paymentTypesArrayList);

    void showResult(boolean success, CharSequence message);

    void showAmount(String amount);

    void logEvent(String eventName, HashMap<String, String> parameters, String currency, double value);

    void showErrors(List<String> errorList);

    void showCartSummary(double rewardPointsMultiplier, double amountTotal, double serviceFee, double discountAmount,
                         double fileUploadAmount, int cartCount, ArrayList discounts);

    /**
     * PaymentPresenter passes the placed order's id here, and the payment type's value as
     * cardType.
     */
    void onPaymentCreated(String paymentId, String cardType);

    /**
     * Receives the backend's error detail or the translated fallback, with the order total.
     */
    void showPaymentError(String errorMessage, double amountTotal);

    void dismissDialogs();

    void showError(String errorMessage);

    void showErrorAlert(String errorMessage);

    void showErrorMessage(String errorMessage);

    ActivityResultLauncher<String> getResultLauncher();

    void onOrderPlaced();

    void showBalance(double amount);

    void onPaymentCancelled();

    void showPrayerTime(PrayerTime prayerTime);
}
