package com.syteria.component.cache.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DbCacheRemover;

/**
 * Hands out the DbCacheManager of a data class, account and table, one per key while it is open,
 * and keeps one SQLite database per account (the account 0 holds the tables of no account).
 * A closed manager leaves the map (DbCacheRemover); on logout every manager is closed.
 */
public class DbCacheService {
    private static final String DB_NAME_PREFIX = "qz_db_cache_";
    private static final int DB_VERSION = 1;
    private static final HashMap<Long, SQLiteOpenHelper> helpers = new HashMap<Long, SQLiteOpenHelper>();
    private static volatile DbCacheService instance;

    private final Context context;
    private final HashMap<String, DbCacheManager> managerMap = new HashMap<String, DbCacheManager>();

    private DbCacheService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DbCacheService getInstance(Context context) {
        if (instance == null) {
            synchronized (DbCacheService.class) {
                if (instance == null) {
                    instance = new DbCacheService(context);
                }
            }
        }
        return instance;
    }

    /** The service of the application the host started. */
    public static DbCacheService getInstance() {
        return getInstance(BaseApplication.getContext());
    }

    /** The map of open managers; DbCacheRemover locks it to drop a closed one. */
    public static HashMap<String, DbCacheManager> getManagerMap(DbCacheService service) {
        return service.managerMap;
    }

    /** The database of an account, opened once and kept for every table of it. */
    static SQLiteDatabase openDatabase(Context context, long uin) {
        synchronized (helpers) {
            SQLiteOpenHelper helper = helpers.get(uin);
            if (helper == null) {
                helper = new SQLiteOpenHelper(context, DB_NAME_PREFIX + uin + ".db", null, DB_VERSION) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        // Tables are made by each manager for its own data class.
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        // Each table keeps its own version (see AbstractDbCacheManager).
                    }
                };
                helpers.put(uin, helper);
            }
            return helper.getWritableDatabase();
        }
    }

    private static String keyOf(Class<?> dataClass, long uin, String tableName) {
        return uin + "/" + (tableName == null ? dataClass.getName() : tableName);
    }

    /** The open manager of the class, account and table, made when there is none. */
    public DbCacheManager getCacheManager(Class<?> dataClass, long uin, String tableName) {
        String key = keyOf(dataClass, uin, tableName);
        synchronized (this.managerMap) {
            DbCacheManager manager = this.managerMap.get(key);
            if (manager != null && !manager.isClosed()) {
                return manager;
            }
            manager = new DbCacheManager(this.context, dataClass, uin, tableName, 0);
            manager.setCacheKey(key);
            manager.setBinder(new DbCacheRemover(this));
            this.managerMap.put(key, manager);
            return manager;
        }
    }

    public DbCacheManager getCacheManager(String tableName, long uin, Class<?> dataClass) {
        return getCacheManager(dataClass, uin, tableName);
    }

    public DbCacheManager getCacheService(Class<?> dataClass, long uin, String tableName) {
        return getCacheManager(dataClass, uin, tableName);
    }

    public DbCacheManager load(String tableName, long uin, Class<?> dataClass) {
        return getCacheManager(dataClass, uin, tableName);
    }

    /** Closes every manager (each leaves the map as it closes). */
    public void onLogout() {
        ArrayList<DbCacheManager> open;
        synchronized (this.managerMap) {
            open = new ArrayList<DbCacheManager>(this.managerMap.values());
        }
        for (DbCacheManager manager : open) {
            manager.close();
        }
        synchronized (this.managerMap) {
            this.managerMap.clear();
        }
    }
}
