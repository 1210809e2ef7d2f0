// Stand-in for the Crashlytics crash reporter (outside service; not served here).
// Logs and keeps the exceptions and keys it is given.
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";
    private static final List<Throwable> loggedExceptions = new ArrayList<>();
    private static final Map<String, String> keys = new HashMap<>();

    private Crashlytics() {
    }

    public static synchronized void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
        loggedExceptions.add(throwable);
    }

    public static synchronized void setString(String key, String value) {
        Log.i(TAG, key + " = " + value);
        keys.put(key, value);
    }

    public static synchronized List<Throwable> getLoggedExceptions() {
        return new ArrayList<>(loggedExceptions);
    }

    public static synchronized Map<String, String> getKeys() {
        return new HashMap<>(keys);
    }
}
