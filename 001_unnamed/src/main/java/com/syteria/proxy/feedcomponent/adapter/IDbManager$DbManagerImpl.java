package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Collection;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Only open() creates instances, since the constructor is private, so cacheManager is set before
 * any other method can run.
 */
public class IDbManager$DbManagerImpl
  implements IDbManager
{
  private DbCacheManager cacheManager = null;

  /**
   * The constructor only does the NotDoVerifyClasses reference when that flag is enabled; all
   * setup happens in open().
   */
  private IDbManager$DbManagerImpl()
  {
    if (NotDoVerifyClasses.enabled) {
      MobileQQ.class.getName();
    }
  }

  /**
   * Each call returns a new wrapper around the manager that DbCacheService returns for this data
   * class, id and name.
   */
  public static IDbManager open(Class dataClass, long id, String name)
  {
    IDbManager$DbManagerImpl impl = new IDbManager$DbManagerImpl();
    impl.cacheManager = DbCacheService.getInstance().getCacheManager(dataClass, id, name);
    return impl;
  }

  @Override
  public int save(Object data, String key)
  {
    // data must be a DbCacheData, or the cast throws ClassCastException.
    return this.cacheManager.save((DbCacheData)data, key);
  }

  /**
   * This does nothing; close() is what closes the underlying manager.
   */
  @Override
  public void release()
  {
  }

  @Override
  public void saveAll(Collection items)
  {
    // Save paths pass mode 2 to write and writeAll; remove paths pass mode 1. Keep the two sets in
    // step.
    this.cacheManager.writeAll(items, 2);
  }

  @Override
  public void save(Object data)
  {
    // Same mode 2 as saveAll, for a single item; data must be a DbCacheData.
    this.cacheManager.write((DbCacheData)data, 2);
  }

  @Override
  public void removeAll(Collection items)
  {
    // Same writeAll call as saveAll, with mode 1 instead of 2.
    this.cacheManager.writeAll(items, 1);
  }

  @Override
  public void remove(Object data)
  {
    this.cacheManager.write((DbCacheData)data, 1);
  }

  @Override
  public int countByKey(String key)
  {
    return this.cacheManager.countByKey(key);
  }

  @Override
  public int count(Collection items)
  {
    return this.cacheManager.count(items);
  }

  @Override
  public int size()
  {
    return this.cacheManager.size();
  }

  @Override
  public void clear()
  {
    this.cacheManager.clear();
  }

  @Override
  public void close()
  {
    this.cacheManager.close();
  }

  @Override
  public boolean isOpen()
  {
    return this.cacheManager.isOpen();
  }

  @Override
  public Object get(String key)
  {
    return this.cacheManager.get(key);
  }

  @Override
  public void evict(String key)
  {
    this.cacheManager.evict(key);
  }

  @Override
  public void removeByKey(String key)
  {
    this.cacheManager.removeByKey(key);
  }

  @Override
  public List query(String selection, String orderBy)
  {
    // query() passes offset 0 and limit 0, while queryPage passes the caller's values through.
    return this.cacheManager.query(selection, orderBy, 0, 0);
  }

  @Override
  public List queryPage(String selection, String orderBy, int offset, int limit)
  {
    return this.cacheManager.query(selection, orderBy, offset, limit);
  }

  @Override
  public void configure(int type, String value)
  {
    this.cacheManager.configure(type, value);
  }
}
