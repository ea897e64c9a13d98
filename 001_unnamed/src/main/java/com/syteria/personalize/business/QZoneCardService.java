/*
 * Stores and reads cached card records per user through a database cache manager that is reopened
 * when needed. One shared instance comes from getInstance through a singleton creator, and its
 * single CacheBinding holds the table name, the record class, the current manager and the uin it
 * was opened for. Every data method goes through getCacheManager, which calls refreshBinding to
 * open a new manager when the logged-in uin has changed or the manager is null or closed. The
 * binding's close listener clears a closed manager, so the next call opens a fresh one. When no
 * manager is obtained, the replace methods do nothing and getCards returns null.
 */
package com.syteria.personalize.business;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.personalize.model.CardCacheData;
import com.syteria.module.vipcomponent.common.Singleton;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.QZoneCardServiceCreator;

public class QZoneCardService implements IQZoneServiceListener
{
  public static final String TAG = QZoneCardService.class.getSimpleName();
  private static final String CARD_TABLE_NAME = "TABLE_CARD";
  /**
   * Supplies the single instance; getInstance passes null as the unused Void argument.
   */
  private static final Singleton<QZoneCardService, Void> SINGLETON = new QZoneCardServiceCreator();
  /**
   * The only binding, shared by all data methods and used as the lock in setSortOrder.
   */
  private final CacheBinding cacheBinding;
  private long sortOrder;

  // Used by the singleton creator, which cannot reach the private constructor
  public QZoneCardService(QZoneCardServiceCreator creator)
  {
    this();
  }

  public static QZoneCardService getInstance()
  {
    return SINGLETON.get(null);
  }

  private QZoneCardService()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }

    this.cacheBinding = new CacheBinding("TABLE_CARD", CardCacheData.class);
  }

  public void replaceCards(long uin, ArrayList<CardCacheData> cards) {
    DbCacheManager manager = getCacheManager();
    if (manager != null) {
      // Deleting every row for this uin before saving makes the new cards replace that user's rows
      // instead of adding to them; uin 12345 gives the clause uin=12345.
      manager.delete("uin=" + uin);
      manager.save(cards, 2);
    }
  }

  public void replaceCard(long uin, CardCacheData card) {
    DbCacheManager manager = getCacheManager();
    if (manager != null) {
      manager.delete("uin=" + uin);
      manager.save(card, 2);
    }
  }

  public List<CardCacheData> getCards(long uin)
  {
    DbCacheManager manager = getCacheManager();
    // Yields null, not an empty list, when no manager can be had.
    return manager != null ? manager.<CardCacheData>query("uin=" + uin) : null;
  }

  private void refreshBinding(CacheBinding binding) {
    if (binding != null) {
      long defUin = LoginData.getInstance().getUin();
      // The binding's uin starts at 0, so the first call always opens a manager, and logging in as
      // another user opens one for the new uin.
      if ((defUin != binding.uin) || (binding.manager == null) || (binding.manager.isClosed())) {
        binding.uin = defUin;
        binding.manager = DbCacheService.getInstance().getCacheManager(binding.dataClass, defUin, binding.tableName);

        // The binding's listener is attached to each new manager so that closing it clears the
        // binding's reference.
        binding.manager.setOnCloseListener(binding.closeListener);
      }
    }
  }

  public void setSortOrder(long order)
  {
    // Holds the binding's lock while storing the order and setting the manager's sort column.
    synchronized (this.cacheBinding) {
      this.sortOrder = order;

      getCacheManager().setSortColumn("sortorder");
    }
  }

  private DbCacheManager getCacheManager() {
    return openManager(this.cacheBinding);
  }

  private DbCacheManager openManager(CacheBinding binding) {
    refreshBinding(binding);
    return binding.manager;
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
  }

  /**
   * Mutable holder for one table's manager and the uin it belongs to, updated in place by
   * refreshBinding and by the close listener.
   */
  public static final class CacheBinding
  {
    String tableName;
    Class<? extends DbCacheData> dataClass;
    public DbCacheManager manager;
    public long uin;
    /** A closed manager is dropped, so the next use opens a new one. */
    DbCacheManager.OnCloseListener closeListener = new DbCacheManager.OnCloseListener()
    {
      @Override
      public void onClose(DbCacheManager closed)
      {
        // The identity check keeps the close of an older manager from clearing a newer one.
        if (manager == closed)
          manager = null;
      }
    };

    public CacheBinding(String tableName, Class<? extends DbCacheData> dataClass)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }

      this.tableName = tableName;
      this.dataClass = dataClass;
    }
  }
}
