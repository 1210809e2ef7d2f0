// Stand-in for a crash-reporting SDK's runtime core (outside code, missing from the repo): the one
// core instance.
package io.sdk.runtime.core;

public final class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();

    private SdkCore() {
    }

    public static SdkCore get() {
        return INSTANCE;
    }
}
