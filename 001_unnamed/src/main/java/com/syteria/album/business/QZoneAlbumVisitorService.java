/*
 * Loads an album's visitors page by page and keeps them in a database cache for each logged-in
 * uin. requestVisitors marks a request with an empty page as the first one (type 100) and any
 * other as a follow-up (type 101), and stores the album id on the task. Both types run through
 * handleVisitorsResponse, which turns each user into BusinessUserData, saves the list to the cache
 * and sends only paging state to the handler. getVisitorsByAlbum later reads those rows back by
 * album id, and all cache access happens while holding the lock object.
 */
package com.syteria.album.business;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugc_visit_rsp;
import NS_MOBILE_MAIN_PAGE.s_user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessUserData;
import com.syteria.album.business.protocol.QZoneGetAlbumVisitorsRequest;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AlbumVisitorCacheHolder;

public class QZoneAlbumVisitorService
  implements IQZoneServiceListener
{
  private static final String KEY_ALBUM_ID = "task_key_album_id";
  private static final String TABLE_NAME = "TABLE_ALBUM_VISITOR";
  private static final int TYPE_VISITOR_FIRST = 100;
  private static final int TYPE_VISITOR_MORE = 101;
  /**
   * The holder is both the monitor for every cache access and the place where the current cache
   * manager and its uin are kept.
   */
  private final AlbumVisitorCacheHolder lock = new AlbumVisitorCacheHolder();

  /**
   * A new manager is fetched when the login uin changed, when none is bound yet, or when the bound
   * one was closed; the holder's listener is attached to each new one.
   */
  private void bindCache(AlbumVisitorCacheHolder holder)
  {
    if (holder != null)
    {
      long uin = LoginData.getInstance().getUin();
      if ((uin != holder.uin) || (holder.cacheManager == null) || (holder.cacheManager.isClosed()))
      {
        holder.cacheManager = CacheManager.getDbCacheService().getCacheManager(BusinessUserData.class, uin, "TABLE_ALBUM_VISITOR");
        holder.cacheManager.setOnCloseListener(holder.listener);
      }
    }
  }

  private DbCacheManager getCache()
  {
    bindCache(this.lock);
    return this.lock.cacheManager;
  }

  private void handleMoreVisitorsResponse(QZoneTask task)
  {
    handleVisitorsResponse(task);
  }

  private void handleVisitorsResponse(QZoneTask task)
  {
    QZoneResult result = task.createResult(1000058);
    mobile_sub_get_ugc_visit_rsp rsp = (mobile_sub_get_ugc_visit_rsp)task.request.rsp;
    if (rsp != null)
    {
      // rsp.visit must be present here; only a missing datalist is treated as failure.
      ArrayList datalist = rsp.visit.datalist;
      // When the response has no data list, the handler is told the request failed.
      if (datalist == null)
      {
        result.setSucceed(false);
        task.sendResult(result);
        return;
      }
      boolean end = rsp.end;
      String page = rsp.page;
      int newNum = rsp.visit.nvnum;
      int size = datalist.size();
      ArrayList visitors = new ArrayList();
      for (int i = 0; i < size; ++i)
      {
        s_user user = (s_user)datalist.get(i);
        // Null users are skipped, so the saved list can be shorter than the response list.
        if (user != null)
        {
          BusinessUserData userData = new BusinessUserData();
          String albumId = (String)task.getParam("task_key_album_id");
          userData.loadFrom(user, albumId);
          // Every row gets the same album-wide today and total counts.
          userData.todaynum = rsp.visit.todaynum;
          userData.totalnum = rsp.visit.totalnum;
          visitors.add(userData);
        }
      }
      synchronized (this.lock)
      {
        DbCacheManager cache = getCache();
        if (cache != null)
        {
          // The first page passes 2 to saveData and later pages pass 1.
          if (task.taskType == 100)
          {
            cache.saveData(visitors, 2);
          }
          else
          {
            cache.saveData(visitors, 1);
          }
        }
      }
      // The handler gets only the end flag, the page string and the new-visitor count; the
      // visitors themselves reach callers through getVisitorsByAlbum.
      Bundle bundle = new Bundle();
      bundle.putBoolean("end", end);
      bundle.putString("page", page);
      bundle.putInt("newnum", newNum);
      result.setData(bundle);
    }
    else
    {
      result.setSucceed(false);
    }
    task.sendResult(result);
  }

  public List getVisitorsByAlbum(String albumId)
  {
    ArrayList visitors = new ArrayList();
    // Returns null when no cache could be bound, and an album id of null is matched as the text
    // null.
    synchronized (this.lock)
    {
      DbCacheManager cache = getCache();
      if (cache != null)
      {
        // quotes are doubled so the album id cannot break out of the SQL literal
        cache.setSelection("albumid='" + String.valueOf(albumId).replace("'", "''") + "'");
        visitors = cache.getData();
      }
      else
      {
        visitors = null;
      }
      return visitors;
    }
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    switch (task.taskType)
    {
    case 100:
      handleVisitorsResponse(task);
      break;
    case 101:
      handleMoreVisitorsResponse(task);
      break;
    default:
      break;
    }
  }

  public void requestFirstVisitors(long uin, int count, String albumId, Map extras, Handler handler)
  {
    requestVisitors(uin, count, albumId, "", extras, handler);
  }

  public void requestVisitors(long uin, int count, String albumId, String page, Map extras, Handler handler)
  {
    QZoneGetAlbumVisitorsRequest request = new QZoneGetAlbumVisitorsRequest(uin, count, albumId, page, extras);
    int type;
    // For example, a page of null or "" gives type 100, and any non-empty page gives 101.
    if (TextUtils.isEmpty(page))
      type = 100;
    else
      type = 101;
    QZoneTask task = new QZoneTask(request, handler, this, type);
    task.putParam("task_key_album_id", albumId);
    QZoneBusinessLooper.getInstance().runTask(task);
  }
}
