/*
 * Keeps one open cursor over the cached rows of the current owner id and category, and answers
 * indexed reads and the record count from it. Writes and deletes go through the base class's
 * helpers while holding this object's monitor. Changing the owner id, the category, the selection
 * or the order, or calling reload, replaces the cursor and then calls every live change listener
 * outside the lock. Change listeners are held through weak references and copied before each
 * notification. Closing the cursor also tells the binding callback, and closing the manager tells
 * the close listener. Many public methods are aliases that forward to one shared implementation.
 */
package com.syteria.component.cache.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.CacheBindingCallback;

/**
 * The constructor is protected, so instances come from a subclass or from code in this package.
 */
public class DbCacheManager extends AbstractDbCacheManager {
  /**
   * Weak references to change listeners, guarded by the list's own monitor rather than this
   * object's, so registering a listener never waits on a database call running under the manager's
   * lock.
   */
  private final ArrayList<WeakReference<OnChangeListener>> listeners =
      new ArrayList<WeakReference<OnChangeListener>>();
  /**
   * Told by notifyBinder when closeCursor drops the cursor; while null, no one is told.
   */
  private CacheBindingCallback binder;
  /**
   * Rows for the current owner and category that indexed reads and the record count use; null
   * after closeCursor until reload reopens it.
   */
  private Cursor cursor;
  /**
   * First key of the shared query; removeOwnerData and onUpgrade operation 2 also delete by it.
   */
  private String ownerId;
  /**
   * Second key of the shared query; getCacheDataByKey also narrows its lookup by it.
   */
  private String category;
  /** Option its user opened the cache with (0 is the default behaviour); kept with the open cache. */
  private int cacheOption;

  protected DbCacheManager(
      Context context, Class<?> clz, long type, String component, int serviceType) {
    super(context, clz, type, component, serviceType);
    // Opens the cursor at once, while the owner id and category are still null, so the first reads
    // see whatever queryData returns for two null keys.
    reopenCursor();
  }

  /** Records the option the cache is used with; its user sets it each time it opens the cache. */
  public void setCacheOption(int option) {
    this.cacheOption = option;
  }

  public int getCacheOption() {
    return cacheOption;
  }

