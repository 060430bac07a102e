/*
 * Declares Retrofit calls to validate promotions, list promotions and campaigns, fetch and
 * activate digital coupons, and read and join promotion sequences and subscriptions. Each returns
 * the raw response body, and headers are supplied per call.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.ValidatePromoBody;

import java.util.Map;

import okhttp3.ResponseBody;

public interface PromotionsHandler {

    /**
     * The two validatePromotion overloads share one route and differ by body type. Java picks one
     * from the argument's static type, so a bare null body would not compile as ambiguous.
     */
    @POST("promotions/validation")
    Call<ResponseBody> validatePromotion(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

    @POST("promotions/validation")
    Call<ResponseBody> validatePromotion(@HeaderMap Map<String, String> headers, @Body ValidatePromoBody jsonObject);

    @GET("promotions")
    Call<ResponseBody> getPromotions(@HeaderMap Map<String, String> headers);

    @GET("campaigns")
    Call<ResponseBody> getCampaigns(@HeaderMap Map<String, String> headers);

    @POST("digital-coupons?include=promotion")
    Call<ResponseBody> getDigitalCoupons(@HeaderMap Map<String, String> headers);

    @POST("digital-coupons?include=promotion")
    Call<ResponseBody> getDigitalCoupons(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    /**
     * type=in-store is fixed in the path alongside the include.
     */
    @POST("digital-coupons?type=in-store&include=promotion")
    Call<ResponseBody> getInStoreDigitalCoupons(@HeaderMap Map<String, String> headers, @Body JsonObject body);
    /**
     * The include reaches through campaign to promotion, so the activated coupon comes back with
     * both.
     */
    @POST("digital-coupons/{coupon_id}/activations?type=in-store&include=campaign.promotion")
    Call<ResponseBody> activateInStoreCoupon(@HeaderMap Map<String, String> headers, @Path(value = "coupon_id") String couponId, @Body JsonObject body);

    /**
     * The guest variant is a GET on its own route with no body.
     */
    @GET("guest-digital-coupons?include=promotion")
    Call<ResponseBody> getGuestDigitalCoupons(@HeaderMap Map<String, String> headers);

    @GET("kudu-promotion-sequences")
    Call<ResponseBody> getPromotionSequences(@HeaderMap Map<String, String> headers);

    @GET("kudu-promotion-sequence-settings")
    Call<ResponseBody> getPromotionSequenceSettings(@HeaderMap Map<String, String> headers);

    @GET("kudu-promotion-subscriptions")
    Call<ResponseBody> getPromotionSubscriptions(@HeaderMap Map<String, String> headers);


    @POST("kudu-promotion-subscriptions")
    Call<ResponseBody> optInUserToSubscription(@HeaderMap Map<String, String> headers);

}
