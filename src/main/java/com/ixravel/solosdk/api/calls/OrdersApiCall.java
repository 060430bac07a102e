package com.ixravel.solosdk.api.calls;

import network.ApiCallback;
import core.ServiceLocator;
import core.SoloConfig;

import retrofit2.http.QueryMap;

import com.ixravel.solosdk.api.handlers.OrdersHandler;

import base.BaseApiCall;

import java.util.Map;

public class OrdersApiCall extends BaseApiCall {

  /**
   * Looked up once, when an OrdersApiCall is created; a handler registered with ServiceLocator
   * later is not picked up by this instance.
   */
  public OrdersHandler ordersHandler = ServiceLocator.instance.getService(OrdersHandler.class);

  public void fetchOrderFeedbackTopics(String orderId, ApiCallback callback) {
    // The language id is read on every call, so a language change applies to the next request.
    enqueue(ordersHandler.getOrderFeedbackTopics(SoloConfig.instance.getLangId(), orderId), callback);
  }

  public void fetchOrderFeedbacks(String orderId, ApiCallback callback) {
    // Always passes the fixed "ratings" value; callers can't choose another.
    enqueue(ordersHandler.getOrderFeedbacks(SoloConfig.instance.getLangId(), orderId, "ratings"), callback);
  }

  public void getOrderStatusesTrack(
    String orderId,
    @QueryMap Map<String, String> params,
    ApiCallback callback
  ) {
    enqueue(ordersHandler.getOrderStatusesTrack(SoloConfig.instance.getLangId(), orderId, params), callback);
  }
}
