package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had here: a plain HTTP server on 127.0.0.1
 * that answers the HttpInterface endpoints from an in-memory State loaded from the seed files.
 * Each area of endpoints is a class in Areas.ALL. start() points the app at it through the
 * system properties api.base.url and upload.base.url.
 */
public final class StandInServer {

    /** Answers one endpoint. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public final State state;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;

    public StandInServer(State state) {
        this.state = state;
        for (Area area : Areas.ALL) {
            area.register(this);
        }
    }

    /** A server over the seed files of stubs/server/seed. */
    public StandInServer() {
        this(State.fromSeedFolder());
    }

    private static StandInServer shared;

    /**
     * One started server for the whole test run: the app keeps its API client and upload URLs in
     * statics once built, so every test class must talk to the same server.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer().start();
        }
        return shared;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public StandInServer start() throws IOException {
        // The app builds its API client once per process, so every server of a run listens where
        // the first one did (a free port, kept in standin.port).
        int port = Integer.parseInt(System.getProperty("standin.port", "0"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("standin.port", String.valueOf(http.getAddress().getPort()));
        System.setProperty("api.base.url", url());
        System.setProperty("upload.base.url", url());
        // Android's runtime sets http.agent for every app (the app sends it as its user-agent
        // header); the JVM that hosts Robolectric does not.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        }
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Handler handler = routes.get(path);
            if (handler == null) {
                reply = Reply.error(404, "NF404", "No such endpoint: " + path);
            } else {
                byte[] raw = readAll(exchange.getRequestBody());
                Request request = new Request(this, exchange.getRequestMethod(), path,
                        exchange.getRequestURI().getQuery(), exchange.getRequestHeaders(), raw);
                synchronized (state) {
                    reply = handler.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "SE500", String.valueOf(e));
        }
        byte[] out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** Parses a JSON text; an empty text is an empty object. */
    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        return JsonParser.parseString(text);
    }
}
