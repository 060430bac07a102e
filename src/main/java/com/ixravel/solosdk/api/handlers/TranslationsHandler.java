/*
 * Declares a single Retrofit call that fetches translations relative to the base URL.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

import java.util.Map;

import okhttp3.ResponseBody;

public interface TranslationsHandler {

    @GET("translations")
    Call<ResponseBody> getTranslations(@HeaderMap Map<String, String> headers);

}
