// Stand-in for the Answers (Crashlytics) event tracker (outside service; not served here).
// Logs and keeps the custom events it is given.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Answers {
    private static Answers instance;

    private final List<CustomEvent> events = new ArrayList<>();

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public synchronized void logCustom(CustomEvent event) {
        Log.i("Answers", event.getEventName() + " " + event.getCustomAttributes());
        events.add(event);
    }

    public synchronized List<CustomEvent> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
