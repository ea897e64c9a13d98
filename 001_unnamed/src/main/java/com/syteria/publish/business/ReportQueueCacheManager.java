/*
 * Saves publish-queue tasks in the report_publish_queue table for the logged-in account and loads
 * them back. Each public method first calls ensureCache, which reopens the table through
 * DbCacheService when the login uin has changed or the cache is missing or closed. The method then
 * saves, updates, queries or deletes QueueTaskCacheData rows. Updates and deletes select rows by
 * the task's cache key, and loading selects type 14.
 */
package com.syteria.publish.business;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneQueueTask;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.CacheCloseListener4;

public class ReportQueueCacheManager {
   private static final String CACHE_TABLE = "report_publish_queue";
   /**
    * One holder reused for every call; its uin records which account dbCache was opened for.
    */
   private final ReportQueueCacheManager.CacheHolder cache;

   public ReportQueueCacheManager() {
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

      this.cache = new ReportQueueCacheManager.CacheHolder();
   }

   /**
    * A null holder is ignored. A switched account, for example uin 1001 to 1002, gets a new cache
    * manager for the new uin, and the holder's close listener is set on it.
    */
   private void ensureCache(ReportQueueCacheManager.CacheHolder holder) {
      if(holder != null) {
         long uin = LoginData.getInstance().getUin();
         if(uin != holder.uin || holder.dbCache == null || holder.dbCache.isClosed()) {
            holder.uin = uin;
            holder.dbCache = DbCacheService.getInstance().getCacheManager(QueueTaskCacheData.class, uin, "report_publish_queue");
            holder.dbCache.setOnCloseListener(holder.closeListener);
         }
      }

   }

   public void saveTask(QZoneQueueTask task) {
      this.ensureCache(this.cache);
      this.cache.dbCache.save(new QueueTaskCacheData(task), 1);
   }

   public void updateTask(QZoneQueueTask task) {
      this.ensureCache(this.cache);
      String where = "client_key=\'" + task.getCacheKey() + "\'";
      this.cache.dbCache.update(new QueueTaskCacheData(task), where);
   }

   public ArrayList<QZoneQueueTask> loadTasks() {
      this.ensureCache(this.cache);
      String where = "type=\'" + 14 + "\'";
      ArrayList cachedData = this.cache.dbCache.query(where);
      ArrayList<QZoneQueueTask> tasks = null;
      // A null query result is returned as null, while an empty result gives an empty list. Null
      // rows and rows without a task are skipped.
      if(cachedData != null) {
         tasks = new ArrayList<QZoneQueueTask>();
         int size = cachedData.size();

         for(int i = 0; i < size; ++i) {
            QueueTaskCacheData data = (QueueTaskCacheData)cachedData.get(i);
            if(data != null && data.getQueueTask() != null) {
               QZoneQueueTask queueTask = data.getQueueTask();
               // Every loaded task not in state 6 is set to state 2 before it is returned.
               if(queueTask.state != 6) {
                  queueTask.state = 2;
               }

               tasks.add(data.getQueueTask());
            }
         }
      }

      return tasks;
   }

   public void deleteTask(QZoneQueueTask task) {
      this.ensureCache(this.cache);
      String where = "client_key=\'" + task.getCacheKey() + "\'";
      this.cache.dbCache.delete(where);
   }

   public static final class CacheHolder {
      public DbCacheManager dbCache;
      public long uin;
      /**
       * Built once in the constructor and set on each newly opened cache.
       */
      DbCacheManager.OnCloseListener closeListener;

      CacheHolder() {
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }

         this.closeListener = new CacheCloseListener4(this);
      }
   }
}
