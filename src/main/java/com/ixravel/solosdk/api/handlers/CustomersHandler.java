package com.ixravel.solosdk.api.handlers;

import an.b_2;

import cn.a_2;
import cn.f_2;
import cn.j_2;
import cn.n_2;
import cn.o_2;
import cn.s_2;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.AddCustomerCar;
import com.ixravel.solosdk.api.models.requestbodies.AddCustomerCarOtherMaker;
import com.ixravel.solosdk.api.models.requestbodies.AddFavoriteOrderBody;
import com.ixravel.solosdk.api.models.requestbodies.AuthorizeProviderBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginTwitterBody;
import com.ixravel.solosdk.api.models.requestbodies.LoyaltyPointsBody;
import com.ixravel.solosdk.api.models.requestbodies.RedeemProviderBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerEmailBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerEmailMobileBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdatePasswordCustomerBody;

import java.util.Map;

import lm.i0_2;

import org.json.JSONObject;

/**
 * Each brace placeholder in a path has a parameter annotated with the same name, so the two must
 * be renamed together.
 */
public interface CustomersHandler {


    @f_2("customers/{customer_id}")
    b_2<i0_2> getCustomerByID(@j_2 Map<String, String> headers, @s_2("customer_id") String id);


    /**
     * createNewCustomer and createGuest share the "customers" path. Only the body type tells the
     * two apart.
     */
    @o_2("customers")
    b_2<i0_2> createNewCustomer(@j_2 Map<String, String> headers, @a_2 CreateCustomerBody customerBody);


    @o_2("customers")
    b_2<i0_2> createGuest(@j_2 Map<String, String> headers, @a_2 GuestBody guestBody);


    @cn.b_2("customer")
    b_2<i0_2> delete(@j_2 Map<String, String> headers);

    /**
     * The five updateCustomer overloads share one path and differ only in body type. The body
     * class chosen decides which fields go out.
     */
    @n_2("customers/{customer_id}")
    b_2<i0_2> updateCustomer(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @a_2 JsonObject body);

    @n_2("customers/{customer_id}")
    b_2<i0_2> updateCustomer(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @a_2 UpdateCustomerBody customerBody);

    @n_2("customers/{customer_id}")
    b_2<i0_2> updateCustomer(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @a_2 UpdateCustomerEmailMobileBody customerBody);

    @n_2("customers/{customer_id}")
    b_2<i0_2> updateCustomer(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @a_2 UpdateCustomerPasswordBody customerBody);

    @n_2("customers/{customer_id}")
    b_2<i0_2> updateCustomer(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @a_2 UpdateCustomerEmailBody customerBody);

    /**
     * This has the same path as updateCustomer. Only the method name and body type set it apart.
     */
    @n_2("customers/{customer_id}")
    b_2<i0_2> updateCustomerPassword(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @a_2 UpdatePasswordCustomerBody body);


    @f_2("customers/{customer_id}/coupons")
    b_2<i0_2> getCoupons(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @cn.t_2("include") String include);


    @o_2("customers/{customer_id}/addresses")
    b_2<i0_2> createNewCustomerAddress(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @cn.a_2 CreateCustomerAddressBody body, @cn.t_2("page") String page);

    @f_2("customers/{customer_id}/addresses")
    b_2<i0_2> getAllCustomerAddresses(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @cn.t_2("page") String page);

    /**
     * This uses the same path as createNewCustomerAddress, but with an untyped JsonObject body and
     * the placeholder spelled "customerId".
     */
    @o_2("customers/{customerId}/addresses")
    b_2<i0_2> createCustomerAddressForSelectLocationFragment(@j_2 Map<String, String> headers, @s_2("customerId") String customer_id, @a_2 JsonObject body);


    /**
     * Unlike the rest of this interface, this body is org.json's JSONObject rather than Gson's
     * JsonObject. The two types are not interchangeable.
     */
    @o_2("orders")
    b_2<i0_2> sendPostRequestOrder(@j_2 Map<String, String> headers, @a_2 JSONObject orderRequest);


    /**
     * The plain, Facebook, Google and Twitter logins all share "login", and the body type alone
     * marks the provider. loginGuest reuses LoginBody on its own path.
     */
    @o_2("login")
    b_2<i0_2> loginCustomer(@j_2 Map<String, String> headers, @cn.a_2 LoginBody loginBody);

    @o_2("login")
    b_2<i0_2> loginCustomerThroughFacebook(@j_2 Map<String, String> headers, @cn.a_2 LoginFacebookBody loginBody);

