// Stand-in for the Segment SDK's Analytics (outside service; not served here).
// Keeps the tracked events and the identified user and traits.
package com.segment.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub only keeps events, the user id and traits in memory for reading back, and sends
 * nothing. Segment's SDK instead queues them and uploads them to Segment's servers.
 */
public class Analytics {
    private static Analytics singleton;

    /** One tracked event: its name and properties. */
    public static final class TrackedEvent {
        public final String event;
        public final Properties properties;

        TrackedEvent(String event, Properties properties) {
            this.event = event;
            this.properties = properties;
        }
    }

    private final List<TrackedEvent> events = new ArrayList<>();
    private String userId;
    private final Traits traits = new Traits();

    public static synchronized Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    public synchronized void track(String event, Properties properties) {
        events.add(new TrackedEvent(event, properties == null ? new Properties() : properties));
    }

    public synchronized void identify(String userId, Traits newTraits, Options options) {
        this.userId = userId;
        if (newTraits != null) {
            traits.putAll(newTraits);
        }
    }

    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Traits getTraits() {
        return traits;
    }
}
