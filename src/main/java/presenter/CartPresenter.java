package presenter;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Calendar;
import java.util.List;

/** The cart's presenter: the session cart's lines, its discounts, its totals from the backend and the order. */
public interface CartPresenter {
    void start();

    void load();

    void reset();

    void setLoading(boolean loading);

    void setCheckoutEnabled(boolean enabled);

    int getCartCount();

    double getMukafaaAmount();

    /** Shows the lines again and asks the backend for the totals. */
    void refreshCart(boolean shouldNav, boolean openCheckout, Runnable onRefreshed);

    void refreshCart();

    void refreshTotals();

    void getIntegrations();

    void loadOrderDetails();

    void loadPaymentOptions();

    void applyCampaign(Campaign campaign);

    void resetOrderType();

    void resetDeliveryAddress();

    void refreshCoupons();

    List<Campaign> getDigitalCoupons();

    void selectCoupon(int position);

    List<MenuItem> getMenuItemsList();

    double getDiscountTotal();

    void applyPromo(String promoCode);

    void removePromoCode();

    void onPromoCodeClicked();

    void loadDigitalCoupons();

    /** Schedules the order at picked when it is later than now, within the days allowed and while the store is open. */
    void validateScheduledTime(Calendar now, Calendar picked, boolean notify);

    void checkout(String scheduledTime);

    // A cart line's controls (CartItemsAdapter).

    void changeQuantity(int position, boolean increase);

    void removeItem(int position);

    void removePromotionItem();

    void setItemNotes(int position, String notes);

    void openItem(int position);
}
