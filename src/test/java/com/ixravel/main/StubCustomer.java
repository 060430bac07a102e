package com.ixravel.main;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.Customer;

import common.AppConfig;
import config.ApiConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * A customer of the stand-in backend, signed in as the sign-in screen's success path keeps it (the
 * token and the customer from the login answer), and the backend calls a test makes for them.
 */
public final class StubCustomer {
    private StubCustomer() {
    }

    /** Signs the demo customer in and returns their id. */
    public static String signIn(StubServer server) throws Exception {
        JsonObject answer = call(server, "POST", "login", "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}");
        Customer customer = new Customer();
        customer.id = answer.getAsJsonObject("data").get("id").getAsString();
        AppConfig.INSTANCE.setToken(answer.getAsJsonObject("meta").get("token").getAsString());
        AppConfig.INSTANCE.setUser(customer);
        return customer.id;
    }

    /** A JSON call to the stand-in backend with the signed-in customer's token; fails the test on an error. */
    public static JsonObject call(StubServer server, String method, String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Solo-App", ApiConfig.getKey());
        if (AppConfig.INSTANCE.isLoggedIn()) {
            http.setRequestProperty("Authorization", "Bearer " + AppConfig.INSTANCE.getToken());
        }
        if (body != null) {
            http.setDoOutput(true);
            http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = http.getResponseCode();
        try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(path + ": " + text, status < 400);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
