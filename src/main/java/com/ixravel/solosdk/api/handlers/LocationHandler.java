package com.ixravel.solosdk.api.handlers;

import cn.a_2;
import cn.b_2;
import cn.f_2;
import cn.j_2;
import cn.l_2;
import cn.o_2;
import cn.q_2;
import cn.s_2;
import cn.t_2;

import com.google.gson.JsonObject;

import java.util.Map;

import lm.a0_2;
import lm.g0_2;
import lm.i0_2;

/**
 * Most methods here take the header map last, whereas CustomersHandler puts it first. Arguments
 * must follow each signature.
 */
public interface LocationHandler {

    /**
     * This is the same path as getStoreDetails. Only the "_time-utc" value sets this call apart.
     */
    @f_2("locations/{store_id}")
    an.b_2<i0_2> isOpen(@s_2("store_id") String storeId, @t_2("_time-utc") String timeUtc, @j_2 Map<String, String> headers);

    @f_2("locations/{store_id}")
    an.b_2<i0_2> getStoreDetails(@s_2("store_id") String storeId, @j_2 Map<String, String> headers);


    @f_2("locations/{location_id}/feedbacks")
    an.b_2<i0_2> getLocationFeedbacks(@j_2 Map<String, String> headers, @s_2("location_id") String locationId, @cn.t_2("include") String include);

    /**
     * With an image, fields go as a map of named g0_2 parts. Without one, they go as a single
     * JsonObject.
     */
    @l_2
    @o_2("locations/{location_id}/feedbacks")
    an.b_2<i0_2> sendLocationFeedbackWithImage(@j_2 Map<String, String> headers, @s_2("location_id") String locationId, @cn.r_2 Map<String, g0_2> feedbackBody, @q_2 a0_2.c_2 image);

    @o_2("locations/{location_id}/feedbacks")
    an.b_2<i0_2> sendLocationFeedbackWithoutImage(@j_2 Map<String, String> headers, @s_2("location_id") String locationId, @a_2 JsonObject feedbackBody);

    @f_2("locations/{location_id}/feedback-topics")
    an.b_2<i0_2> getLocationFeedbackTopics(@j_2 Map<String, String> headers, @s_2("location_id") String locationId);


    @f_2("locations")
    an.b_2<i0_2> getStoreLocations(@j_2 Map<String, String> headers, @cn.t_2("page") String page, @cn.t_2("include") String include);

    /**
     * pickup is a primitive int, so a value is always supplied.
     */
    @f_2("locations")
    an.b_2<i0_2> getPickupStoreLocations(@j_2 Map<String, String> headers, @cn.t_2("page") String page, @cn.t_2("include") String include,
                                      @cn.t_2("filter[pickup]") int pickup);

    /**
     * Coordinates are Doubles here, but Strings under different query names in getNearestStore.
     */
    @f_2("locations")
    an.b_2<i0_2> getNearestStoreLocations(@j_2 Map<String, String> headers, @cn.t_2("page") String page,
                                       @cn.t_2("_lat") Double _lat, @cn.t_2("_long") Double _long);

    /**
     * The query key has its brackets already percent-encoded (%5B, %5D), unlike the plain brackets
     * used elsewhere.
     */
    @f_2("locations/{store_id}/inactive-items")
    an.b_2<i0_2> getStoreInactiveItems(@s_2("store_id") String storeId, @cn.t_2("filter%5Bid%5D") String itemId, @j_2 Map<String, String> headers);

    @f_2("locations/{store_id}/inactive-items")
    an.b_2<i0_2> getStoreInactiveItems(@s_2("store_id") String storeId, @j_2 Map<String, String> headers);

    @f_2("locations")
    an.b_2<i0_2> getNearestStore(@j_2 Map<String, String> headers, @cn.t_2("filter[delivery-area.lat]") String lat, @cn.t_2("filter[delivery-area.long]") String lon);

    @f_2("customers/{customer_id}/addresses/{address_id}/locations")
    an.b_2<i0_2> getClosesStoreToAddress(@s_2("customer_id") String customer_id, @s_2("address_id") String address_id, @j_2 Map<String, String> headers);

    /**
     * This is the same path as CustomersHandler.deleteCustomerAddress.
     */
    @b_2("customers/{customer_id}/addresses/{address_id}")
    an.b_2<i0_2> deleteAddress(@j_2 Map<String, String> headers, @s_2("customer_id") String customer_id, @s_2("address_id") String address_id);

}
