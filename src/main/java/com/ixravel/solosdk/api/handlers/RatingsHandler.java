/*
 * Declares Retrofit calls for ratings: a GET on any URL plus creating and listing topics.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

public interface RatingsHandler {

    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * The body comes before the headers here; parameter order does not change the request.
     */
    @POST("topics")
    Call<ResponseBody> createTopic(@Body JsonObject body, @HeaderMap Map<String, String> headers);

    @GET("topics")
    Call<ResponseBody> getTopics(@HeaderMap Map<String, String> headers);
}
