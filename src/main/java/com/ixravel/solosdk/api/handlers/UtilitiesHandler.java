/*
 * Declares Retrofit calls to register a push device, update its language, set a language, and
 * fetch arbitrary URLs. The URL-driven methods share one pattern: an empty or absent @GET path
 * leaves the address to the url argument.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.LanguageBody;

import java.util.Map;

import okhttp3.ResponseBody;

public interface UtilitiesHandler {

    @POST("push-notifications/devices")
    Call<ResponseBody> postPushNotif(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    /**
     * The device id from a postPushNotif registration goes in the path, and the body carries the
     * new settings.
     */
    @PUT("push-notifications/devices/{device_id}")
    Call<ResponseBody> changeLanguage(@Path(value = "device_id") String deviceId, @HeaderMap Map<String, String> headers, @Body JsonObject body);

    @PUT("language")
    Call<ResponseBody> language(@Body LanguageBody languageBody, @HeaderMap Map<String, String> headers);

    /**
     * No header map, so only client-level headers go out; get below is the same fetch with
     * headers.
     */
    @GET
    Call<ResponseBody> getTranslations(@Url String url);

    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String url);

    @GET("")
    Call<ResponseBody> getMenuCategories(@Url String url);

}
