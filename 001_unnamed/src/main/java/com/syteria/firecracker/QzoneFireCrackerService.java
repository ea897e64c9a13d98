/*
 * Keeps firecracker data for the logged-in account in memory and in a per-account database table,
 * and publishes every change to observers as event 1, which carries the uin and the data.
 * updateFireCracker sets the in-memory copy for the logged-in account only, preloads the WebSo
 * jump URL, replaces or deletes the uin's row and then dispatches. refreshFireCracker dispatches
 * the in-memory copy when it can, and otherwise posts a FireCrackerLoadTask to a handler thread.
 * The database manager lives in the shared CacheTable and is reopened lazily through
 * getCacheManager.
 */
package com.syteria.firecracker;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Observable;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.tencent.mobileqq.webview.webso.WebSoService;
import com.tencent.mobileqq.webview.webso.WebSoUtils;

import mqq.app.MobileQQ;

import unnamed.FireCrackerCacheCloseListener;
import unnamed.FireCrackerLoadTask;
import unnamed.FireCrackerServiceSingleton;

public class QzoneFireCrackerService extends Observable
{
  private static final String TABLE_NAME = "TABLE_FIRE_CRACKER";
  private static final String TAG = QzoneFireCrackerService.class.getSimpleName();

  /**
   * getInstance passes null as the Void argument of this holder.
   */
  private static final Singleton<QzoneFireCrackerService, Void> sInstance = new FireCrackerServiceSingleton();
  private FireCrackerData fireCrackerData;

  private final CacheTable cacheTable = new CacheTable("TABLE_FIRE_CRACKER", FireCrackerData.class);

  // Lets the singleton holder reach the private constructor
  public QzoneFireCrackerService(FireCrackerServiceSingleton singleton)
  {
    this();
  }

  /**
   * Static so code holding a service can replace its in-memory data without going through
   * updateFireCracker; the data is returned for chaining.
   */
  public static FireCrackerData setFireCrackerData(QzoneFireCrackerService service, FireCrackerData data)
  {
    service.fireCrackerData = data;
    return data;
  }

  private QzoneFireCrackerService()
  {
    super("FireCracker");
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static QzoneFireCrackerService getInstance()
  {
    return sInstance.get(null);
  }

  public void notifyFireCracker(long uin, FireCrackerData data)
  {
    dispatch(1, new Object[] { Long.valueOf(uin), data });
  }

  /**
   * Reopens the manager for the logged-in uin when the table was opened for another uin, or when
   * it has no manager or a closed one, and attaches the table's close listener to the new manager.
   */
  private void loadCacheTable(CacheTable table)
  {
    if (table == null)
      return;
    long l = LoginData.getInstance().getUin();
    if ((table.uin != l) || (table.manager == null) || (table.manager.isClosed()))
    {
      table.manager = DbCacheService.getInstance().getCacheManager(table.dataClass, l, table.tableName);
      table.manager.setOnCloseListener(table.closeListener);
      table.uin = l;
    }
  }

  private void syncCacheTable(long uin)
  {
    // Unlocked fast path on the volatile uin; the check is repeated under the lock so concurrent
    // callers open the manager once.
    if (this.cacheTable.uin == uin)
      return;
    synchronized (this.cacheTable)
    {
      if (this.cacheTable.uin != uin)
        loadCacheTable(this.cacheTable);
      return;
    }
  }

  public FireCrackerData getFireCrackerData()
  {
    return this.fireCrackerData;
  }

  /**
   * The result can be null, so callers check it as updateFireCracker does.
   */
  public DbCacheManager getCacheManager(long uin)
  {
    syncCacheTable(uin);
    return this.cacheTable.manager;
  }

  public static String getJumpUrl(long uin, FireCrackerData data)
  {
    // Example: strJumpUrl "a/{guestUin}" with uin 12345 becomes "a/12345"; null data or an empty
    // URL gives null.
    if ((data == null) || (TextUtils.isEmpty(data.strJumpUrl)))
      return null;
    return QZoneUrlCommUtils.replaceParam(data.strJumpUrl, "{guestUin}", String.valueOf(uin));
  }

  public void updateFireCracker(long uin, FireCrackerData fireCrackerData)
  {
    // A guest uin's data goes only to the database and observers, never into the in-memory field.
    if (uin == LoginData.getInstance().getUin())
      this.fireCrackerData = fireCrackerData;
    String jumpUrl = getJumpUrl(uin, fireCrackerData);
    // Preloads only a non-empty URL that WebSo recognises and has not yet cached.
    if ((!TextUtils.isEmpty(jumpUrl)) && (WebSoUtils.isWebSoUrl(jumpUrl)) && (!WebSoService.getInstance().hasCache(jumpUrl)))
      WebSoService.getInstance().preload(jumpUrl, null);
    DbCacheManager cacheManager = getCacheManager(uin);
    if (cacheManager != null)
    {
      // Null data clears the uin's row; otherwise matching rows are removed before the new one is
      // saved.
      if (fireCrackerData == null)
      {
        cacheManager.delete("uin=" + uin);
      }
      else
      {
        cacheManager.remove("uin=" + uin);
        cacheManager.save(fireCrackerData, 2);
      }
    }
    // Observers are told even when no manager is available, and with null data after a clear.
    notifyFireCracker(uin, fireCrackerData);
  }

  public void refreshFireCracker(long uin)
  {
    // The in-memory copy answers only for the logged-in account; any other uin, or a missing copy,
    // loads on the handler thread.
    if ((this.fireCrackerData != null) && (uin == LoginData.getInstance().getUin()))
      notifyFireCracker(uin, this.fireCrackerData);
    else
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FireCrackerLoadTask(this, uin));
  }

  /**
   * Holds a table name, its data class, the open manager and the uin it was opened for; uin is
   * volatile for the unlocked check in syncCacheTable.
   */
  public static final class CacheTable
  {
    DbCacheManager.OnCloseListener closeListener = new FireCrackerCacheCloseListener(this);

    Class<? extends DbCacheData> dataClass;

    public DbCacheManager manager;

    String tableName;
    public volatile long uin;

    public CacheTable(String tableName, Class<? extends DbCacheData> dataClass)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.tableName = tableName;
      this.dataClass = dataClass;
    }
  }
}
