/*
 * Keeps the rapid-comment tab list and splits each tab's expressions into pages of eight for a
 * paged picker, with optional header pages placed before the tab pages. loadTabList posts a
 * request task to a background handler thread. handleMessage, running on the main-looper handler,
 * accepts a result under message 1000093, stores the list and, through onTabListUpdated, rebuilds
 * the page maps and notifies registered callbacks on the main thread. The header counts are
 * static, so every instance shares them; setHeaderCounts changes them and rebuilds the pages. Page
 * lookups translate between global page numbers, tab indexes that include the header offset, and
 * positions in the tab list.
 */
package com.syteria.feed.business.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneRapidCommentService;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.syteria.widget.RapidCommentTabInfo;
import com.syteria.widget.RapidCommentTabList;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.RapidCommentManagerHolder;
import unnamed.RequestTabsTask;
import unnamed.MainThreadRefreshTask;

public class RapidCommentDataManager
  implements Handler.Callback
{
  public static final int FLAG_PAGE = 4;
  public static final int FLAG_TAB = 2;
  public static final int PAGE_SIZE = 8;
  public static final String TAG = RapidCommentDataManager.class.toString();
  /**
   * Static and zero until setHeaderCounts runs; with zero headerPageCount there are no header
   * pages.
   */
  public static int headerItemCount;
  public static int headerPageCount;
  private static final Singleton<RapidCommentDataManager, Void> sSingleton = new RapidCommentManagerHolder();
  private ArrayList<RapidCommentDataCallback> callbacks;
  private boolean dataLoaded;
  private Handler mainHandler;
  /**
   * Global page number to the expression ids shown on that page.
   */
  private SparseArray<ArrayList<Long>> pageExpressions;
  /**
   * Global page number to tab index, header offset included.
   */
  private SparseIntArray pageToTabIndex;
  /**
   * Lock for callbacks; notifications iterate a copy taken under it.
   */
  private final Object pool = new Object();
  private RapidCommentTabList tabList;
  /**
   * Pages taken by tabs alone, header pages excluded.
   */
  private int totalTabPages;

  public RapidCommentDataManager()
  {
    // references a class from another dex so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // Bound to the main looper with this as callback, so handleMessage and posted tasks run on the
    // main thread.
    this.mainHandler = new Handler(Looper.getMainLooper(), this);
    this.callbacks = new ArrayList();
  }

  /**
   * These static methods expose private state and steps to code outside the class.
   */
  public static Handler accessMainHandler(RapidCommentDataManager manager)
  {
    return manager.mainHandler;
  }

  public static RapidCommentTabList accessTabList(RapidCommentDataManager manager)
  {
    return manager.tabList;
  }

  public static RapidCommentTabList accessSetTabList(RapidCommentDataManager manager, RapidCommentTabList tabList)
  {
    manager.tabList = tabList;
    return tabList;
  }

  public static void accessOnTabListUpdated(RapidCommentDataManager manager)
  {
    manager.onTabListUpdated();
  }

  public static void accessNotifyCallbacks(RapidCommentDataManager manager)
  {
    manager.notifyCallbacks();
  }

  public static RapidCommentDataManager getInstance()
  {
    return sSingleton.get(null);
  }

  // pages are rebuilt and callbacks notified on the main thread
  private void onTabListUpdated()
  {
    // Compares thread ids; off the main thread it reposts itself and returns, so initPages and
    // notifyCallbacks run only on the main thread.
    if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId())
    {
      this.mainHandler.post(new MainThreadRefreshTask(this));
      return;
    }
    initPages();
    notifyCallbacks();
  }

  private void notifyCallbacks()
  {
    ArrayList<RapidCommentDataCallback> snapshot;
    synchronized (this.pool)
    {
      // Copied under the lock so callbacks can add or remove themselves inside onDataChanged and
      // the lock is not held while calling out.
      snapshot = new ArrayList(this.callbacks);
    }
    for (RapidCommentDataCallback callback : snapshot)
      callback.onDataChanged();
  }

  public ArrayList<RapidCommentTabInfo> getTabInfoList()
  {
    ArrayList<RapidCommentTabInfo> tabInfoList = null;
    if (this.tabList != null)
      tabInfoList = this.tabList.rapidCommentTabInfoList;
    return tabInfoList;
  }

  public void addCallback(RapidCommentDataCallback callback)
  {
    synchronized (this.pool)
    {
      // Null and already-registered callbacks are ignored; contains compares with equals.
      if ((callback != null) && (!this.callbacks.contains(callback)))
        this.callbacks.add(callback);
      return;
    }
  }

  public void removeCallback(RapidCommentDataCallback callback)
  {
    synchronized (this.pool)
    {
      if (callback != null)
        this.callbacks.remove(callback);
      return;
    }
  }

  public long getDefaultVersion()
  {
    return 100L;
  }

  public String getExpressionImageUrl(long tabId, long expressionId)
  {
    String url = null;
    if ((this.tabList != null) && (this.tabList.rapidCommentUrl != null))
    {
      long version = getDefaultVersion();
      // For base "B", tab 3 and expression 7 this gives "B3/100/7.png".
      url = String.format(this.tabList.rapidCommentUrl + "%d/%d/%d.png", new Object[] { Long.valueOf(tabId), Long.valueOf(version), Long.valueOf(expressionId) });
    }
    return url;
  }

  public boolean isExpressionAvailable(long expressionId)
  {
    return QZoneRapidCommentService.getInstance().hasExpression(expressionId);
  }

  public String getExpressionText(long expressionId)
  {
    return QZoneRapidCommentService.getInstance().findExpressionText(expressionId);
  }

  public String getExpressionUrl(long tabId, long expressionId)
  {
    String url = null;
    if ((this.tabList != null) && (this.tabList.rapidCommentUrl != null))
      url = String.format(this.tabList.rapidCommentUrl + "%d/150/%d.png", new Object[] { Long.valueOf(tabId), Long.valueOf(expressionId) });
    return url;
  }

  public RapidCommentExpressionInfo getExpressionInfo(RapidCommentTabInfo tabInfo, long expressionId)
  {
    RapidCommentExpressionInfo expressionInfo;
    if ((tabInfo != null) && (tabInfo.rcExpressionInfoMap != null))
    {
      // Unknown ids give null from the map.
      expressionInfo = tabInfo.rcExpressionInfoMap.get(expressionId);
      // urls are filled in once per expression
      if ((expressionInfo != null) && (!expressionInfo.urlsFilled))
      {
        expressionInfo.tabId = tabInfo.rcTabId;
        expressionInfo.expressionUrl = getExpressionUrl(tabInfo.rcTabId, expressionId);
        expressionInfo.versionedImageUrl = getExpressionImageUrl(tabInfo.rcTabId, expressionId);
        expressionInfo.tabExpressionUrl = getTabExpressionUrl(tabInfo.rcTabId, expressionId);
        expressionInfo.versionedTabExpressionUrl = getVersionedTabExpressionUrl(tabInfo.rcTabId, expressionId);
        expressionInfo.version = getDefaultVersion();
        // Set last, so later calls return the stored urls unchanged even if the list's base url
        // changed since.
        expressionInfo.urlsFilled = true;
      }
    }
    else
    {
      expressionInfo = null;
    }
    return expressionInfo;
  }

  public String getTabExpressionUrl(long tabId, long expressionId)
  {
    // Base comes from the service per tab; base "T", expression 7 gives "T150/7.png".
    return getTabBaseUrl(tabId) + "150/" + expressionId + ".png";
  }

  private String getTabBaseUrl(long tabId)
  {
    return QZoneRapidCommentService.getInstance().getExpressionBaseUrl(tabId);
  }

  public String getVersionedTabExpressionUrl(long tabId, long expressionId)
  {
    // Base "T", expression 7 gives "T100/7.png".
    return getTabBaseUrl(tabId) + getDefaultVersion() + "/" + expressionId + ".png";
  }

  public RapidCommentTabInfo getTabInfo(int position)
  {
    RapidCommentTabInfo tabInfo = null;
    if ((this.tabList != null) && (this.tabList.rapidCommentTabInfoList != null) && (position != -1) && (position < this.tabList.rapidCommentTabInfoList.size()))
      tabInfo = this.tabList.rapidCommentTabInfoList.get(position);
    return tabInfo;
  }

  public int getTabPageBegin(int tabIndex)
  {
    int pageBegin = 0;
    // Indexes below headerItemCount are header items and begin at page 0.
    if (tabIndex >= headerItemCount)
    {
      RapidCommentTabInfo tabInfo = getTabInfo(tabIndex - headerItemCount);
      if (tabInfo != null)
        pageBegin = tabInfo.pageBeginIndex;
    }
    return pageBegin;
  }

  public int getTabPageCount(int tabIndex)
  {
    // Every header item reports all header pages.
    if (tabIndex < headerItemCount)
      return headerPageCount;
    int position = tabIndex - headerItemCount;
    if ((this.tabList != null) && (this.tabList.rapidCommentTabInfoList != null) && (position < this.tabList.rapidCommentTabInfoList.size()))
    {
      RapidCommentTabInfo tabInfo = this.tabList.rapidCommentTabInfoList.get(position);
      if (tabInfo != null)
        return tabInfo.tabPageCount;
    }
    return 0;
  }

  public int getTabIndexById(int tabId)
  {
    if ((this.tabList != null) && (this.tabList.rapidCommentTabInfoList != null))
    {
      for (RapidCommentTabInfo tabInfo : this.tabList.rapidCommentTabInfoList)
      {
        // tabIndex is the one initPages stored, so the header offset is included.
        if (tabInfo.rcTabId == tabId)
          return tabInfo.tabIndex;
      }
    }
    return -1;
  }

  public int getTabIndexOfPage(int page)
  {
    // Keys run from 0 to the total page count without gaps, so comparing with size bounds the
    // lookup; -1 before pages are built or past the end.
    return (this.pageToTabIndex != null) && (page < this.pageToTabIndex.size()) ? this.pageToTabIndex.get(page) : -1;
  }

  public int getPageIndexInTab(int page)
  {
    // With one header page and one header item, a first tab of 20 expressions owns pages 1 to 3;
    // page 2 maps to tab index 1, which begins at page 1, so the result is 1.
    return page - getTabPageBegin(getTabIndexOfPage(page));
  }

  public int getTabPosition(int page)
  {
    // Header pages map to headerItemCount - 1, so they give position -1.
    return getTabIndexOfPage(page) != -1 ? getTabIndexOfPage(page) - headerItemCount : -1;
  }

  public ArrayList<Long> getPageExpressions(int page)
  {
    // Null before initPages and for header pages, which get no expression list.
    return this.pageExpressions != null ? this.pageExpressions.get(page) : null;
  }

  public int getTotalPageCount()
  {
    return this.totalTabPages + headerPageCount;
  }

  @Override
  public boolean handleMessage(Message message)
  {
    boolean handled = false;
    // Other message ids are left unhandled and return false.
    if (message.what == 1000093)
    {
      QZoneResult result = QZoneResult.unpack(message);
      if (result != null)
      {
        RapidCommentTabList data = (RapidCommentTabList)result.getData();
        // A null result keeps any loaded list; callbacks hear of it only when nothing was ever
        // loaded.
        if (data == null)
        {
          if (this.tabList == null)
            notifyCallbacks();
        }
        else
        {
          this.tabList = data;
          onTabListUpdated();
        }
        // Reported as handled once a result unpacks, even with null data.
        handled = true;
      }
    }
    return handled;
  }

  public void initPages()
  {
    // Without a list nothing is rebuilt and the previous maps stay.
    if ((this.tabList != null) && (this.tabList.rapidCommentTabInfoList != null))
    {
      // Fresh maps each time, so a rebuild starts from zero.
      this.pageToTabIndex = new SparseIntArray();
      this.pageExpressions = new SparseArray();
      this.totalTabPages = 0;
      // Starts one below headerItemCount, so the first tab's increment gives it headerItemCount.
      int tabIndex = headerItemCount - 1;
      int pageIndex;
      // header pages map to the last header item
      for (pageIndex = 0; pageIndex < headerPageCount; pageIndex++)
        this.pageToTabIndex.put(pageIndex, tabIndex);
      for (RapidCommentTabInfo tabInfo : this.tabList.rapidCommentTabInfoList)
      {
        // Every tab takes the next index, so an index less headerItemCount stays the tab's position
        // in the list, as the tab strip shows it. Tabs without an expression list get no pages.
        tabIndex++;
        if (tabInfo.rcExpressionList == null)
        {
          QZLog.log(TAG, "initPages, rapidCommentTabInfo.rcExpressionList is null");
          continue;
        }
        tabInfo.tabIndex = tabIndex;
        // Ceiling of size over eight: 20 expressions give 3 pages, 0 give 0.
        tabInfo.tabPageCount = ((int)Math.ceil(tabInfo.rcExpressionList.size() * 1.0D / 8));
        // Pages follow the header and earlier tabs: two header pages plus three earlier tab pages
        // put the begin at 5.
        tabInfo.pageBeginIndex = (this.totalTabPages + headerPageCount);
        // Inclusive end; a tab with no pages gets begin - 1, so the mapping loop adds nothing.
        tabInfo.pageEndIndex = tabInfo.pageBeginIndex + tabInfo.tabPageCount - 1;
        this.totalTabPages += tabInfo.tabPageCount;
        // pageIndex equals pageBeginIndex here, since it carries on from the header loop and
        // earlier tabs, which keeps keys contiguous.
        for (; pageIndex <= tabInfo.pageEndIndex; pageIndex++)
          this.pageToTabIndex.put(pageIndex, tabIndex);
        int expressionIndex = 0;
        for (int page = 1; page <= tabInfo.tabPageCount; page++)
        {
          ArrayList pageList = new ArrayList(8);
          // expressionIndex carries across pages, so page p holds items 8(p-1) up to 8p-1; 20
          // expressions split into 8, 8 and 4.
          for (; (expressionIndex < page * 8) && (expressionIndex < tabInfo.rcExpressionList.size()); expressionIndex++)
            pageList.add(tabInfo.rcExpressionList.get(expressionIndex));
          this.pageExpressions.put(tabInfo.pageBeginIndex + page - 1, pageList);
        }
      }
    }
  }

  public int getTotalTabPages()
  {
    return this.totalTabPages;
  }

  /**
   * Pages are rebuilt at once, but callbacks are not notified.
   */
  public void setHeaderCounts(int headerPageCount, int headerItemCount)
  {
    RapidCommentDataManager.headerPageCount = headerPageCount;
    RapidCommentDataManager.headerItemCount = headerItemCount;
    initPages();
  }

  public void loadTabList()
  {
    // Only posts the task; the request runs on that named thread.
    QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new RequestTabsTask(this));
  }

  /**
   * onDataChanged runs after pages are rebuilt, or when a load brings no data and nothing was
   * loaded before.
   */
  public static abstract interface RapidCommentDataCallback
  {
    public abstract void onDataChanged();
  }
}
