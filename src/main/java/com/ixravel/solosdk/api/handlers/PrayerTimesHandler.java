/*
 * Declares two Retrofit queries for prayer times by coordinates: one narrows by order type and
 * location, the other sends coordinates alone.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

import java.util.Map;

import okhttp3.ResponseBody;

public interface PrayerTimesHandler {

    /**
     * Coordinates travel as strings, so the caller chooses their formatting. A null orderType or
     * location_id makes Retrofit omit that parameter.
     */
    @GET("prayer-times")
    Call<ResponseBody> getPrayerTimes(@HeaderMap Map<String, String> headers,
                                      @Query(value = "longitude") String longtitude,
                                      @Query(value = "latitude") String latitude,
                                      @Query(value = "order_type") String orderType,
                                      @Query(value = "location_id") String location_id);

    /**
     * Same route with only longitude and latitude.
     */
    @GET("prayer-times")
    Call<ResponseBody> getPrayerTimeNew(@HeaderMap Map<String, String> headers,
                                        @Query(value = "longitude") String longitude,
                                        @Query(value = "latitude") String latitude);

}
