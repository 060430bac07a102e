package com.ixravel.solosdk.api.handlers;

import an.Call;

import cn.Body;
import cn.GET;
import cn.HeaderMap;
import cn.POST;
import cn.Url;

import com.google.gson.JsonObject;

import java.util.Map;

import lm.ResponseBody;

/**
 * Ratings endpoints. get follows a full URL in place of the base path.
 */
public interface RatingsHandler {

    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Here the body comes before the headers, the reverse of most methods.
     */
    @POST("topics")
    Call<ResponseBody> createTopic(@Body JsonObject body, @HeaderMap Map<String, String> headers);

    @GET("topics")
    Call<ResponseBody> getTopics(@HeaderMap Map<String, String> headers);
}
