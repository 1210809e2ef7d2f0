// Stand-in for a native crash report model (outside code, missing from the repo): a custom key/value.
package com.ndk.crash.wire.report.model;

public class AttributeInfo {
    public final String key;
    public final String value;

    public AttributeInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
