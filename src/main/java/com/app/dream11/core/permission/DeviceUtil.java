/*
 * Looks for signs of a rooted device in the build tags and a fixed list of su file paths, keeping
 * no state between calls.
 */
package com.app.dream11.core.permission;

import android.os.Build;

import java.io.File;

public final class DeviceUtil {
    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su"};

    /**
     * 1 when the device looks rooted (test-keys build or an su binary present), else 0.
     */
    public static int checkRootStatus() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return 1;
        }
        // Stops at the first path that exists, so any file at one of these paths counts, whatever
        // its contents or permissions.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }
}
