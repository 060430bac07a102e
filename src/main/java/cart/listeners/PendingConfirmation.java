package cart.listeners;

/** A confirmation the user is asked for: its answer goes to the listener with the request's value. */
public final class PendingConfirmation {
    public interface Listener {
        void onResult(boolean confirmed, Object value);
    }

    public static final class Request {
        public Object value;
    }

    public Listener listener;
    public Request request;
}
