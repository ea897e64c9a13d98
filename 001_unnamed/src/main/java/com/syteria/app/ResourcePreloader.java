/*
 * Preloads views, classes, images and feed data before the screens that use them open, driven by
 * "Runtime" events with code 3 once registerObserver has subscribed the shared instance. Each
 * intent action maps either to a one-shot bundle (friend feed, user home) or to a single task
 * (photo pre-download, group feed check); the bundle flags turn a repeated request into a no-op,
 * and every step returns early once stopped is set. Inflation goes through a QzonePluginContext
 * built from the installed plugin APK and the host resources, then cached in the context field.
 * The inflated content and head views are held until getContentView and getHeadView hand each out
 * once and clear it.
 */
package com.syteria.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.config.BaseConfig;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.proxy.feedcomponent.adapter.FeedDataNickNameHelper;
import com.syteria.util.QZLog;
import com.syteria.util.image.FeedsImagePreDownloader;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.mobileqq.pluginsdk.PluginUtils;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.qzone.model.CoverCacheData;
import cooperation.qzone.util.NetworkState;
import cooperation.qzone.util.PerfTracer;

import java.io.File;
import java.io.IOException;

import mqq.app.MobileQQ;

import unnamed.PhotoPreDownloadListener;

public class ResourcePreloader implements Observer {
   public static final String TAG = ResourcePreloader.class.getSimpleName();
   private static final Object LOCK = new Object();
   private static ResourcePreloader instance = null;
   private Context context;
   /**
    * Set true both when the view is inflated ahead of time and when getContentView hands one out,
    * so a later preload never inflates a second copy after a caller has taken one.
    */
   private volatile boolean contentViewPreloaded;
   /**
    * Set before the friend feed bundle runs and never reset, so the bundle runs at most once per
    * instance even if its steps fail or are stopped.
    */
   private boolean friendFeedPreloaded;
   private volatile View headView;
   private volatile boolean headViewPreloaded;
   /**
    * Checked at the start of every preload step, so setting it stops a running bundle at its next
    * step rather than partway through one.
    */
   public volatile boolean stopped;
   private boolean userHomePreloaded;
   /**
    * Written on the async event thread and taken by getContentView; volatile so the taking thread
    * sees the inflated view.
    */
   private volatile View view;

   public ResourcePreloader() {
      // When the flag is set, printing the class object forces MobileQQ to be loaded; otherwise
      // the constructor only resets the state fields.
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         System.out.print(MobileQQ.class);
      }

