/*
 * Posts one JSON event object to collect, with the Content-Type header passed by the caller on
 * each call.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Header;

import retrofit2.http.Body;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

public interface EventsHandler {

    @POST("collect")
    Call<ResponseBody> sendEvent(@Header("Content-Type") String header, @Body JsonObject event);

}
