// Part of the stand-in for the app's REST backend (stubs/server): the card gateway with its 3-D
// Secure page and the hosted payment page (payment services, not rebuilt: plain stand-ins).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Card payments of orders and hosted payment intents. Both gateways decline every payment unless a
 * test's own call has set them to approve ({@link StubServer#setPaymentsApproved}).
 */
final class PaymentApi {
    volatile boolean approving;
    private final Data data;
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();

    private PaymentApi(Data data) {
        this.data = data;
    }

    static PaymentApi register(Routes r, Data data) {
        PaymentApi api = new PaymentApi(data);
        // The card token is authorised against the order; the answer sends the app through 3-D Secure.
        r.post("payments/providers/checkout/authorize", c -> {
            Fields f = c.fields();
            JsonObject order = api.order(c, f.required("order-id", "order"));
            JsonObject payment = api.create(order, f.required("token"));
            String page = data.baseUrl + "pages/3ds/" + Json.str(payment, "id");
            JsonObject redirect = new JsonObject();
            redirect.addProperty("id", Json.str(payment, "id"));
            redirect.addProperty("redirection", page);
            redirect.addProperty("success-url", page + "/success");
            redirect.addProperty("failure-url", page + "/failure");
            return wrap(redirect);
        });
        // The order is paid once its payment passed 3-D Secure at the gateway.
        r.post("orders/{id}/payments", c -> {
            JsonObject order = api.order(c, c.param("id"));
            JsonObject payment = api.payments.get(c.fields().required("payment-id"));
            synchronized (data) {
                if (payment == null || !Json.str(payment, "order-id").equals(Json.str(order, "id"))
                        || !"approved".equals(Json.str(payment, "status"))) {
                    throw ApiError.invalid("The card payment was declined");
                }
                order.addProperty("payment-status", "paid");
            }
            return JsonApi.one(c, OrderApi.order(data, c, order));
        });
        r.post("payments/providers/money-hash/intent", c -> {
            Fields f = c.fields();
            JsonObject order = api.order(c, f.required("order-id", "order"));
            JsonObject intent = api.create(order, null);
            JsonObject out = new JsonObject();
            out.addProperty("id", Json.str(intent, "id"));
            out.addProperty("embed-url", data.baseUrl + "pages/embed/" + Json.str(intent, "id"));
            return wrap(out);
        });
        return api;
    }

    private static JsonObject wrap(JsonObject attributes) {
        JsonObject doc = new JsonObject();
        doc.add("data", attributes);
        return doc;
    }

    /** The signed-in customer's order, still unpaid. */
    private JsonObject order(Call c, String orderId) {
        JsonObject me = c.requireCustomer();
        JsonObject order = Data.need(data.orders, orderId, "Order");
        if (!Json.str(order, "customer-id").equals(Json.str(me, "id"))) {
            throw ApiError.forbidden();
        }
        if ("paid".equals(Json.str(order, "payment-status"))) {
            throw ApiError.invalid("The order is already paid");
        }
        return order;
    }

    private JsonObject create(JsonObject order, String token) {
        JsonObject payment = new JsonObject();
        synchronized (data) {
            payment.addProperty("id", "pay_" + data.nextId());
            payment.addProperty("order-id", Json.str(order, "id"));
            payment.addProperty("amount", Json.num(order, "total"));
            payment.addProperty("token", token);
            payment.addProperty("status", "pending");
            payments.put(Json.str(payment, "id"), payment);
        }
        return payment;
    }

    /**
     * The gateways' pages under pages/: 3ds/{id} decides the payment and redirects to its success or
     * failure URL; embed/{id} is the hosted payment page, whose Pay form posts to embed/{id}/pay,
     * and embed/{id}/info is the intent's payment info (JSON).
     */
    void page(HttpExchange exchange) throws IOException {
        try (exchange) {
            String[] parts = exchange.getRequestURI().getPath().replaceAll("^.*?/pages/|/$", "").split("/");
            JsonObject payment = parts.length > 1 ? payments.get(parts[1]) : null;
            String html = "<html><body><p>Payment page</p></body></html>";
            if (payment != null && parts.length == 2 && parts[0].equals("3ds")) {
                String next = data.baseUrl + "pages/3ds/" + parts[1] + (decide(payment) ? "/success" : "/failure");
                exchange.getResponseHeaders().set("Location", next + "?cko-session-id=" + parts[1]);
                exchange.sendResponseHeaders(302, -1);
                return;
            }
            if (payment != null && parts.length == 3 && parts[0].equals("embed") && parts[2].equals("pay")) {
                decide(payment);
                exchange.getResponseHeaders().set("Location", data.baseUrl + "pages/embed/" + parts[1] + "/done");
                exchange.sendResponseHeaders(302, -1);
                return;
            }
            if (payment != null && parts.length == 3 && parts[0].equals("embed") && parts[2].equals("info")) {
                // What the hosted page knows of the intent, in the payment SDK's own shape.
                String status = Json.str(payment, "status");
                JsonObject info = new JsonObject();
                info.addProperty("next_action", status.equals("approved") ? "successful" : status.equals("declined") ? "failed" : "form");
                info.add("action_data", new JsonObject());
                html = info.toString();
            }
            if (payment != null && parts.length == 2 && parts[0].equals("embed")) {
                html = "<html><body><p>Pay " + Json.num(payment, "amount") + "</p><form method=\"post\" action=\""
                        + parts[1] + "/pay\"><button type=\"submit\">Pay</button></form></body></html>";
            }
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", html.startsWith("{") ? "application/json" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(payment == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
    }

    /** The gateway's answer for a pending payment: approved only when a test has asked for it. */
    private boolean decide(JsonObject payment) {
        synchronized (data) {
            if ("pending".equals(Json.str(payment, "status"))) {
                payment.addProperty("status", approving ? "approved" : "declined");
            }
            return "approved".equals(Json.str(payment, "status"));
        }
    }
}
