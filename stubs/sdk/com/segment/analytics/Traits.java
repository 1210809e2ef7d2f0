// Stand-in for the Segment SDK's Traits (outside service; not served here).
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Traits extends LinkedHashMap<String, Object> {
}
