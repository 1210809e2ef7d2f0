package com.app.dream11.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Model.AppUpdate;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.UpdateRequest;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.core.device.HostDreamApplication;
import com.app.dream11.core.storage.Keys;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A call through ApiProviderImpl's HttpInterface to a server on 127.0.0.1, answered back through
 * RetryCallback on the main looper, including the silent relogin of an expired token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostDreamApplication.class)
public class RetryCallbackTest {
    private HttpServer server;
    private String previousBaseUrl;
    /**
     * Written by the test thread and read on the server's handler thread, hence a concurrent map;
     * answer replaces a path's queue with its tail after each request.
     */
    private final Map<String, String[]> answers = new ConcurrentHashMap<>();
    private final List<String> authorizations = new ArrayList<>();
    /**
     * Volatile because the handler thread writes it and the test thread reads it after the
     * callback.
     */
    private volatile com.sun.net.httpserver.Headers lastHeaders;

    /**
     * Set by the callback on the main looper; tests reset it to null before a second call, since
     * callInit stops polling once it is non-null.
     */
    private Object result;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is then written into the base url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        previousBaseUrl = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
        // Built after the property is set, so the provider callInit uses is made while the base
        // url points at this server.
        new ApiProviderImpl(BaseApplication.getAppComponent());
        // Stored before any call; the first test expects them back as the Authorization and siteId
        // headers.
        BaseApplication.getPreferences().putString("access_token", "old-token");
        BaseApplication.getPreferences().putString(Keys.siteIdKey, "10");
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        // The relogin count is static; each test starts from none.
        Field retryCount = RetryCallback.class.getDeclaredField("retryCount");
        retryCount.setAccessible(true);
        retryCount.setInt(null, 0);
        if (previousBaseUrl == null) {
            System.clearProperty("api.base.url");
        } else {
            System.setProperty("api.base.url", previousBaseUrl);
        }
        new ApiProviderImpl(BaseApplication.getAppComponent());
    }

    // path -> queue of "status|body" answers, the last one repeating
    private synchronized void answer(HttpExchange exchange) throws IOException {
        lastHeaders = exchange.getRequestHeaders();
        authorizations.add(exchange.getRequestURI().getPath() + " " + lastHeaders.getFirst("Authorization"));
        String[] queue = answers.get(exchange.getRequestURI().getPath());
        // Split at the first | only, so a body may contain |; when a single answer is left the
        // queue is not shortened and that answer repeats.
        String[] parts = queue[0].split("\\|", 2);
        if (queue.length > 1) {
            String[] rest = new String[queue.length - 1];
            System.arraycopy(queue, 1, rest, 0, rest.length);
            answers.put(exchange.getRequestURI().getPath(), rest);
        }
        byte[] body = parts[1].getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(Integer.parseInt(parts[0]), body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object callInit() throws InterruptedException {
        ApiProviderImpl.instance.getApi().init(new UpdateRequest()).enqueue(new RetryCallback<>(new ResponseCallback<AppUpdate>() {
            @Override
            public void onSuccess(AppUpdate update) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result = update;
            }

            @Override
            public void onError(ErrorModel error) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result = error;
            }
        }));
        // Polls for about 10 seconds (500 × 20 ms), idling the main looper each time so callbacks
        // posted to it run; returns null if nothing arrived.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static String error(String code, String text) {
        return "{\"error\":{\"MsgCode\":\"" + code + "\",\"MsgText\":\"" + text + "\"}}";
    }

    @Test
    public void answerAndErrorComeBackOnMainLooperWithTheBuiltHeaders() throws Exception {
        answers.put("/init/v1", new String[]{"200|{\"appVersion\":\"142\",\"forceUpdate\":true}",
                "400|" + error("MG2001", "Bad request")});

        AppUpdate update = (AppUpdate) callInit();
        assertEquals("142", update.getAppVersion());
        DeviceInfo2 device = BaseApplication.getAppComponent();
        assertEquals("Bearer old-token", lastHeaders.getFirst("Authorization"));
        assertEquals("10", lastHeaders.getFirst("siteId"));
        assertEquals("application/json", lastHeaders.getFirst("Accept"));
        assertEquals(device.getDeviceId(), lastHeaders.getFirst("deviceId"));
        assertEquals(device.getAppVersion().replace(".", ""), lastHeaders.getFirst("version"));

        result = null;
        ErrorModel error = (ErrorModel) callInit();
        assertEquals("MG2001", error.getError().getMsgCode());
        assertEquals("Bad request", error.getError().getMsgText());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRepeatedOrTheReloginErrorGiven() throws Exception {
        // A 401 carrying RETRY_MSG_CODE makes RetryCallback call /refreshToken and repeat init;
        // the logged order shows the refresh itself still carried the old token.
        answers.put("/init/v1", new String[]{"401|" + error(AppConstants.RETRY_MSG_CODE, "expired"),
                "200|{\"appVersion\":\"7\"}"});
        answers.put("/refreshToken", new String[]{"200|{\"accessToken\":\"new-token\"}"});

        AppUpdate update = (AppUpdate) callInit();
        assertEquals("7", update.getAppVersion());
        assertEquals("[/init/v1 Bearer old-token, /refreshToken Bearer old-token, /init/v1 Bearer new-token]",
                authorizations.toString());

        result = null;
        // Now the refresh is refused, so the caller gets RELOGIN_FAILED_CODE rather than the 401.
        answers.put("/init/v1", new String[]{"401|" + error(AppConstants.RETRY_MSG_CODE, "expired")});
        answers.put("/refreshToken", new String[]{"403|" + error("MG1001", "refresh token invalid")});
        ErrorModel error = (ErrorModel) callInit();
        assertEquals(AppConstants.RELOGIN_FAILED_CODE, error.getError().getMsgCode());
    }

    @Test
    public void everyExpiryAfterASuccessfulReloginIsRefreshedAgain() throws Exception {
        answers.put("/refreshToken", new String[]{"200|{\"accessToken\":\"new-token\"}"});
        // Four expiries in a row, each a 401 and then a 200, so every one needs its own relogin to
        // return the round's version.
        for (int expiry = 1; expiry <= 4; expiry++) {
            answers.put("/init/v1", new String[]{"401|" + error(AppConstants.RETRY_MSG_CODE, "expired"),
                    "200|{\"appVersion\":\"" + expiry + "\"}"});
            result = null;
            assertEquals(String.valueOf(expiry), ((AppUpdate) callInit()).getAppVersion());
        }
    }
}
