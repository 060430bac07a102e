package com.ixravel.solosdk.api.handlers;

import an.b_2;

import cn.f_2;
import cn.j_2;

import java.util.Map;

import lm.i0_2;

public interface ApplicationsHandler {

  /**
   * The path string fixes include=concept,popup for every call.
   */
  @f_2("applications?include=concept,popup")
  b_2<i0_2> getApplication(
          @j_2 Map<String, String> options
  );

}
