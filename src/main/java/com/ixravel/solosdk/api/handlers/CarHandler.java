package com.ixravel.solosdk.api.handlers;

import an.b_2;

import cn.f_2;
import cn.j_2;

import java.util.Map;

import lm.i0_2;

public interface CarHandler {

  /**
   * Same paths as getCarColors and getCarMakers in CurbsideHandler.
   */
  @f_2("cars/colors")
  b_2<i0_2> getCarColors(@j_2 Map<String, String> options);

  @f_2("cars/makers")
  b_2<i0_2> getCarMakers(@j_2 Map<String, String> options);
}
