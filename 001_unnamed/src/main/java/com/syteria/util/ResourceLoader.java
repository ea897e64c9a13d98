/*
 * Warms up the friend-feed screen before it is opened. A singleton observer, once registered
 * through addInterestedThing, receives Runtime events of kind 3 that carry an Intent. The Intent's
 * action selects the work: preloading layouts, the cover image, cached feeds and an activity
 * class; handling group feeds; or pre-downloading photos over Wi-Fi. Preloaded header and content
 * views are parked in volatile fields and handed out once by getHeaderView and getContentView,
 * which inflate a fresh view when nothing is parked. Each private preload method checks
 * preloadDisabled first, so setting it stops the remaining steps of a sequence already running.
 */
package com.syteria.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.util.image.FeedsImagePreDownloader;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.mobileqq.pluginsdk.PluginUtils;
import com.syteria.app.ResourcePreloader;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.qzone.model.CoverCacheData;
import cooperation.qzone.util.PerfTracer;

import java.io.File;
import java.io.IOException;

import unnamed.PreDownloadListener;

public class ResourceLoader
  implements Observer
{
  public static final String TAG = ResourceLoader.class.getSimpleName();
  /**
   * Created lazily by get() with double-checked locking on LOCK.
   */
  private static ResourceLoader instance;
  private static final Object LOCK = new Object();
  /**
   * Parked preloaded views, volatile because the preload path writes them and the getters read
   * them, possibly on another thread.
   */
  private volatile View headerView;
  private volatile View contentView;
  /**
   * Set once a view is either preloaded or handed out; a true value makes the matching preload
   * method return early.
   */
  private volatile boolean headerViewReady = false;
  private volatile boolean contentViewReady = false;
  /**
   * Set on the first PRELOAD_FRIEND_FEEDS event, before the disabled check, so the friend-feed
   * preload runs at most once per instance even if preloading was disabled at that moment.
   */
  public volatile boolean preloaded = false;
  public volatile boolean preloadDisabled = false;

  public static ResourceLoader get()
  {
    if (instance == null)
      synchronized (LOCK)
      {
        if (instance == null)
          instance = new ResourceLoader();
      }
    return instance;
  }

  public void addInterestedThing()
  {
    // Subscribes to the Runtime source for event kind 3, the only kind onEventAsyncThread acts on.
    EventCenter.getInstance().addObserver(this, "Runtime", 3);
  }

  public boolean isContentViewReady()
  {
    return this.contentViewReady;
  }

  public boolean isHeaderViewReady()
  {
    return this.headerViewReady;
  }

  /**
   * Hands out the parked header view at most once, then clears the field so a later call inflates
   * a fresh one; returns null if inflation throws. Marking the view ready here also stops any
   * later preloadHeaderView from inflating a view that nothing would take.
   */
  public View getHeaderView(Context context)
  {
    QZLog.info(TAG, "getHeaderView " + this.headerView);
    View localView = null;
    try
    {
      if (this.headerView != null)
        localView = this.headerView;
      else
        localView = LayoutInflater.from(context).inflate(2130904211, null);
    }
    catch (Exception localException)
    {
      QZLog.logException(localException);
    }
    this.headerView = null;
    this.headerViewReady = true;
    return localView;
  }

  /**
   * Same one-time hand-off as getHeaderView, applied to the content layout.
   */
  public View getContentView(Context context)
  {
    QZLog.info(TAG, "getContentView " + this.contentView);
    View localView = null;
    try
    {
      if (this.contentView != null)
        localView = this.contentView;
      else
        localView = LayoutInflater.from(context).inflate(2130904214, null);
    }
    catch (Exception localException)
    {
      QZLog.logException(localException);
    }
    this.contentView = null;
    this.contentViewReady = true;
    return localView;
  }

  // Accessors of the preload task (unnamed.ResourceLoadTask).
  public static void preloadContent(ResourceLoader loader, Context context)
  {
    loader.preloadContentView(context);
  }

  public static void preloadHeader(ResourceLoader loader, Context context)
  {
    loader.preloadHeaderView(context);
  }

  /**
   * Skips when disabled or when a content view is already parked or handed out. A failed inflate
   * leaves the ready flag false, so a later call can retry. Errors are caught as well, so an
   * OutOfMemoryError during inflation does not propagate to the caller.
   */
  private void preloadContentView(Context paramContext)
  {
    if ((isPreloadDisabled()) || (isContentViewReady()))
      return;
    try
    {
      this.contentView = LayoutInflater.from(paramContext).inflate(2130904214, null);
      this.contentViewReady = true;
      QZLog.info(TAG, "has preload content view");
    }
    catch (Exception localException)
    {
      QZLog.e("QZLog", "loadFriendLayoutRes exception", localException);
    }
    catch (Error localError)
    {
      QZLog.e("QZLog", "loadFriendLayoutRes error", localError);
    }
  }

  /**
   * Mirror of preloadContentView for the header layout.
   */
  private void preloadHeaderView(Context paramContext)
  {
    if ((isPreloadDisabled()) || (isHeaderViewReady()))
      return;
    try
    {
      this.headerView = LayoutInflater.from(paramContext).inflate(2130904211, null);
      this.headerViewReady = true;
      QZLog.info(TAG, "has preload header view");
    }
    catch (Exception localException)
    {
      QZLog.e("QZLog", "loadFriendLayoutRes exception", localException);
    }
    catch (Error localError)
    {
      QZLog.e("QZLog", "loadFriendLayoutRes error", localError);
    }
  }

  /**
   * Runs only when the installed plugin file exists. Content is inflated before the header, each
   * step between its PerfTracer labels. If resolving the canonical path fails, the path stays null
   * and the plugin context is still built with it.
   */
  private void preloadPlugin()
  {
    if (isPreloadDisabled())
      return;
    File localFile1 = PluginUtils.getInstalledPluginPath(BaseApplicationImpl.getContext(), "qzone_plugin.apk");
    if (localFile1.exists())
    {
      String str1 = null;
      try
      {
        str1 = localFile1.getCanonicalPath();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
        QZLog.logException(localIOException);
      }
      // the layouts are inflated through a context that resolves the installed plugin
      ResourcePreloader.QzonePluginContext localPluginContext = new ResourcePreloader.QzonePluginContext(BaseApplicationImpl.getContext(), 0, str1, getClass().getClassLoader(), BaseApplicationImpl.getContext().getResources());
      if (localPluginContext != null)
      {
        PerfTracer.trace(null, "Preload_contentView");
        preloadContentView(localPluginContext);
        PerfTracer.trace("Preload_contentView", "Preload_headView");
        preloadHeaderView(localPluginContext);
        PerfTracer.trace("Preload_headView", null);
      }
    }
  }

  private void preloadFeeds()
  {
    if (isPreloadDisabled())
      return;
    QZoneFeedService localQZoneFeedService = QZoneFeedService.getInstance();
    // The cache is loaded first so hasCache reflects stored feeds. A network refresh then needs
    // the PreLoadActiveFeeds setting at its default of 1 and an empty cache.
    localQZoneFeedService.loadCache();
    if ((QzoneConfig.getInstance().getIntConfig("QZoneSetting", "PreLoadActiveFeeds", 1) != 1) || (localQZoneFeedService.hasCache()))
      return;
    // No cached active feeds: the first page is fetched; the answer goes to the service's listeners.
    localQZoneFeedService.refreshFeeds(null);
  }

  private void preloadFriendFeedActivity()
  {
    if (isPreloadDisabled())
      return;
    // loading the class ahead of time makes the first launch of the activity faster
    try
    {
      Class.forName("com.syteria.feed.ui.activity.QZoneFriendFeedActivity");
    }
    catch (Exception localException)
    {
      QZLog.e("QZLog", "new QZoneFriendFeedActivity", localException);
    }
    catch (Error localError)
    {
      QZLog.e("QZLog", "new QZoneFriendFeedActivity", localError);
    }
  }

  private void preloadCover()
  {
    if (isPreloadDisabled())
      return;
    QZoneCoverService localQZoneCoverService = QZoneCoverService.getInstance();
    // Cover lookup is keyed by the logged-in account's uin; nothing is preloaded without a cached
    // cover.
    long str1 = LoginData.getInstance().getUin();
    CoverCacheData localCoverCacheData = localQZoneCoverService.getCachedCover(str1);
    if (localCoverCacheData == null)
      return;
    String str2 = QZoneCoverService.getCoverPath(BaseApplication.getContext(), localCoverCacheData);
    // Package status, or -1 when there is no package info, so a local path is used only for a
    // packaged cover with status 0.
    int i = (localCoverCacheData == null) || (localCoverCacheData.packageInfo == null) ? -1 : localCoverCacheData.packageInfo.status;
    // Otherwise a cover of type default falls back to the fixed default image; for any other
    // cover, the static coverUrl keeps whatever value it already held.
    if ((!TextUtils.isEmpty(str2)) && (i == 0))
      QZoneCoverService.coverUrl = str2;
    else if ((localCoverCacheData != null) && (localCoverCacheData.type != null) && (localCoverCacheData.type.equals("default")))
      QZoneCoverService.coverUrl = "https://static.example/cover/default_cover.jpg";
    if (!TextUtils.isEmpty(QZoneCoverService.coverUrl))
    {
      // Loaded with no listener into the memory cache and flagged as a preload.
      ImageLoader.Options localOptions = ImageLoader.Options.obtain();
      localOptions.useMemoryCache = true;
      localOptions.mtype = "qzCvPicd";
      localOptions.isPreload = true;
      ImageLoader.getInstance().loadImage(QZoneCoverService.coverUrl, (ImageLoader.ImageLoadListener) null, localOptions);
    }
  }

  private void preloadQunFeeds(Intent paramIntent)
  {
    String str1;
    String str2;
    if (isPreloadDisabled())
      return;
    // Group feed handling needs the PreLoadGroupFeeds setting at its default of 1.
    if (QzoneConfig.getInstance().getIntConfig("QZoneSetting", "PreLoadGroupFeeds", 1) != 1)
      return;
    str1 = paramIntent.getStringExtra("qunid");
    str2 = paramIntent.getStringExtra("uin");
    // Requires both extras to be non-empty and the uin extra to match the logged-in account.
    if ((!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2)) && (str2.equals(LoginData.getInstance().getUinString())))
    {
    }
  }

  private boolean isPreloadDisabled()
  {
    return this.preloadDisabled;
  }

  @Override
  public void onEventUIThread(Event paramEvent)
  {
  }

  @Override
  public void onEventAsyncThread(Event paramEvent)
  {
    // Only Runtime events of kind 3 are handled; their params carry the Intent whose action
    // selects the work.
    if (!"Runtime".equals(paramEvent.source.getName()))
      return;
    switch (paramEvent.what)
    {
    case 3:
      Intent localIntent = (Intent)paramEvent.params;
      if (localIntent == null)
        return;
      if ("com.syteria.intent.action.PRELOAD_FRIEND_FEEDS".equals(localIntent.getAction()))
      {
        QZLog.info(TAG, "preload friend feeds action isPreloaded:" + this.preloaded);
        if (!this.preloaded)
        {
          this.preloaded = true;
          if (!isPreloadDisabled())
          {
            // Order is plugin layouts, cover image, feeds, then the activity class. The PerfTracer
            // labels are chained so each step's end label is the next step's start label.
            preloadPlugin();
            PerfTracer.trace(null, "Preload_Cover");
            preloadCover();
            PerfTracer.trace("Preload_Cover", "Preload_FriendFeedData");
            preloadFeeds();
            PerfTracer.trace("Preload_FriendFeedData", "Preload_New_FriendFeed");
            preloadFriendFeedActivity();
            PerfTracer.trace("Preload_New_FriendFeed", null);
          }
        }
      }
      else if ("com.syteria.intent.action.PRELOAD_QUN_ALBUM_FEEDS".equals(localIntent.getAction()))
      {
        QZLog.info(TAG, "preload qun feeds action");
        PerfTracer.trace(null, "Preload_QunFeedData");
        preloadQunFeeds(localIntent);
        PerfTracer.trace("Preload_QunFeedData", null);
      }
      else if (("com.syteria.intent.action.PRE_DOWNLOAD_PHOTOS".equals(localIntent.getAction())) && (NetworkUtils.isWifiConnected(BaseApplication.getContext())))
        FeedsImagePreDownloader.getInstance().startPreDownload(new PreDownloadListener(this));
    }
  }
}
