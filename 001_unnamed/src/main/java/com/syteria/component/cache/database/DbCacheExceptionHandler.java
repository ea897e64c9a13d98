package com.syteria.component.cache.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteFullException;
import android.util.Log;

/**
 * What the cache databases do on a storage error: a corrupt database file of an account is
 * deleted (the cache is made anew on next use), a full disk is logged. CacheManager sets it up
 * with the application context when the first database service is made.
 */
public class DbCacheExceptionHandler {
    private static final String TAG = "DbCacheExceptionHandler";
    private static final DbCacheExceptionHandler INSTANCE = new DbCacheExceptionHandler();
    private volatile Context context;

    private DbCacheExceptionHandler() {
    }

    public static DbCacheExceptionHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Handles an error of the database file; true when the file was deleted. */
    public boolean handle(Throwable e, String databaseName) {
        if (e instanceof SQLiteDatabaseCorruptException) {
            Log.e(TAG, "corrupt cache database " + databaseName, e);
            Context ctx = this.context;
            return ctx != null && databaseName != null && ctx.deleteDatabase(databaseName);
        }
        if (e instanceof SQLiteFullException) {
            Log.e(TAG, "no space for cache database " + databaseName, e);
        } else {
            Log.e(TAG, "cache database " + databaseName + " failed", e);
        }
        return false;
    }
}
