/*
 * Declares Retrofit GETs for car colors and car makers, sending caller-supplied headers;
 * CurbsideHandler declares the same two paths.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

import java.util.Map;

import okhttp3.ResponseBody;

public interface CarHandler {

  @GET("cars/colors")
  Call<ResponseBody> getCarColors(@HeaderMap Map<String, String> options);

  @GET("cars/makers")
  Call<ResponseBody> getCarMakers(@HeaderMap Map<String, String> options);
}
