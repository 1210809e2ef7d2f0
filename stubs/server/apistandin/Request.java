package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;

/**
 * A request to the stand-in server: path, query, headers and the JSON body, plus the caller the
 * Authorization header names ("Bearer <access token>" or "Guest <guest token>").
 */
public final class Request {
    public final String method;
    public final String path;
    public final String query;
    public final Headers headers;
    public final String text;
    private final StandInServer server;

    Request(StandInServer server, String method, String path, String query, Headers headers, byte[] raw) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.query = query == null ? "" : query;
        this.headers = headers;
        this.text = new String(raw, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value;
    }

    /** The body as a JSON object (an empty object for an empty body). */
    public JsonObject json() {
        JsonElement element = StandInServer.parse(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    public String string(String key) {
        JsonElement value = json().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A parameter of the URL's query ("" when it has none). */
    public String param(String key) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return "";
    }

    /** The logged-in user of the Bearer token, or null (no token, a guest, or an unknown token). */
    public JsonObject user() {
        String auth = header("Authorization");
        if (auth.startsWith("Bearer ")) {
            return server.state.userByAccessToken(auth.substring("Bearer ".length()).trim());
        }
        return null;
    }

    /** True for a known guest token or a logged-in user. */
    public boolean hasSession() {
        String auth = header("Authorization");
        if (auth.startsWith("Guest ")) {
            return server.state.isGuestToken(auth.substring("Guest ".length()).trim());
        }
        return user() != null;
    }
}
