package com.example.vehicleapp;

import android.os.Looper;

import com.example.stubserver.ApiServer;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start example: the server stand-in on this machine, the JVM's proxy
 * pointed at it (so the app's requests to its server address stay here), and waiting for network answers.
 */
public final class Host {

    private static ApiServer server;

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
}
