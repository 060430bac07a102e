package com.ixravel.solosdk.api.handlers;

import cn.a_2;
import cn.b_2;
import cn.f_2;
import cn.j_2;
import cn.n_2;
import cn.o_2;
import cn.s_2;

import com.google.gson.JsonObject;

import java.util.Map;

import lm.i0_2;

/**
 * cn.b_2 is imported as the annotation on deleteCustomerCar, so the return type must be written as
 * an.b_2 to avoid the name clash.
 */
public interface CurbsideHandler {

  @f_2("cars/colors")
  an.b_2<i0_2> getCarColors(@j_2 Map<String, String> options);

  @f_2("cars/makers")
  an.b_2<i0_2> getCarMakers(@j_2 Map<String, String> options);

  @f_2("customers/{customerId}/cars")
  an.b_2<i0_2> getCustomerCars(
          @j_2 Map<String, String> options,
          @s_2("customerId") String customerId
  );

  @o_2("customers/{customerId}/cars")
  an.b_2<i0_2> postCustomerCar(
          @j_2 Map<String, String> options,
          @s_2("customerId") String customerId,
          @a_2 JsonObject body
  );

  /**
   * Both customerId and customerCarId fill path segments, so both must be set for update and
   * delete.
   */
  @n_2("customers/{customerId}/cars/{customerCarId}")
  an.b_2<i0_2> updateCustomerCar(
          @j_2 Map<String, String> options,
          @s_2("customerId") String customerId,
          @s_2("customerCarId") String customerCarId,
          @a_2 JsonObject body
  );

  @b_2("customers/{customerId}/cars/{customerCarId}")
  an.b_2<i0_2> deleteCustomerCar(
          @j_2 Map<String, String> options,
          @s_2("customerId") String customerId,
          @s_2("customerCarId") String customerCarId
  );
}
