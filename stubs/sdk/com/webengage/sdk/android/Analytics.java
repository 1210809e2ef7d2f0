// Stand-in for the WebEngage SDK's Analytics (outside service; not served here): keeps the events.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    /** One tracked event: its name and attributes. */
    public static final class TrackedEvent {
        public final String name;
        public final Map<String, Object> attributes;

        TrackedEvent(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    private final List<TrackedEvent> events = new ArrayList<>();

    Analytics() {
    }

    public synchronized void track(String eventName, Map<String, Object> attributes) {
        events.add(new TrackedEvent(eventName, attributes == null
                ? new HashMap<String, Object>() : new HashMap<>(attributes)));
    }

    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
