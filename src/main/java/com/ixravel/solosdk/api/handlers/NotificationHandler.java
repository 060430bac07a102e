/*
 * Declares Retrofit calls to page through, fetch, mark read and delete notifications. Each call
 * takes caller-supplied headers and returns the raw response body.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

import okhttp3.ResponseBody;

public interface NotificationHandler {

    @GET("notifications")
    Call<ResponseBody> getNotifications(@Query(value = "page") String page, @HeaderMap Map<String, String> headers);

    /**
     * unread goes out as filter[unread] on the same route that getNotifications pages through.
     */
    @GET("notifications")
    Call<ResponseBody> getUnreadNotification(@HeaderMap Map<String, String> headers, @Query(value = "filter[unread]") String unread);

    @PUT("notifications")
    Call<ResponseBody> markAllReadNotification(@HeaderMap Map<String, String> headers, @Query(value = "filter[id]") String ids);

    @DELETE("notifications/{notification}")
    Call<ResponseBody> deleteNotification(@HeaderMap Map<String, String> headers, @Path(value = "notification") String id);

    /**
     * Deletes by filter[id] on the collection route, unlike deleteNotification, which puts a
     * single id in the path.
     */
    @DELETE("notifications")
    Call<ResponseBody> clearAllNotification(@HeaderMap Map<String, String> headers, @Query(value = "filter[id]") String notificationId);

    @GET("notifications/{notification}")
    Call<ResponseBody> getNotification(@HeaderMap Map<String, String> headers, @Path(value = "notification") String id);

}
