package com.ixravel.solosdk.api.handlers;

import an.b_2;

import cn.f_2;
import cn.j_2;
import cn.s_2;

import java.util.Map;

import lm.i0_2;

public interface ConceptsHandler {

  /**
   * Fills the concepts/{...} segment with a key, while getConceptSettings fills it with an id.
   */
  @f_2("concepts/{conceptKey}/financials")
  b_2<i0_2> getFinancials(
          @s_2("conceptKey") String conceptKey,
          @j_2 Map<String, String> options
  );

  @f_2("concepts/{conceptId}/settings")
  b_2<i0_2> getConceptSettings(
          @s_2("conceptId") String conceptId,
          @j_2 Map<String, String> options
  );

  /**
   * Same "applications" path as ApplicationsHandler.getApplication, but without the fixed include
   * list.
   */
  @f_2("applications")
  b_2<i0_2> getApplicationSettings(@j_2 Map<String, String> options);
}
