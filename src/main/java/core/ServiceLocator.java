package core;

import android.os.Handler;
import android.os.Looper;

import app.ui2.AppKeyInterceptor;
import config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the Retrofit implementations of the solosdk handler interfaces, one per interface,
 * built against the base URL in force when it is first asked for. Every request carries the app
 * key (AppKeyInterceptor); request bodies are written with Gson; answers are delivered on the main
 * thread, as Retrofit does on a device.
 */
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();

    private final Map<Class<?>, Object> services = new HashMap<>();
    private Retrofit retrofit;

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(ApiConfig.getBaseUrl())) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(ApiConfig.getBaseUrl())
                    .client(new OkHttpClient.Builder().addInterceptor(AppKeyInterceptor.INSTANCE).build())
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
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
