// Stand-in for the vendored chat client's KonotorDb (outside code, missing from the repo): one
// backlog row, its id and its stored meta values.
package com.tordemex.konotor.db;

import java.util.HashMap;
import java.util.Map;

public class KonotorDb {
    private final String id;
    private final Map<String, String> meta;

    public KonotorDb(String id, Map<String, String> meta) {
        this.id = id;
        this.meta = new HashMap<>(meta);
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getMeta() {
        return meta;
    }

    @Override
    public String toString() {
        return "backlog " + id;
    }
}
