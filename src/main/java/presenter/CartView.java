/*
 * Declares the calls that update the cart screen. They cover listing and refreshing cart lines,
 * confirming and reporting removals, totals and VAT, promo codes, campaigns and digital coupons,
 * the store, delivery address and schedule, moves to sign-in, order type, payment or upsell, and
 * messages and errors.
 */
package presenter;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

/** The cart screen as its presenter (CartPresenterImpl) drives it. */
public interface CartView {
    void setPresenter(Object presenter);

    void setupViews();

    void setupTranslations();

    void setupFonts();

    String getTranslation(String key);

    void showCartItems(List<? extends MenuItem> menuItems, boolean shouldNav, boolean openCheckout);

    /**
     * Takes a whole new list of lines, where notifyItemChanged names a single position.
     */
    void refreshItems(List<? extends MenuItem> menuItems);

    void notifyItemChanged(int position);

    void confirmRemoveItem(int position);

    void onItemRemoved(int remainingItems);

    void logRemoveFromCart(MenuItem menuItem, double totalPrice);

    void openMenuItem(int cartMenuItemPosition);

    /**
     * Takes only the subtotal, while updateTotals carries every figure.
     */
    void showTotalsLoading(double subtotal);

    /** Subtotal, discount, the total to pay (VAT included), the extra charges and the loyalty amount. */
    void updateTotals(double subtotal, double discount, double vat, ArrayList charges, double alrajhiAmount);

    void setVatLabelVisibility(boolean visible, CharSequence text);

    void showDiscount(double discountPrice);

    void hideDiscount();

    void showCouponApplied(String promoCode, String couponId);

    void resetPromo();

    void showCampaign(Campaign campaign);

    void showCampaignLayout();

    void showPromotionItem(MenuItem item);

    /**
     * selectedPosition picks which entry of digitalCoupons is marked as chosen.
     */
    void showDigitalCoupons(boolean couponsEnabled, List<? extends Campaign> digitalCoupons, int selectedPosition);

    void updateOrderAddress(Store store);

    void updateDeliveryAddress(String address);

    void onOrderScheduled(String scheduleTime);

    void navigateToAuth();

    void navigateToOrderType(boolean checkout);

    void openPayment();

    void openUpsell();

    void showToast(String message);

    void showError(String error);

    void showErrors(List<String> errors);

    void showPaymentError(String error);

    void hideProgress();
}
