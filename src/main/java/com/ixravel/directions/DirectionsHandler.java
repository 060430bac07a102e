package com.ixravel.directions;

import lm.i0_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DirectionsHandler {
    /**
     * Path is relative to the Retrofit base URL; all three arguments are sent as query parameters.
     */
    @GET("json")
    Call<i0_2> getDirections(@Query("key") String key, @Query("origin") String origin, @Query("destination") String destination
    );
}
