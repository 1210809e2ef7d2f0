/*
 * Builds the storage layer for one context. It opens writable and readable database handles in the
 * constructor and creates the key-value store and the preferences wrapper lazily on first request.
 */
package com.app.dream11.core.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class StorageManager implements StorageProvider {
    private final Context context;
    private SQLiteDatabase writableDb;
    private SQLiteDatabase readableDb;

    private KeyValueStore kvStore;
    private Prefs prefs;

    public StorageManager(final Context context) {
        this.context = context;
        // The database opens here, on the constructing thread; a first open also runs
        // DbHelper.onCreate.
        writableDb = new DbHelper(this.context).getWritableDatabase();
        readableDb = new DbHelper(this.context).getReadableDatabase();
    }

    @Override
    public final synchronized KeyValueStore getKeyValueStore() {
        if (kvStore == null) {
            // The store is bound to the writable handle because it both reads and writes through
            // it.
            kvStore = new KeyValueStore(writableDb);
        }
        return kvStore;
    }

    @Override
    public final synchronized Prefs getPreferences() {
        if (prefs == null) {
            prefs = new Prefs(this.context);
        }
        return prefs;
    }

}
