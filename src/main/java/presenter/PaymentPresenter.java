package presenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.App;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.requestbodies.PaymentStatusBody;

import api.ApiClient;
import common.PriceFormatter;
import network.ApiCallback;
import session.AppSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The payment screen's presenter: the order's total, the payment types the application allows for
 * the order type, the cart posted as the order with the chosen type, and a card payment through the
 * gateway (authorised with the card form's token, confirmed once 3-D Secure has passed).
 */
public class PaymentPresenter {
    private final PaymentView view;
    private final double totalAmount;
    private double cashAmount;
    private String orderId;
    private String orderReference;
    private String paymentId;
    private String scheduledTime;

    public PaymentPresenter(PaymentView view, double totalAmount) {
        this.view = view;
        this.totalAmount = totalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /** The cash the customer said they will hand over; 0 until a cash order is placed. */
    public double getCashAmount() {
        return cashAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    /** The placed order's code, as the customer and the store know it. */
    public String getOrderReference() {
        return orderReference;
    }

    public void start() {
        view.showAmount(PriceFormatter.formatPrice(totalAmount).toString());
        App.Attributes app = AppSession.getInstance().getConfig().getAttributes();
        List<PaymentType> types = AppSession.getInstance().getOrderType() == OrderType.DELIVERY
                ? app.getDeliverPaymentTypes() : app.getPickupPaymentTypes();
        ArrayList<PaymentType> allowed = new ArrayList<>();
        for (PaymentType type : types) {
            if (type != null) {
                allowed.add(type);
            }
        }
        view.showPaymentTypes(allowed);
    }

    /**
     * The order's time as the cart scheduled it: its day ("yyyy-MM-dd") and its time of day
     * ("h:mm a"), as the cart's schedule panel reads them.
     */
    public void scheduleAt(String day, String time) {
        try {
            Calendar scheduled = Calendar.getInstance();
            scheduled.setTime(new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH).parse(day + " " + time));
            scheduledTime = CartPresenterImpl.isoTime(scheduled);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the cart as the order (CartPresenterImpl.orderBody) with the payment type. A cash order
     * carries the amount the customer will pay and is done once placed; a card order goes on to the
     * card form, and a card tried again pays the order already placed.
     */
    public void placeOrder(PaymentType type, double cashAmount) {
        if (orderId != null && type == PaymentType.CARD) {
            view.onPaymentCreated(orderId, type.getValue());
            return;
        }
        JsonObject body = CartPresenterImpl.orderBody(scheduledTime);
        body.addProperty("payment-method", type.getValue());
        if (type == PaymentType.CASH) {
            body.addProperty("cash-amount", cashAmount);
        }
        ApiClient.getInstance().placeOrder(body, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject order = JsonParser.parseString(response.toString()).getAsJsonObject().getAsJsonObject("data");
                orderId = order.get("id").getAsString();
                orderReference = order.getAsJsonObject("attributes").get("code").getAsString();
                if (type == PaymentType.CARD) {
                    view.onPaymentCreated(orderId, type.getValue());
                } else {
                    PaymentPresenter.this.cashAmount = cashAmount;
                    clearCart();
                    view.onOrderPlaced();
                }
            }

            @Override
            public void onError(Object error) {
                view.showPaymentError(errorMessage(error), totalAmount);
            }
        });
    }

    /** The placed order took the lines, the cart's note and its promo code or coupon: none stays for the next cart. */
    private static void clearCart() {
        AppSession session = AppSession.getInstance();
        session.getCartItems().clear();
        session.setCartNotes("");
        session.setPromoCode(null);
        session.setCampaign(null);
        session.setCoupon(null);
    }

    /** Authorises the card form's token for the order; the gateway's 3-D Secure redirect goes to onRedirect. */
    public void authorizeCardPayment(String token, String orderId, ApiCallback onRedirect) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("order-id", orderId);
        ApiClient.getInstance().authorizeCard(body, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject redirect = new JSONObject(response.toString()).getJSONObject("data");
                    paymentId = redirect.getString("id");
                    onRedirect.onSuccess(redirect);
                } catch (Exception e) {
                    view.onPaymentFailed();
                }
            }

            @Override
            public void onError(Object error) {
                view.onPaymentFailed();
            }
        });
    }

    /** After 3-D Secure passed: the server marks the order paid, and the cart is emptied. */
    public void confirmCardPayment() {
        ApiClient.getInstance().confirmPayment(orderId, new PaymentStatusBody(paymentId), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                clearCart();
                view.onOrderPlaced();
            }

            @Override
            public void onError(Object error) {
                view.onPaymentFailed();
            }
        });
    }

    /** The detail of the backend's error answer, or the translated fallback. */
    private static String errorMessage(Object error) {
        String detail = ApiCallback.detail(error);
        return detail != null ? detail : AppSession.getInstance().getTranslation("an_error_occurred");
    }
}
