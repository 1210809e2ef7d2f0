// Stand-in for a native crash report model (outside code, missing from the repo): device state at
// the crash (battery level in percent, sizes in bytes).
package com.ndk.crash.wire.report.model;

public class DeviceSnapshot {
    public float batteryLevel;
    public int batteryVelocity;
    public boolean proximityOn;
    public int orientation;
    public long totalRam;
    public long freeRam;
    public long totalDisk;
    public long freeDisk;
}
