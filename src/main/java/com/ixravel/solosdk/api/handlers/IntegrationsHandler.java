package com.ixravel.solosdk.api.handlers;

import an.b_2;

import cn.f_2;
import cn.j_2;
import cn.s_2;

import java.util.Map;

import lm.i0_2;

public interface IntegrationsHandler {

    /**
     * Here the path value comes before the headers, unlike most handler methods.
     */
    @f_2("integration-options/{payment_gateway}/public_key")
    b_2<i0_2> getKeys(@s_2("payment_gateway") String paymentGateway, @j_2 Map<String, String> headers);

}
