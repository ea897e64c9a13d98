/*
 * Declares the database cache operations the feed component uses. DbManagerImpl implements each
 * one by forwarding it to a DbCacheManager that the DbCacheService singleton returns for a data
 * class, a long id and a name. The constructor is private and leaves the manager null, so
 * instances come only from create or open, which do the same steps. Stored items are cast to
 * DbCacheData. The save and insert pairs differ only in the mode number they pass on.
 */
package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Collection;
import java.util.List;

import mqq.app.MobileQQ;

public abstract interface IDbManager
{
  public abstract void saveItem(Object paramObject);

  public abstract int deleteByKeys(Collection<String> paramCollection);

  public abstract int updateItem(Object paramObject, String paramString);

  public abstract boolean isOpen();

  public abstract void clearCache();

  public abstract void markUsed(String paramString);

  public abstract void removeByKey(String paramString);

  public abstract int deleteByKey(String paramString);

  public abstract void release();

  public abstract void insertItem(Object paramObject);

  public abstract void close();

  public abstract Object getItem(String paramString);

  public abstract List<? extends Object> queryItems(String paramString1, String paramString2);

  public abstract List<? extends Object> queryItemsPage(String paramString1, String paramString2, int paramInt1, int paramInt2);

  public abstract void saveItems(Collection<? extends Object> paramCollection);

  public abstract void insertItems(Collection<? extends Object> paramCollection);

  public abstract int getCount();

  public abstract void deleteByType(int paramInt, String paramString);

  public static class DbManagerImpl
    implements IDbManager
  {
    /**
     * create or open sets this right after construction. Every method except release calls through
     * it.
     */
    private DbCacheManager cacheManager;

    private DbManagerImpl()
    {
      // Keeps a class reference for the Dalvik verification hack.
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.cacheManager = null;
    }

    public static IDbManager create(Class paramClass, long paramLong, String paramString)
    {
      DbManagerImpl localDbManagerImpl = new DbManagerImpl();
      localDbManagerImpl.cacheManager = DbCacheService.getInstance().getCacheManager(paramClass, paramLong, paramString);
      return localDbManagerImpl;
    }

    @Override
    public void close()
    {
      this.cacheManager.close();
    }

    @Override
    public int deleteByKey(String paramString)
    {
      return this.cacheManager.deleteData(paramString);
    }

    @Override
    public int deleteByKeys(Collection<String> paramCollection)
    {
      return this.cacheManager.deleteDataList(paramCollection);
    }

    @Override
    public int getCount()
    {
      return this.cacheManager.getCount();
    }

    @Override
    public void clearCache()
    {
      this.cacheManager.clearData();
    }

    @Override
    public Object getItem(String paramString)
    {
      return this.cacheManager.getData(paramString);
    }

    @Override
    public void insertItem(Object paramObject)
    {
      // This passes mode 2, where saveItem and saveItems pass mode 1. An object that is not a
      // DbCacheData fails the cast with a ClassCastException.
      this.cacheManager.saveData((DbCacheData)paramObject, 2);
    }

    @Override
    public void insertItems(Collection<? extends Object> paramCollection)
    {
      // The raw cast drops the element type so the list can be handed on, and the elements are not
      // checked here.
      this.cacheManager.saveDataList((Collection)paramCollection, 2);
    }

    @Override
    public boolean isOpen()
    {
      return this.cacheManager.isOpen();
    }

    @Override
    public void markUsed(String paramString)
    {
      // The key names the owner whose rows this manager reads and writes from now on.
      this.cacheManager.setOwnerId(paramString);
    }

    @Override
    public List<? extends Object> queryItems(String paramString1, String paramString2)
    {
      // Both paging ints are 0 here, while queryItemsPage lets the caller set them.
      return this.cacheManager.queryData(paramString1, paramString2, 0, 0);
    }

    @Override
    public List<? extends Object> queryItemsPage(String paramString1, String paramString2, int paramInt1, int paramInt2)
    {
      return this.cacheManager.queryData(paramString1, paramString2, paramInt1, paramInt2);
    }

    /**
     * release does nothing; only close reaches the manager's close.
     */
    @Override
    public void release()
    {
    }

    @Override
    public void removeByKey(String paramString)
    {
      this.cacheManager.removeByKey(paramString);
    }

    @Override
    public void saveItem(Object paramObject)
    {
      this.cacheManager.saveData((DbCacheData)paramObject, 1);
    }

    @Override
    public void saveItems(Collection<? extends Object> paramCollection)
    {
      this.cacheManager.saveDataList((Collection)paramCollection, 1);
    }

    @Override
    public int updateItem(Object paramObject, String paramString)
    {
      return this.cacheManager.update((DbCacheData)paramObject, paramString);
    }

    @Override
    public void deleteByType(int paramInt, String paramString)
    {
      // Keeps the first paramInt rows in the order paramString (the manager's order when null) and
      // deletes the rest.
      this.cacheManager.trim(paramInt, paramString);
    }

    /**
     * This repeats the steps of create.
     */
    public static IDbManager open(Class dataClass, long id, String name)
    {
      IDbManager.DbManagerImpl impl = new IDbManager.DbManagerImpl();
      impl.cacheManager = DbCacheService.getInstance().getCacheManager(dataClass, id, name);
      return impl;
    }
  }
}
