// Stand-in for a crash reporter's user/key settings (outside service; not served here).
// Logs and keeps the user id and keys it is given.
package com.crash.report;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class CrashReporter {
    private static String userId;
    private static final Map<String, String> keyValues = new HashMap<>();

    private CrashReporter() {
    }

    public static synchronized void setUserId(String id) {
        Log.i("CrashReporter", "user " + id);
        userId = id;
    }

    public static synchronized void setKeyValue(String key, String value) {
        Log.i("CrashReporter", key + " = " + value);
        keyValues.put(key, value);
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized Map<String, String> getKeyValues() {
        return new HashMap<>(keyValues);
    }
}
