/*
 * A lazily created, process-wide singleton with no state; because getInstance is synchronized,
 * concurrent first calls still create one instance.
 */
package com.app.dream11.tracking;

public final class SettingsCache {
    private static SettingsCache instance;

    private SettingsCache() {
    }

    public static synchronized SettingsCache getInstance() {
        if (instance == null) {
            instance = new SettingsCache();
        }
        return instance;
    }

}
