/*
 * Declares Retrofit calls for store locations: details and open-state lookup, listings filtered by
 * page, pickup, coordinates or delivery area, inactive items, feedback topics and submission, and
 * address-based store lookup. Each returns an unexecuted Call over the raw ResponseBody. Several
 * methods take the header map last instead of first, which only changes argument order.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;
import retrofit2.http.PartMap;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface LocationHandler {

    /**
     * Same GET as getStoreDetails plus the _time-utc query; a null time drops it, and the request
     * then equals getStoreDetails.
     */
    @GET("locations/{store_id}")
    Call<ResponseBody> isOpen(@Path("store_id") String storeId, @Query("_time-utc") String timeUtc, @HeaderMap Map<String, String> headers);

    @GET("locations/{store_id}")
    Call<ResponseBody> getStoreDetails(@Path("store_id") String storeId, @HeaderMap Map<String, String> headers);


    @GET("locations/{location_id}/feedbacks")
    Call<ResponseBody> getLocationFeedbacks(@HeaderMap Map<String, String> headers, @Path("location_id") String locationId, @Query("include") String include);

    /**
     * With an image, fields go as a map of named RequestBody parts. Without one, they go as a single
     * JsonObject.
     */
    @Multipart
    @POST("locations/{location_id}/feedbacks")
    Call<ResponseBody> sendLocationFeedbackWithImage(@HeaderMap Map<String, String> headers, @Path("location_id") String locationId, @PartMap Map<String, RequestBody> feedbackBody, @Part MultipartBody.Part image);

    @POST("locations/{location_id}/feedbacks")
    Call<ResponseBody> sendLocationFeedbackWithoutImage(@HeaderMap Map<String, String> headers, @Path("location_id") String locationId, @Body JsonObject feedbackBody);

    @GET("locations/{location_id}/feedback-topics")
    Call<ResponseBody> getLocationFeedbackTopics(@HeaderMap Map<String, String> headers, @Path("location_id") String locationId);


    @GET("locations")
    Call<ResponseBody> getStoreLocations(@HeaderMap Map<String, String> headers, @Query("page") String page, @Query("include") String include);

    /**
     * pickup is a primitive int, so filter[pickup] is always sent, for example 1 gives
     * filter[pickup]=1.
     */
    @GET("locations")
    Call<ResponseBody> getPickupStoreLocations(@HeaderMap Map<String, String> headers, @Query("page") String page, @Query("include") String include,
                                      @Query("filter[pickup]") int pickup);

    /**
     * The boxed Double coordinates are each omitted when null, so passing both null leaves only
     * the page query.
     */
    @GET("locations")
    Call<ResponseBody> getNearestStoreLocations(@HeaderMap Map<String, String> headers, @Query("page") String page,
                                       @Query("_lat") Double _lat, @Query("_long") Double _long);

    /**
     * encoded = true applies to both the pre-encoded name and the value. Retrofit adds them as is,
     * so itemId must already be URL-safe.
     */
    @GET("locations/{store_id}/inactive-items")
    Call<ResponseBody> getStoreInactiveItems(@Path("store_id") String storeId, @Query(value = "filter%5Bid%5D", encoded = true) String itemId, @HeaderMap Map<String, String> headers);

    /**
     * The overload without itemId requests the store's inactive items with no id filter.
     */
    @GET("locations/{store_id}/inactive-items")
    Call<ResponseBody> getStoreInactiveItems(@Path("store_id") String storeId, @HeaderMap Map<String, String> headers);

    /**
     * Uses the delivery-area filters, unlike getNearestStoreLocations, which sends _lat and _long.
     * Both coordinates here are strings.
     */
    @GET("locations")
    Call<ResponseBody> getNearestStore(@HeaderMap Map<String, String> headers, @Query("filter[delivery-area.lat]") String lat, @Query("filter[delivery-area.long]") String lon);

    @GET("customers/{customer_id}/addresses/{address_id}/locations")
    Call<ResponseBody> getClosesStoreToAddress(@Path("customer_id") String customer_id, @Path("address_id") String address_id, @HeaderMap Map<String, String> headers);

    /**
     * Same DELETE route as CustomersHandler.deleteCustomerAddress.
     */
    @DELETE("customers/{customer_id}/addresses/{address_id}")
    Call<ResponseBody> deleteAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Path("address_id") String address_id);

}
