/*
 * Holds one lazily created instance and no other state; synchronized getInstance makes concurrent
 * first callers share one object.
 */
package com.app.dream11.tracking;

public final class TrackingSession {
    private static TrackingSession instance;

    private TrackingSession() {
    }

    public static synchronized TrackingSession getInstance() {
        if (instance == null) {
            instance = new TrackingSession();
        }
        return instance;
    }
}
