package com.ixravel.solosdk.api.handlers;

import an.Call;

import cn.Body;
import cn.GET;
import cn.HeaderMap;
import cn.POST;
import cn.PUT;
import cn.Path;
import cn.Url;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.LanguageBody;

import java.util.Map;

import lm.ResponseBody;

/**
 * Device, language and free-URL helpers.
 */
public interface UtilitiesHandler {

    @POST("push-notifications/devices")
    Call<ResponseBody> postPushNotif(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    /**
     * The language is changed per device through the push-notification device record.
     */
    @PUT("push-notifications/devices/{device_id}")
    Call<ResponseBody> changeLanguage(@Path(value = "device_id") String deviceId, @HeaderMap Map<String, String> headers, @Body JsonObject body);

    @PUT("language")
    Call<ResponseBody> language(@Body LanguageBody languageBody, @HeaderMap Map<String, String> headers);

    /**
     * The full URL given is requested with no headers.
     */
    @GET
    Call<ResponseBody> getTranslations(@Url String url);

    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * The empty path means the URL argument alone decides where the request goes.
     */
    @GET("")
    Call<ResponseBody> getMenuCategories(@Url String url);

}
