package com.ixravel.solosdk.api.handlers;

import an.b_2;

import cn.a_2;
import cn.f_2;
import cn.j_2;
import cn.o_2;
import cn.s_2;
import cn.t_2;

import com.google.gson.JsonObject;

import java.util.Map;

import lm.i0_2;

public interface CouponsHandler {
  /**
   * Sends the code as a "coupon-code" entry plus a separate include value. validateCoupon instead
   * puts the code in the path.
   */
  @f_2("coupons")
  b_2<i0_2> getCoupon(
    @j_2 Map<String, String> options,
    @t_2("coupon-code") String couponCode,
    @t_2("include") String include
  );

  @f_2("coupons/{couponCode}")
  b_2<i0_2> validateCoupon(
    @j_2 Map<String, String> options,
    @s_2("couponCode") String couponCode
  );

  /**
   * The guest variant takes no body; getCampaigns below takes a JsonObject body for the same
   * promotion include.
   */
  @f_2("guest-digital-coupons?include=promotion")
  b_2<i0_2> getGuestCampaigns(@j_2 Map<String, String> options);

  @o_2("digital-coupons?include=promotion")
  b_2<i0_2> getCampaigns(
    @j_2 Map<String, String> options,
    @a_2 JsonObject body
  );

  @o_2("promotions/validation")
  b_2<i0_2> validatePromotion(
    @j_2 Map<String, String> options,
    @a_2 JsonObject body
  );
}
