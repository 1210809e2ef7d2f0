// Stand-in for a native crash report model (outside code, missing from the repo): one thread and
// its stack frames.
package com.ndk.crash.wire.report.model;

public class ThreadInfo {
    public String name;
    public int importance;
    public FrameInfo[] frames;

    public static class FrameInfo {
        public long pc;
        public String symbol;
        public String file;
        public long offset;
        public int importance;
    }
}
