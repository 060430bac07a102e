/*
 * Declares Retrofit calls for meal subscriptions. They list premade plans, then create, update,
 * read the set meals of and pause a customer's subscription, and they list delivery slots. The
 * customer and subscription ids chain through the paths, so a subscription id from
 * getCustomerMeals or createCustomerMeal addresses the later calls.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

public interface SubscriptionsHandler {

    //plans
    @GET("meal-subscriptions/premade-plans")
    Call<ResponseBody> getMealPlans(@HeaderMap Map<String, String> headers);

    /**
     * mealPlanId is an id as returned in the getMealPlans list.
     */
    @GET("meal-subscriptions/premade-plans/{meal_plan_id}")
    Call<ResponseBody> getMealPlan(@HeaderMap Map<String, String> headers, @Path(value = "meal_plan_id") String mealPlanId);

    //customer meals
    @GET("customers/{customer_id}/meal-subscriptions")
    Call<ResponseBody> getCustomerMeals(@HeaderMap Map<String, String> headers, @Path(value = "customer_id") String customerId);

    /**
     * Creates under the customer; the JsonObject fields are defined by the server.
     */
    @POST("customers/{customer_id}/meal-subscriptions")
    Call<ResponseBody> createCustomerMeal(@HeaderMap Map<String, String> headers, @Path(value = "customer_id") String customerId, @Body JsonObject body);

    /**
     * A PUT that replaces the subscription addressed by both ids with the given body.
     */
    @PUT("customers/{customer_id}/meal-subscriptions/{meal_id}")
    Call<ResponseBody> updateCustomerMeal(@HeaderMap Map<String, String> headers, @Path(value = "customer_id") String customerId, @Path(value = "meal_id") String mealId, @Body JsonObject body);

    /**
     * Lists the set meals belonging to one subscription.
     */
    @GET("customers/{customer_id}/meal-subscriptions/{meal_id}/setmeals")
    Call<ResponseBody> getCustomerSetMeals(@HeaderMap Map<String, String> headers, @Path(value = "customer_id") String customerId, @Path(value = "meal_id") String mealId);

    @PUT("customers/{customer_id}/meal-subscriptions/{meal_id}/pause")
    Call<ResponseBody> pauseSubscription(@HeaderMap Map<String, String> headers, @Path(value = "customer_id") String customerId, @Path(value = "meal_id") String mealId);

    /**
     * The trailing slash is part of the requested path.
     */
    @GET("delivery-slots/")
    Call<ResponseBody> getDeliverySlots(@HeaderMap Map<String, String> headers);
}