  /** 获取指定位置的缓存数据 */
  public DbCacheData getCacheData(int index) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCnxW0tedCjbbU4cAUgXzVEL", 0);
    synchronized (this) {
      // The index is a position in the shared cursor, so the same index names a different row once
      // the owner, category, selection or order changes.
      DbCacheData cacheData = readData(cursor, index);
      return cacheData;
    }
  }

  /** 获取记录条数 */
  public int getRecordCount() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCm+8835nfSofMxRscquykUN", 0);
    synchronized (this) {
      // A closed cursor counts as empty, giving 0 instead of failing.
      int i = this.cursor != null ? this.cursor.getCount() : 0;
      return i;
    }
  }

  public void saveData(DbCacheData data, int saveMode) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCnlMtDhnVQyAwYggO+vs/rYgQSo8XyxJg8FImtJuXN5gg==", 0);
    synchronized(this) {
      // Wraps the single row in a one-element array so single and batch saves both go through
      // insertDataArray with the same save mode.
      DbCacheData[] dataArray = new DbCacheData[1];
      dataArray[0] = data;
      insertDataArray(saveMode, dataArray);
    }
  }

  public void saveDataArray(DbCacheData[] dataArray, int saveMode) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCnlMtDhnVQyAwYggO+vs/rYgQSo8XyxJg/thsQ8vFKcsw==", 0);
    synchronized(this) {
      insertDataArray(saveMode, dataArray);
    }
  }

  public void saveDataCollection(Collection<? extends DbCacheData> collection, int saveMode) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCnlMtDhnVQyA/vJINs2D01uROMH88Yw1dguwhqtYI6VRw==", 0);
    synchronized(this) {
      insertDataCollection(saveMode, collection);
    }
  }

  public void updateData(DbCacheData data, String where) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCkjUEf8s4//cpe5Hsmf6Ss9z54TkTmvWPWxfAOtVQFTwQ==", 0);
    synchronized(this) {
      updateRecord(data, where);
    }
  }

  @Override
  protected void onUpgrade(SQLiteDatabase database, int operation) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwClT7gEpRskJgxX9Wm07pi71bLABMcUcTIODF6KLFMO5kHoaA12gNtfe", 0);
    // Operation 2 only deletes the current owner's rows from the given database; every other
    // operation value falls through to the base class.
    switch(operation) {
      case 2: {
      deleteByOwner(database, this.ownerId);
      break;
    } default: {
      super.onUpgrade(database, operation);
      break;
    }
    }
  }

  /** 移除某条记录 */
  public void deleteAt(int index) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCkt18msWfswhGZsQcMzCSPu", 0);
    synchronized (this) {
      // A row id of 0 is taken to mean no row at that index, so nothing is deleted; otherwise the
      // row is removed by its id.
      long rowId = getRowId(cursor, index);
      if (rowId != 0) {
        deleteRow(rowId);
      }
      return;
    }
  }

  /** 移除某条记录 */
  public void removeByKey(String key) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCkt18msWfswhG8JehoyC2taCouuFw+17ng=", 0);
    synchronized (this) {
      removeData(key);
    }
  }

  /** 查询一条记录 */
  public DbCacheData getCacheDataByKey(String key) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCmebyfmAyEDGIXOYuNYurr3nivA/P4xVL0=", 0);
    synchronized (this) {
      // A separate cursor from the shared one, so a keyed lookup leaves indexed positions
      // untouched; it is closed in finally on every path, including the early null return.
      Cursor queryCursor = null;
      try {
        queryCursor = queryData(key, category);
        // A null or empty result gives null; when several rows match, only the first is read.
        if (queryCursor == null || queryCursor.getCount() <= 0) {
          return null;
        }

        DbCacheData data = readData(queryCursor, 0);
        return data;
      }
      catch (Exception e) {
        e.printStackTrace();
        return null;
      }
      finally {
        if (queryCursor != null) {
          queryCursor.close();
        }
      }
    }
  }

  /** 移除关于此用户的数据 */
  public void removeOwnerData() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCkc7dkz7Ypw4kvsrJTa2q5e", 0);
    synchronized (this) {
      removeData(ownerId);
    }
  }

  /** 设置当前用户id，变化时重新查询并通知监听者 */
  public void setOwnerId(String id) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCkdqBEqGYAFInjfP9DEYfI6nivA/P4xVL0=", 0);
    // The first comparison runs without the lock so an unchanged id returns cheaply; the second,
    // inside the lock, catches another thread having set the same id in between, and then no one
    // is notified.
    if (!equalsNullSafe(ownerId, id)) {
      synchronized (this) {
        if (equalsNullSafe(ownerId, id)) {
          return;
        }
        ownerId = id;
        // The cursor is reopened only when one is open; after closeCursor the id still changes but
        // the cursor stays null until reload.
        if (cursor != null) {
          cursor.close();
          reopenCursor();
        }
      }
      // Listeners are called after the monitor is released, so their code runs without this
      // manager's lock held.
      notifyListeners();
      return;
    }
  }

  public void setCategory(String category) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCk1HH2E0rjeVR8l95dIm9caRrxQxTYHc+s=", 0);
    // Same check, lock and recheck as setOwnerId: category "a" set to "a" returns without
    // requerying or notifying, while "a" to "b" closes the cursor, requeries and then notifies.
    if (!equalsNullSafe(this.category, category)) {
      synchronized(this) {
        if (equalsNullSafe(this.category, category)) {
          return;
        }
        this.category = category;
        if (this.cursor != null) {
          this.cursor.close();
          reopenCursor();
        }
      }
      notifyListeners();
    }
  }

  /** 获取当前用户id */
  public String getOwnerId() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCkYwfgnvAa6WD6Fq0lrhHcT", 0);
    return this.ownerId;
  }

  public String getCategory() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCn/TmZgJVLdmVztvtjg2MA5", 0);
    return this.category;
  }

  void setBinder(CacheBindingCallback binder) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwClz33hi+tE5WrkI66Clun2j2OX63Zsopt65COugpbp9o7I3XECCov6i", 0);
    this.binder = binder;
  }

  @Override
  protected void closeCursor() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCk70X85imWb2cxRscquykUN", 0);
    synchronized (this) {
      // Nulling the field makes getRecordCount report 0 and keeps a second call from closing the
      // same cursor again.
      if (this.cursor != null) {
        this.cursor.close();
        this.cursor = null;
      }
    }
    // The binder is told before the listeners, and both outside the lock.
    notifyBinder();
    notifyListeners();
  }

  /** 重新载入数据 */
  @Override
  protected void reload() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCnlfXrTsjMVKW4PJXyHPLZi", 0);
    synchronized(this) {
      // Unlike setOwnerId and setCategory, this reopens even when the cursor is null, so it brings
      // a cursor back after closeCursor.
      if (this.cursor != null) {
        this.cursor.close();
      }
      reopenCursor();
    }
    notifyListeners();
  }

  /** Tells listener of each change from now on; it is held weakly, so it goes once collected. */
  public void addListener(OnChangeListener listener) {
    synchronized(listeners) {
      listeners.add(new WeakReference<OnChangeListener>(listener));
    }
  }

  private void notifyListeners() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCmjCKl/k9iCYh6+qLMGffqMbg8lfIc8tmI=", 0);
    // Iterates a snapshot, so a listener that registers another listener during onChange does not
    // alter the list being walked.
    List<DbCacheManager.OnChangeListener> listeners = getListeners();
    if (listeners != null) {
      for (DbCacheManager.OnChangeListener listener : listeners) {
        if (listener != null) {
          listener.onChange(this);
        }
      }
    }
  }

  private List<DbCacheManager.OnChangeListener> getListeners() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwClO5BUT8cmjgLjg4WA4VA7+itdqoN/9ki8=", 0);
    synchronized(listeners) {
      // Returns null rather than an empty list when nothing was ever registered, which
      // notifyListeners checks; a reference whose listener has been collected is skipped.
      if (listeners.size() > 0) {
        ArrayList<DbCacheManager.OnChangeListener> result = new ArrayList<DbCacheManager.OnChangeListener>();
        for (WeakReference<DbCacheManager.OnChangeListener> reference : listeners) {
          DbCacheManager.OnChangeListener listener;
          if (reference == null) {
            listener = null;
          }
          else {
            listener = reference.get();
          }
          if (listener != null) {
            result.add(listener);
          }
        }
        return result;
      }
      return null;
    }
  }

  private void notifyBinder() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCmbn0Vx6bG4rXlZE2pkhW4E", 0);
    // Read into a local so the null check and the call use the same value even if setBinder runs
    // on another thread.
    CacheBindingCallback binder = this.binder;
    if (binder != null) {
      binder.onClosed(this);
    }
  }

  private void reopenCursor() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwClUzYiZOCGjhR98YvrvyJOB", 0);
    // Java monitors are reentrant, so callers that already hold the lock, such as setOwnerId and
    // reload, simply re-enter it here.
    synchronized(this) {
      this.cursor = queryData(this.ownerId, this.category);
    }
  }

  private static boolean equalsNullSafe(String s1, String s2) {
    // Two nulls are equal, null and "x" are not, and "x" against another "x" instance is equal
    // through equals.
    return s1 == s2 ? true : (s1 != null) && (s2 != null) && s1.equals(s2);
  }

  // ------------------------------------------------------------------ listeners

  /** Told when the manager's rows changed (a write, a reload, a new owner or category). */
  public interface OnChangeListener {
    void onChange(DbCacheManager manager);
  }

  /** Told once when the manager closes; a holder drops its reference then. */
  public interface OnCloseListener {
    void onClose(DbCacheManager manager);
  }

  /**
   * Volatile so a listener set on one thread is seen by close running on another.
   */
  private volatile OnCloseListener closeListener;
  private String cacheKey;

  public void setOnCloseListener(OnCloseListener listener) {
    this.closeListener = listener;
  }

  /** The service's key of this manager (account and table). */
  public String getCacheKey() {
    return this.cacheKey;
  }

  void setCacheKey(String cacheKey) {
    this.cacheKey = cacheKey;
  }

  @Override
  public void close() {
    // Returns early once closed, so only the first call reaches the base close and the close
    // listener.
    if (isClosed()) {
      return;
    }
    super.close();
    // Read once into a local so the null check and the call see the same listener.
    OnCloseListener listener = this.closeListener;
    if (listener != null) {
      listener.onClose(this);
    }
  }

  public boolean isOpen() {
    return !isClosed();
  }

  @Override
  protected String currentOwner() {
    return this.ownerId;
  }

  @Override
  protected String currentCategory() {
    return this.category;
  }

  // ------------------------------------------------------------------ selection and order

  /** An SQL condition that narrows every read and write; null for all rows. */
  public void setSelection(String selection) {
    synchronized (this) {
      // An unchanged condition returns without a reload; a new one is stored under the lock, and
      // reload runs after it is released, reopening the cursor and notifying listeners.
      if (equalsNullSafe(this.selection, selection)) {
        return;
      }
      this.selection = selection;
    }
    reload();
  }

  public void where(String selection) {
    setSelection(selection);
  }

  public void setFilter(String selection) {
    setSelection(selection);
  }

  public String getSelection() {
    return this.selection;
  }

  /** ORDER BY of reads; null for the creator's order. */
  public void setOrderBy(String orderBy) {
    synchronized (this) {
      // Null is swapped for the creator's sort order before the comparison, so passing null while
      // already on that order is a no-op with no reload.
      String order = orderBy == null ? this.creator.getSortOrder() : orderBy;
      if (equalsNullSafe(this.orderBy, order)) {
        return;
      }
      this.orderBy = order;
    }
    reload();
  }

  public void setSortOrder(String orderBy) {
    setOrderBy(orderBy);
  }

  public void setSortColumn(String orderBy) {
    setOrderBy(orderBy);
  }

  // ------------------------------------------------------------------ reading the selection

  public int getCount() {
    // getCount, count and size all give the shared cursor's record count, which is 0 after
    // closeCursor.
    return getRecordCount();
  }

  public int count() {
    return getRecordCount();
  }

  public int size() {
    return getRecordCount();
  }

  /** The row at index of the current selection, in the current order; null past the end. */
  @SuppressWarnings("unchecked")
  public <T extends DbCacheData> T getItem(int index) {
    // An unchecked cast: a caller that asks for the wrong subclass gets a ClassCastException where
    // it uses the result, not here.
    return (T) getCacheData(index);
  }

  public <T extends DbCacheData> T getData(int index) {
    return getItem(index);
  }

  public <T extends DbCacheData> T get(int index) {
    return getItem(index);
  }

  /** Every row of the current selection, in the current order. */
  public <T> ArrayList<T> queryAll() {
    // Runs a fresh query with no extra condition and the current order instead of walking the
    // shared cursor.
    return readAll(query(this.ownerId, this.category, null, this.orderBy, 0, 0));
  }

  public <T> ArrayList<T> getAllData() {
    return queryAll();
  }

  public <T> ArrayList<T> getData() {
    return queryAll();
  }

  /** The rows of the selection that also match where. */
  public <T> ArrayList<T> query(String where) {
    return readAll(query(this.ownerId, this.category, where, this.orderBy, 0, 0));
  }

  public <T> ArrayList<T> queryData(String where) {
    return query(where);
  }

  public <T> ArrayList<T> queryList(String where) {
    return query(where);
  }

  /** Rows that match where, in the given order (the current one when null); limit 0 for all. */
  public <T> ArrayList<T> query(String where, String order, int offset, int limit) {
    return readAll(query(this.ownerId, this.category, where, order == null ? this.orderBy : order, offset, limit));
  }

  public <T> ArrayList<T> queryData(String where, String order, int offset, int limit) {
    return query(where, order, offset, limit);
  }

  public <T> ArrayList<T> queryOrdered(String where, String order, int offset, int limit) {
    return query(where, order, offset, limit);
  }

  /** The first row that matches where, or null. */
  @SuppressWarnings("unchecked")
  public <T extends DbCacheData> T queryFirst(String where) {
    // Offset 0 and limit 1 read at most one row in the current order, so which row is first
    // depends on the order in effect.
    ArrayList<DbCacheData> list = query(where, null, 0, 1);
    return list.isEmpty() ? null : (T) list.get(0);
  }

  public <T extends DbCacheData> T queryOne(String where) {
    return queryFirst(where);
  }

  public <T extends DbCacheData> T queryFirstItem(String where) {
    return queryFirst(where);
  }

  public <T extends DbCacheData> T queryFirstData(String where) {
    return queryFirst(where);
  }

  public <T extends DbCacheData> T getData(String where) {
    return queryFirst(where);
  }

  public <T extends DbCacheData> T get(String where) {
    return queryFirst(where);
  }

  /** How many rows match where. */
  public int countByKey(String where) {
    // Passes a null order, since order cannot change a count; the cursor is closed in finally even
    // though getCount is its only use.
    Cursor c = query(this.ownerId, this.category, where, null, 0, 0);
    if (c == null) {
      return 0;
    }
    try {
      return c.getCount();
    } finally {
      c.close();
    }
  }

  /** Rows that match where, its ? placeholders filled from args, in the current order. */
  public <T> ArrayList<T> queryData(String where, String[] args) {
    return readAll(query(this.ownerId, this.category, where, args, this.orderBy, 0, 0));
  }

  /** Rows that match where with its args, in the given order (the current one when null). */
  public <T> ArrayList<T> queryData(String where, String[] args, String order, int offset, int limit) {
    return readAll(query(this.ownerId, this.category, where, args, order == null ? this.orderBy : order, offset, limit));
  }

  /** The first row that matches where with its args, or null. */
  @SuppressWarnings("unchecked")
  public <T extends DbCacheData> T queryFirst(String where, String[] args) {
    // Same one-row limit as queryFirst(String), with the args filling the condition's
    // placeholders.
    ArrayList<DbCacheData> list = readAll(query(this.ownerId, this.category, where, args, this.orderBy, 0, 1));
    return list.isEmpty() ? null : (T) list.get(0);
  }

  /** How many rows match where with its args. */
  public int countByKey(String where, String[] args) {
    Cursor c = query(this.ownerId, this.category, where, args, null, 0, 0);
    if (c == null) {
      return 0;
    }
    try {
      return c.getCount();
    } finally {
      c.close();
    }
  }

  /** Deletes the rows that match where with its args; the count. */
  public int delete(String where, String[] args) {
    synchronized (this) {
      // Runs under the monitor, as the other writes do.
      return deleteRows(where, args);
    }
  }

  // ------------------------------------------------------------------ writing

  /** Saves one row; mode 1 adds it, mode 2 makes it the only row of the selection. */
  public void save(DbCacheData data, int saveMode) {
    saveData(data, saveMode);
  }

  public void write(DbCacheData data, int saveMode) {
    saveData(data, saveMode);
  }

  /** Saves one row under the given owner key; 1 when it was written. */
  public int save(DbCacheData data, String key) {
    // A null row returns 0 before the lock is taken.
    if (data == null) {
      return 0;
    }
    String owner;
    synchronized (this) {
      // Swaps the owner id to key only for the insert and restores it in finally, even when the
      // insert throws; holding the monitor keeps other synchronized methods from seeing the
      // swapped id.
      owner = this.ownerId;
      this.ownerId = key;
      try {
        insertDataArray(SAVE_MODE_APPEND, new DbCacheData[] {data});
      } finally {
        this.ownerId = owner;
      }
    }
    // The reload runs after the real owner id is back, so the shared cursor reflects that owner
    // and listeners are notified; the result is 1 whenever data was non-null and the insert did
    // not throw.
    reload();
    return 1;
  }

  /** Saves the rows of the list (other elements are skipped); see save(DbCacheData, int). */
  public void saveData(Collection<?> list, int saveMode) {
    // Elements that are not DbCacheData, and nulls, for which instanceof is false, are dropped:
    // [a, "x", null, b] saves [a, b], and a null list saves an empty collection.
    ArrayList<DbCacheData> rows = new ArrayList<DbCacheData>();
    if (list != null) {
      for (Object o : list) {
        if (o instanceof DbCacheData) {
          rows.add((DbCacheData) o);
        }
      }
    }
    saveDataCollection(rows, saveMode);
  }

  public void save(Collection<?> list, int saveMode) {
    saveData(list, saveMode);
  }

  public void saveDataList(Collection<?> list, int saveMode) {
    saveData(list, saveMode);
  }

  public void insert(Collection<?> list, int saveMode) {
    saveData(list, saveMode);
  }

  public void insertAll(Collection<?> list, int saveMode) {
    saveData(list, saveMode);
  }

  public void writeAll(Collection<?> list, int saveMode) {
    saveData(list, saveMode);
  }

  /** Rewrites the rows that match where with data; the count. */
  public int update(DbCacheData data, String where) {
    synchronized (this) {
      // Unlike updateData, this returns the count from updateRecord.
      return updateRecord(data, where);
    }
  }

  /** Deletes the rows of the selection that match where; the count. */
  public int delete(String where) {
    synchronized (this) {
      return deleteRows(where);
    }
  }

  public int deleteData(String where) {
    return delete(where);
  }

  public int remove(String where) {
    return delete(where);
  }

  public void evict(String where) {
    delete(where);
  }

  /** Deletes the rows that match any of the conditions; the count. */
  public int deleteDataList(Collection<String> wheres) {
    int n = 0;
    if (wheres != null) {
      for (String where : wheres) {
        // Null conditions are skipped and counts are summed, e.g. 3 and 2 give 5; a row matched by
        // two conditions is counted only by the first, since it is gone when the second runs.
        if (where != null) {
          n += delete(where);
        }
      }
    }
    return n;
  }

  /** Deletes the row at index of the current selection. */
  public void deleteItem(int index) {
    deleteAt(index);
  }

  public void deleteData(int index) {
    deleteAt(index);
  }

  /** Deletes every row of the current owner, category and selection. */
  public void clearData() {
    delete(null);
  }

  public void clear() {
    delete(null);
  }

  /** Keeps the first count rows in the given order (the current order when null); the count gone. */
  public int trim(int count, String order) {
    synchronized (this) {
      // Delegates to trimRows under the monitor, as the other writes do.
      return trimRows(count, order);
    }
  }
}
