/*
 * Declares two Retrofit calls whose responses are parsed into SoloResponse types instead of raw
 * bodies: a concept by id, and a store looked up by coordinates.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.ixravel.solosdk.api.models.kotlin.SoloResponse;
import com.ixravel.solosdk.api.models.kotlin.SoloResponseData;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Store;

import org.jetbrains.annotations.NotNull;

public interface ConceptHandler {

    @GET("concepts/{conceptId}")
    @NotNull Call<SoloResponse<SoloResponseData<Concept>>> getConcept(@Path("conceptId") @NotNull String conceptId);

    /**
     * With its leading slash, /locations resolves against the host root rather than the base URL's
     * path; lat and lng become the two delivery-area filter query values.
     */
    @GET("/locations")
    @NotNull Call<SoloResponse<Store>> getNearestStore(@Query("filter[delivery-area.lat]") double lat, @Query("filter[delivery-area.long]") double lng);
}