    @o_2("login")
    b_2<i0_2> loginCustomerThroughGoogle(@j_2 Map<String, String> headers, @cn.a_2 LoginGoogleBody loginBody);

    @o_2("login")
    b_2<i0_2> loginCustomerThroughTwitter(@j_2 Map<String, String> headers, @cn.a_2 LoginTwitterBody loginBody);

    @o_2("login/guest")
    b_2<i0_2> loginGuest(@j_2 Map<String, String> headers, @cn.a_2 LoginBody loginBody);


    @f_2("customers/{customer_id}/loyalty")
    b_2<i0_2> getCustomerLoyalty(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id);

    @f_2("customers/{customer_id}/loyalty/transactions")
    b_2<i0_2> getCustomerLoyaltyTransactions(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id);

    @o_2("forgotPassword")
    b_2<i0_2> forgotPassword(@j_2 Map<String, String> headers, @cn.a_2 ForgotPasswordBody body);

    @f_2("customers/{customer_id}/addresses/{address_id}")
    b_2<i0_2> getCustomerAddress(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @s_2("address_id") String address_id);

    @cn.b_2("customers/{customer_id}/addresses/{addressId}")
    b_2<i0_2> deleteCustomerAddress(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @s_2("addressId") String addressId);

    @n_2("customers/{customerId}/addresses/{addressId}")
    b_2<i0_2> updateCustomerAddress(@j_2 Map<String, String> headers, @s_2("customerId") String customer_id, @s_2("addressId") String addressId, @a_2 UpdateCustomerAddressBody body);

    @o_2("customers/{customer_id}/verify")
    b_2<i0_2> verifyCustomer(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @a_2 CustomerSMSVerificationBody body);

    @o_2("resendsms")
    b_2<i0_2> resendSMS(@j_2 Map<String, String> headers, @a_2 ResendSMSBody body);

    @f_2("customers/{customer_id}/cars")
    b_2<i0_2> getCustomerCars(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id);

    /**
     * The two addCustomerCar overloads, like the two updateCustomerCar ones, differ only in body
     * type: AddCustomerCar or AddCustomerCarOtherMaker.
     */
    @o_2("customers/{customer_id}/cars")
    b_2<i0_2> addCustomerCar(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @a_2 AddCustomerCar data);

    @o_2("customers/{customer_id}/cars")
    b_2<i0_2> addCustomerCar(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @a_2 AddCustomerCarOtherMaker data);

    @n_2("customers/{customer_id}/cars/{customer_car_id}")
    b_2<i0_2> updateCustomerCar(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @s_2("customer_car_id") String customer_car_id, @a_2 AddCustomerCar data);

    @n_2("customers/{customer_id}/cars/{customer_car_id}")
    b_2<i0_2> updateCustomerCar(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @s_2("customer_car_id") String customer_car_id, @a_2 AddCustomerCarOtherMaker data);


    @cn.b_2("customers/{customer_id}/cars/{customer_car_id}")
    b_2<i0_2> removeCustomerCar(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @s_2("customer_car_id") String customer_car_id);

    @cn.b_2("customers/{customer_id}/favorites/items/{favorite_item_id}")
    b_2<i0_2> deleteFavoriteItem(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @s_2("favorite_item_id") String favorite_item_id);

    @f_2("customers/{customer_id}/favorites/items")
    b_2<i0_2> getAllCustomerFavoriteItems(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id);

    /**
     * This is the same path as the overload above, adding a page value.
     */
    @f_2("customers/{customer_id}/favorites/items")
    b_2<i0_2> getAllCustomerFavoriteItems(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @cn.t_2("page") String page);

    @o_2("customers/{customer_id}/favorites/items")
    b_2<i0_2> addCustomerFavoriteItem(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @a_2 JsonObject data);

    /**
     * This removes by item through a filter on the collection path. deleteFavoriteItem instead
     * needs the favorite's own id in the path.
     */
    @cn.b_2("customers/{customer_id}/favorites/items")
    b_2<i0_2> deleteItemFromFavorites(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @cn.t_2("filter[item]") String item);

    @o_2("customers/{customerId}/favorites/orders")
    b_2<i0_2> addFavoriteOrder(@j_2 Map<String, String> headers, @s_2("customerId") String customer_id, @a_2 AddFavoriteOrderBody body);

    /**
     * deleteFavoriteOrder and removeFavoriteOrder both address one favorite order by id. Their
     * placeholder names differ, but each matches its own parameter.
     */
    @cn.b_2("/customers/{customer_id}/favorites/orders/{order_id}")
    b_2<i0_2> deleteFavoriteOrder(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @s_2("order_id") String order_id);

