package config;

/** The app key the backend knows this app by; sent as the Solo-App header of every request. */
public final class OrderSubmitter {
    public static final OrderSubmitter instance = new OrderSubmitter();

    public String appKey = ApiConfig.getKey();

    private OrderSubmitter() {
    }
}
