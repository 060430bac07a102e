/*
 * Declares the Retrofit service for customer accounts, logins, addresses, cars, favorites,
 * loyalty, saved cards and order lookups. Retrofit builds the implementation, and each method
 * returns an unexecuted Call whose raw ResponseBody the caller must read and close. Every method
 * takes a header map that Retrofit copies onto the request, so the caller supplies authentication
 * and content headers on each call; a null map or a null entry fails when the request is built.
 * Several endpoints are declared more than once, and the overloads differ only in body type or
 * query set. A null query argument drops that parameter from the URL.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;
import retrofit2.http.Query;
import retrofit2.http.DELETE;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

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

import okhttp3.ResponseBody;

import org.json.JSONObject;

public interface CustomersHandler {


    /**
     * The id is percent-encoded into the {customer_id} segment; the same placeholder pattern holds
     * for every customer-scoped method below.
     */
    @GET("customers/{customer_id}")
    Call<ResponseBody> getCustomerByID(@HeaderMap Map<String, String> headers, @Path("customer_id") String id);


    /**
     * Shares the POST customers route with createGuest, and the two differ only in which body
     * object is serialized.
     */
    @POST("customers")
    Call<ResponseBody> createNewCustomer(@HeaderMap Map<String, String> headers, @Body CreateCustomerBody customerBody);


    @POST("customers")
    Call<ResponseBody> createGuest(@HeaderMap Map<String, String> headers, @Body GuestBody guestBody);


    /**
     * Takes no id and no body, so the request carries only the supplied headers.
     */
    @DELETE("customer")
    Call<ResponseBody> delete(@HeaderMap Map<String, String> headers);

    /**
     * The five updateCustomer overloads PATCH the same resource, and Java picks one by the static
     * type of the body argument. The JsonObject form sends whatever fields the caller puts in it,
     * without a dedicated body class.
     */
    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body JsonObject body);

    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body UpdateCustomerBody customerBody);

    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body UpdateCustomerEmailMobileBody customerBody);

    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body UpdateCustomerPasswordBody customerBody);

    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body UpdateCustomerEmailBody customerBody);

    /**
     * Same PATCH route as the updateCustomer overloads under its own name, which keeps it from
     * clashing with them in overload resolution.
     */
    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomerPassword(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body UpdatePasswordCustomerBody body);


    /**
     * A null include omits the parameter, so the request becomes a plain coupon list.
     */
    @GET("customers/{customer_id}/coupons")
    Call<ResponseBody> getCoupons(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Query("include") String include);


    /**
     * Sends the address as the body and also appends a page query parameter, which is left off
     * when page is null.
     */
    @POST("customers/{customer_id}/addresses")
    Call<ResponseBody> createNewCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body CreateCustomerAddressBody body, @Query("page") String page);

    @GET("customers/{customer_id}/addresses")
    Call<ResponseBody> getAllCustomerAddresses(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Query("page") String page);

    @POST("customers/{customerId}/addresses")
    Call<ResponseBody> createCustomerAddressForSelectLocationFragment(@HeaderMap Map<String, String> headers, @Path("customerId") String customer_id, @Body JsonObject body);


    @POST("orders")
    Call<ResponseBody> sendPostRequestOrder(@HeaderMap Map<String, String> headers, @Body JSONObject orderRequest);


    /**
     * All four login methods post to the same route, and the body class alone decides the JSON
     * that is sent. loginGuest posts the same LoginBody type to login/guest instead.
     */
    @POST("login")
    Call<ResponseBody> loginCustomer(@HeaderMap Map<String, String> headers, @Body LoginBody loginBody);

    @POST("login")
    Call<ResponseBody> loginCustomerThroughFacebook(@HeaderMap Map<String, String> headers, @Body LoginFacebookBody loginBody);

    @POST("login")
    Call<ResponseBody> loginCustomerThroughGoogle(@HeaderMap Map<String, String> headers, @Body LoginGoogleBody loginBody);

    @POST("login")
    Call<ResponseBody> loginCustomerThroughTwitter(@HeaderMap Map<String, String> headers, @Body LoginTwitterBody loginBody);

    @POST("login/guest")
    Call<ResponseBody> loginGuest(@HeaderMap Map<String, String> headers, @Body LoginBody loginBody);


    @GET("customers/{customer_id}/loyalty")
    Call<ResponseBody> getCustomerLoyalty(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);

    @GET("customers/{customer_id}/loyalty/transactions")
    Call<ResponseBody> getCustomerLoyaltyTransactions(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);

    @POST("forgotPassword")
    Call<ResponseBody> forgotPassword(@HeaderMap Map<String, String> headers, @Body ForgotPasswordBody body);

    @GET("customers/{customer_id}/addresses/{address_id}")
    Call<ResponseBody> getCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Path("address_id") String address_id);

    /**
     * Targets the same route as LocationHandler.deleteAddress, so either interface can issue this
     * delete.
     */
    @DELETE("customers/{customer_id}/addresses/{addressId}")
    Call<ResponseBody> deleteCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Path("addressId") String addressId);

    @PATCH("customers/{customerId}/addresses/{addressId}")
    Call<ResponseBody> updateCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customerId") String customer_id, @Path("addressId") String addressId, @Body UpdateCustomerAddressBody body);

    /**
     * The verification body goes to the customer-scoped verify path, while resendSMS below posts
     * to a top-level path that carries no customer id.
     */
    @POST("customers/{customer_id}/verify")
    Call<ResponseBody> verifyCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body CustomerSMSVerificationBody body);

    @POST("resendsms")
    Call<ResponseBody> resendSMS(@HeaderMap Map<String, String> headers, @Body ResendSMSBody body);

    @GET("customers/{customer_id}/cars")
    Call<ResponseBody> getCustomerCars(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);

    /**
     * The addCustomerCar overloads post to one route; the body type, AddCustomerCar or
     * AddCustomerCarOtherMaker, picks the overload and so the JSON shape. updateCustomerCar below
     * follows the same pairing for PATCH.
     */
    @POST("customers/{customer_id}/cars")
    Call<ResponseBody> addCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body AddCustomerCar data);

    @POST("customers/{customer_id}/cars")
    Call<ResponseBody> addCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body AddCustomerCarOtherMaker data);

    @PATCH("customers/{customer_id}/cars/{customer_car_id}")
    Call<ResponseBody> updateCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Path("customer_car_id") String customer_car_id, @Body AddCustomerCar data);

    @PATCH("customers/{customer_id}/cars/{customer_car_id}")
    Call<ResponseBody> updateCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Path("customer_car_id") String customer_car_id, @Body AddCustomerCarOtherMaker data);


    @DELETE("customers/{customer_id}/cars/{customer_car_id}")
    Call<ResponseBody> removeCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Path("customer_car_id") String customer_car_id);

    /**
     * Deletes one favorite by its id in the path. deleteItemFromFavorites instead selects by the
     * filter[item] query, which is dropped when the item is null.
     */
    @DELETE("customers/{customer_id}/favorites/items/{favorite_item_id}")
    Call<ResponseBody> deleteFavoriteItem(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Path("favorite_item_id") String favorite_item_id);

    @GET("customers/{customer_id}/favorites/items")
    Call<ResponseBody> getAllCustomerFavoriteItems(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);

    /**
     * The page overload adds a page query to the same GET. Passing null gives the same URL as the
     * two-argument form.
     */
    @GET("customers/{customer_id}/favorites/items")
    Call<ResponseBody> getAllCustomerFavoriteItems(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Query("page") String page);

    @POST("customers/{customer_id}/favorites/items")
    Call<ResponseBody> addCustomerFavoriteItem(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Body JsonObject data);

    @DELETE("customers/{customer_id}/favorites/items")
    Call<ResponseBody> deleteItemFromFavorites(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Query("filter[item]") String item);

    /**
     * addFavoriteOrder and removeFavoriteOrder use {customerId}/{orderId} placeholder names.
     * deleteFavoriteOrder uses snake_case names on the same resource.
     */
    @POST("customers/{customerId}/favorites/orders")
    Call<ResponseBody> addFavoriteOrder(@HeaderMap Map<String, String> headers, @Path("customerId") String customer_id, @Body AddFavoriteOrderBody body);

    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of
     * appending it to the base URL's path.
     */
    @DELETE("/customers/{customer_id}/favorites/orders/{order_id}")
    Call<ResponseBody> deleteFavoriteOrder(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Path("order_id") String order_id);

    @GET("customers/{customer_id}/favorites/orders")
    Call<ResponseBody> getCustomerFavoriteOrders(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);

    /**
     * A null include makes this identical to the two-argument getCustomerFavoriteOrders.
     */
    @GET("customers/{customer_id}/favorites/orders")
    Call<ResponseBody> getCustomerFavoriteOrders(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Query("include") String include);

    @DELETE("customers/{customerId}/favorites/orders/{orderId}")
    Call<ResponseBody> removeFavoriteOrder(@HeaderMap Map<String, String> headers, @Path("customerId") String customer_id, @Path("orderId") String order_id);

    /**
     * The provider name fills the path, so one method serves every loyalty provider.
     * redeemProvider and deleteRedemption follow the same scheme.
     */
    @POST("loyalties/providers/{provider_name}/authorize")
    Call<ResponseBody> authorizeProvider(@HeaderMap Map<String, String> headers, @Path("provider_name") String provider_name, @Body AuthorizeProviderBody body);

    @POST("loyalties/providers/{provider_name}/redeem")
    Call<ResponseBody> redeemProvider(@HeaderMap Map<String, String> headers, @Path("provider_name") String provider_name, @Body RedeemProviderBody body);

    @DELETE("loyalties/providers/{provider_name}/refunds/{transcation_id}")
    Call<ResponseBody> deleteRedemption(@HeaderMap Map<String, String> headers, @Path("provider_name") String provider_name, @Path("transcation_id") String transcation_id);

    @POST("loyalty/customers/{customer_id}")
    Call<ResponseBody> createCustomerLoyalty(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);

    @GET("customers/{customer_id}/cards")
    Call<ResponseBody> getSavedCards(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);

    @GET("orders/{order_id}/payments")
    Call<ResponseBody> getCustomerOrderPayments(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId);

    /**
     * The four GET orders methods hit one endpoint and differ only in which filter, paging and
     * include queries they add. Any of those arguments passed as null is left out of the URL.
     */
    @GET("orders")
    Call<ResponseBody> getCustomerCompleteOrders(@HeaderMap Map<String, String> headers, @Query("filter[status]") String status, @Query("filter[customer]") String customer_id);

    /**
     * page and size are strings sent verbatim, for example page "2" and size "10" give
     * page=2&size=10 after the customer filter.
     */
    @GET("orders")
    Call<ResponseBody> getCustomerOrders(@HeaderMap Map<String, String> headers, @Query("filter[customer]") String customer_id, @Query("page") String page, @Query("size") String size);

    @GET("orders")
    Call<ResponseBody> getCustomerOrdersInclude(@HeaderMap Map<String, String> headers, @Query("filter[customer]") String customer_id, @Query("page") String page, @Query("size") String size, @Query("include") String include);

    @GET("orders")
    Call<ResponseBody> getCustomerPendingOrders(@HeaderMap Map<String, String> headers, @Query("filter[customer]") String customer_id, @Query("filter[status]") String filterStatus);

    @DELETE("customers/{customer_id}/cards/{card_id}")
    Call<ResponseBody> deleteCard(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Path("card_id") String card_id);

    @GET("loyalty/tiers")
    Call<ResponseBody> getLoyaltyTiers(@HeaderMap Map<String, String> headers);

    @GET("loyalty/tiers/{tier_id}")
    Call<ResponseBody> getLoyaltyTier(@HeaderMap Map<String, String> headers, @Path("tier_id") String tier_id);

    /**
     * Redemption and collection take the same LoyaltyPointsBody type and differ only in path.
     */
    @POST("loyalty/points/redemption")
    Call<ResponseBody> redeemLoyalPoints(@HeaderMap Map<String, String> headers, @Body LoyaltyPointsBody loyalPointsBody);

    @POST("loyalty/points/collection")
    Call<ResponseBody> collectLoyalPoints(@HeaderMap Map<String, String> headers, @Body LoyaltyPointsBody loyalPointsBody);

    /**
     * The sort query is fixed in the relative URL, so every request carries it; Retrofit appends
     * page after it. A null page sends only the sort.
     */
    @GET("loyalty/customers/{customer_id}/transactions?sort=created-at:desc")
    Call<ResponseBody> getLoyaltyTransactions(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Query("page") Integer page);
}
