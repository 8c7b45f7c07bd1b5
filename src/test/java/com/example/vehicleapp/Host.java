package com.example.vehicleapp;

import android.os.Looper;

import com.example.stubserver.ApiServer;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start example: the server stand-in on this machine, the JVM's proxy
 * pointed at it (so the app's requests to its server address stay here), and waiting for network answers.
 */
public final class Host {

    private static ApiServer server;
    private static final AtomicLong PHONES = new AtomicLong(13800000000L + System.currentTimeMillis() % 10000000L);

    private Host() {
    }

    public static synchronized void startServer() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
            }
        }
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** A fresh phone number that the app's rules take. */
    public static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** A form POST to the server (as the app's base URL names it), through the proxy; the answer's JSON. */
    public static JsonObject post(String path, String... keysAndValues) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://203.0.113.10:8080" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Registers a new user on the server and stores it as the app's logged-in member; answers its id. */
    public static int signIn(String phone, String password) throws IOException {
        String code = post("/user/sendCodeApp", "phone", phone).get("charValue").getAsString();
        post("/user/registerApp", "phone", phone, "password", password, "charValue", code);
        int id = post("/user/loginApp", "phone", phone, "password", password)
                .getAsJsonObject("data").get("id").getAsInt();
        SharedPreferencesUtils.setParam("userId", id);
        SharedPreferencesUtils.setParam("orMember", 1);
        return id;
    }
}
