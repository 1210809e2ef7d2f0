package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory data of the stand-in server. Built from the seed files (every *.json of the seed
 * folder, in name order): a top-level array adds its items to the collection of that name, a
 * top-level object adds its keys to the object of that name. Areas read and change it; nothing
 * is written back to the files.
 */
public final class State {
    private final JsonObject data = new JsonObject();
    private final Map<String, Integer> accessTokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, String> guestTokens = new HashMap<>();

    /** The seed folder is stubs/server/seed, or the folder named by -Dstandin.seed.dir. */
    public static State fromSeedFolder() {
        File folder = new File(System.getProperty("standin.seed.dir", "stubs/server/seed"));
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no seed folder " + folder.getAbsolutePath());
        }
        Arrays.sort(files);
        State state = new State();
        for (File file : files) {
            try {
                state.add(StandInServer.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        return state;
    }

    public void add(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            JsonElement value = entry.getValue().deepCopy();
            if (value.isJsonArray()) {
                list(entry.getKey()).addAll(value.getAsJsonArray());
            } else if (value.isJsonObject()) {
                JsonObject target = object(entry.getKey());
                for (Map.Entry<String, JsonElement> item : value.getAsJsonObject().entrySet()) {
                    target.add(item.getKey(), item.getValue());
                }
            } else {
                data.add(entry.getKey(), value);
            }
        }
    }

    /** The collection of that name (created empty when no seed has it). */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** First item of the collection whose field equals the value (compared as text), or null. */
    public JsonObject find(String list, String field, Object value) {
        for (JsonElement item : list(list)) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equalsIgnoreCase(String.valueOf(value))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A number one above the largest value of the field in the collection. */
    public int nextId(String list, String field) {
        int max = 0;
        for (JsonElement item : list(list)) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull()) {
                max = Math.max(max, v.getAsInt());
            }
        }
        return max + 1;
    }

    // users and sessions

    public JsonObject user(int userId) {
        return find("users", "userId", userId);
    }

    public JsonObject userByEmail(String email) {
        return find("users", "email", email);
    }

    public JsonObject userByAccessToken(String token) {
        Integer userId = accessTokens.get(token);
        return userId == null ? null : user(userId);
    }

    public JsonObject userByRefreshToken(String token) {
        Integer userId = refreshTokens.get(token);
        return userId == null ? null : user(userId);
    }

    /** One guest token per device id; the same device gets the same token again. */
    public String guestToken(String deviceId) {
        String token = guestTokens.get(deviceId);
        if (token == null) {
            token = "g-" + UUID.randomUUID();
            guestTokens.put(deviceId, token);
        }
        return token;
    }

    public boolean isGuestToken(String token) {
        return guestTokens.containsValue(token);
    }

    public String newAccessToken(JsonObject user) {
        String token = "a-" + UUID.randomUUID();
        accessTokens.put(token, user.get("userId").getAsInt());
        return token;
    }

    public String newRefreshToken(JsonObject user) {
        String token = "r-" + UUID.randomUUID();
        refreshTokens.put(token, user.get("userId").getAsInt());
        return token;
    }

    /** Ends every access token of the user (an expired session). */
    public void expireAccessTokens(JsonObject user) {
        accessTokens.values().removeIf(id -> id == user.get("userId").getAsInt());
    }

    /** The login answer (Model.AuthResponse) for the user, with a new session. */
    public JsonObject authResponse(JsonObject user, boolean newUser) {
        JsonObject auth = new JsonObject();
        auth.addProperty("userId", user.get("userId").getAsInt());
        auth.addProperty("siteId", 1);
        auth.addProperty("email", text(user, "email"));
        auth.addProperty("teamName", text(user, "teamName"));
        auth.addProperty("accessToken", newAccessToken(user));
        auth.addProperty("refreshToken", newRefreshToken(user));
        auth.addProperty("shouldShowOnboarding", bool(user, "shouldShowOnboarding"));
        auth.addProperty("newUser", newUser);
        JsonObject details = new JsonObject();
        details.addProperty("VerifiedStatus", text(user, "verifiedStatus"));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"address", "city", "state", "country", "countryCode", "gender", "dateOfBirth",
                "mobileNum", "userFullName", "preferredTeams", "utmSource", "utmRef", "teamName"}) {
            info.addProperty(key, text(user, key));
        }
        info.addProperty("countryId", user.has("countryId") ? user.get("countryId").getAsInt() : 0);
        info.addProperty("userSegment", text(user, "userSegment"));
        details.add("UserInfo", info);
        auth.add("userDetails", details);
        return auth;
    }

    public static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    public static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }
}
