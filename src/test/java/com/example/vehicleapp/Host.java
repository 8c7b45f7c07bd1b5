package com.example.vehicleapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.example.stubserver.ApiServer;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start example: the server stand-in on this machine, the JVM's proxy
 * pointed at it (so the app's requests to its server address stay here), and waiting for network answers;
 * then the screen helpers the tests share.
 */
public final class Host {

    private static final AtomicLong PHONES = new AtomicLong(13800000000L + System.currentTimeMillis() % 10000000L);

    private Host() {
    }

    /**
     * Once per JVM: Robolectric loads this class anew in each sandbox (one per graphics mode), and every sandbox
     * shares the JVM's proxy properties, so they are what tells whether the server runs.
     */
    public static synchronized void startServer() throws IOException {
        if (System.getProperty("http.proxyPort") == null) {
            ApiServer server = ApiServer.start(0);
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

    /** Starts the screen (resumed and visible) with the intent, which may be null. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A tap: opens ButterKnife's static tap guard (it reopens only through a looper that Robolectric clears
     * between tests), clicks, then runs what the click posted on the main looper.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of that id on the screen. */
    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The text of the TextView of that id below root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of that id on the screen. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the text into the field of that id, as setText does. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Whether the latest toast says s. */
    public static boolean toast(String s) {
        return s.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The message of the latest (support) AlertDialog while it shows, else null. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? text(d.getWindow().getDecorView(), android.R.id.message) : null;
    }

    /** Waits for the screen's AlertDialog (it shows once the server answered); its message. */
    public static String alert() throws Exception {
        assertTrue(idleUntil(() -> dialogText() != null));
        return dialogText();
    }

    /** Taps the positive button of the latest (support) AlertDialog. */
    public static void positive() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Lays the list out anew, 1080 x 10000 px, so its rows exist as views; answers the list. */
    public static RecyclerView layout(RecyclerView list) {
        list.requestLayout();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    /** The view of that id in row pos of the list of that id, laid out. */
    public static TextView cell(Activity a, int list, int pos, int id) {
        return layout(a.findViewById(list)).getChildAt(pos).findViewById(id);
    }
}
