package core;

import config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Hands out the Retrofit implementations of the solosdk handler interfaces, one per interface,
 * built against the base URL in force when it is first asked for.
 */
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();

    private final Map<Class<?>, Object> services = new HashMap<>();
    private Retrofit retrofit;

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(ApiConfig.getBaseUrl())) {
            retrofit = new Retrofit.Builder().baseUrl(ApiConfig.getBaseUrl()).build();
            services.clear();
        }
        Object service = services.get(type);
        if (service == null) {
            service = retrofit.create(type);
            services.put(type, service);
        }
        return (T) service;
    }
}
