// Stand-in for the Appsee SDK (session recording; outside service, not served here).
// Keeps the key, the user id, the current screen and the events it is given.
package com.appsee;

import java.util.ArrayList;
import java.util.List;

public final class Appsee {
    private static String apiKey;
    private static String userId;
    private static String currentScreen;
    private static final List<String> events = new ArrayList<>();

    private Appsee() {
    }

    public static synchronized void start(String key) {
        apiKey = key;
    }

    public static synchronized void startScreen(String screenName) {
        currentScreen = screenName;
    }

    public static synchronized void addEvent(String eventName) {
        events.add(eventName);
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized String getCurrentScreen() {
        return currentScreen;
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
