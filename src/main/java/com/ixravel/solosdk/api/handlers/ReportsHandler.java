/*
 * Declares two Retrofit reads of a user's recent purchases, each returning the raw response body.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ReportsHandler {

    @GET("reports/recent-ordered-products")
    Call<ResponseBody> previouslyOfferedItems(@HeaderMap Map<String, String> headers);

    /**
     * This one lives under orders, while the call above lives under reports.
     */
    @GET("orders/recent-ordered-items")
    Call<ResponseBody> previouslyOrderedItems(@HeaderMap Map<String, String> headers);

}
