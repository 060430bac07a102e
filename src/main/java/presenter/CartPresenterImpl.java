package presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import api.ApiClient;
import common.AppConfig;
import common.PriceFormatter;
import network.ApiCallback;
import session.AppSession;
import utils.LocaleManager;

/**
 * The cart's presenter over the session cart (AppSession.getCartItems()): the lines and their
 * quantities and notes, the promo code or digital coupon, the totals that the backend prices
 * (orders/validate), the scheduled time and the order itself (orders).
 */
public class CartPresenterImpl implements CartPresenter {
    private static final Gson GSON = new Gson();

    private final CartView view;
    private final List<Campaign> digitalCoupons = new ArrayList<>();
    private double discountTotal;

    public CartPresenterImpl(CartView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupTranslations();
        view.setupFonts();
    }

    @Override
    public void load() {
        view.showCartItems(getMenuItemsList(), false, false);
    }

    @Override
    public void reset() {
        AppSession.getInstance().setPromoCode(null);
        discountTotal = 0;
    }

    @Override
    public void setLoading(boolean loading) {
        if (!loading) {
            view.hideProgress();
        }
    }

    /** Place order's state is the view's own (it follows the lines and the checkout's progress). */
    @Override
    public void setCheckoutEnabled(boolean enabled) {
    }

    @Override
    public int getCartCount() {
        return AppSession.getInstance().getCartCount();
    }

    /** The Al Rajhi Mokafa'a loyalty amount; the backend offers no such integration, so none is applied. */
    @Override
    public double getMukafaaAmount() {
        return 0.0;
    }

    @Override
    public void refreshCart(boolean shouldNav, boolean openCheckout, Runnable onRefreshed) {
        view.showCartItems(getMenuItemsList(), shouldNav, openCheckout);
        refreshTotals();
        if (onRefreshed != null) {
            onRefreshed.run();
        }
    }

    @Override
    public void refreshCart() {
        refreshCart(false, false, null);
    }

