/*
 * Builds a named EventData. addProperty chains puts into the map, and getData attaches the map
 * before returning the same EventData.
 */
package com.app.dream11.Model;

import java.util.HashMap;

public class NewEvents {

    HashMap<String, Object> map;
    EventData obj;

    public NewEvents(String eventName) {
        obj = new EventData();
        map = new HashMap();
        obj.setName(eventName);
    }

    public NewEvents(String eventName, HashMap<String, Object> hashMap) {
        obj = new EventData();
        try {
            // The caller's map is kept by reference, not copied, so later addProperty calls also
            // change that map.
            map = hashMap;
            obj.setName(eventName);
            obj.setEvents(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NewEvents addProperty(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public EventData getData() {
        obj.setEvents(map);
        return obj;
    }
}
