package com.ixravel.solosdk.api.handlers;

import an.b_2;

import cn.f_2;
import cn.j_2;
import cn.s_2;

import java.util.Map;

import lm.i0_2;

public interface CmsHandler {

  @f_2("cms/sliders")
  b_2<i0_2> getSliders(@j_2 Map<String, String> options);

  /**
   * Despite the singular name, the path asks for the slides of one slider.
   */
  @f_2("cms/sliders/{sliderId}/slides")
  b_2<i0_2> getSlider(
          @s_2("sliderId") String sliderId,
          @j_2 Map<String, String> options
  );

  /**
   * The path is the generic cms/pages/{pageId}, so any page id works here, not just one page.
   */
  @f_2("cms/pages/{pageId}")
  b_2<i0_2> getAboutUsPage(
          @s_2("pageId") String pageId,
          @j_2 Map<String, String> options
  );
}
