/*
 * Declares one Retrofit GET for the application record, sending caller-supplied headers and asking
 * for concept and popup to be included.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ApplicationsHandler {

  @GET("applications?include=concept,popup")
  Call<ResponseBody> getApplication(
          @HeaderMap Map<String, String> options
  );

}
