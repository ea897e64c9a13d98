package com.syteria.component.cache.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import cooperation.qzone.model.DbCacheData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One cache table in a per-account SQLite database: the rows of one DbCacheData class. The
 * table has three columns of its own, _id, _owner and _category, and the columns that the data
 * class's creator (its static DB_CREATOR field) names. A table whose creator version changed is
 * dropped and made again.
 *
 * Reads can be narrowed by a selection (an SQL condition the caller builds) and ordered by an
 * ORDER BY; the owner and category filters of the subclass go in as query parameters.
 */
public abstract class AbstractDbCacheManager {
    private static final String TAG = "DbCacheManager";

    /** Save mode: add the rows; a row with the same unique column replaces the old one. */
    public static final int SAVE_MODE_APPEND = 1;
    /** Save mode: the rows replace every row of the current selection. */
    public static final int SAVE_MODE_REPLACE_ALL = 2;

    /** onUpgrade operation: the table is dropped and made again (version change). */
    public static final int OPERATION_RECREATE = 1;
    /** onUpgrade operation: the rows of the current owner go (see DbCacheManager). */
    public static final int OPERATION_CLEAR_OWNER = 2;
    /** onUpgrade operation: every row goes. */
    public static final int OPERATION_CLEAR_ALL = 3;

    protected static final String COLUMN_ID = "_id";
    protected static final String COLUMN_OWNER = "_owner";
    protected static final String COLUMN_CATEGORY = "_category";
    private static final String VERSION_TABLE = "_cache_table_version";

    protected final Context context;
    protected final Class<?> dataClass;
    protected final long uin;
    protected final String tableName;
    protected final int serviceType;
    protected final DbCacheData.RawDbCreator<?> creator;
    private SQLiteDatabase database;
    private volatile boolean closed = false;
    protected String selection;
    protected String orderBy;

    protected AbstractDbCacheManager(Context context, Class<?> dataClass, long uin, String tableName, int serviceType) {
        this.context = context;
        this.dataClass = dataClass;
        this.uin = uin;
        this.tableName = toTableName(TextUtils.isEmpty(tableName) ? dataClass.getSimpleName() : tableName);
        this.serviceType = serviceType;
        this.creator = findCreator(dataClass);
        this.orderBy = this.creator.getSortOrder();
        this.database = DbCacheService.openDatabase(context, uin);
        prepareTable();
    }

