// Part of the stand-in for the app's REST backend (stubs/server): the HTTP server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the app's REST backend, listening on 127.0.0.1 only. Answers are
 * JSON:API documents computed from the data files in the data directory and from the state this
 * run keeps in memory. Requests are accepted under {@link #BASE_PATH} and, for the few handler
 * paths that start with "/", at the server root.
 */
public final class StubServer {
    static final String BASE_PATH = "/api/v1/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Routes routes = new Routes();
    private final Data data;
    private final PaymentApi payments;

    private StubServer(HttpServer http, Path dataDir) throws IOException {
        this.http = http;
        this.data = new Data(dataDir, baseUrlFor(http.getAddress().getPort()));
        CatalogApi.register(routes, data);
        CustomerApi.register(routes, data);
        OrderApi.register(routes, data);
        OrderTrackingApi.register(routes, data);
        AuthApi.register(routes, data);
        payments = PaymentApi.register(routes, data);
        http.createContext(BASE_PATH + "pages/", payments::page);
        this.pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free port) over the given data directory. */
    public static StubServer start(int port, Path dataDir) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http, dataDir);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's Retrofit base URL, e.g. "http://127.0.0.1:8787/api/v1/". */
    public String baseUrl() {
        return baseUrlFor(port());
    }

    private static String baseUrlFor(int port) {
        return "http://127.0.0.1:" + port + BASE_PATH;
    }

    /** Sets the stand-in payment gateways to approve (true) or to decline, as they do at start. */
    public void setPaymentsApproved(boolean approve) {
        payments.approving = approve;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Usage: StubServer [port] [dataDir]; also -Dstub.port and -Dstub.data. */
    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8787"));
        String dir = System.getProperty("stub.data", args.length > 1 ? args[1] : "stubs/server/data");
        StubServer server = start(port, Path.of(dir));
        System.out.println("Stub server listening at " + server.baseUrl() + " (data: " + Path.of(dir).toAbsolutePath() + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : path.substring(1);
            path = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
            if (path.startsWith("images/")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                byte[] png = data.placeholder;
                exchange.sendResponseHeaders(200, png.length);
                exchange.getResponseBody().write(png);
                return;
            }
            int status;
            JsonObject body;
            try {
                Call call = new Call(exchange, path, data);
                Routes.Match match = routes.find(call);
                if (match == null) {
                    status = 404;
                    body = JsonApi.error(404, "Not Found", null);
                } else {
                    body = match.handler().handle(call);
                    status = match.status();
                }
            } catch (ApiError e) {
                status = e.status;
                body = JsonApi.error(e.status, e.title, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                body = JsonApi.error(500, "Internal Server Error", String.valueOf(e));
            }
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
