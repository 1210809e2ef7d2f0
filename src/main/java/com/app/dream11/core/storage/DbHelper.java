/*
 * Opens the app's SQLite database at schema version 5 and, when the database is first created,
 * creates the key-value table.
 */
package com.app.dream11.core.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class DbHelper extends SQLiteOpenHelper {

    /**
     * onUpgrade is empty, so raising this number keeps the existing tables unchanged.
     */
    private static int dbVersion = 5;
    List<String> pendingStatements = new ArrayList<String>();

    public DbHelper(final Context context) {
        super(context, "Dream11DB", null, dbVersion);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        // Statements run in list order; the table SQL is taken from KeyValueStore, so the schema
        // and the store's queries share one source.
        pendingStatements.add(KeyValueStore.getCreateTableSql());

        for (String sql : pendingStatements) {
            db.execSQL(sql);
        }
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }
}
