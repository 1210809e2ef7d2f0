// Stand-in for a native crash report model (outside code, missing from the repo): the crashed process.
package com.ndk.crash.wire.report.model;

public class ProcessInfo {
    public final String name;
    public final String version;
    public long timestamp;

    public ProcessInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
