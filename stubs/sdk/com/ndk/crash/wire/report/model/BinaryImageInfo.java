// Stand-in for a native crash report model (outside code, missing from the repo): a loaded library.
package com.ndk.crash.wire.report.model;

public class BinaryImageInfo {
    public long baseAddress;
    public long size;
    public String name;
    public String uuid;
}
