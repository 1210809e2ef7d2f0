// Stand-in for the vendored chat client's JsonMapper (outside code, missing from the repo): Gson.
package com.tordemex.konotor.common;

import com.google.gson.Gson;

public class JsonMapper {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
