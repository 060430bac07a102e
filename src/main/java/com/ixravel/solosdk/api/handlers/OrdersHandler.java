/*
 * Declares Retrofit calls for the order lifecycle. They validate and place an order, read it back
 * with chosen includes, and read its items, statuses, assigned employees and feedback. Others post
 * payments and provider-specific checkout, token and verification requests. Most calls return a
 * raw ResponseBody and take bodies as Gson JsonObject or small request-body classes.
 * getPeldaLioIntent and getPeldaLioPaymentStatus instead return SoloResponse wrappers, so the
 * Retrofit instance needs a converter able to build those types. The order id in the paths ties
 * status, payment, feedback and upsell calls to one order.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioRequestIntent;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioTransaction;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;
import com.ixravel.solosdk.api.models.requestbodies.HyperpayCheckoutBody;
import com.ixravel.solosdk.api.models.requestbodies.HyperpayPaymentStatusBody;
import com.ixravel.solosdk.api.models.requestbodies.PaymentStatusBody;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface OrdersHandler {

    @POST("orders")
    Call<ResponseBody> sendPostRequestOrder(@HeaderMap Map<String, String> headers,
                                            @Body JsonObject body);

    /**
     * Takes the same body type as sendPostRequestOrder, so one JsonObject can be checked here
     * before it is placed.
     */
    @POST("orders/validate")
    Call<ResponseBody> validatePostRequestOrder(@HeaderMap Map<String, String> headers,
                                                @Body JsonObject body);

    /**
     * getOrderWithAddress builds the identical request; the two differ only by the include string
     * a caller passes.
     */
    @GET("orders/{order_id}")
    Call<ResponseBody> getOrder(@HeaderMap Map<String, String> headers,
                                @Path(value = "order_id") String orderId,
                                @Query(value = "include") String include);

    @GET("orders/validate-reorder/{orderId}")
    Call<ResponseBody> getValidateReorder(@HeaderMap Map<String, String> headers,
                                          @Path(value = "orderId") String orderId);

    @GET("orders/{order_id}")
    Call<ResponseBody> getOrderWithAddress(@HeaderMap Map<String, String> headers,
                                           @Path(value = "order_id") String orderId,
                                           @Query(value = "include") String include);

    @PUT("orders/{order_id}/cancellation")
    Call<ResponseBody> cancelOrder(@HeaderMap Map<String, String> headers,
                                   @Path(value = "order_id") String orderId);

    /**
     * Same route and body type as updateOrderStatus; what the post means is carried entirely by
     * the JsonObject.
     */
    @POST("orders/{order_id}/statuses")
    Call<ResponseBody> customerArrived(@HeaderMap Map<String, String> headers,
                                       @Path(value = "order_id") String orderId,
                                       @Body JsonObject body);

    /**
     * isVisible is fixed to the filter[visible] key; getOrderStatusesTrack sends arbitrary filters
     * through a query map instead.
     */
    @GET("orders/{order_id}/statuses")
    Call<ResponseBody> getOrderStatuses(@HeaderMap Map<String, String> headers,
                                        @Path(value = "order_id") String orderId,
                                        @Query(value = "filter[visible]") String isVisible);

    /**
     * _now=true is fixed in the path, and include is appended after it.
     */
    @GET("orders/{order_id}/items?_now=true")
    Call<ResponseBody> getOrderItems(@HeaderMap Map<String, String> headers,
                                     @Path(value = "order_id") String orderId,
                                     @Query(value = "include") String include);

    /**
     * Every key and value in queries becomes one query parameter; Retrofit throws while building
     * the request if the map holds a null key or value.
     */
    @GET("orders/{order_id}/statuses")
    Call<ResponseBody> getOrderStatusesTrack(@HeaderMap Map<String, String> headers,
                                             @Path(value = "order_id") String orderId,
                                             @QueryMap Map<String, String> queries);

    /**
     * filter is sent as filter[function]. An employee id from this list is what getDriverBearings
     * takes in its path.
     */
    @GET("orders/{order_id}/employees")
    Call<ResponseBody> getDriverForDeliver(@HeaderMap Map<String, String> headers,
                                           @Path(value = "order_id") String orderId,
                                           @Query(value = "filter[function]") String filter);

    @GET("employees/{employee_id}/bearings")
    Call<ResponseBody> getDriverBearings(@HeaderMap Map<String, String> headers,
                                         @Path(value = "employee_id") String employeeId);

    @GET("orders/{order_id}/feedback-topics")
    Call<ResponseBody> getOrderFeedbackTopics(@HeaderMap Map<String, String> headers,
                                              @Path(value = "order_id") String orderId);

    @GET("orders/{order_id}/feedbacks")
    Call<ResponseBody> getOrderFeedbacks(@HeaderMap Map<String, String> headers,
                                         @Path(value = "order_id") String orderId,
                                         @Query(value = "include") String include);

    @POST("orders/{order_id}/feedbacks")
    Call<ResponseBody> sendOrderFeedbackWithoutImage(@HeaderMap Map<String, String> headers,
                                                     @Path(value = "order_id") String orderId,
                                                     @Body JsonObject body);

    @Multipart
    @POST("orders/{order_id}/feedbacks")
    Call<ResponseBody> sendOrderFeedbackWithImage(@HeaderMap Map<String, String> headers,
                                                  @Path(value = "order_id") String orderId,
                                                  @PartMap Map<String, RequestBody> map,
                                                  @Part MultipartBody.Part body);

    @POST("orders/{order_id}/statuses")
    Call<ResponseBody> updateOrderStatus(@HeaderMap Map<String, String> headers,
                                         @Path(value = "order_id") String orderId,
                                         @Body JsonObject body);

    /**
     * Scoped under both a location and an order, unlike the order-only payments route below.
     */
    @POST("locations/{location_id}/orders/{order_id}/payments")
    Call<ResponseBody> postPayment(@HeaderMap Map<String, String> headers,
                                   @Path(value = "location_id") String locationId,
                                   @Path(value = "order_id") String orderId,
                                   @Body JsonObject body);

    /**
     * getPaymentStatus and updatePaymentStatus share this route; only the HTTP method and body
     * differ.
     */
    @GET("orders/{order_id}/payments")
    Call<ResponseBody> getPaymentStatus(@HeaderMap Map<String, String> headers,
                                        @Path(value = "order_id") String orderId);


    @POST("orders/{order_id}/payments")
    Call<ResponseBody> updatePaymentStatus(@HeaderMap Map<String, String> headers,
                                           @Path(value = "order_id") String orderId,
                                           @Body PaymentStatusBody body);

    @POST("hyperpay/get-payment-status")
    Call<ResponseBody> getHyperpayPaymentStatus(@HeaderMap Map<String, String> headers,
                                                @Body HyperpayPaymentStatusBody body);

    @POST("hyperpay/checkout")
    Call<ResponseBody> getHyperpayCheckoutId(@HeaderMap Map<String, String> headers,
                                             @Body HyperpayCheckoutBody body);


    @POST("payments/providers/checkout/authorize")
    Call<ResponseBody> checkoutAuthorize(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    @POST("payfort/token")
    Call<ResponseBody> getPayfortToken(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    /**
     * Same route as the token call above, with an env query appended; a null environment drops it
     * and leaves a request like the other call.
     */
    @POST("payfort/token")
    Call<ResponseBody> getPayfortTokenDev(@HeaderMap Map<String, String> headers, @Body JsonObject body,
                                          @Query("env") String environment);


    @POST("payments/providers/cmi/postauthorize")
    Call<ResponseBody> verifyCmi(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

    /**
     * A path with a leading slash resolves against the host root and drops any path part of the
     * base URL, unlike the relative paths beside it.
     */
    @POST("/payments/providers/masterpass/session")
    Call<ResponseBody> getPaymentSession(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

    @POST("payments/providers/masterpass/verify")
    Call<ResponseBody> verifyMpgs(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    @POST("/payments/providers/fawry/verification")
    Call<ResponseBody> verifyFawry(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    @POST("payments/providers/tap/verify")
    Call<ResponseBody> verifyTap(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    /**
     * Adds upsells to an existing order, addressed by order id.
     */
    @POST("orders/{order_id}/upsells")
    Call<ResponseBody> createOrderUpsell(@HeaderMap Map<String, String> headers,
                                         @Path(value = "order_id") String orderId,
                                         @Body JsonObject body);

    /**
     * The leading slash resolves this against the host root. The body is converted into
     * SoloResponse only for successful responses; on an error status Retrofit leaves body() null
     * and the payload in errorBody().
     */
    @POST("/payments/providers/money-hash/intent")
    Call<SoloResponse<PeldaLioIntent>> getPeldaLioIntent(@HeaderMap Map<String, String> headers,
                                                              @Body PeldaLioRequestIntent body);


    /**
     * This is typed like getPeldaLioIntent, and its path also starts with a slash.
     */
    @GET("/payments/providers/money-hash/transactions/{transactionId}")
    Call<SoloResponse<PeldaLioTransaction>> getPeldaLioPaymentStatus(@HeaderMap Map<String, String> headers,
                                                                       @Path(value = "transactionId") String transactionId);

}
