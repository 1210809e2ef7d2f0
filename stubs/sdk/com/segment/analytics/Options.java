// Stand-in for the Segment SDK's Options (outside service; not served here).
package com.segment.analytics;

public class Options {
}
