// Stand-in for Firebase Realtime Database's DatabaseReference (outside service; not served here).
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference {
    private static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /**
     * Replaces the data at this location (a bean, Map, List, String, Number, Boolean, or null to
     * remove it); listeners at, above or below it get the new value.
     */
    public void setValue(Object value) {
        database.write(path, value == null ? null : GSON.toJsonTree(value));
    }
}
