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

public class DbCacheManager extends AbstractDbCacheManager {
  private final ArrayList<WeakReference<OnChangeListener>> listeners =
      new ArrayList<WeakReference<OnChangeListener>>();
  private CacheBindingCallback binder;
  private Cursor cursor;
  private String ownerId;
  private String category;

  protected DbCacheManager(
      Context context, Class<?> clz, long type, String component, int serviceType) {
    super(context, clz, type, component, serviceType);
    reopenCursor();
  }

  /** 获取指定位置的缓存数据 */
  public DbCacheData getCacheData(int index) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCnxW0tedCjbbU4cAUgXzVEL", 0);
    // Reads under the lock so the cursor cannot be closed or replaced by a reload or an owner or
    // category change while the row is read.
    synchronized (this) {
      DbCacheData cacheData = readData(cursor, index);
      return cacheData;
    }
  }

  /** 获取记录条数 */
  public int getRecordCount() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCm+8835nfSofMxRscquykUN", 0);
    synchronized (this) {
      // A closed cursor counts as zero records.
      int i = this.cursor != null ? this.cursor.getCount() : 0;
      return i;
    }
  }

  public void saveData(DbCacheData data, int saveMode) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCnlMtDhnVQyAwYggO+vs/rYgQSo8XyxJg8FImtJuXN5gg==", 0);
    synchronized(this) {
      // A single item goes through the same array insert path as saveDataArray.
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
    switch(operation) {
      // Operation 2 deletes only the current owner's rows; every other operation goes to the base
      // class.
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
      long rowId = getRowId(cursor, index);
      // A row id of 0 is treated as no row, so nothing is deleted.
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
      Cursor queryCursor = null;
      try {
        // The key takes the owner position of the query and is paired with the current category;
        // the shared cursor is left untouched.
        queryCursor = queryData(key, category);
        // Returns null when nothing matches, and also when the query throws.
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
        // This temporary cursor is always closed, including on an early return.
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
    // Compared once without the lock to skip locking when nothing changes, then again inside it
    // because another thread may have set the same value meanwhile.
    if (!equalsNullSafe(ownerId, id)) {
      synchronized (this) {
        if (equalsNullSafe(ownerId, id)) {
          return;
        }
        ownerId = id;
        // The query is rerun only while a cursor is held; after closeCursor the new id is stored
        // but not queried until reload.
        if (cursor != null) {
          cursor.close();
          reopenCursor();
        }
      }
      // Listeners are called after the lock is released, so a slow callback does not hold this
      // manager's lock.
      notifyListeners();
      return;
    }
  }

  public void setCategory(String category) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCk1HH2E0rjeVR8l95dIm9caRrxQxTYHc+s=", 0);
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
      if (this.cursor != null) {
        this.cursor.close();
        this.cursor = null;
      }
    }
    // The binder is told before the listeners, and both run outside the lock.
    notifyBinder();
    notifyListeners();
  }

  /** 重新载入数据 */
  @Override
  protected void reload() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCnlfXrTsjMVKW4PJXyHPLZi", 0);
    synchronized(this) {
      // Unlike the setters, reload requeries even when no cursor was held.
      if (this.cursor != null) {
        this.cursor.close();
      }
      reopenCursor();
    }
    notifyListeners();
  }

  private void notifyListeners() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwCmjCKl/k9iCYh6+qLMGffqMbg8lfIc8tmI=", 0);
    // Iterates a snapshot, so listeners may register or unregister during their own callbacks.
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
      // An empty list gives null rather than an empty snapshot.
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
          // Listeners that have already been garbage-collected are skipped, so only live ones are
          // called.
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
    // Copied to a local so a concurrent setBinder(null) between the check and the call cannot
    // cause a NullPointerException.
    CacheBindingCallback binder = this.binder;
    if (binder != null) {
      binder.onClosed(this);
    }
  }

  private void reopenCursor() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7Hn030gMRUwClUzYiZOCGjhR98YvrvyJOB", 0);
    synchronized(this) {
      this.cursor = queryData(this.ownerId, this.category);
    }
  }

  private static boolean equalsNullSafe(String s1, String s2) {
    // Two nulls are equal; null and a non-null string are not.
    return s1 == s2 ? true : (s1 != null) && (s2 != null) && s1.equals(s2);
  }
}