    /** The data class's static DB_CREATOR field. */
    static DbCacheData.RawDbCreator<?> findCreator(Class<?> dataClass) {
        try {
            Field field = dataClass.getField("DB_CREATOR");
            Object value = field.get(null);
            if (value instanceof DbCacheData.RawDbCreator) {
                return (DbCacheData.RawDbCreator<?>) value;
            }
            throw new IllegalArgumentException(dataClass.getName() + ".DB_CREATOR is no DbCreator");
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(dataClass.getName() + " has no DB_CREATOR", e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(dataClass.getName() + ".DB_CREATOR cannot be read", e);
        }
    }

    /** Letters, digits and underscores only, so the name can stand in SQL. */
    static String toTableName(String name) {
        StringBuilder sb = new StringBuilder(name.length() + 1);
        if (name.length() == 0 || Character.isDigit(name.charAt(0))) {
            sb.append('t');
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append(Character.isLetterOrDigit(c) && c < 128 ? c : '_');
        }
        return sb.toString();
    }

    private void prepareTable() {
        SQLiteDatabase db = this.database;
        synchronized (db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + VERSION_TABLE + " (name TEXT PRIMARY KEY, version INTEGER)");
            int version = this.creator.getVersion();
            Integer stored = null;
            Cursor c = db.rawQuery("SELECT version FROM " + VERSION_TABLE + " WHERE name = ?", new String[] {this.tableName});
            try {
                if (c.moveToFirst()) {
                    stored = c.getInt(0);
                }
            } finally {
                c.close();
            }
            if (stored == null || stored != version) {
                onUpgrade(db, OPERATION_RECREATE);
                ContentValues v = new ContentValues();
                v.put("name", this.tableName);
                v.put("version", version);
                db.insertWithOnConflict(VERSION_TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                createTable(db);
            }
        }
    }

    private void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(this.tableName)
                .append(" (").append(COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(COLUMN_OWNER).append(" TEXT, ").append(COLUMN_CATEGORY).append(" TEXT");
        DbCacheData.Structure[] structures = this.creator.getStructures();
        if (structures != null) {
            for (DbCacheData.Structure s : structures) {
                if (s != null && !TextUtils.isEmpty(s.getName())) {
                    sql.append(", ").append(s.getName()).append(' ').append(s.getType() == null ? "TEXT" : s.getType());
                }
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
        String extra = this.creator instanceof com.syteria.component.cache.database.DbCacheData.RawDbCreator
                ? ((com.syteria.component.cache.database.DbCacheData.RawDbCreator<?>) this.creator).getCreateIndexSql(this.tableName)
                : this.creator.getIndexSql();
        if (!TextUtils.isEmpty(extra)) {
            try {
                db.execSQL(extra);
            } catch (RuntimeException e) {
                Log.w(TAG, "extra sql of " + this.tableName + " failed", e);
            }
        }
    }

    /** Operations on the table; see the OPERATION_ constants. */
    protected void onUpgrade(SQLiteDatabase database, int operation) {
        switch (operation) {
            case OPERATION_RECREATE:
                database.execSQL("DROP TABLE IF EXISTS " + this.tableName);
                createTable(database);
                break;
            default:
                database.delete(this.tableName, null, null);
                break;
        }
    }

    protected void deleteByOwner(SQLiteDatabase database, String owner) {
        if (owner == null) {
            database.delete(this.tableName, COLUMN_OWNER + " IS NULL", null);
        } else {
            database.delete(this.tableName, COLUMN_OWNER + " = ?", new String[] {owner});
        }
    }

    /** Closes the subclass's cursor (it holds the rows read last). */
    protected abstract void closeCursor();

    /** Reads the rows again after the table changed. */
    protected abstract void reload();

    protected SQLiteDatabase getDatabase() {
        if (this.closed) {
            throw new IllegalStateException("cache table " + this.tableName + " is closed");
        }
        return this.database;
    }

    public boolean isClosed() {
        return this.closed || !this.database.isOpen();
    }

    /** Stops this manager; the database stays open for the other tables of the account. */
    public void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        closeCursor();
    }

    public String getTableName() {
        return this.tableName;
    }

    public Class<?> getDataClass() {
        return this.dataClass;
    }

    // ---------------------------------------------------------------- reading

    /** The rows of owner and category (each only when not null) in the current selection. */
    protected Cursor queryData(String owner, String category) {
        return query(owner, category, null, this.orderBy, 0, 0);
    }

    /**
     * A cursor over the rows of owner and category (when not null), the manager's selection, the
     * given extra condition, in the given order; offset and limit 0 read every row.
     */
    protected Cursor query(String owner, String category, String where, String order, int offset, int limit) {
        return query(owner, category, where, null, order, offset, limit);
    }

    /** As above, with where's ? placeholders filled from whereArgs. */
    protected Cursor query(String owner, String category, String where, String[] whereArgs, String order, int offset, int limit) {
        if (isClosed()) {
            return null;
        }
        ArrayList<String> args = new ArrayList<String>();
        String condition = buildWhere(owner, category, where, args);
        addArgs(args, whereArgs);
        String limitClause = null;
        if (limit > 0) {
            limitClause = offset > 0 ? offset + "," + limit : String.valueOf(limit);
        } else if (offset > 0) {
            limitClause = offset + "," + Integer.MAX_VALUE;
        }
        SQLiteDatabase db = getDatabase();
        synchronized (db) {
            return db.query(this.tableName, null, condition, args.toArray(new String[0]), null, null,
                    TextUtils.isEmpty(order) ? null : order, limitClause);
        }
    }

    private String buildWhere(String owner, String category, String where, List<String> args) {
        StringBuilder sb = new StringBuilder();
        if (owner != null) {
            sb.append(COLUMN_OWNER).append(" = ?");
            args.add(owner);
        }
        if (category != null) {
            if (sb.length() > 0) {
                sb.append(" AND ");
            }
            sb.append(COLUMN_CATEGORY).append(" = ?");
            args.add(category);
        }
        appendCondition(sb, this.selection);
        appendCondition(sb, where);
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void addArgs(List<String> args, String[] whereArgs) {
        if (whereArgs != null) {
            for (String a : whereArgs) {
                args.add(a);
            }
        }
    }

    private static void appendCondition(StringBuilder sb, String condition) {
        if (TextUtils.isEmpty(condition)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(" AND ");
        }
        sb.append('(').append(condition).append(')');
    }

    /** The row at index of the cursor as a data object, or null. */
    protected DbCacheData readData(Cursor cursor, int index) {
        if (cursor == null || cursor.isClosed() || index < 0 || !cursor.moveToPosition(index)) {
            return null;
        }
        try {
            return (DbCacheData) this.creator.createFromCursor(cursor);
        } catch (RuntimeException e) {
            Log.w(TAG, "row " + index + " of " + this.tableName + " unreadable", e);
            return null;
        }
    }

    /** Every row of the cursor as data objects (unreadable rows left out); the cursor is closed. */
    protected <T> ArrayList<T> readAll(Cursor cursor) {
        ArrayList<T> result = new ArrayList<T>();
        if (cursor == null) {
            return result;
        }
        try {
            int n = cursor.getCount();
            for (int i = 0; i < n; i++) {
                @SuppressWarnings("unchecked")
                T data = (T) readData(cursor, i);
                if (data != null) {
                    result.add(data);
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    protected long getRowId(Cursor cursor, int index) {
        if (cursor == null || cursor.isClosed() || index < 0 || !cursor.moveToPosition(index)) {
            return 0;
        }
        return cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID));
    }

    // ---------------------------------------------------------------- writing

    protected abstract String currentOwner();

    protected abstract String currentCategory();

    private ContentValues toValues(DbCacheData data) {
        ContentValues values = new ContentValues();
        data.writeTo(values);
        values.put(COLUMN_OWNER, currentOwner());
        values.put(COLUMN_CATEGORY, currentCategory());
        return values;
    }

    /** In one transaction: mode 2 first removes the rows of the current selection. */
    protected void insertDataArray(int saveMode, DbCacheData[] dataArray) {
        ArrayList<DbCacheData> list = new ArrayList<DbCacheData>();
        if (dataArray != null) {
            for (DbCacheData d : dataArray) {
                list.add(d);
            }
        }
        insertDataCollection(saveMode, list);
    }

    protected void insertDataCollection(int saveMode, Collection<? extends DbCacheData> collection) {
        if (isClosed()) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        synchronized (db) {
            db.beginTransaction();
            try {
                if (saveMode == SAVE_MODE_REPLACE_ALL) {
                    deleteWhere(db, null);
                }
                if (collection != null) {
                    for (DbCacheData data : collection) {
                        if (data != null) {
                            db.insertWithOnConflict(this.tableName, null, toValues(data), SQLiteDatabase.CONFLICT_REPLACE);
                        }
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        reload();
    }

    /**
     * Rewrites the rows that match where (within the current owner and selection); as on save, a
     * row holding the same unique column is replaced. The count.
     */
    protected int updateRecord(DbCacheData data, String where) {
        if (isClosed() || data == null) {
            return 0;
        }
        ArrayList<String> args = new ArrayList<String>();
        String condition = buildWhere(currentOwner(), currentCategory(), where, args);
        int n;
        SQLiteDatabase db = getDatabase();
        synchronized (db) {
            n = db.updateWithOnConflict(this.tableName, toValues(data), condition, args.toArray(new String[0]), SQLiteDatabase.CONFLICT_REPLACE);
        }
        if (n > 0) {
            reload();
        }
        return n;
    }

    private int deleteWhere(SQLiteDatabase db, String where) {
        return deleteWhere(db, where, null);
    }

    private int deleteWhere(SQLiteDatabase db, String where, String[] whereArgs) {
        ArrayList<String> args = new ArrayList<String>();
        String condition = buildWhere(currentOwner(), currentCategory(), where, args);
        addArgs(args, whereArgs);
        return db.delete(this.tableName, condition, args.toArray(new String[0]));
    }

    /** Deletes the rows that match where within the current owner and selection; the count. */
    protected int deleteRows(String where) {
        return deleteRows(where, null);
    }

    /** As above, with where's ? placeholders filled from whereArgs. */
    protected int deleteRows(String where, String[] whereArgs) {
        if (isClosed()) {
            return 0;
        }
        int n;
        SQLiteDatabase db = getDatabase();
        synchronized (db) {
            n = deleteWhere(db, where, whereArgs);
        }
        if (n > 0) {
            reload();
        }
        return n;
    }

    protected void deleteRow(long rowId) {
        if (isClosed()) {
            return;
        }
        int n;
        SQLiteDatabase db = getDatabase();
        synchronized (db) {
            n = db.delete(this.tableName, COLUMN_ID + " = ?", new String[] {String.valueOf(rowId)});
        }
        if (n > 0) {
            reload();
        }
    }

    /** Deletes the rows stored under the given owner key. */
    protected void removeData(String key) {
        if (isClosed()) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        synchronized (db) {
            deleteByOwner(db, key);
        }
        reload();
    }

    /** Keeps only the first count rows in the given order (the manager's order when null). */
    protected int trimRows(int count, String order) {
        if (isClosed()) {
            return 0;
        }
        String ord = TextUtils.isEmpty(order) ? this.orderBy : order;
        ArrayList<Long> remove = new ArrayList<Long>();
        Cursor c = query(currentOwner(), currentCategory(), null, ord, Math.max(0, count), -1);
        if (c != null) {
            try {
                int col = c.getColumnIndexOrThrow(COLUMN_ID);
                while (c.moveToNext()) {
                    remove.add(c.getLong(col));
                }
            } finally {
                c.close();
            }
        }
        if (remove.isEmpty()) {
            return 0;
        }
        SQLiteDatabase db = getDatabase();
        synchronized (db) {
            db.beginTransaction();
            try {
                for (Long id : remove) {
                    db.delete(this.tableName, COLUMN_ID + " = ?", new String[] {String.valueOf(id)});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        reload();
        return remove.size();
    }
}
