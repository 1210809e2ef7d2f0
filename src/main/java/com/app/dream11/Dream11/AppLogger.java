/*
 * Lazily creates a singleton and records tag/message pairs as Crashlytics custom keys, where each
 * key is the tag plus a trailing space.
 */
package com.app.dream11.Dream11;

public final class AppLogger {
    static AppLogger instance;

    public static AppLogger getInstance() {
        if (instance == null)
            instance = new AppLogger();

        return instance;
    }

    public static void log(String tag, String message) {
        com.crashlytics.android.Crashlytics.setString(tag + " ", message);

    }

    public enum LogScreen {
        leagueDetails,
        AfterRoundLock
    }
}
