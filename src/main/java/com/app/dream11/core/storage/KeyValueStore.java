/*
 * Persists string pairs in a SQLite table and serves reads from an in-memory map shared by every
 * instance. The first get loads the whole table into that map. Each put writes through to the
 * table, and also into the map once the map exists.
 */
package com.app.dream11.core.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyValueStore {
    /**
     * Static, so it spans all instances; null means the table has not been loaded yet.
     */
    private static Map<String, String> cache = null;
    private final SQLiteDatabase database;

    public KeyValueStore(final SQLiteDatabase database) {
        this.database = database;
    }

    public synchronized void put(final String key, final String value) {
        // Before the first get there is no map, so the value goes only to the table and is picked
        // up by the later full load.
        if(cache != null) {
            cache.put(key, value);
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(Column.KEY.toString(), key);
        contentValues.put(Column.VALUE.toString(), value);

        // replace inserts the row or overwrites it, since the key column is the primary key.
        database.replace("D11KVStore", null, contentValues);
    }

    public synchronized String get(final String key) {
        if (cache == null) {
            cache = Collections.synchronizedMap(new HashMap<String, String>());
            loadAll();
        }
        String value = cache.get(key);
        // A missing key and a stored empty string both return "".
        return value == null ? "" : value;
    }

    public static String getCreateTableSql() {
        // Column names come from the enum constant names, giving KEY and VALUE as non-null text
        // columns.
        return String.format("create table %s (%s text not null primary key, %s text not null)", "D11KVStore", Column.KEY, Column.VALUE);
    }

    private void loadAll() {
        String[] projection = { Column.KEY.toString(), Column.VALUE.toString() };
        Cursor cursor = database.query("D11KVStore", projection, null, null, null, null, null);

        if(cursor.getCount() > 0) {
            // The cursor starts before the first row, so moveToNext visits each row once.
            while(cursor.moveToNext()) {
                cache.put(cursor.getString(0), cursor.getString(1));
            }
        }

        cursor.close();
    }

    private enum Column {
        KEY,
        VALUE;
    }
}
