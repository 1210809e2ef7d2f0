// Stand-in for the Segment SDK's Properties (outside service; not served here).
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Properties extends LinkedHashMap<String, Object> {
    public Properties putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
