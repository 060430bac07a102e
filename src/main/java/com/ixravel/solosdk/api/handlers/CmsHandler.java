/*
 * Declares Retrofit GETs for CMS content: the slider list, one slider's slides, and a page by id.
 * Each sends caller-supplied headers and returns a raw response body.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

import java.util.Map;

import okhttp3.ResponseBody;

public interface CmsHandler {

  @GET("cms/sliders")
  Call<ResponseBody> getSliders(@HeaderMap Map<String, String> options);

  @GET("cms/sliders/{sliderId}/slides")
  Call<ResponseBody> getSlider(
          @Path("sliderId") String sliderId,
          @HeaderMap Map<String, String> options
  );

  /**
   * Any page id is accepted; only the method name ties it to the about-us page.
   */
  @GET("cms/pages/{pageId}")
  Call<ResponseBody> getAboutUsPage(
          @Path("pageId") String pageId,
          @HeaderMap Map<String, String> options
  );
}
