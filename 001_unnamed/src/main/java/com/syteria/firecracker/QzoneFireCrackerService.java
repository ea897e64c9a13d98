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

/**
 * Observable service that keeps the firecracker data of the logged-in account in memory, stores it
 * per uin in a database cache table, and sends observers event 1 with the uin and the data.
 */
public class QzoneFireCrackerService extends Observable
{
  private static final String TABLE_NAME = "TABLE_FIRE_CRACKER";
  private static final String TAG = QzoneFireCrackerService.class.getSimpleName();

  private static final Singleton<QzoneFireCrackerService, Void> sInstance = new FireCrackerServiceSingleton();
  private FireCrackerData fireCrackerData;

  private final CacheTable cacheTable = new CacheTable("TABLE_FIRE_CRACKER", FireCrackerData.class);

  // Lets the singleton holder reach the private constructor
  public QzoneFireCrackerService(FireCrackerServiceSingleton paramSingleton)
  {
    this();
  }

  /**
   * Static setter so the load task outside this class can store the loaded data; it returns the
   * value it was given.
   */
  public static FireCrackerData setFireCrackerData(QzoneFireCrackerService paramService, FireCrackerData paramFireCrackerData)
  {
    paramService.fireCrackerData = paramFireCrackerData;
    return paramFireCrackerData;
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

  public void notifyFireCracker(long paramLong, FireCrackerData paramFireCrackerData)
  {
    dispatch(1, new Object[] { Long.valueOf(paramLong), paramFireCrackerData });
  }

  /**
   * Rebinds the manager when the login uin has changed or the old manager is missing or closed. A
   * null table is ignored.
   */
  private void loadCacheTable(CacheTable paramCacheTable)
  {
    if (paramCacheTable == null)
      return;
    long l = LoginData.getInstance().getUin();
    if ((paramCacheTable.uin != l) || (paramCacheTable.manager == null) || (paramCacheTable.manager.isClosed()))
    {
      paramCacheTable.manager = DbCacheService.getInstance().getCacheManager(paramCacheTable.dataClass, l, paramCacheTable.tableName);
      paramCacheTable.manager.setOnCloseListener(paramCacheTable.closeListener);
      paramCacheTable.uin = l;
    }
  }

  /**
   * The unsynchronized check is the fast path; the second check under the lock stops two threads
   * from both rebinding for the same uin.
   */
  private void syncCacheTable(long paramLong)
  {
    if (this.cacheTable.uin == paramLong)
      return;
    synchronized (this.cacheTable)
    {
      if (this.cacheTable.uin != paramLong)
        loadCacheTable(this.cacheTable);
      return;
    }
  }

  public FireCrackerData getFireCrackerData()
  {
    return this.fireCrackerData;
  }

  public DbCacheManager getCacheManager(long paramLong)
  {
    syncCacheTable(paramLong);
    return this.cacheTable.manager;
  }

  /**
   * Returns null when there is no data or no jump URL. Otherwise the "{guestUin}" placeholder in
   * the URL is filled with the given uin.
   */
  public static String getJumpUrl(long paramLong, FireCrackerData paramFireCrackerData)
  {
    if ((paramFireCrackerData == null) || (TextUtils.isEmpty(paramFireCrackerData.strJumpUrl)))
      return null;
    return QZoneUrlCommUtils.replaceParam(paramFireCrackerData.strJumpUrl, "{guestUin}", String.valueOf(paramLong));
  }

  /**
   * Only the logged-in uin's data is kept in memory; other uins are only stored and broadcast.
   * Observers are notified even when the data is null.
   */
  public void updateFireCracker(long paramLong, FireCrackerData fireCrackerData)
  {
    if (paramLong == LoginData.getInstance().getUin())
      this.fireCrackerData = fireCrackerData;
    String localObject = getJumpUrl(paramLong, fireCrackerData);
    // Preloads the jump page through WebSo only when it is a WebSo URL with no cache yet, so
    // repeat updates do not fetch it again.
    if ((!TextUtils.isEmpty(localObject)) && (WebSoUtils.isWebSoUrl(localObject)) && (!WebSoService.getInstance().hasCache(localObject)))
      WebSoService.getInstance().preload(localObject, null);
    DbCacheManager localDbCacheManager = getCacheManager(paramLong);
    if (localDbCacheManager != null)
    {
      // Null data clears the stored row for this uin. Otherwise the old row is removed before
      // saving, so each uin keeps at most one row.
      if (fireCrackerData == null)
      {
        localDbCacheManager.delete("uin=" + paramLong);
      }
      else
      {
        localDbCacheManager.remove("uin=" + paramLong);
        localDbCacheManager.save(fireCrackerData, 2);
      }
    }
    notifyFireCracker(paramLong, fireCrackerData);
  }

  /**
   * Answers at once from memory for the logged-in uin. Any other uin, or a missing memory copy, is
   * loaded on the normal handler thread.
   */
  public void refreshFireCracker(long paramLong)
  {
    if ((this.fireCrackerData != null) && (paramLong == LoginData.getInstance().getUin()))
      notifyFireCracker(paramLong, this.fireCrackerData);
    else
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FireCrackerLoadTask(this, paramLong));
  }

  /**
   * Holds a cache manager bound to one uin and table, plus the listener given to each manager it
   * opens.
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
