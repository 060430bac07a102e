package com.ixravel.solosdk.api.handlers;

import an.b_2;

import cn.a_2;

import com.google.gson.JsonObject;

import lm.i0_2;

public interface EventsHandler {

    /**
     * Content-Type comes in as a single string on every call, not through a header map.
     */
    @cn.o_2("collect")
    b_2<i0_2> sendEvent(@cn.i_2("Content-Type") String header, @a_2 JsonObject event);

}
