// Part of the stand-in for the app's REST backend (stubs/server): an HTTP error answer.
package stubserver;

/** Thrown by a handler to answer with a JSON:API error document. */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String title;

    ApiError(int status, String title, String detail) {
        super(detail);
        this.status = status;
        this.title = title;
    }

    static ApiError notFound(String what) {
        return new ApiError(404, "Not Found", what + " not found");
    }

    static ApiError invalid(String detail) {
        return new ApiError(422, "Unprocessable Entity", detail);
    }

    static ApiError unauthorized() {
        return new ApiError(401, "Unauthorized", "A valid Authorization: Bearer token is required");
    }

    static ApiError forbidden() {
        return new ApiError(403, "Forbidden", "This resource belongs to another customer");
    }
}
