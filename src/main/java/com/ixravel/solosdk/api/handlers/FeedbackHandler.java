/*
 * Declares Retrofit calls that submit feedback as multipart form data. An optional image part
 * carries its own part name, since its @Part annotation gives none.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface FeedbackHandler {

    /**
     * Each text field is its own RequestBody part. The with-image and without-image variants share the
     * "feedback" path.
     */
    @POST("feedback")
    @Multipart
    Call<ResponseBody> postWithImage(@HeaderMap Map<String, String> headers, @Part("name") RequestBody name, @Part("email") RequestBody email, @Part("telephone") RequestBody telephone, @Part("subject") RequestBody subject, @Part("body") RequestBody body, @Part MultipartBody.Part image);

    @POST("feedback")
    @Multipart
    Call<ResponseBody> postWithoutImage(@HeaderMap Map<String, String> headers, @Part("name") RequestBody name, @Part("email") RequestBody email, @Part("telephone") RequestBody telephone, @Part("subject") RequestBody subject, @Part("body") RequestBody body);

}
