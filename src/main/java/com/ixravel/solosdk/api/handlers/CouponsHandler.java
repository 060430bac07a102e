/*
 * Declares Retrofit calls for coupons and promotions, each taking caller-supplied headers and
 * returning raw response bodies. Lookups use GET, while campaigns and promotion validation POST a
 * JSON body.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

public interface CouponsHandler {
  /**
   * The coupon code and include go as query values; Retrofit leaves out a query parameter whose
   * value is null.
   */
  @GET("coupons")
  Call<ResponseBody> getCoupon(
    @HeaderMap Map<String, String> options,
    @Query("coupon-code") String couponCode,
    @Query("include") String include
  );

  @GET("coupons/{couponCode}")
  Call<ResponseBody> validateCoupon(
    @HeaderMap Map<String, String> options,
    @Path("couponCode") String couponCode
  );

  @GET("guest-digital-coupons?include=promotion")
  Call<ResponseBody> getGuestCampaigns(@HeaderMap Map<String, String> options);

  /**
   * Despite its name this is a POST with a JSON body, unlike the guest variant above.
   */
  @POST("digital-coupons?include=promotion")
  Call<ResponseBody> getCampaigns(
    @HeaderMap Map<String, String> options,
    @Body JsonObject body
  );

  @POST("promotions/validation")
  Call<ResponseBody> validatePromotion(
    @HeaderMap Map<String, String> options,
    @Body JsonObject body
  );
}
