/*
 * Defines the contract for handing out the key-value store and the preferences wrapper.
 */
package com.app.dream11.core.storage;

public interface StorageProvider {
    KeyValueStore getKeyValueStore();
    Prefs getPreferences();
}
