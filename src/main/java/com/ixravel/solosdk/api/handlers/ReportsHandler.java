package com.ixravel.solosdk.api.handlers;

import an.Call;

import cn.GET;
import cn.HeaderMap;

import java.util.Map;

import lm.ResponseBody;

/**
 * Recent-purchase lookups. The two methods use different base paths.
 */
public interface ReportsHandler {

    @GET("reports/recent-ordered-products")
    Call<ResponseBody> previouslyOfferedItems(@HeaderMap Map<String, String> headers);

    @GET("orders/recent-ordered-items")
    Call<ResponseBody> previouslyOrderedItems(@HeaderMap Map<String, String> headers);

}
