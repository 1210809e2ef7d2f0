// Stand-in for Firebase Realtime Database's FirebaseDatabase (outside service; not served here).
// The database is a JSON tree read once from a data file: the system property
// "firebase.database.file", else stubs/sdk/firebase-database.json (relative to the working
// directory). Listeners get the value at their location on the main thread when they are attached
// and again whenever DatabaseReference.setValue (a test) changes data at, above or below it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    public static final String DATA_FILE_PROPERTY = "firebase.database.file";
    public static final String DEFAULT_DATA_FILE = "stubs/sdk/firebase-database.json";

    private static FirebaseDatabase instance;

    private JsonObject root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(JsonObject root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(load(new File(System.getProperty(DATA_FILE_PROPERTY, DEFAULT_DATA_FILE))));
        }
        return instance;
    }

    private static JsonObject load(File file) {
        if (!file.isFile()) {
            return new JsonObject();
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new DatabaseException("Cannot read database file " + file, e);
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node == null ? null : node.deepCopy();
    }

    synchronized void write(List<String> path, JsonElement value) {
        if (path.isEmpty()) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } else {
            JsonObject node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                JsonElement child = node.get(key);
                if (child == null || !child.isJsonObject()) {
                    child = new JsonObject();
                    node.add(key, child);
                }
                node = child.getAsJsonObject();
            }
            String last = path.get(path.size() - 1);
            if (value == null || value.isJsonNull()) {
                node.remove(last);
            } else {
                node.add(last, value);
            }
        }
        // Every listener at, above or below the written path gets a fresh snapshot, even when its
        // own value did not change, unlike Firebase, which raises a value event only when data at
        // the listener's location changes.
        for (Registration registration : new ArrayList<>(registrations)) {
            if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                deliver(registration);
            }
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        deliver(registration);
    }

    private void deliver(final Registration registration) {
        final List<String> path = registration.path;
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), read(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