    /**
     * Shows the lines' own sum while the backend prices the cart for the chosen store and order
     * type; without a store the sum is the total.
     */
    @Override
    public void refreshTotals() {
        List<MenuItem> items = getMenuItemsList();
        if (items.isEmpty()) {
            view.updateTotals(0.0, 0.0, 0.0, new ArrayList(), 0.0);
            return;
        }
        final double subtotal = localSubtotal();
        view.showTotalsLoading(subtotal);
        if (AppSession.getInstance().getSelectedStore() == null || AppSession.getInstance().getOrderType() == OrderType.NONE) {
            view.updateTotals(subtotal, 0.0, subtotal, new ArrayList(), 0.0);
            return;
        }
        ApiClient.getInstance().validateOrder(orderBody(null), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject attributes = attributes(response);
                discountTotal = number(attributes, "discount");
                ArrayList<String[]> charges = new ArrayList<>();
                double delivery = number(attributes, "delivery-charge");
                if (delivery > 0) {
                    charges.add(new String[]{view.getTranslation("delivery_charge"), PriceFormatter.formatPrice(delivery).toString()});
                }
                view.updateTotals(number(attributes, "subtotal"), discountTotal, number(attributes, "total"), charges, 0.0);
                double vat = number(attributes, "vat-amount");
                view.setVatLabelVisibility(vat > 0, PriceFormatter.formatPrice(vat));
            }

            @Override
            public void onError(Object error) {
                view.updateTotals(subtotal, 0.0, subtotal, new ArrayList(), 0.0);
                view.showError(message(error));
            }
        });
    }

    /** Payment integrations are read by the payment screen. */
    @Override
    public void getIntegrations() {
    }

    /** The order is read back by the payment screen once placed. */
    @Override
    public void loadOrderDetails() {
    }

    /** The payment screen reads the payment options of the order type. */
    @Override
    public void loadPaymentOptions() {
    }

    /** Applies a digital coupon: the backend checks its promotion against the cart. */
    @Override
    public void applyCampaign(Campaign campaign) {
        if (getMenuItemsList().isEmpty()) {
            return;
        }
        JsonObject body = orderBody(null);
        body.addProperty("digital-coupon", campaign.getId());
        body.remove("promo-code");
        ApiClient.getInstance().validatePromotion(body, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                view.showCampaign(campaign);
                view.hideProgress();
            }

            @Override
            public void onError(Object error) {
                AppSession.getInstance().setCampaign(null);
                view.showCampaign(null);
                view.showError(message(error));
                refreshTotals();
            }
        });
    }

    /** Pick-up, curbside and dine-in go to a store: a delivery address no longer applies. */
    @Override
    public void resetOrderType() {
        AppSession.getInstance().setDeliveryAddress(null);
    }

    @Override
    public void resetDeliveryAddress() {
        if (AppSession.getInstance().getDeliveryAddress() != null) {
            view.updateDeliveryAddress(AppSession.getInstance().getDeliveryAddress().getAttributes().getLine1());
        }
    }

    /** A coupon was picked or dropped: the totals and the coupons on offer are read again. */
    @Override
    public void refreshCoupons() {
        refreshTotals();
        loadDigitalCoupons();
    }

    @Override
    public List<Campaign> getDigitalCoupons() {
        return digitalCoupons;
    }

    /** The chosen coupon replaces any promo code: only one discount at a time. */
    @Override
    public void selectCoupon(int position) {
        Campaign campaign = digitalCoupons.get(position);
        AppSession.getInstance().setPromoCode(null);
        view.resetPromo();
        AppSession.getInstance().setCampaign(campaign);
        AppSession.getInstance().setCoupon(campaign);
        refreshTotals();
        applyCampaign(campaign);
    }

    @Override
    public List<MenuItem> getMenuItemsList() {
        return AppSession.getInstance().getCartItems();
    }

    @Override
    public double getDiscountTotal() {
        return discountTotal;
    }

    @Override
    public void applyPromo(String promoCode) {
        if (promoCode.trim().isEmpty() || getMenuItemsList().isEmpty()) {
            view.hideProgress();
            return;
        }
        JsonObject body = orderBody(null);
        body.addProperty("promo-code", promoCode.trim());
        ApiClient.getInstance().validatePromotion(body, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject data = JsonParser.parseString((String) response).getAsJsonObject().getAsJsonObject("data");
                Promotion promotion = GSON.fromJson(data, Promotion.class);
                AppSession.getInstance().setCampaign(null);
                AppSession.getInstance().setCoupon(null);
                AppSession.getInstance().setPromoCode(promoCode.trim());
                view.showCampaign(null);
                view.showCouponApplied(promoCode.trim(), promotion.getAttributes().name == null ? "" : promotion.getAttributes().name);
                refreshTotals();
            }

            @Override
            public void onError(Object error) {
                view.showError(message(error));
            }
        });
    }

    @Override
    public void removePromoCode() {
        view.resetPromo();
        refreshTotals();
        view.hideProgress();
    }

    /** A tap on apply or remove: the code itself goes through applyPromo or removePromoCode. */
    @Override
    public void onPromoCodeClicked() {
    }

    /** The digital coupons on offer to the customer (the guests' ones for a guest), with their promotions. */
    @Override
    public void loadDigitalCoupons() {
        ApiClient.getInstance().fetchCampaigns(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject document = JsonParser.parseString((String) response).getAsJsonObject();
                digitalCoupons.clear();
                int selected = -1;
                Campaign current = AppSession.getInstance().getCampaign();
                for (JsonElement resource : document.getAsJsonArray("data")) {
                    Campaign campaign = GSON.fromJson(resource, Campaign.class);
                    campaign.promotion = included(document, campaign.getAttributes().promotionId);
                    if (current != null && current.getId().equals(campaign.getId())) {
                        selected = digitalCoupons.size();
                    }
                    digitalCoupons.add(campaign);
                }
                view.showDigitalCoupons(true, digitalCoupons, selected);
            }

            @Override
            public void onError(Object error) {
                view.showError(message(error));
            }
        });
    }

    /**
     * A time before now, past the days the concept allows in advance, or outside the store's hours
     * (the backend's answer for that time) is refused with a message; else the order is scheduled.
     */
    @Override
    public void validateScheduledTime(Calendar now, Calendar picked, boolean notify) {
        Calendar latest = (Calendar) now.clone();
        int days = AppSession.getInstance().getAppSettings().getMaxDaysAllowedInAdvanceOrder();
        latest.add(Calendar.DAY_OF_YEAR, Math.max(days, 1));
        if (!picked.after(now) || picked.after(latest)) {
            view.showToast(AppSession.getInstance().getTranslation("scheduled_order_minimum", "Please choose a later time"));
            return;
        }
        String time = isoTime(picked);
        if (AppSession.getInstance().getSelectedStore() == null || getMenuItemsList().isEmpty()) {
            view.onOrderScheduled(time);
            return;
        }
        ApiClient.getInstance().validateOrder(orderBody(time), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                view.onOrderScheduled(time);
            }

            @Override
            public void onError(Object error) {
                if (notify) {
                    view.showToast(message(error));
                }
            }
        });
    }

    /**
     * A guest signs in first and a cart with no store picks its order type; then the backend checks
     * the order and payment opens, where it is placed.
     */
    @Override
    public void checkout(String scheduledTime) {
        if (getMenuItemsList().isEmpty()) {
            view.hideProgress();
            return;
        }
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            view.navigateToAuth();
            return;
        }
        if (AppSession.getInstance().getSelectedStore() == null || AppSession.getInstance().getOrderType() == OrderType.NONE) {
            view.navigateToOrderType(true);
            return;
        }
        ApiClient.getInstance().validateOrder(orderBody(scheduledTime), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                view.openPayment();
            }

            @Override
            public void onError(Object error) {
                view.showPaymentError(message(error));
            }
        });
    }

    @Override
    public void changeQuantity(int position, boolean increase) {
        if (position < 0 || position >= getMenuItemsList().size()) {
            return;
        }
        MenuItem item = getMenuItemsList().get(position);
        if (!increase && item.attributes.quantity <= 1) {
            view.confirmRemoveItem(position);
            return;
        }
        item.attributes.quantity += increase ? 1 : -1;
        view.notifyItemChanged(position);
        cartChanged();
    }

    @Override
    public void removeItem(int position) {
        if (position < 0 || position >= getMenuItemsList().size()) {
            return;
        }
        MenuItem item = getMenuItemsList().remove(position);
        view.logRemoveFromCart(item, localSubtotal());
        view.showToast(AppSession.getInstance().getTranslation("removed_item_cart_successfully", "Item removed from cart"));
        view.showCartItems(getMenuItemsList(), false, false);
        cartChanged();
    }

    /** Removing the promotion's item drops the campaign that brought it. */
    @Override
    public void removePromotionItem() {
        AppSession.getInstance().setCampaign(null);
        AppSession.getInstance().setCoupon(null);
        AppSession.getInstance().setCampaignPromotionMenuItem(null);
        view.showCampaign(null);
        refreshTotals();
    }

    @Override
    public void setItemNotes(int position, String notes) {
        if (position >= 0 && position < getMenuItemsList().size()) {
            getMenuItemsList().get(position).attributes.notes = notes;
        }
    }

    @Override
    public void openItem(int position) {
        if (position >= 0 && position < getMenuItemsList().size()) {
            view.openMenuItem(position);
        }
    }

    // ---- helpers ----

    /** The toolbar's badge and the totals follow a change of the lines. */
    private void cartChanged() {
        if (com.ixravel.main.MainActivity.instance != null) {
            com.ixravel.main.MainActivity.instance.refreshCart();
        }
        refreshTotals();
    }

    private double localSubtotal() {
        double subtotal = 0;
        for (MenuItem item : getMenuItemsList()) {
            subtotal += linePrice(item);
        }
        return subtotal;
    }

    /** The order as the backend takes it: store, type, lines, discount, notes, table, car and time. */
    static JsonObject orderBody(String scheduledTime) {
        AppSession session = AppSession.getInstance();
        JsonObject body = new JsonObject();
        Store store = session.getSelectedStore();
        if (store != null) {
            body.addProperty("location", store.getId());
        }
        body.add("type", GSON.toJsonTree(session.getOrderType()));
        JsonArray lines = new JsonArray();
        for (MenuItem item : session.getCartItems()) {
            lines.add(orderLine(item));
        }
        body.add("items", lines);
        if (session.getPromoCode() != null) {
            body.addProperty("promo-code", session.getPromoCode());
        } else if (session.getCampaign() != null) {
            body.addProperty("digital-coupon", session.getCampaign().getId());
        }
        if (session.getCartNotes() != null && !session.getCartNotes().isEmpty()) {
            body.addProperty("notes", session.getCartNotes());
        }
        if (session.getOrderType() == OrderType.DINE_IN && !session.getDineInTableNumber().isEmpty()) {
            body.addProperty("table-number", session.getDineInTableNumber());
        }
        if (session.getOrderType() == OrderType.CURBSIDE && session.getCustomerCar() != null) {
            body.addProperty("car", session.getCustomerCar().id);
        }
        if (session.getOrderType() == OrderType.DELIVERY && session.getDeliveryAddress() != null) {
            body.addProperty("address", session.getDeliveryAddress().getId());
        }
        if (scheduledTime != null) {
            body.addProperty("scheduled-time", scheduledTime);
        }
        return body;
    }

    /**
     * A cart line with the customer's choices as the item screen keeps them: the chosen size, the
     * chosen modifiers of the groups on show, the chosen ingredients, and a combo's option (the one
     * at the chosen size's place) with each component's chosen item and its modifiers.
     */
    private static JsonObject orderLine(MenuItem item) {
        JsonObject line = new JsonObject();
        line.addProperty("item-id", item.getId());
        line.addProperty("quantity", item.attributes.quantity);
        if (item.attributes.notes != null && !item.attributes.notes.isEmpty()) {
            line.addProperty("notes", item.attributes.notes);
        }
        line.add("modifiers", modifierIds(chosenModifiers(item)));
        JsonArray ingredients = new JsonArray();
        for (Ingredient ingredient : chosenIngredients(item)) {
            ingredients.add(ingredient.getId());
        }
        line.add("ingredients", ingredients);
        MenuItem.Combo combo = chosenCombo(item);
        if (combo != null) {
            line.addProperty("combo-id", combo.id);
            JsonArray components = new JsonArray();
            for (MenuItemComponents component : combo.components) {
                for (ComponentModifierItem choice : component.items) {
                    if (choice.selected) {
                        JsonObject part = new JsonObject();
                        part.addProperty("component-id", component.id);
                        part.addProperty("item-id", choice.id);
                        part.add("modifiers", modifierIds(chosen(choice.modifierGroups)));
                        components.add(part);
                    }
                }
            }
            line.add("components", components);
        }
        return line;
    }

    /**
     * A cart line's price as the item screen computes it (MenuPresenter2.getItemPrice): the chosen
     * size's price in place of the item's, each shown group's chosen modifiers past its free ones,
     * the chosen ingredients, and a combo's chosen parts with their modifiers; times the quantity.
     */
    public static double linePrice(MenuItem item) {
        int size = chosenSize(item);
        double unit = item.getSizes().getModifierItems().isEmpty() ? item.getPrice(AppSession.getLocationId())
                : size < 0 ? 0 : item.getSizes().getModifierItems().get(size).getAttributes().getPrice();
        for (ModifierGroup group : item.getModifierGroups()) {
            int free = group.getAttributes().getFreeModifiersCount();
            for (ModifierItem modifier : chosen(Collections.singletonList(group))) {
                int quantity = modifier.getAttributes().getQuantity();
                unit += modifier.getAttributes().getPrice() * Math.max(0, quantity - free);
                free = Math.max(0, free - quantity);
            }
        }
        for (Ingredient ingredient : chosenIngredients(item)) {
            unit += ingredient.getAttributes().getPrice();
        }
        MenuItem.Combo combo = chosenCombo(item);
        if (combo != null) {
            for (MenuItemComponents component : combo.components) {
                for (ComponentModifierItem choice : component.items) {
                    if (choice.selected) {
                        unit += item.isSandwichOnly ? 0 : choice.price;
                        for (ModifierGroup group : choice.modifierGroups) {
                            for (ModifierItem modifier : group.getModifierItems()) {
                                if (modifier.getAttributes().isSelected()) {
                                    unit += modifier.getAttributes().getPrice() * modifier.getAttributes().getQuantity();
                                }
                            }
                        }
                    }
                }
            }
        }
        return unit * item.attributes.quantity;
    }

    /** The names of a cart line's choices: its size, modifiers, ingredients and combo parts. */
    public static String choices(MenuItem item) {
        String language = LocaleManager.getInstance().getLanguage();
        List<String> names = new ArrayList<>();
        for (ModifierItem modifier : chosenModifiers(item)) {
            names.add(modifier.getAttributes().getTranslatedName().getValue(language));
        }
        for (Ingredient ingredient : chosenIngredients(item)) {
            names.add(ingredient.getAttributes().getName());
        }
        MenuItem.Combo combo = chosenCombo(item);
        if (combo != null) {
            for (MenuItemComponents component : combo.components) {
                for (ComponentModifierItem choice : component.items) {
                    if (choice.selected) {
                        names.add(LocaleManager.getInstance().isEnglish() ? choice.name.getEnglish() : choice.name.getArabic());
                    }
                }
            }
        }
        return TextUtils.join(", ", names);
    }

    /** The chosen size, then the chosen modifiers of the groups on show. */
    private static List<ModifierItem> chosenModifiers(MenuItem item) {
        List<ModifierItem> modifiers = chosen(item.getModifierGroups());
        int size = chosenSize(item);
        if (size >= 0) {
            modifiers.add(0, item.getSizes().getModifierItems().get(size));
        }
        return modifiers;
    }

    /** The place of the chosen size among the item's sizes, or -1. */
    private static int chosenSize(MenuItem item) {
        List<ModifierItem> sizes = item.getSizes().getModifierItems();
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).getAttributes().isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /** A combo's option at the chosen size's place (the first without one), or null for an item that is no combo. */
    private static MenuItem.Combo chosenCombo(MenuItem item) {
        int option = Math.max(chosenSize(item), 0);
        return item.isCombo && option < item.combo.size() ? item.combo.get(option) : null;
    }

    /** The chosen modifiers of the groups that are not hidden. */
    private static List<ModifierItem> chosen(List<ModifierGroup> groups) {
        List<ModifierItem> modifiers = new ArrayList<>();
        for (ModifierGroup group : groups) {
            VisibilityConfig visibility = group.getAttributes().getVisibilityConfig();
            if (visibility != null && "hidden".equalsIgnoreCase(visibility.getInitialValue())) {
                continue;
            }
            for (ModifierItem modifier : group.getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    modifiers.add(modifier);
                }
            }
        }
        return modifiers;
    }

    private static List<Ingredient> chosenIngredients(MenuItem item) {
        List<Ingredient> ingredients = new ArrayList<>();
        for (Ingredient ingredient : item.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                ingredients.add(ingredient);
            }
        }
        return ingredients;
    }

    /** Modifiers as the backend takes them: each one's id and quantity. */
    private static JsonArray modifierIds(List<ModifierItem> modifiers) {
        JsonArray ids = new JsonArray();
        for (ModifierItem modifier : modifiers) {
            JsonObject chosen = new JsonObject();
            chosen.addProperty("modifier-id", modifier.getId());
            chosen.addProperty("quantity", modifier.getAttributes().getQuantity());
            ids.add(chosen);
        }
        return ids;
    }

    static String isoTime(Calendar time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time.getTime());
    }

    private static JsonObject attributes(Object response) {
        return JsonParser.parseString((String) response).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("attributes");
    }

    private static double number(JsonObject attributes, String key) {
        JsonElement value = attributes.get(key);
        return value == null || value.isJsonNull() ? 0.0 : value.getAsDouble();
    }

    /** The included promotion with that id, or null. */
    private static Promotion included(JsonObject document, String promotionId) {
        if (promotionId == null || !document.has("included")) {
            return null;
        }
        for (JsonElement resource : document.getAsJsonArray("included")) {
            JsonObject object = resource.getAsJsonObject();
            if ("promotion".equals(object.get("type").getAsString()) && promotionId.equals(object.get("id").getAsString())) {
                return GSON.fromJson(object, Promotion.class);
            }
        }
        return null;
    }

    /** The backend's error detail, or the translated general error when there is none. */
    private static String message(Object error) {
        String detail = ApiCallback.detail(error);
        return detail != null ? detail : AppSession.getInstance().getTranslation("an_error_occurred", "An error occurred");
    }
}
