// Stand-in for a native crash report model (outside code, missing from the repo): one crash report.
package com.ndk.crash.wire.report.model;

public class ReportInfo {
    public ProcessInfo processInfo;
    public ThreadInfo[] threads;
    public BinaryImageInfo[] binaryImages;
    public AttributeInfo[] attributes;
    public DeviceSnapshot device;
    public long signal;
}