    @f_2("customers/{customer_id}/favorites/orders")
    b_2<i0_2> getCustomerFavoriteOrders(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id);

    /**
     * This is the same path as the overload above, plus an include value.
     */
    @f_2("customers/{customer_id}/favorites/orders")
    b_2<i0_2> getCustomerFavoriteOrders(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @cn.t_2("include") String include);

    @cn.b_2("customers/{customerId}/favorites/orders/{orderId}")
    b_2<i0_2> removeFavoriteOrder(@j_2 Map<String, String> headers, @s_2("customerId") String customer_id, @s_2("orderId") String order_id);

    @o_2("loyalties/providers/{provider_name}/authorize")
    b_2<i0_2> authorizeProvider(@j_2 Map<String, String> headers, @s_2("provider_name") String provider_name, @a_2 AuthorizeProviderBody body);

    @o_2("loyalties/providers/{provider_name}/redeem")
    b_2<i0_2> redeemProvider(@j_2 Map<String, String> headers, @s_2("provider_name") String provider_name, @a_2 RedeemProviderBody body);

    /**
     * The placeholder is spelled "transcation_id" in both the path and the parameter. Keep them
     * identical if either changes.
     */
    @cn.b_2("loyalties/providers/{provider_name}/refunds/{transcation_id}")
    b_2<i0_2> deleteRedemption(@j_2 Map<String, String> headers, @s_2("provider_name") String provider_name, @s_2("transcation_id") String transcation_id);

    /**
     * The path starts with "loyalty/customers" rather than the "customers/{customer_id}/loyalty"
     * used by getCustomerLoyalty, and no body is sent.
     */
    @o_2("loyalty/customers/{customer_id}")
    b_2<i0_2> createCustomerLoyalty(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id);

    @f_2("customers/{customer_id}/cards")
    b_2<i0_2> getSavedCards(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id);

    @f_2("orders/{order_id}/payments")
    b_2<i0_2> getCustomerOrderPayments(@j_2 Map<String, String> headers, @s_2("order_id") String orderId);

    /**
     * Both filter arguments are Strings, and their order differs from getCustomerPendingOrders:
     * status comes first here, customer first there. Swapped arguments still compile.
     */
    @f_2("orders")
    b_2<i0_2> getCustomerCompleteOrders(@j_2 Map<String, String> headers, @cn.t_2("filter[status]") String status, @cn.t_2("filter[customer]") String customer_id);

    /**
     * page and size are passed as Strings, so callers format the numbers themselves.
     */
    @f_2("orders")
    b_2<i0_2> getCustomerOrders(@j_2 Map<String, String> headers, @cn.t_2("filter[customer]") String customer_id, @cn.t_2("page") String page, @cn.t_2("size") String size);

    @f_2("orders")
    b_2<i0_2> getCustomerOrdersInclude(@j_2 Map<String, String> headers, @cn.t_2("filter[customer]") String customer_id, @cn.t_2("page") String page, @cn.t_2("size") String size, @cn.t_2("include") String include);

    @f_2("orders")
    b_2<i0_2> getCustomerPendingOrders(@j_2 Map<String, String> headers, @cn.t_2("filter[customer]") String customer_id, @cn.t_2("filter[status]") String filterStatus);

    @cn.b_2("customers/{customer_id}/cards/{card_id}")
    b_2<i0_2> deleteCard(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @s_2("card_id") String card_id);

    @f_2("loyalty/tiers")
    b_2<i0_2> getLoyaltyTiers(@j_2 Map<String, String> headers);

    @f_2("loyalty/tiers/{tier_id}")
    b_2<i0_2> getLoyaltyTier(@j_2 Map<String, String> headers, @s_2("tier_id") String tier_id);

    /**
     * Redemption and collection take the same LoyaltyPointsBody. Only the final path segment
     * differs.
     */
    @o_2("loyalty/points/redemption")
    b_2<i0_2> redeemLoyalPoints(@j_2 Map<String, String> headers, @a_2 LoyaltyPointsBody loyalPointsBody);

    @o_2("loyalty/points/collection")
    b_2<i0_2> collectLoyalPoints(@j_2 Map<String, String> headers, @a_2 LoyaltyPointsBody loyalPointsBody);

    /**
     * The sort order is fixed inside the path string, so entries come newest first by created-at.
     * Only page varies, and as an Integer it may be null.
     */
    @f_2("loyalty/customers/{customer_id}/transactions?sort=created-at:desc")
    b_2<i0_2> getLoyaltyTransactions(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @cn.t_2("page") Integer page);
}
