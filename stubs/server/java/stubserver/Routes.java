// Part of the stand-in for the app's REST backend (stubs/server): the route table.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Maps "METHOD a/{x}/b" patterns to handlers and fills the call's path parameters. */
final class Routes {
    interface Handler {
        JsonObject handle(Call call);
    }

    private record Route(String method, String[] segments, int status, Handler handler) {
    }

    /** What matched: the handler and the status it answers with. */
    record Match(Handler handler, int status) {
    }

    private final List<Route> routes = new ArrayList<>();

    void get(String pattern, Handler handler) {
        add("GET", pattern, 200, handler);
    }

    void post(String pattern, Handler handler) {
        add("POST", pattern, 200, handler);
    }

    void create(String pattern, Handler handler) {
        add("POST", pattern, 201, handler);
    }

    void patch(String pattern, Handler handler) {
        add("PATCH", pattern, 200, handler);
    }

    void put(String pattern, Handler handler) {
        add("PUT", pattern, 200, handler);
    }

    void delete(String pattern, Handler handler) {
        add("DELETE", pattern, 200, handler);
    }

    private void add(String method, String pattern, int status, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), status, handler));
    }

    /** The route for a method and a path such as "menus/1/items", or null; literal segments win over {params}. */
    Match find(Call call) {
        String[] parts = call.path.split("/");
        Route best = null;
        int bestLiterals = -1;
        for (Route route : routes) {
            if (!route.method.equals(call.method) || route.segments.length != parts.length) {
                continue;
            }
            int literals = 0;
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String seg = route.segments[i];
                boolean param = seg.startsWith("{");
                ok = param || seg.equals(parts[i]);
                literals += param ? 0 : 1;
            }
            if (ok && literals > bestLiterals) {
                best = route;
                bestLiterals = literals;
            }
        }
        if (best == null) {
            return null;
        }
        for (int i = 0; i < parts.length; i++) {
            String seg = best.segments[i];
            if (seg.startsWith("{")) {
                call.params.put(seg.substring(1, seg.length() - 1), parts[i]);
            }
        }
        return new Match(best.handler, best.status);
    }
}
