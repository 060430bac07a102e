/*
 * Sends order requests to the server. Each method builds a call from OrdersHandler, or from
 * CustomersHandler for the order list, with the current language id from SoloConfig as its first
 * argument. It then passes that call with the caller's callback to the inherited enqueue. No
 * method returns a value, so results reach the caller only through the callback.
 */
package com.ixravel.solosdk.api.calls;

import network.ApiCallback;
import core.ServiceLocator;
import core.SoloConfig;

import retrofit2.http.QueryMap;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.handlers.CustomersHandler;
import com.ixravel.solosdk.api.handlers.OrdersHandler;

import base.BaseApiCall;

import java.util.Map;

public class OrdersApiCall extends BaseApiCall {

  /**
   * Looked up once, when the object is created, and shared by every method except fetchOrders,
   * which fetches CustomersHandler on each call.
   */
  public OrdersHandler ordersHandler = ServiceLocator.instance.getService(OrdersHandler.class);

  public void fetchOrderFeedbackTopics(String orderId, ApiCallback callback) {
    enqueue(ordersHandler.getOrderFeedbackTopics(SoloConfig.instance.getLangId(), orderId), callback);
  }

  public void fetchOrderFeedbacks(String orderId, ApiCallback callback) {
    // Passes the fixed value "ratings" as the third argument, after the language id and the order
    // id.
    enqueue(ordersHandler.getOrderFeedbacks(SoloConfig.instance.getLangId(), orderId, "ratings"), callback);
  }

  public void getOrderStatusesTrack(
    String orderId,
    @QueryMap Map<String, String> params,
    ApiCallback callback
  ) {
    // params goes to getOrderStatusesTrack unchanged; Retrofit reads @QueryMap only on the handler
    // interface, so the annotation on this plain method has no effect of its own.
    enqueue(ordersHandler.getOrderStatusesTrack(SoloConfig.instance.getLangId(), orderId, params), callback);
  }

  // The order history and order screens (app.orderhistory.OrdersPresenterImpl).

  /** The customer's orders, newest first (one page of up to 100). */
  public void fetchOrders(String customerId, ApiCallback callback) {
    enqueue(ServiceLocator.instance.getService(CustomersHandler.class).getCustomerOrders(SoloConfig.instance.getLangId(), customerId, "1", "100"), callback);
  }

  /** The order with its location included. */
  public void fetchOrder(String orderId, ApiCallback callback) {
    enqueue(ordersHandler.getOrder(SoloConfig.instance.getLangId(), orderId, "location"), callback);
  }

  public void fetchOrderItems(String orderId, ApiCallback callback) {
    // Sends null as the third argument, where fetchOrder sends "location".
    enqueue(ordersHandler.getOrderItems(SoloConfig.instance.getLangId(), orderId, null), callback);
  }

  public void fetchOrderStatuses(String orderId, ApiCallback callback) {
    enqueue(ordersHandler.getOrderStatuses(SoloConfig.instance.getLangId(), orderId, "1"), callback);
  }

  public void cancelOrder(String orderId, ApiCallback callback) {
    enqueue(ordersHandler.cancelOrder(SoloConfig.instance.getLangId(), orderId), callback);
  }

  /** The order's items, when every one of them can be ordered again. */
  public void validateReorder(String orderId, ApiCallback callback) {
    enqueue(ordersHandler.getValidateReorder(SoloConfig.instance.getLangId(), orderId), callback);
  }

  /** Posts the curbside customer's arrival as the order's status. */
  public void notifyArrival(String orderId, ApiCallback callback) {
    // A new body is built on each call and holds only the status field.
    JsonObject body = new JsonObject();
    body.addProperty("status", "customer-arrived");
    enqueue(ordersHandler.customerArrived(SoloConfig.instance.getLangId(), orderId, body), callback);
  }

  /** The positions of the order's driver, the latest last. */
  public void fetchDriverBearings(String employeeId, ApiCallback callback) {
    enqueue(ordersHandler.getDriverBearings(SoloConfig.instance.getLangId(), employeeId), callback);
  }
}
