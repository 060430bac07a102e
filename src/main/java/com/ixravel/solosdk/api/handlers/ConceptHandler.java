package com.ixravel.solosdk.api.handlers;

import an.b_2;

import cn.f_2;
import cn.s_2;
import cn.t_2;

import com.ixravel.solosdk.api.models.kotlin.SoloResponse;
import com.ixravel.solosdk.api.models.kotlin.SoloResponseData;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Store;

import org.jetbrains.annotations.NotNull;

public interface ConceptHandler {

    @f_2("concepts/{conceptId}")
    @NotNull b_2<SoloResponse<SoloResponseData<Concept>>> getConcept(@s_2("conceptId") @NotNull String conceptId);

    /**
     * Unlike the other paths here, this one begins with a slash. The filter keys use "lat" and
     * "long", while the parameter is named lng.
     */
    @f_2("/locations")
    @NotNull b_2<SoloResponse<Store>> getNearestStore(@t_2("filter[delivery-area.lat]") double lat, @t_2("filter[delivery-area.long]") double lng);
}
