package com.app.dream11;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import apistandin.StandInServer;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.service.ApiProviderImpl;
import com.app.dream11.core.service.request.MultipartUploader;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the verification and money tests share: the stand-in server, a fresh user copied from a
 * seed user and logged in the way the app stores a login, and waiting for the server's replies.
 */
public final class MoneyTestSupport {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private MoneyTestSupport() {
    }

    /** Starts a screen the way the system does (created, started, resumed, shown). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen)
                : Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Destroys the screens a test opened, so that they leave the event bus. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already on its way out
            }
        }
        opened.clear();
    }

    public static StandInServer server() {
        try {
            return StandInServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new user like the seed user, with its own id and e-mail, plus the given fields. */
    public static JsonObject newUser(int seedUserId, String... fieldsAndValues) {
        StandInServer server = server();
        synchronized (server.state) {
            JsonObject user = server.state.user(seedUserId).deepCopy();
            int id = server.state.nextId("users", "userId");
            user.addProperty("userId", id);
            user.addProperty("email", "user" + id + "@example.com");
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                user.add(fieldsAndValues[i], new Gson().fromJson(fieldsAndValues[i + 1], JsonElement.class));
            }
            server.state.list("users").add(user);
            return user;
        }
    }

    /**
     * The app builds its API client and upload addresses once per process from the system
     * properties; when a test class before these started another server, build them again for
     * this one (the app's own constructor replaces the client).
     */
    static void pointAppAtServer() {
        String url = server().url();
        if (ApiProviderImpl.retrofit == null || !ApiProviderImpl.retrofit.baseUrl().toString().startsWith(url)) {
            new ApiProviderImpl(BaseApplication.getAppComponent());
        }
        MultipartUploader.PAN_UPLOAD_URL = url + "/upload/pan";
        MultipartUploader.BANK_UPLOAD_URL = url + "/upload/bank";
    }

    /** Stores the server's login answer for the user the way the app does after a login. */
    public static JsonObject login(JsonObject user) {
        pointAppAtServer();
        JsonObject auth;
        synchronized (server().state) {
            auth = server().state.authResponse(user, false);
        }
        DreamApplication.getPreferences().saveAuthResponse(new Gson().fromJson(auth, AuthResponse.class));
        return user;
    }

    /** Runs the main looper until the condition holds (replies arrive from network threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A call to the stand-in server from outside the app (the user's browser or mail client): a
     * GET without a body, a POST with one.
     */
    public static JsonObject browse(String url, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (json != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] body = new byte[0];
            if (in != null) {
                try (InputStream stream = in) {
                    java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = stream.read(chunk)) > 0) {
                        buffer.write(chunk, 0, n);
                    }
                    body = buffer.toByteArray();
                }
            }
            return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
