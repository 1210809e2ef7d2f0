// Stand-in for a crash reporter's exception logging (outside service; not served here).
// Logs and keeps the exceptions it is given.
package com.crash.reporting;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CrashReporter {
    private static final List<Throwable> loggedExceptions = new ArrayList<>();

    private CrashReporter() {
    }

    public static synchronized void logException(Throwable throwable) {
        Log.w("CrashReporter", "non-fatal", throwable);
        loggedExceptions.add(throwable);
    }

    public static synchronized List<Throwable> getLoggedExceptions() {
        return new ArrayList<>(loggedExceptions);
    }
}
