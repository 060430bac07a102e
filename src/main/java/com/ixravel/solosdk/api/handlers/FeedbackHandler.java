package com.ixravel.solosdk.api.handlers;

import an.b_2;

import cn.j_2;
import cn.l_2;
import cn.o_2;
import cn.q_2;

import java.util.Map;

import lm.a0_2;
import lm.g0_2;
import lm.i0_2;

public interface FeedbackHandler {

    /**
     * Each text field is its own g0_2 part. The with-image and without-image variants share the
     * "feedback" path.
     */
    @o_2("feedback")
    @l_2
    b_2<i0_2> postWithImage(@j_2 Map<String, String> headers, @cn.q_2("name") g0_2 name, @q_2("email") g0_2 email, @q_2("telephone") g0_2 telephone, @q_2("subject") g0_2 subject, @q_2("body") g0_2 body, @cn.q_2 a0_2.c_2 image);

    @o_2("feedback")
    @l_2
    b_2<i0_2> postWithoutImage(@j_2 Map<String, String> headers, @cn.q_2("name") g0_2 name, @q_2("email") g0_2 email, @q_2("telephone") g0_2 telephone, @q_2("subject") g0_2 subject, @q_2("body") g0_2 body);

}