      this.stopped = false;
      this.contentViewPreloaded = false;
      this.headViewPreloaded = false;
      this.friendFeedPreloaded = false;
      this.userHomePreloaded = false;
   }

   public static ResourcePreloader getInstance() {
      // The second check inside the lock keeps two threads that both passed the first check from
      // each creating an instance.
      if(instance == null) {
         synchronized(LOCK) {
            if(instance == null) {
               instance = new ResourcePreloader();
            }
         }
      }

      return instance;
   }

   private boolean isStopped() {
      return this.stopped;
   }

   private void preDownloadPhotos() {
      // Runs only on Wi-Fi; the listener receives this preloader.
      if(NetworkState.isWifiConnected()) {
         FeedsImagePreDownloader.getInstance().startPreDownload(new PhotoPreDownloadListener(this));
      }

   }

   /**
    * The plugin context is resolved once for both views. If it cannot be built, for example
    * because the plugin APK is not installed, both views are skipped and getContentView and
    * getHeadView inflate on demand. traceSwitch closes the content span and opens the head span in
    * one call.
    */
   private void preloadContentAndHeadViews() {
      if(!this.isStopped()) {
         Context pluginContext = this.getPluginContext();
         if(pluginContext != null) {
            PerfTracer.traceStart("Preload_contentView");
            this.preloadContentView(pluginContext);
            PerfTracer.traceSwitch("Preload_contentView", "Preload_headView");
            this.preloadHeadView(pluginContext);
            PerfTracer.traceEnd("Preload_headView");
         }

      }
   }

   private void preloadContentView(Context context) {
      if(!this.isStopped() && !this.isContentViewPreloaded()) {
         try {
            // If inflation throws, the flag stays false and getContentView later inflates with the
            // caller's context instead.
            this.view = LayoutInflater.from(context).inflate(2130904447, null);
            this.contentViewPreloaded = true;
         } catch (Throwable e) {
            QZLog.logException(e);
         }

      }
   }

   /**
    * Picks the cover URL: the cached cover path when it is non-empty and coverInfo.status is 0,
    * else a fixed default when type is "default"; otherwise QZoneCoverService.coverUrl keeps
    * whatever it already held. For example, status 1 with type "custom" leaves the URL unchanged,
    * and any earlier URL is still preloaded.
    */
   private void preloadCover() {
      if(!this.isStopped()) {
         PerfTracer.traceStart("Preload_Cover");
         CoverCacheData coverData = QZoneCoverService.getInstance().getCachedCover(LoginData.getInstance().getUin());
         if(coverData != null) {
            String coverUrl = QZoneCoverService.getCoverPath(BaseApplication.getContext(), coverData);
            // -1 when coverInfo is missing, so a cover without info never counts as ready.
            int coverStatus = coverData != null && coverData.coverInfo != null ? coverData.coverInfo.status : -1;

            if(!TextUtils.isEmpty(coverUrl) && coverStatus == 0) {
               QZoneCoverService.coverUrl = coverUrl;
            } else if(coverData != null && coverData.type != null && coverData.type.equals("default")) {
               QZoneCoverService.coverUrl = "http://images.example/cover/cover_default.jpg";
            }

            if(!TextUtils.isEmpty(QZoneCoverService.coverUrl)) {
               ImageLoader.Options options = ImageLoader.Options.obtain();
               options.highPriority = true;
               options.mtype = "qzCvPicd";
               options.isPreload = true;
               ImageLoader.getInstance().loadImage(QZoneCoverService.coverUrl, (ImageLoader.ImageLoadListener)null, options);
            }

            // The show image is preloaded independently of whether a main cover URL was found.
            this.preloadCoverShowImage(coverData);
            PerfTracer.traceEnd("Preload_Cover");
         }
      }
   }

   /**
    * Returns without loading when extras are absent or "qzone_show_url" is missing or empty.
    * Otherwise it loads through a square processor sized by the screen width.
    */
   private void preloadCoverShowImage(CoverCacheData coverData) {
      String showUrl;
      if(coverData != null && coverData.extras != null) {
         showUrl = (String)coverData.extras.get("qzone_show_url");
         if(TextUtils.isEmpty(showUrl)) {
            return;
         }
      } else {
         return;
      }

      int screenWidth = BaseConfig.getScreenWidth();
      ImageLoader.Options options = ImageLoader.Options.obtain();
      options.processor = new CoverQzoneShowWebView.SquarImageProcessor(screenWidth);
      options.isPreload = true;
      ImageLoader.getInstance().loadImage(showUrl, (ImageLoader.ImageLoadListener)null, options);
   }

   private void preloadFeedView() {
      if(!this.isStopped()) {
         PerfTracer.traceStart("Preload_Feed_View");

         try {
            Context pluginContext = this.getPluginContext();
            if(pluginContext != null) {
               // Exceptions are logged so the steps after this one still run. Both bundles call
               // this, so it can run twice.
               FeedComponentProxy.INSTANCE.getUiInterface().updateComponent(6, 4, pluginContext, null, false);
            }
         } catch (Exception e) {
            QZLog.logError("QZLog", "preloadFeedview fail  ", e);
         }

         PerfTracer.traceEnd("Preload_Feed_View");
      }
   }

   @Override
   public void onEvent(Event event) {
   }

   @Override
   public void onEventAsyncThread(Event event) {
      // Only Runtime events with code 3 are handled, and nothing is handled once stopped. A null
      // intent, an empty action or an unknown action is ignored.
      if(!this.isStopped() && "Runtime".equals(event.source.getName())) {
         switch(event.code) {
         case 3:
            Intent intent = (Intent)event.data;
            if(intent != null && !TextUtils.isEmpty(intent.getAction())) {
               String action = intent.getAction();
               if("com.syteria.intent.action.PRELOAD_FRIEND_FEEDS".equals(action)) {
                  this.preloadFriendFeedResource();
               } else if("com.syteria.intent.action.PRELOAD_USER_HOME".equals(action)) {
                  this.preloadUserHomeResource();
               } else if("com.syteria.intent.action.PRELOAD_QUN_ALBUM_FEEDS".equals(action)) {
                  this.preloadQunFeedData(intent);
               } else if("com.syteria.intent.action.PRE_DOWNLOAD_PHOTOS".equals(action)) {
                  this.preDownloadPhotos();
               }
            }
            break;
         default:
         }
      }
   }

   /**
    * Returns the preloaded view if one exists, otherwise inflates with the caller's context; null
    * if inflation throws. Clearing the field means a view is handed to only one caller, and
    * setting the flag stops a later preload from inflating another copy.
    */
   public View getContentView(Context context) {
      View contentView;
      try {
         contentView = this.view != null ? this.view : LayoutInflater.from(context).inflate(2130904447, null);
      } catch (Throwable e) {
         QZLog.logException(e);
         contentView = null;
      }

      this.view = null;
      this.contentViewPreloaded = true;
      return contentView;
   }

   /**
    * Cached after the first successful build and reused by every later preload. Returns null when
    * the plugin APK is not installed, so callers must check for null.
    */
   public Context getPluginContext() {
      Context pluginContext = null;
      if(this.context != null) {
         pluginContext = this.context;
      } else {
         File pluginFile = PluginUtils.getInstalledPluginPath(BaseApplicationImpl.getContext(), "qzone_plugin.apk");
         if(pluginFile.exists()) {
            String pluginPath;
            try {
               pluginPath = pluginFile.getCanonicalPath();
            } catch (IOException e) {
               e.printStackTrace();
               QZLog.logException(e);
               pluginPath = null;
            }

            // Passing the host Resources makes the constructor reuse them and their AssetManager,
            // so pluginPath is not read on this path and a null path from the failed lookup has no
            // effect.
            QzonePluginContext created = new QzonePluginContext(BaseApplicationImpl.getContext(), 0, pluginPath, this.getClass().getClassLoader(), BaseApplicationImpl.getContext().getResources());
            if(created != null) {
               this.context = created;
               pluginContext = this.context;
            }
         }
      }

      return pluginContext;
   }

   /**
    * Same hand-out-once rule as getContentView, applied to the head view.
    */
   public View getHeadView(Context context) {
      View result;
      try {
         result = this.headView != null ? this.headView : LayoutInflater.from(context).inflate(2130904444, null);
      } catch (Throwable e) {
         QZLog.logException(e);
         result = null;
      }

      this.headView = null;
      this.headViewPreloaded = true;
      return result;
   }

   public boolean isContentViewPreloaded() {
      return this.contentViewPreloaded;
   }

   public boolean isHeadViewPreloaded() {
      return this.headViewPreloaded;
   }

   /** Whether the friend feed's views, cover, class and data were preloaded for the feed screen. */
   public static boolean isFeedPreloaded() {
      return getInstance().friendFeedPreloaded;
   }

   /**
    * The feed screen has taken what was preloaded for it: the views not handed out are dropped, so
    * they are not kept for a screen that inflates its own.
    */
   public static void releasePreloadedFeed() {
      ResourcePreloader preloader = getInstance();
      preloader.view = null;
      preloader.headView = null;
   }

   private void preloadFriendFeedClass() {
      if(!this.isStopped()) {
         PerfTracer.traceStart("Preload_New_FriendFeed");

         try {
            // Class.forName loads and initializes the activity class now, so its static setup is
            // already done when the screen opens.
            Class.forName("com.syteria.feed.ui.activity.QZoneFriendFeedActivity");
         } catch (Throwable e) {
            QZLog.logException(e);
         }

         PerfTracer.traceEnd("Preload_New_FriendFeed");
      }
   }

   private void preloadFriendFeedData() {
      if(!this.isStopped()) {
         PerfTracer.traceStart("Preload_FriendFeedData");
         QZoneFeedService feedService = QZoneFeedService.getInstance();
         feedService.preloadFeed();
         // Loads the cache only when the PreLoadActiveFeeds setting (default 1) is 1 and the
         // service still has no feeds after preloadFeed.
         if(QzoneConfig.getInstance().getConfig("QZoneSetting", "PreLoadActiveFeeds", 1) == 1 && !feedService.hasFeeds()) {
            feedService.loadCache();
         }

         PerfTracer.traceEnd("Preload_FriendFeedData");
      }
   }

   private void preloadFriendFeedResource() {
      QZLog.log(TAG, 1, "preloadFriendFeedResource hasPreloaded:" + this.friendFeedPreloaded);
      // The flag is set before any work, so a duplicate intent arriving later is skipped. Steps
      // run in order: views, cover, activity class, feed data, feed view, nick names.
      if(!this.friendFeedPreloaded) {
         this.friendFeedPreloaded = true;
         this.preloadContentAndHeadViews();
         this.preloadCover();
         this.preloadFriendFeedClass();
         this.preloadFriendFeedData();
         this.preloadFeedView();
         this.preloadNickName();
      }
   }

   private void preloadHeadView(Context context) {
      // Mirrors preloadContentView: it skips if the view is already preloaded or handed out, and
      // on failure leaves the flag false.
      if(!this.isStopped() && !this.isHeadViewPreloaded()) {
         try {
            this.headView = LayoutInflater.from(context).inflate(2130904444, null);
            this.headViewPreloaded = true;
         } catch (Throwable e) {
            QZLog.logException(e);
         }

      }
   }

   private void preloadNickName() {
      if(!this.isStopped()) {
         PerfTracer.traceStart("Preload_Nick_Name");
         FeedDataNickNameHelper.getInstance().queryFriendNickNames();
         PerfTracer.traceEnd("Preload_Nick_Name");
      }
   }

   private void preloadQunFeedData(Intent intent) {
      if(!this.isStopped()) {
         if(QZLog.isLoggable()) {
            QZLog.log(TAG, 2, "preloadQunFeedData");
         }

         PerfTracer.traceStart("Preload_QunFeedData");
         // Gated by the PreLoadGroupFeeds setting, default 1; the intent must carry both "qunid"
         // and a "uin" equal to the logged-in uin.
         if(QzoneConfig.getInstance().getConfig("QZoneSetting", "PreLoadGroupFeeds", 1) == 1) {
            String qunId = intent.getStringExtra("qunid");
            String uin = intent.getStringExtra("uin");
            if(!TextUtils.isEmpty(qunId) && !TextUtils.isEmpty(uin) && uin.equals(LoginData.getInstance().getUinString())) {
            }
         }

         PerfTracer.traceEnd("Preload_QunFeedData");
      }
   }

   private void preloadUserHomeClass() {
      if(!this.isStopped()) {
         PerfTracer.traceStart("Preload_Load_UserHome_Class");

         try {
            // Loads and initializes the user home activity class; a failure is only logged.
            Class.forName("com.syteria.homepage.ui.activity.QZoneUserHomeActivity");
         } catch (Throwable e) {
            QZLog.logException(e);
         }

         PerfTracer.traceEnd("Preload_Load_UserHome_Class");
      }
   }

   private void preloadUserHomeLayout() {
      if(!this.isStopped()) {
         PerfTracer.traceStart("Preload_UserHomeLayout");
         Context pluginContext = this.getPluginContext();
         if(pluginContext != null) {
            try {
               // The inflated views are discarded; the calls are made for the loading work that
               // inflation does.
               LayoutInflater.from(pluginContext).inflate(2130904392, null);
               LayoutInflater.from(pluginContext).inflate(2130904393, null);
            } catch (Throwable e) {
               QZLog.logException(e);
            }

            PerfTracer.traceEnd("Preload_UserHomeLayout");
         }
      }
   }

   private void preloadUserHomeResource() {
      QZLog.log(TAG, 1, "preloadUserHomeResource hasPreloaded:" + this.userHomePreloaded);
      // Same one-shot rule as the friend feed bundle: the flag is set first, then layouts,
      // activity class and feed view are preloaded.
      if(!this.userHomePreloaded) {
         this.userHomePreloaded = true;
         this.preloadUserHomeLayout();
         this.preloadUserHomeClass();
         this.preloadFeedView();
      }
   }

   public void registerObserver() {
      // Must be called before any preload happens; the source and code subscribed here match the
      // filter in onEventAsyncThread.
      EventCenter.getInstance().addObserver(this, "Runtime", 3);
   }

   /**
    * Wrapper context whose assets, resources, theme and class loader are replaced, so inflating
    * through it resolves layouts against the supplied or created resources instead of the base
    * context's.
    */
   public static class QzonePluginContext extends ContextThemeWrapper {

      private AssetManager assetManager = null;
      private ClassLoader classLoader;
      private Context mBase;
      private Resources resources = null;
      private Resources.Theme theme = null;
      private int themeResId;


      public QzonePluginContext(Context base, int themeRes, String pluginPath, ClassLoader loader) {
         // Passes null Resources, so this constructor always builds its own AssetManager from
         // pluginPath.
         this(base, themeRes, pluginPath, loader, null);
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
         }

      }

      public QzonePluginContext(Context base, int themeRes, String pluginPath, ClassLoader loader, Resources res) {
         super(base, themeRes);
         this.classLoader = loader;
         // Given Resources are reused as they are; otherwise new assets are built from pluginPath,
         // then Resources are built on those assets.
         if(res != null) {
            this.assetManager = res.getAssets();
            this.resources = res;
         } else {
            this.assetManager = this.createAssetManager(pluginPath);
            this.resources = this.createResources(base, this.assetManager);
         }

         // Built from this.resources, so theme attributes resolve against the wrapper's resources
         // rather than the base context's.
         this.theme = this.createTheme(this.resources);
         this.mBase = base;
      }

      // Creates a new AssetManager and adds the given path through the hidden addAssetPath method.
      private AssetManager createAssetManager(String path) {
         AssetManager manager = null;
         try {
            manager = AssetManager.class.newInstance();
            AssetManager.class.getDeclaredMethod("addAssetPath", String.class).invoke(manager, path);
         } catch (Throwable e) {
            e.printStackTrace();
         }

         return manager;
      }

      private Resources createResources(Context context, AssetManager manager) {
         // The base context's display metrics and configuration are reused, so the new Resources
         // select the same density and configuration qualifiers as the host.
         DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
         Configuration configuration = context.getResources().getConfiguration();
         return new Resources(manager, displayMetrics, configuration);
      }

      private Resources.Theme createTheme(Resources res) {
         Resources.Theme newTheme = res.newTheme();
         // The theme id is looked up by reflection because the internal style is not reachable
         // through public constants.
         this.themeResId = this.getStyleResId("com.android.internal.R.style.Theme");
         newTheme.applyStyle(this.themeResId, true);
         return newTheme;
      }

      // Resolves a name like "pkg.R.style.Name" to the int field of the class "pkg.R$style"; -1 on failure.
      private int getStyleResId(String name) {
         int resId = -1;
         try {
            // For "com.android.internal.R.style.Theme" the class prefix is
            // "com.android.internal.R", fieldName is "Theme" and the last segment of innerPath is
            // "style", giving the class "com.android.internal.R$style". getInt(null) then reads
            // the static field.
            String rClassName = name.substring(0, name.indexOf(".R.") + 2);
            int lastDot = name.lastIndexOf(".");
            String fieldName = name.substring(lastDot + 1, name.length());
            String innerPath = name.substring(0, lastDot);
            resId = Class.forName(rClassName + "$" + innerPath.substring(innerPath.lastIndexOf(".") + 1, innerPath.length())).getDeclaredField(fieldName).getInt(null);
         } catch (Throwable e) {
            e.printStackTrace();
         }

         return resId;
      }

      @Override
      public AssetManager getAssets() {
         return this.assetManager;
      }

      @Override
      public ClassLoader getClassLoader() {
         // Falls back to the wrapper's own loader when none is set, for example after
         // setClassLoader(null).
         return this.classLoader != null ? this.classLoader : super.getClassLoader();
      }

      public Resources getPluginResources() {
         return this.resources;
      }

      @Override
      public Resources getResources() {
         return this.resources;
      }

      @Override
      public Resources.Theme getTheme() {
         return this.theme;
      }

      public void setClassLoader(ClassLoader loader) {
         // Only affects later getClassLoader calls; classes already loaded keep their loader.
         this.classLoader = loader;
      }
   }
}
