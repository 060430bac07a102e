package com.ixravel.solosdk.api.handlers;

import an.Call;

import cn.GET;
import cn.HeaderMap;

import java.util.Map;

import lm.ResponseBody;

/**
 * Fetches the translations through the base path with the caller's headers.
 */
public interface TranslationsHandler {

    @GET("translations")
    Call<ResponseBody> getTranslations(@HeaderMap Map<String, String> headers);

}
