/*
 * Declares Retrofit GETs for a concept's financials, a concept's settings and the application
 * settings, all returning raw bodies and sending caller-supplied headers.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ConceptsHandler {

  @GET("concepts/{conceptKey}/financials")
  Call<ResponseBody> getFinancials(
          @Path("conceptKey") String conceptKey,
          @HeaderMap Map<String, String> options
  );

  @GET("concepts/{conceptId}/settings")
  Call<ResponseBody> getConceptSettings(
          @Path("conceptId") String conceptId,
          @HeaderMap Map<String, String> options
  );

  /**
   * Same path as ApplicationsHandler.getApplication but with no include query, so concept and
   * popup are not asked for.
   */
  @GET("applications")
  Call<ResponseBody> getApplicationSettings(@HeaderMap Map<String, String> options);
}
