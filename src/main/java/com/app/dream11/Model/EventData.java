/*
 * Pairs an event name with a map of its properties keyed by string. Both fields are
 * package-private, so code in the same package can read them without the accessors.
 */
package com.app.dream11.Model;

import java.util.HashMap;

public class EventData {
    String name;
    HashMap<String, Object> events;

    public String getName() {
        return name;
    }

    public void setEvents(HashMap<String, Object> events) {
        this.events = events;
    }

    public HashMap<String, Object> getEvents() {
        return events;
    }

    public void setName(String name) {
        this.name = name;
    }
}
