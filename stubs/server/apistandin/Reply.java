package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * An answer of the stand-in server: a status and a JSON body. Errors have the body the app's
 * ErrorModel reads: {"error":{"MsgCode":..,"MsgText":..}}.
 */
public final class Reply {
    public final int status;
    public final JsonElement body;

    private Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    public static Reply error(int status, String code, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("MsgCode", code);
        error.addProperty("MsgText", text);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Reply(status, body);
    }
}
