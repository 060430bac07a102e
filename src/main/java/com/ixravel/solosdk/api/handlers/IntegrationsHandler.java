/*
 * Fetches a payment gateway's public key. The gateway name fills the path, and here the header map
 * comes second rather than first.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

import java.util.Map;

import okhttp3.ResponseBody;

public interface IntegrationsHandler {

    @GET("integration-options/{payment_gateway}/public_key")
    Call<ResponseBody> getKeys(@Path("payment_gateway") String paymentGateway, @HeaderMap Map<String, String> headers);

}
