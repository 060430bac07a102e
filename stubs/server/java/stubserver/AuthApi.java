// Part of the stand-in for the app's REST backend (stubs/server): password reset.
package stubserver;

import com.google.gson.JsonObject;

/** forgotPassword: a known customer is told a reset was sent to their e-mail; an unknown one is refused. */
final class AuthApi {
    private AuthApi() {
    }

    static void register(Routes r, Data data) {
        r.post("forgotPassword", c -> {
            JsonObject customer = CustomerApi.find(data, c.fields().required("username", "email", "mobile"));
            if (customer == null || Json.str(customer, "password").isEmpty()) {
                throw new ApiError(404, "Not Found", "No customer has this username");
            }
            return JsonApi.message("A password reset link was sent to " + Json.str(customer, "email"));
        });
    }
}
