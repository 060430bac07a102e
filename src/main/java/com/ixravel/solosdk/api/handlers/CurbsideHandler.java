/*
 * Declares Retrofit calls for curbside pickup: the car color and maker lists, plus listing,
 * adding, changing and removing a customer's saved cars. Every call takes caller-supplied headers
 * first and returns a raw response body.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

public interface CurbsideHandler {

  /**
   * Same paths and signatures as the two methods in CarHandler.
   */
  @GET("cars/colors")
  Call<ResponseBody> getCarColors(@HeaderMap Map<String, String> options);

  @GET("cars/makers")
  Call<ResponseBody> getCarMakers(@HeaderMap Map<String, String> options);

  @GET("customers/{customerId}/cars")
  Call<ResponseBody> getCustomerCars(
          @HeaderMap Map<String, String> options,
          @Path("customerId") String customerId
  );

  @POST("customers/{customerId}/cars")
  Call<ResponseBody> postCustomerCar(
          @HeaderMap Map<String, String> options,
          @Path("customerId") String customerId,
          @Body JsonObject body
  );

  /**
   * PATCH goes to the car addressed by both ids, with the JSON body carrying the changes.
   */
  @PATCH("customers/{customerId}/cars/{customerCarId}")
  Call<ResponseBody> updateCustomerCar(
          @HeaderMap Map<String, String> options,
          @Path("customerId") String customerId,
          @Path("customerCarId") String customerCarId,
          @Body JsonObject body
  );

  /**
   * DELETE sends no body; the two ids in the path pick the car to remove.
   */
  @DELETE("customers/{customerId}/cars/{customerCarId}")
  Call<ResponseBody> deleteCustomerCar(
          @HeaderMap Map<String, String> options,
          @Path("customerId") String customerId,
          @Path("customerCarId") String customerCarId
  );
}
