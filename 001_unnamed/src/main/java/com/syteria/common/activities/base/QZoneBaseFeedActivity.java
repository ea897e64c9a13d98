/*
 * Base activity for the screens that show a pull-to-refresh list of feeds. It asks the subclass's
 * feed service to refresh or load more, then receives the answers two ways: as EventCenter events
 * that carry the feed list, and as handler messages that carry a QZoneResult for the footer, the
 * toasts and the timing reports. Taps on parts of a feed, such as likes, comments, pictures,
 * videos, ads, follow buttons and goods buttons, become write requests on
 * QZoneWriteOperationService, scheme jumps, or activities started for a result. Before the comment
 * panel starts, clickedPosition, clickedComment and editPositionBag are set, and onActivityResult
 * reads them back by request code when the panel returns. The event observers are added by
 * registerEventObservers, which onCreate does not call; onDestroy removes them along with the two
 * broadcast receivers.
 */
package com.syteria.common.activities.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.detail.ui.component.FeedDetailFeedInfo;
import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.app.QZoneAppInterface;
import com.syteria.app.QZoneContant;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.common.activities.QzoneAdaptVideoActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.ActionSheetDialog;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.feed.business.model.FeedRecommendFriendsManager;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.feed.utils.QZoneFeedUtilInterface;
import com.syteria.gift.business.model.SendGift;
import com.syteria.gift.business.service.QzoneGiftService;
import com.syteria.hdasync.HdAsync;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.music.IQusicListener;
import com.syteria.music.QQMusicManager;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.QZoneGoumaiFeedLuopanReport;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.plusunion.business.model.AppInfo;
import com.syteria.plusunion.ui.QZoneAppIntroActivity;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.proxy.covercomponent.ui.IQZoneCoverContainer;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellFunctionGuide;
import com.syteria.proxy.feedcomponent.model.CellGoods;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.FriendBirthdayGift;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.feed.ui.component.ViewDisplayListener;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.statistic.AccManager;
import com.syteria.feed.business.service.QZoneFeedAlertService;
import com.syteria.util.NickUtil;
import com.syteria.util.PerformanceUtil;
import com.syteria.util.QZLog;
import com.syteria.util.RedBonusUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.bag.ReferBag;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QZoneJumpInternalManager;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.util.jump.QzoneJumpSpecialFamousSpaceHelper;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.SchemeInfo;
import com.syteria.widget.EditPositionBag;
import com.syteria.widget.QZonePopupWindow;
import com.syteria.widget.QZonePopupWndHelper;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.syteria.widget.util.DialogUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.AddFriendLogicActivity;
import com.tencent.mobileqq.activity.PayBridgeActivity;
import com.tencent.mobileqq.activity.RecommendFriendActivity;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.open.downloadnew.DownloadApi;
import com.tencent.open.downloadnew.DownloadConstants;
import com.tencent.open.downloadnew.DownloadInfo;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AdapterView;
import com.tencent.widget.ListView;

import common.config.service.QzoneConfig;

import cooperation.qqfav.QfavHelper;
import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.QZoneClickReport;
import cooperation.qzone.model.PhotoParam;
import cooperation.qzone.util.NetworkState;
import cooperation.qzone.util.PerfTracer;
import cooperation.qzone.util.TimeCostTrace;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mqq.app.MobileQQ;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoadPhotoModeTask;
import unnamed.CommentClickListener;
import unnamed.SaveLoginTimeTask;
import unnamed.BuyGoodTask;
import unnamed.DeleteCommentConfirmListener;
import unnamed.FeedPopupMenuListener;
import unnamed.FavoriteMenuListener;
import unnamed.FeedMenuItemDListener;
import unnamed.FeedMenuItemEListener;
import unnamed.FeedMenuItemFListener;
import unnamed.DismissMenuClickListener;
import unnamed.RefreshRunnable;
import unnamed.DisableFlagClickListener;
import unnamed.EnableFlagClickListener;
import unnamed.NetworkAwareFeedClickListener;
import unnamed.FeedCommentClickListener;
import unnamed.FeedReplyClickListener;
import unnamed.FeedCloseReportListener;
import unnamed.ClearFeedListener;
import unnamed.FeedbackClickListener;
import unnamed.FunctionGuideCloseListener;
import unnamed.FunctionGuideNeverShowListener;
import unnamed.ToggleInputClickListener;
import unnamed.DeleteConfirmDialogListener;
import unnamed.ProfileJumpAsyncAction;
import unnamed.FriendCheckAsyncAction;
import unnamed.FunctionGuideReportRunnable;
import unnamed.FeedClickHandler;
import unnamed.FriendBirthdayGiftHandler;
import unnamed.FeedItemClickListener;
import unnamed.FavoriteCheckListener;
import unnamed.FeedActivityRunnable;
import unnamed.FeedActivityRunnableAlt;
import unnamed.FeedScrollListener;
import unnamed.FavoriteCheckListener2;
import unnamed.SyncNoPhotoReceiver;
import unnamed.VideoPlaySettingReceiver;
import unnamed.FeedPullToRefreshListener;
import unnamed.FeedScrollListener2;
import unnamed.FeedItemClickListener2;
import unnamed.FeedItemLongClickListener;
import unnamed.FeedRangeRunnable;

/**
 * Subclasses supply the feed service, the page name and the way the list shows a new feed list.
 * The Observer callbacks take the feed service's events. The QZoneFeedUtilInterface callbacks
 * (sendFeed, dispatchParcel, showFeed) start the panels that QZoneFeedUtil builds.
 * ViewDisplayListener's onItemShown reports exposures as rows come into view.
 */
public abstract class QZoneBaseFeedActivity
  extends CustomListViewActivity
  implements Observer, QZoneFeedUtilInterface, ViewDisplayListener
{
  private static final int FEED_KIND_0 = 0;
  private static final int FEED_KIND_1 = 1;
  private static final int FEED_KIND_2 = 2;
  private static final int FEED_KIND_3 = 3;
  private static final int FEED_KIND_4 = 4;
  /**
   * Request code that openReferApp uses to start the app intro screen. onActivityResult has no
   * case for it, so its result goes on to the super class.
   */
  public static final int APP_INTRO_REQUEST_CODE = 532;
  /**
   * Intent extra keys of the hot-feeds screen. openHotFeeds writes the same three literals, so a
   * change here must also be made there.
   */
  public static final String HOT_FEEDS_MODE_KEY = "hot_feeds_mode";
  public static final String HOT_FEEDS_REFRESH_KEY = "hot_feeds_refresh";
  public static final String HOT_FEEDS_FEEDSKEY_KEY = "hot_feeds_feedskey";
  public static boolean sLaunchFlag;
  /**
   * Handled in handleMessage: it stops the pull spinner and sets the footer from the service's
   * hasMore. finishRefreshDelayed removes any queued copy before it sends one, so at most one is
   * pending.
   */
  protected static final int MSG_REFRESH_COMPLETE = 1;
  /**
   * Handled in handleMessage: it loads more when the last visible row is within one of the end of
   * the list, then refreshes the visible feeds.
   */
  protected static final int MSG_LOAD_MORE_CHECK = 69906;
  /**
   * Click sources passed to handleOperationAction; they choose the acttype appended to an ad's
   * download url. For an "outlink" feed: OUTLINK_A gives 31, OUTLINK_B 32, DEFAULT 46 and any
   * other source 33. For a feed whose recommend button type is 2: RECOMMEND gives 30, DEFAULT 46
   * and any other source 29.
   */
  public static int CLICK_SOURCE_OUTLINK_B = 256;
  public static int CLICK_SOURCE_OUTLINK_A = 257;
  public static int CLICK_SOURCE_RECOMMEND = 258;
  public static int CLICK_SOURCE_OPERATION = 259;
  public static int CLICK_SOURCE_ACTION_C = 260;
  public static int CLICK_SOURCE_DEFAULT = 261;
  /** Taps on a feed's avatar and on its author's name (sources of the action reports). */
  public static int CLICK_SOURCE_AVATAR = 262;
  public static int CLICK_SOURCE_NICKNAME = 263;
  /**
   * Photo mode cached for the process; -1 means not yet read. getPhotoMode fills it from config
   * with 0 as the default. A value of 3 turns off the image preload in onListScrollStateChanged
   * and the video preload in loadFeedRange.
   */
  public static int cachedPhotoMode = -1;
  /**
   * Auto-play setting cached for the process; -1 means not yet read. isVideoAutoPlay stores 1 or
   * 0, and setVideoPlaySetting overwrites it with any value.
   */
  private static int cachedVideoPlaySetting = -1;
  /**
   * getRefreshMarker is protected and here returns this field. A subclass that overrides it
   * supplies the value that saveRefreshMarker stores when a refresh starts and that
   * updateRefreshMarker only ever raises.
   */
  private int refreshMarker;
  private int lastPosition;
  /**
   * Written through setScrollState. showFeedReplyPanel and showFeedPanel copy it into
   * editPositionBag, but only while no pull refresh is running.
   */
  private int scrollState;
  /**
   * Registered once in onCreate and unregistered in onDestroy. The null checks let both calls run
   * safely more than once.
   */
  private BroadcastReceiver photoSettingReceiver;
  protected View emptyView;
  protected ImageView bannerImageView;
  public TextView footerTextView;
  /**
   * Created the first time a thumb plays music and added to the music service. onDestroy removes
   * it only when it was created.
   */
  private MusicListener musicListener;
  /**
   * Created on the first showFeedPopup and then pointed at each feed the popup opens for. Handler
   * message 1000083 passes its results to it.
   */
  private QZoneFeedOperateLogic feedOperateLogic;
  /**
   * Built once by showFeedActionSheetDialog; later calls only retag and reshow its buttons.
   */
  public ActionSheetDialog actionSheetDialog;
  /**
   * Cache of the last cast of getBaseFeedService() to QZoneFeedService. It is reassigned on each
   * preload call, so it stays null while the service is of another type.
   */
  public QZoneFeedService feedService;
  protected IQZoneCoverContainer coverContainer;
  /**
   * The feed whose thumb or detail was last opened through onFeedThumbClick.
   */
  public BusinessFeedData currentFeedData;
  /**
   * The comment being replied to. showFeedReplyPanel sets it before it starts the panel with
   * request 20121208, and that result case passes it to sendComment.
   */
  public ClickedComment clickedComment;
  public OnFeedElementClickListener elementClickListener;
  /**
   * Read from the launch intent in onCreate. doRefresh2 passes its refer value to the service only
   * when its key is non-empty.
   */
  public ReferBag referBag;
  /**
   * Obtained per activity by hashCode(). It holds the row and view the input panel scrolls to, and
   * onDestroy clears its cache entry.
   */
  public EditPositionBag editPositionBag;
  /**
   * Created on first use and reused. showFeedPopup replaces its listeners on every call so that
   * they point at the current feed.
   */
  private QZonePopupWindow feedPopupWindow;
  /**
   * isRefreshing goes true in doRefresh2 and false when the refresh answer arrives with a result.
   * The start and end times only feed the cost log.
   */
  protected boolean isRefreshing;
  protected long refreshStartTime;
  private BroadcastReceiver videoPlaySettingReceiver;
  protected View footerView;
  /**
   * Cleared after result 20121210 arrives, whether the payment failed or succeeded.
   */
  private BusinessFeedData pendingRewardFeed;
  /**
   * True while the last feed list from the service was non-empty. showFooterMessage shows its text
   * only while this is false.
   */
  protected boolean hasFeedData;
  protected long refreshEndTime;
  /**
   * Blocks a second picture, video or music open until onResume clears it, so a double tap opens
   * one screen.
   */
  protected boolean isClickHandling;
  public boolean isVisible;
  public boolean hasPendingTask;
  protected int pendingStatus;
  /**
   * Taken from a global atomic counter, so each instance gets a distinct id in creation order.
   */
  public int instanceId;
  private int pendingPosition = -1;
  /**
   * -1 until setFeedSource runs. It goes with the recommendation reports and into the picture
   * viewer's PhotoParam.
   */
  private int feedSource = -1;
  /**
   * List position, counting the list's headers, of the feed whose panel is open. Results 20121207
   * and 20121208 read the feed back at this position.
   */
  public int clickedPosition = -1;
  protected int selectedPosition = -1;
  /**
   * One-shot guard for openIntentFactoryPage. The 1679236 case of onActivityResult sets it back to
   * true.
   */
  private boolean canLaunchPage = true;
  protected String lastPageKey = "";
  protected String lastSourceKey = "";
  /**
   * Attached to the inner list in initListView.
   */
  AdapterView.OnItemLongClickListener itemLongClickListener = new FeedItemLongClickListener(this);
  /**
   * volatile, so that a write from another thread is seen when loadFeedRange reads it on the UI
   * thread.
   */
  private volatile int pendingRequestType = -1;
  /**
   * MusicListener keeps at most one of these two set: a song id for most sources, or a title for
   * source type 5.
   */
  private long lastMusicId = -1L;
  public String lastMusicName = "";
  /**
   * Shared by all four action-sheet buttons; it tells them apart by the tags set in
   * showFeedActionSheetDialog.
   */
  public View.OnClickListener dialogClickListener = new FeedItemClickListener(this);
  
  /**
   * References the class only when the flag is set, which makes the class load; the call has no
   * other effect.
   */
  public QZoneBaseFeedActivity()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  /**
   * Returns its argument so a caller can assign and use the value in one expression. The value
   * overrides the config until the process ends or this is called again.
   */
  public static int setVideoPlaySetting(int value)
  {
    cachedVideoPlaySetting = value;
    return value;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Taken before the super class's setup runs, so the id is already set during super.onCreate.
    this.instanceId = QZoneAppInterface.instanceCounter.getAndIncrement();
    PerfTracer.traceStart("BaseFeed_super_onCreate");
    super.onCreate(savedInstanceState);
    // Removing the window background and asking for a translucent pixel format (-3 is
    // PixelFormat.TRANSLUCENT) leaves all drawing to the activity's own views.
    getWindow().setBackgroundDrawable(null);
    getWindow().setFormat(-3);
    this.referBag = ReferBag.fromIntent(getIntent());
    // Posted to the Normal handler thread so the task runs off the UI thread while the screen is
    // created.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new LoadPhotoModeTask(this));
    // Both receivers are registered here and unregistered in onDestroy.
    registerPhotoSettingReceiver();
    registerVideoPlayReceiver();
    PerfTracer.traceEnd("BaseFeed_super_onCreate");
  }
  
  /**
   * Set when what the list shows changed while this screen was hidden; onResume then redraws the
   * list once and clears it.
   */
  public boolean needRefreshOnResume;

  /**
   * The entry this screen's jumps report as their origin: the refer it was opened with, else the
   * screen's class name.
   */
  public String getEntryType()
  {
    // getIntent() is checked first, so a missing intent falls back to the class name.
    String refer = getIntent() == null ? null : getIntent().getStringExtra("refer");
    return TextUtils.isEmpty(refer) ? getClass().getSimpleName() : refer;
  }

  /** Static accessors for the scroll listener: the first visible position and the first child's top at the last idle. */
  public static int getLastPosition(QZoneBaseFeedActivity activity)
  {
    return activity.lastPosition;
  }

  public static void setLastPosition(QZoneBaseFeedActivity activity, int position)
  {
    activity.lastPosition = position;
  }

  /** The id of the song the feeds show as playing (-1 for none), for the music state listeners. */
  public static long getPlayingSongId(QZoneBaseFeedActivity activity)
  {
    return activity.lastMusicId;
  }

  public static void setPlayingSongId(QZoneBaseFeedActivity activity, long songId)
  {
    activity.lastMusicId = songId;
  }

  public static void setScrollState(QZoneBaseFeedActivity activity, int top)
  {
    activity.scrollState = top;
  }

  /** The feed request type loadFeedRange checks (-1 until read from config), for the refresh runnable. */
  public static int getPendingRequestType(QZoneBaseFeedActivity activity)
  {
    return activity.pendingRequestType;
  }

  public static void setPendingRequestType(QZoneBaseFeedActivity activity, int type)
  {
    activity.pendingRequestType = type;
  }

  /** The list's last scroll state (0 idle, 1 touch scroll, 2 fling). */
  public int getScrollState()
  {
    return scrollState;
  }

  /** The activity that hosts this screen: its parent when it runs as a tab, else itself. */
  public Activity getHostActivity()
  {
    return getParent() != null ? getParent() : this;
  }

  /** Gives an intent this screen starts the entry it comes from, as its refer. */
  protected void applyIntentExtras(Intent intent)
  {
    // The entry is added only when the intent has no refer yet, so a refer set by the caller wins.
    if (intent != null && !intent.hasExtra("refer"))
      intent.putExtra("refer", getEntryType());
  }

  /**
   * The service whose events this screen handles: onEventUIThread only acts on feed events sent by
   * this object. Most callers here skip their work when it returns null.
   */
  public abstract QZoneBaseFeedService getBaseFeedService();
  
  /**
   * Used as the LocalConfig key, per login uin, for the last update time that getLastUpdateTime
   * returns.
   */
  public abstract String getFeedPageName();
  
  /**
   * Called from feed event 1 with the new list; isRefresh is true when the event's type is 1
   * (refresh) and false for type 2 (load more).
   */
  public abstract void updateFeedList(List<BusinessFeedData> feeds, boolean isRefresh);
  
  public QZonePullToRefreshListView getPullToRefreshListView()
  {
    return listView;
  }
  
  /**
   * Reads the config only while the cache is -1; after that every call returns the cached mode.
   */
  public static int getPhotoMode()
  {
    if (cachedPhotoMode == -1) {
      cachedPhotoMode = LocalMultiProcConfig.getInt("QzoneSetPhotoMode", 0);
    }
    return cachedPhotoMode;
  }
  
  /** A feed screen is in the foreground (between its onResume and onPause). */
  public static volatile boolean isActivityVisible;

  @Override
  protected void onResume()
  {
    super.onResume();
    isActivityVisible = true;
    // The flag is cleared before the redraw, so each change made while the screen was hidden
    // causes one redraw.
    if (needRefreshOnResume) {
      needRefreshOnResume = false;
      notifyAdapter(adapter);
    }
    // Clears the double-tap guard that picture, video and music opens set, so the next tap can
    // open a screen again.
    isClickHandling = false;
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    if (hasFocus) {
      // Each focus gain posts another RefreshRunnable, 500 ms later, on the UI handler.
      getHandler().postDelayed(new RefreshRunnable(this), 500L);
    }
    super.onWindowFocusChanged(hasFocus);
  }
  
  @Override
  protected void onPause()
  {
    isActivityVisible = false;
    // Stops every audio bubble player before leaving, then calls onBind on each visible feed view.
    AudioFeedBubble.stopAllPlayers();
    pauseFeedViews();
    super.onPause();
  }
  
  /**
   * Visits only the rows that are attached as child views, which are the visible ones. Rows that
   * are not AbsFeedView are skipped.
   */
  private void pauseFeedViews()
  {
    if (listView != null)
    {
      ListView refreshableListView = listView.getRefreshableView();
      int firstLoop = refreshableListView.getChildCount();
      for (int i = 0; i < firstLoop; i++)
      {
        View child = refreshableListView.getChildAt(i);
        if ((child instanceof AbsFeedView))
        {
          AbsFeedView absFeedView = (AbsFeedView)child;
          absFeedView.onBind();
        }
      }
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    String reportInfo = null;
    // Cancelled results never reach the switch. For the add-friend request the recommend manager
    // is told of failure; for any other request the UI interface gets onOperationFinished(2).
    if (resultCode == Activity.RESULT_CANCELED) {
      if (requestCode == 767676) {
        FeedRecommendFriendsManager.getInstance().onRecommendResult(false, null);
      }
      else {
        FeedComponentProxy.INSTANCE.getUiInterface().onOperationFinished(2);
      }
    }
    else if (resultCode == 464646)
    {
      finish();
    }
    else
    {
      switch (requestCode)
      {
      // 20121204 is the request code the picture viewers are started with. The list is redrawn so
      // that likes or comments made in the viewer show.
      case 20121204: 
        notifyAdapter(adapter);
        break;
      // Forward results. 20121205 also reports a recommended feed (recomType 7) and calls
      // forwardFeed with mode 2, while 20121206 uses mode 1. Both then report
      // onOperationFinished(3).
      case 20121205: 
        if (data != null)
        {
          reportInfo = data.getStringExtra("extraCacheKey");
          String content = data.getStringExtra("contentIntentKey");
          
          BusinessFeedData feed = (BusinessFeedData)ParcelableWrapper.getFromIntent(data, "extraIntentKeyParcelable");
          if (feed.getFeedCommInfo().recomType == 7) {
            FeedEnv.reportRecommend(feedSource, "2");
          }
          QZoneFeedUtil.forwardFeed(feed, 
            content, 2, null, reportInfo, handler, data
            .getBooleanExtra("extraForwardAndComment", false));
          FeedComponentProxy.INSTANCE.getUiInterface().onOperationFinished(3);
        }
        break;
      case 20121206: 
        if (data != null)
        {
          reportInfo = data.getStringExtra("extraCacheKey");
          String content = data.getStringExtra("contentIntentKey");
          
          BusinessFeedData feed = (BusinessFeedData)ParcelableWrapper.getFromIntent(data, "extraIntentKeyParcelable");
          QZoneFeedUtil.forwardFeed(feed, 
            content, 1, null, reportInfo, handler, data
            .getBooleanExtra("extraForwardAndComment", false));
          FeedComponentProxy.INSTANCE.getUiInterface().onOperationFinished(3);
        }
        break;
      // A new comment from the panel: 20121207 is the default request code of showFeedReplyPanel.
      // The comment goes to the feed at clickedPosition with no reply target, along with the
      // panel's rapid-comment and image extras.
      case 20121207: 
        if (data != null)
        {
          String content = data.getStringExtra("contentIntentKey");
          reportInfo = data.getStringExtra("extraCacheKey");
          boolean isPrivateComment = data.getBooleanExtra("extraPrivateComment", false);
          boolean isRapidComment = data.getBooleanExtra("isRapidComment", false);
          RapidCommentExpressionInfo expressionInfo = (RapidCommentExpressionInfo)data.getParcelableExtra("rapidCommentCommitInfo");
          
          ArrayList<String> imageList = data.getStringArrayListExtra("imageListContentIntentKey");
          sendComment(content, clickedPosition, null, "", reportInfo, isPrivateComment, isRapidComment, expressionInfo, imageList);
          
          FeedComponentProxy.INSTANCE.getUiInterface().onOperationFinished(3);
        }
        break;
      // A reply: clickedComment, set by showFeedReplyPanel, becomes the reply target. Unlike the
      // other panel cases, no onOperationFinished is reported here.
      case 20121208: 
        if (data != null)
        {
          String content = data.getStringExtra("contentIntentKey");
          reportInfo = data.getStringExtra("extraCacheKey");
          boolean isPrivateComment = data.getBooleanExtra("extraPrivateComment", false);
          sendComment(content, clickedPosition, clickedComment, "", reportInfo, isPrivateComment, false, null, null);
        }
        break;
      // Add-friend result started by startAddFriend. getChildAt indexes the views now attached, so
      // the manager's recommend position is read as a child index. When no feed view is found
      // there, the manager gets null.
      case 767676: 
        if (resultCode == Activity.RESULT_OK)
        {
          View recommendFriendView = null;
          int recommendPosition = FeedRecommendFriendsManager.getInstance().getRecommendPosition();
          QZonePullToRefreshListView pullToRefreshListView = getPullToRefreshListView();
          if (pullToRefreshListView != null)
          {
            ListView refreshableListView = pullToRefreshListView.getRefreshableView();
            if (refreshableListView != null) {
              recommendFriendView = refreshableListView.getChildAt(recommendPosition);
            }
          }
          if ((recommendFriendView instanceof AbsFeedView)) {
            FeedRecommendFriendsManager.getInstance().onRecommendResult(true, (AbsFeedView)recommendFriendView);
          } else {
            FeedRecommendFriendsManager.getInstance().onRecommendResult(true, null);
          }
        }
        break;
      // Reward payment. Success needs code 0 and a positive amount; any other parsed value shows
      // the returned error. pendingRewardFeed is cleared afterwards in every branch.
      case 20121210: 
        if ((resultCode == Activity.RESULT_OK) && (data != null))
        {
          RedBonusUtil.RedBonusRetValue valueInfo = RedBonusUtil.parseResult(data);
          if (valueInfo != null) {
            if ((valueInfo.code == 0) && (valueInfo.amount > 0L))
            {
              RedBonusUtil.onPaySuccess(data, pendingRewardFeed, valueInfo.amount, getHandler(), QZoneWriteOperationService.getInstance());
              
              ToastUtil.show("打赏成功");
            }
            else
            {
              RedBonusUtil.showError(this, valueInfo.errorMessage);
            }
          }
        }
        else
        {
          ToastUtil.show("打赏失败");
          QZLog.w(logTag, "pay fail: " + resultCode);
        }
        pendingRewardFeed = null;
        break;
      // Sets the guard back so that openIntentFactoryPage can start the page again.
      case 1679236: 
        canLaunchPage = true;
        break;
      // Only result 727272 posts message 543434 with the login uin. handleMessage here has no case
      // for 543434, so only super.handleMessage can act on it.
      case 707070: 
        if ((resultCode != 717171) && (resultCode == 727272))
        {
          Bundle data1 = new Bundle();
          data1.putLong("qqid", QZoneContant.getLoginUin());
          Message message = Message.obtain();
          message.what = 543434;
          message.setData(data1);
          getHandler().sendMessage(message);
        }
        break;
      // A uin of 0 is ignored. Otherwise message 543434 is posted with the uin and isbackmenu set.
      case 737373: 
        if (data != null)
        {
          long uin = data.getExtras().getLong("uin");
          if (uin != 0L)
          {
            Bundle data1 = new Bundle();
            data1.putLong("qqid", uin);
            data1.putBoolean("isbackmenu", true);
            
            Message message = Message.obtain();
            message.what = 543434;
            message.setData(data1);
            getHandler().sendMessage(message);
          }
        }
        break;
      // A picked image opens the publish screen with the image uri and NEXT_CMD 313 for request
      // 100. The return skips super.onActivityResult for this code.
      case 605: 
        if (data != null)
        {
          Uri imageUri = data.getData();
          
          Intent publishIntent = new Intent(this, QZonePublishMoodActivity.class);
          publishIntent.putExtra("IsBack", true);
          Bundle extras = new Bundle();
          extras.putParcelable("IMAGE_URI", imageUri);
          extras.putInt("NEXT_CMD", 313);
          publishIntent.putExtras(extras);
          applyIntentExtras(publishIntent);
          startActivityForResult(publishIntent, 100);
        }
        return;
      // 606 posts message 601 and returns. It and 20110905 are the only codes besides 605 that
      // skip super.onActivityResult.
      case 606: 
        Message newMessage = Message.obtain();
        newMessage.what = 601;
        getHandler().sendMessage(newMessage);
        return;
      case 20110905: 
        return;
      }
      // Reached by every non-cancelled result except 605, 606 and 20110905, including the cases
      // above that end with break.
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Observers are removed before the receivers, so no feed or Favor event reaches a destroyed
    // screen.
    unregisterEventObservers();
    if (photoSettingReceiver != null) {
      unregisterReceiver(photoSettingReceiver);
    }
    if (videoPlaySettingReceiver != null) {
      unregisterReceiver(videoPlaySettingReceiver);
    }
    // The position bag is shared through a cache keyed per activity. Its entry is dropped here so
    // it does not outlive the screen.
    if (editPositionBag != null) {
      EditPositionBag.clearCache(editPositionBag.getCacheKey());
    }
    if (musicListener != null) {
      QQMusicManager.getInstance().getMusicService().removeListener(musicListener);
    }
    if (coverContainer != null)
    {
      // The cover container gets its own destroy, and the reference is dropped afterwards.
      coverContainer.onDestroy();
      coverContainer = null;
    }
  }
  
  public void registerEventObservers()
  {
    // Feed events 1, 2, 5, 7 and 10 are acted on only when their sender is this screen's service;
    // 16 is acted on from any sender. No branch of onEventUIThread here acts on feed events 14 and
    // 15 or on header event 21. Favor events 1 and 2 show the favourite toasts.
    EventCenter.getInstance().addObserver(this, "Feed", new int[] { 1, 2, 10, 7, 5, 14, 15, 16 });
    
    EventCenter.getInstance().addObserver(this, "Favor", new int[] { 1, 2 });
    
    EventCenter.getInstance().addObserver(this, "lbs_feed_activity_lbs_event_header", new int[] { 21 });
  }
  
  protected void unregisterEventObservers()
  {
    EventCenter.getInstance().removeObserver(this);
  }
  
  /**
   * The three views are looked up by resource id without null checks, so the layout passed in must
   * contain them.
   */
  public void initFooterView(View rootView)
  {
    if (rootView != null)
    {
      footerView = rootView.findViewById(2131369757);
      bannerImageView = ((ImageView)rootView.findViewById(2131367416));
      footerTextView = ((TextView)rootView.findViewById(2131369758));
      // The banner is hidden on screens narrower than 480 px and on exactly 640x960 screens.
      if ((BaseConfig.getScreenWidth() < 480) || ((BaseConfig.getScreenWidth() == 640) && (BaseConfig.getScreenHeight() == 960))) {
        bannerImageView.setVisibility(View.GONE);
      }
      footerView.setOnClickListener(new ToggleInputClickListener(this));
    }
  }
  
  public void onPreRefresh() {}
  
  public void onPostRefresh() {}
  
  /**
   * Must run before the methods that use listView, because the field is assigned here from the
   * layout.
   */
  public void initListView()
  {
    listView = ((QZonePullToRefreshListView)findViewById(2131369714));
    listView.setListViewBGFeedNormal();
    final FeedScrollListener scrollListener = new FeedScrollListener(this);
    // The pull-to-refresh wrapper takes the Android listener type: hand the events on with its list.
    listView.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(android.widget.AbsListView view, int state) {
        scrollListener.onScrollStateChanged(listView.getRefreshableView(), state);
      }

      @Override
      public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
        scrollListener.onScroll(listView.getRefreshableView(), first, visible, total);
      }
    });
    // Pull-down refresh, the scroll-change callback, and item click and long click are wired to
    // their listener classes. setSupportPullUp turns on pull-up.
    listView.setOnRefreshListener(new FeedPullToRefreshListener(this));
    listView.setOnScrollChangedListener(new FeedScrollListener2(this));
    FeedItemClickListener2 listener = new FeedItemClickListener2(this);
    listView.getRefreshableView().setOnItemLongClickListener(itemLongClickListener);
    listView.getRefreshableView().setOnItemClickListener(listener);
    listView.setSupportPullUp(true);
  }
  
  public void onPostInit() {}
  
  /**
   * Fake (local, not yet sent) feeds are ignored. An operation feed (action type 20) first runs
   * its operation and then still opens the thumb or detail. A tap on the text always opens the
   * detail; any other tap opens it unless the action type is 6.
   */
  public void handleFeedClickAction(BusinessFeedData feed, int position, boolean isTextViewClick, Object... params)
  {
    if ((feed != null) && (!feed.getLocalInfo().isFake()))
    {
      if ((feed.getFeedCommInfo().actionType == 20) || (
        (feed.getCellSummaryV2() != null) && (feed.getCellSummaryV2().actionType == 20))) {
        handleOperationAction(feed, position, CLICK_SOURCE_OPERATION, params);
      }
      if (isTextViewClick) {
        onFeedThumbClick(feed, 0, isTextViewClick);
      } else if (feed.getFeedCommInfo().actionType != 6) {
        onFeedThumbClick(feed, 0, isTextViewClick);
      }
      QZoneGoumaiFeedLuopanReport.reportFeedClick(feed);
      // The qboss click report is skipped for action type 6 and sent only when the feed asks for
      // it.
      if ((feed.getFeedCommInfo() != null) && (feed.getFeedCommInfo().actionType != 6) && 
        (feed.getFeedCommInfo().needQbossReport()))
      {
        QBossReportManager.getInstance().reportClick(feed.getOperationInfo().qbossTrace, null);
      }
    }
  }
  
  /**
   * While the request type or the photo mode is still unknown (-1), the range goes to a runnable
   * on the Normal handler thread. Once both are known, videos are preloaded only when the photo
   * mode is not 3 and the request type is 1.
   */
  void loadFeedRange(int start_index, int end_index)
  {
    QZoneBaseFeedService queueService = getBaseFeedService();
    if ((queueService != null) && ((queueService instanceof QZoneFeedService)))
    {
      feedService = ((QZoneFeedService)queueService);
      if ((pendingRequestType < 0) || (cachedPhotoMode == -1)) {
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FeedRangeRunnable(this, start_index, end_index));
      } else if ((cachedPhotoMode != 3) && (pendingRequestType == 1)) {
        feedService.preloadVideos(start_index, end_index);
      }
    }
  }
  
  /**
   * Stops any image or video preload the feed service has queued. It does nothing when the service
   * is not a QZoneFeedService.
   */
  public void cancelFeedLoading()
  {
    QZoneBaseFeedService queueService = getBaseFeedService();
    if ((queueService != null) && ((queueService instanceof QZoneFeedService)))
    {
      feedService = ((QZoneFeedService)queueService);
      feedService.cancelPreload();
    }
  }
  
  /**
   * Preloading runs only when the list comes to rest, the network is up and the CPU has more than
   * one core. Any other state, or a failed check, cancels the preload.
   */
  public void onListScrollStateChanged(AbsListView view, int scrollState)
  {
    if (view != null) {
      if ((scrollState == 0) && 
        (isNetworkAvailable()) && (PerformanceUtil.countCpuCores() > 1))
      {
        // Header rows are subtracted to get data indexes, and negatives are clamped to 0. Example:
        // with 2 headers and rows 1 to 6 visible, the range is 0 to 4.
        int headViewsCount = listView.getRefreshableView().getHeaderViewsCount();
        int first = view.getFirstVisiblePosition() - headViewsCount;
        int last = view.getLastVisiblePosition() - headViewsCount;
        if (first < 0) {
          first = 0;
        }
        if (last < 0) {
          last = 0;
        }
        if (cachedPhotoMode != 3)
        {
          QZoneBaseFeedService queueService = getBaseFeedService();
          if ((queueService != null) && ((queueService instanceof QZoneFeedService)))
          {
            feedService = ((QZoneFeedService)queueService);
            feedService.preLoadFeedsImage(first, last);
            // Video preload for the same range runs only on Wi-Fi with auto-play on (1).
            if ((NetworkState.isWifiConnected()) && (isVideoAutoPlay() == 1)) {
              loadFeedRange(first, last);
            }
          }
        }
      }
      else
      {
        cancelFeedLoading();
      }
    }
  }
  
  public void onFeedScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  public void onScrollRangeChanged(int k, int l, int m, int n) {}
  
  /**
   * Off Wi-Fi, any preload still queued is cancelled when a load completes. The UI interface is
   * then told the refresh finished.
   */
  @Override
  public void onLoadCompleted(boolean load)
  {
    super.onLoadCompleted(load);
    if (!NetworkState.isWifiConnected()) {
      cancelFeedLoading();
    }
    FeedComponentProxy.INSTANCE.getUiInterface().onRefreshFinished(load);
  }
  
  /**
   * The sheet has one button, whose listener gets the comment, the position, the original-feed
   * flag and the sheet itself.
   */
  public void showCommentActionSheet(ClickedComment clickedComment, int position, boolean originalFeed)
  {
    ActionSheetDialog commentActionSheet = new ActionSheetDialog(
      this, 2131492953);
    commentActionSheet.addButtonRes(2131564234, 1, new CommentClickListener(this, clickedComment, position, originalFeed, commentActionSheet));
    
    commentActionSheet.show();
  }
  
  /**
   * Shown only while the list has no feed data. The footer is made visible first, and the text is
   * set only when its text view exists.
   */
  public void showFooterMessage(int strId)
  {
    if ((!hasFeedData) && (footerView != null))
    {
      if (footerView.getVisibility() != View.VISIBLE) {
        footerView.setVisibility(View.VISIBLE);
      }
      if (footerTextView != null) {
        footerTextView.setText(getResources().getString(strId));
      }
    }
  }
  
  /**
   * The app interface is checked first, so a missing login interface returns false before the
   * service or super are asked.
   */
  @Override
  protected boolean shouldAutoRefresh()
  {
    QZoneAppInterface app = LoginData.getInstance().getAppInterface();
    return (app != null) && (getBaseFeedService() != null) && (super.shouldAutoRefresh()) && (app.isLogin());
  }
  
  /**
   * Load-more needs a login interface, super's consent and a logged-in user, checked in that
   * order.
   */
  @Override
  public boolean hasMoreFooterData()
  {
    return (LoginData.getInstance().getAppInterface() != null) && (super.hasMoreFooterData()) && (LoginData.getInstance().getAppInterface().isLogin());
  }
  
  @Override
  public void doRefresh2()
  {
    super.doRefresh2();
    QZoneBaseFeedService baseFeedService = getBaseFeedService();
    if (baseFeedService != null)
    {
      // The refresh marker is saved and the timing starts before the request goes out. The refer
      // value is sent only when the bag has a non-empty key.
      saveRefreshMarker();
      isRefreshing = true;
      refreshStartTime = System.currentTimeMillis();
      TimeCostTrace.getTrace("qzone_refresh").record();
      TimeCostTrace.getTrace("qzone_refresh").startStep("100");
      if ((referBag != null) && (!TextUtils.isEmpty(referBag.getReferKey()))) {
        baseFeedService.refreshFeeds(getHandler(), referBag.getReferValue());
      } else {
        baseFeedService.refreshFeeds(getHandler(), null);
      }
      // The footer's text changes only while the footer is visible.
      if ((footerView != null) && (footerView.getVisibility() == View.VISIBLE) && (footerTextView != null)) {
        footerTextView.setText(getResources().getString(2131564103));
      }
    }
  }
  
  @Override
  public void doGetMore2()
  {
    // Starts the load-more timer. The service's answer arrives as message 999903 or 999916.
    super.doGetMore2();
    TimeCostTrace.getTrace("qzone_refresh_more").record();
    TimeCostTrace.getTrace("qzone_refresh_more").startStep("101");
    if (getBaseFeedService() != null) {
      getBaseFeedService().loadMoreFeeds(getHandler());
    }
  }
  
  public void onRefreshFooterFinished(boolean hasMore)
  {
    // createFooterDefault runs first so that the footer exists before its state is set: 5 when
    // more feeds exist, else 4.
    createFooterDefault();
    if (hasMore) {
      setFooterState(5);
    } else {
      setFooterState(4);
    }
    hideFooterIfEmpty();
    QZLog.i("QZLog", 1, logTag + " onRefreshFooter:" + hasMore + " ,getState():" + footerTips.getState());
  }
  
  /**
   * Also called from the refresh-result branch of handleMessage, so each finished refresh posts
   * SaveLoginTimeTask to the Normal handler thread.
   */
  @Override
  public void onRefreshStart()
  {
    super.onRefreshStart();
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SaveLoginTimeTask(this));
  }
  
  @Override
  public long getLastUpdateTime()
  {
    // super's value is not used. The returned time comes from LocalConfig under the page name for
    // the login uin, or 0 when nothing is stored.
    super.getLastUpdateTime();
    return LocalConfig.getLong(getFeedPageName(), 0L, LoginData.getInstance().getUin());
  }
  
  protected void saveRefreshMarker()
  {
    refreshMarker = getRefreshMarker();
  }
  
  /**
   * Only moves the saved marker up. Example: saved 5 and current 3 keeps 5; saved 5 and current 8
   * gives 8.
   */
  protected void updateRefreshMarker()
  {
    int refreshingNextMarker = getRefreshMarker();
    if (refreshMarker < refreshingNextMarker) {
      refreshMarker = refreshingNextMarker;
    }
  }
  
  protected int getRefreshMarker()
  {
    return refreshMarker;
  }
  
  /** A refresh of the feed list (as a pull would start), posted on the UI handler after the delay in ms. */
  public void postRefreshDelayed(long delay)
  {
    // The check runs when the delay ends, so a screen that is finishing by then does not refresh.
    getHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isFinishing()) {
          tryRefresh();
        }
      }
    }, delay);
  }

  /**
   * A delay of 0 still goes through the message queue, so the spinner stops after the current
   * message returns.
   */
  public void finishRefreshDelayed(long delay)
  {
    getHandler().removeMessages(MSG_REFRESH_COMPLETE);
    getHandler().sendEmptyMessageDelayed(MSG_REFRESH_COMPLETE, delay);
  }
  
  public void setCoverContainer(IQZoneCoverContainer coverContainer)
  {
    this.coverContainer = coverContainer;
  }
  
  public void updateFeedView()
  {
    if (listView != null)
    {
      ListView listView = this.listView.getRefreshableView();
      // Visible feeds are updated only while this activity is on top. The cover view is passed
      // when a cover container is set.
      if (BaseActivity.getTopActivity() == this) {
        FeedComponentProxy.INSTANCE.getUiInterface().updateVisibleFeeds(listView, coverContainer != null ? 
          coverContainer.getCoverView() : null, adapter);
      }
    }
  }
  
  public void showNoMoreFeeds()
  {
    showFooterMessage(2131564101);
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    String errorMsg = null;
    // super handles the message first. QZoneResult.unpack may return null for messages that carry
    // no result.
    super.handleMessage(msg);
    QZoneResult result = QZoneResult.unpack(msg);
    String errorTip;
    switch (msg.what)
    {
    case MSG_REFRESH_COMPLETE: 
      listView.setRefreshing(false);
      onRefreshFooterFinished(getBaseFeedService() != null ? getBaseFeedService().hasMore() : false);
      break;
    case 66303: 
      notifyAdapter(adapter);
      break;
    case MSG_LOAD_MORE_CHECK: 
      ListView refreshableView = listView.getRefreshableView();
      // getCount includes headers, so the test is whether the last visible row is within one of
      // the end. Example: count 22 and 2 headers means loading more once the last visible position
      // is 19 or more.
      if (refreshableView.getLastVisiblePosition() >= refreshableView.getCount() - refreshableView.getHeaderViewsCount() - 1) {
        tryGetMore();
      }
      updateFeedView();
      break;
    case 999902: 
    case 999914: 
      // A refresh answer is handled only while the current request type is refresh (1). An answer
      // that comes after a load-more started is ignored.
      if (reqType == 1)
      {
        refreshEndTime = System.currentTimeMillis();
        TimeCostTrace.getTrace("qzone_refresh").endStep("100");
        // The refresh cost reported is the trace's end minus begin time. onRefreshStart then posts
        // the login-time save.
        AccManager.reportRefresh(TimeCostTrace.getTrace("qzone_refresh").endTime - TimeCostTrace.getTrace("qzone_refresh").beginTime, true);
        
        onRefreshStart();
        if (result != null)
        {
          if (result.getSucceed())
          {
            long newCnt = result.getNewCnt();
            QZLog.i("Feeds", 1, "feed refresh end success, cost:" + (refreshEndTime - refreshStartTime) + ",newCnt:" + newCnt);
            if (newCnt == 0L) {
              showNoMoreFeeds();
            }
            // With no new feeds the "none" string is shown; otherwise the count is formatted into
            // the other string, for example 3 new feeds fills the string's placeholder with 3.
            errorTip = newCnt == 0L ? getString(2131564100) : String.format(getString(2131564099), new Object[] { Long.valueOf(newCnt) });
            listView.onRefreshComplete(errorTip);
            onRefreshFooterFinished(result.getHasMore());
            // An auto-load result starts one load-more at once.
            if (result.isAutoLoad())
            {
              QZLog.i("Feeds", 1, logTag + " 自动加载一次");
              tryGetMore();
            }
          }
          else
          {
            // The user home screen shows no server message on failure; other screens show the
            // result's message.
            if (!(this instanceof QZoneUserHomeActivity)) {
              errorMsg = result.getMessage();
            }
            listView.onRefreshComplete(getString(2131564122), errorMsg);
            setFooterState(footerState);
            showFooterMessage(2131564102);
            QZLog.i("Feeds", 1, "feed refresh end fail:" + errorMsg + ", cost:" + (refreshEndTime - refreshStartTime));
          }
          // The marker is updated only for a refresh this screen started and only when a result
          // came back.
          if (isRefreshing)
          {
            isRefreshing = false;
            updateRefreshMarker();
          }
        }
        else
        {
          showFooterMessage(2131564102);
          QZLog.i("Feeds", 1, "feed refresh end, result is null");
        }
        // onFeedResultHandled is called even when the result is null.
        onFeedResultHandled(result);
        hideFooterIfEmpty();
      }
      break;
    case 999903: 
    case 999916: 
      // A load-more answer is handled only while the current request type is load-more (2).
      if (reqType == 2)
      {
        TimeCostTrace.getTrace("qzone_refresh_more").endStep("101");
        AccManager.reportLoadMore(TimeCostTrace.getTrace("qzone_refresh_more").endTime - TimeCostTrace.getTrace("qzone_refresh_more").beginTime, true);
        if (result != null)
        {
          if (result.getSucceed())
          {
            QZLog.d("Feeds", 1, "feed getMoreFeed end success");
            onRefreshFooterFinished(result.getHasMore());
            if (result.isAutoLoad())
            {
              QZLog.i("Feeds", 1, logTag + " 自动加载一次");
              tryGetMore();
            }
          }
          else
          {
            setFooterState(footerState);
            QZLog.i("Feeds", 1, "feed getMoreFeed end fail");
          }
          // onMoreFeedLoaded runs after success or failure, as long as a result came back.
          onMoreFeedLoaded();
        }
        else
        {
          QZLog.i("Feeds", 1, "feed getMoreFeed end, result is null");
        }
        hideFooterIfEmpty();
      }
      break;
    case 999905: 
    case 999907: 
      if ((result != null) && (!result.getSucceed())) {
        showToast(result.getMessage());
      }
      break;
    // Failures show the server message. The visible feeds are updated whether the request failed
    // or succeeded.
    case 999906: 
      if ((result != null) && (!result.getSucceed())) {
        showToast(result.getMessage());
      }
      updateFeedView();
      break;
    case 999908: 
      // This branch expects a non-null result. On success its data is an Integer app id, and app
      // ids other than 1, 2 and 7 give a null tip. A forward's answer (QZoneWriteOperationService)
      // comes under the same number with no data and gives no tip.
      if (result.getSucceed())
      {
        if (!(result.getData() instanceof Integer))
          break;
        int appId = ((Integer)result.getData()).intValue();
        String cancelShieldTip = null;
        switch (appId)
        {
        case 1: 
          cancelShieldTip = getResources().getString(2131564347);
          break;
        case 2: 
          cancelShieldTip = getResources().getString(2131564346);
          break;
        case 7: 
          cancelShieldTip = getResources().getString(2131564348);
          break;
        }
        showToast(cancelShieldTip, 5);
      }
      else
      {
        showToast(result.getMessage());
      }
      break;
    case 999909: 
      // A failure without a message shows the default string. A success refreshes the visible
      // feeds.
      if (!result.getSucceed())
      {
        if (!TextUtils.isEmpty(result.getMessage())) {
          showToast(result.getMessage());
        } else {
          showToast(2131564362);
        }
      }
      else
      {
        updateFeedView();
      }
      break;
    case 999927: 
      // Answer to loadMoreComments. A failure shows the return code, but feed data in the answer
      // is still applied.
      if (result != null)
      {
        if (!result.getSucceed()) {
          ToastUtil.show("获取更多评论失败(" + result.getReturnCode() + ")");
        }
        Bundle data = (Bundle)result.getData();
        if (data != null)
        {
          BusinessFeedData feed = (BusinessFeedData)ParcelableWrapper.getFromBundle(data, BusinessFeedData.STORE_KEY);
          
          // Marks the comments as loaded and unfolded, then rebuilds the comment cells before the
          // redraw.
          feed.getCommentInfo().moreCommentHasLoaded = 1;
          feed.getCommentInfo().commentState = CellCommentInfo.CommentState.UNFOLD;
          feed.getCommentInfo().refreshComments();
        }
        notifyAdapter(adapter);
      }
      break;
    case 999978: 
      if ((result != null) && (!result.getSucceed())) {
        showToast(result.getMessage());
      }
      break;
    case 999984: 
      // Success finishes the refresh at once; failure shows the message.
      if (result.getSucceed()) {
        finishRefreshDelayed(0L);
      } else {
        showToast(result.getMessage());
      }
      break;
    case 1000028: 
      // Both codes show the message whether the request failed or succeeded.
      result.getSucceed();
      showToast(result.getMessage());
      break;
    case 1000029: 
      result.getSucceed();
      showToast(result.getMessage());
      break;
    case 1000083: 
      // Ignored until the feed popup has created its operate logic.
      if (feedOperateLogic != null) {
        feedOperateLogic.onResult(result);
      }
      break;
    case 1000106: 
    case 1000107: 
      handleCommentResult(result);
      break;
    }
  }
  
  public void onFeedResultHandled(QZoneResult result) {}
  
  protected void onMoreFeedLoaded() {}
  
  /**
   * Handles the goods button of a feed. An unliked qboss purchase feed is liked first. The
   * button's action type then picks a scheme, a payment, a purchase task, a jump or a follow.
   */
  private void reportFeedElementOrButton(View view, int which, BusinessFeedData feed)
  {
    if ((feed != null) && (feed.getGoods() != null))
    {
      if ((!feed.getLikeInfo().liked) && (feed.getFeedCommInfo().isQbossPurchaseFeeds())) {
        onLikeButtonClick(view, feed);
      }
      String itemUrl = feed.getGoods().btnUrl;
      // Action 2 is handled here. Actions 25 and 26 buy the goods: supported types through a
      // payment request, goods type 4 through a purchase task.
      if (feed.getGoods().btnActionType == 2)
      {
        QZoneSchemeManager.handleScheme(itemUrl, this, null);
      }
      else if ((feed.getGoods().btnActionType == 25) || 
        (feed.getGoods().btnActionType == 26))
      {
        CellGoods goods = feed.getGoods();
        if (goods != null) {
          if (goods.isSupportedType())
          {
            JSONObject job = new JSONObject();
            try
            {
              // The service code and name depend on the goods type (1 or 2); any other type sends
              // both empty.
              if (goods.getGoodsType() == 1)
              {
                job.put("serviceCode", "xxjzgw");
                job.put("serviceName", "黄钻");
              }
              else if (goods.getGoodsType() == 2)
              {
                job.put("serviceCode", "XXZXYY");
                job.put("serviceName", "绿钻");
              }
              else
              {
                job.put("serviceCode", "");
                job.put("serviceName", "");
              }
              // A month count and change flag are added only when openMonth is positive.
              if (goods.openMonth > 0)
              {
                job.put("openMonth", goods.openMonth);
                job.put("isCanChange", goods.canChange == 1);
              }
              // Without an offer id no payment starts: a toast shows and the method returns. Goods
              // type 1 sends aid "feeds" plus the platform as pf; other types send the platform as
              // aid.
              if (!TextUtils.isEmpty(goods.payOfferId))
              {
                if (goods.getGoodsType() == 1)
                {
                  job.put("aid", "feeds");
                  job.put("pf", goods.platform);
                }
                else
                {
                  job.put("aid", goods.platform);
                }
                job.put("offerId", goods.payOfferId);
                job.put("userId", LoginData.getInstance().getAccount());
                job.put("remark", goods.payRemark);
              }
              else
              {
                ToastUtil.show("payOfferId is null");
                return;
              }
            }
            catch (JSONException e)
            {
              e.printStackTrace();
              QZLog.e(logTag, "buygoods fail: " + e);
              return;
            }
            PayBridgeActivity.tenpay(this, job.toString(), 4, "购买feed");
          }
          else if (goods.goodsType == 4)
          {
            String goodsId = goods.itemId;
            int count = goods.buyCount;
            String payId = goods.payOfferId;
            
            // Purchases of goods type 4 run on the RealTime handler thread with the item id, count
            // and offer id.
            QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new BuyGoodTask(this, goodsId, count, payId));
          }
        }
      }
      else if (feed.getGoods().btnActionType == 2)
      {
        if (!TextUtils.isEmpty(feed.getGoods().btnUrl)) {
          QZoneSchemeManager.handleScheme(feed.getGoods().btnUrl, this, null);
        }
      }
      else if (feed.getGoods().btnActionType == 5) {
        QZoneJumpExternalManager.jumpToPersonHome(this, feed.getUser().uin, getEntryType());
      } else if (feed.getGoods().btnActionType == 22)
      {
        if (!TextUtils.isEmpty(feed.getGoods().btnUrl)) {
          JumpDetailUtil.jumpToUrl(this, feed.getGoods().btnUrl);
        }
      }
      else if (feed.getGoods().btnActionType == 21) {
        // Action 21 follows the feed's user, with which passed as the list id.
        onFollowClick(null, feed, which, false, false);
      } else if (feed.getGoods().btnActionType == 23) {
        QZoneSchemeManager.handleScheme(feed.getGoods().btnUrl, this, null);
      }
    }
    else
    {
      QZLog.w(logTag, "buyButton click , data is null");
    }
  }
  
  public void showFeedReplyPanel(int id, View clickView, Object clickedObject, boolean showPicMenu)
  {
    // id is a list position counting headers, as getItemAtPosition takes it.
    BusinessFeedData feed = (BusinessFeedData)listView.getRefreshableView().getItemAtPosition(id);
    if (feed != null)
    {
      int editMode = 2;
      int activityMode = FeedActionPanelActivity.MODE_NORMAL;
      String replyId = "";
      String commentId = "";
      String espxBriefTips = "";
      int inputOffset = 0;
      int requestCode = -1;
      // An Integer means a tap on the comment entry (edit mode 1). For a FrameLayout on a
      // commentable feed, outside QZoneMyFeedActivity, and for a RecycleableWrapper, the input is
      // offset by 42 dp. Example: density 3 gives 126 px.
      if ((clickedObject instanceof Integer))
      {
        editMode = 1;
        if ((clickView instanceof FrameLayout))
        {
          if ((!(this instanceof QZoneMyFeedActivity)) && (feed != null) && (feed.getLocalInfo().canComment())) {
            inputOffset = (int)(40.0F * GlobalEnv.getDensity() + 2.0F * GlobalEnv.getDensity());
          }
        }
        else if ((clickView instanceof RecycleableWrapper))
        {
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)clickView.getLayoutParams();
          inputOffset = (int)(40.0F * GlobalEnv.getDensity() + 2.0F * GlobalEnv.getDensity());
          espxBriefTips = "我也说一句";
        }
      }
      else if ((clickedObject instanceof ClickedComment))
      {
        ClickedComment comment = (ClickedComment)clickedObject;
        if ((comment.getComment() == null) || (comment.getComment().user == null))
        {
          QZLog.e(logTag, "comment is null!!");
          return;
        }
        if (!(this instanceof QZoneMyFeedActivity))
        {
          BusinessFeedData ownerFeed = (BusinessFeedData)listView.getRefreshableView().getItemAtPosition(id);
          if (comment.getReply() != null)
          {
            if (comment.getReply().replyUser.uin == LoginData.getInstance().getUin())
            {
              if (ownerFeed.getLocalInfo().canDelReply()) {
                showCommentActionSheet(comment, id, this instanceof QZoneMyFeedActivity);
              }
              return;
            }
          }
          else if (comment.getComment().user.uin == LoginData.getInstance().getUin())
          {
            if (ownerFeed.getLocalInfo().canDelComment()) {
              showCommentActionSheet(comment, id, this instanceof QZoneMyFeedActivity);
            }
            return;
          }
        }
        // Stored for the 20121208 result branch, which sends the reply to this comment.
        clickedComment = comment;
        commentId = comment.getComment().commentId;
        if (comment.getComment().isPrivate) {
          activityMode = FeedActionPanelActivity.MODE_PRIVATE;
        }
        // The reply target is the reply's user when the comment has one, else the comment's
        // author. The hint shows that name after a prefix.
        if (comment.getReply() != null)
        {
          replyId = comment.getReply().replyId;
          espxBriefTips = "回复" + comment.getReply().replyUser.nickName + ":";
        }
        else
        {
          espxBriefTips = "回复" + comment.getComment().user.nickName + ":";
          replyId = "";
        }
        requestCode = 20121208;
        editMode = 0;
        inputOffset = 0;
      }
      String contentHint;
      if (TextUtils.isEmpty(espxBriefTips)) {
        contentHint = getResources().getString(2131564125);
      } else {
        contentHint = espxBriefTips;
      }
      // Saved so the result branch can find the feed again by position.
      clickedPosition = id;
      BusinessFeedData feed2 = (BusinessFeedData)listView.getRefreshableView().getItemAtPosition(id);
      editPositionBag = EditPositionBag.getInstance(
        hashCode());
      editPositionBag.mListView = listView.getRefreshableView();
      editPositionBag.mRefreshListView = listView;
      // The scroll state is copied only while no pull refresh is running.
      if (!listView.isPullRefreshing()) {
        editPositionBag.scrollState = getScrollState();
      }
      editPositionBag.mParentOffset = listView.getListTop();
      editPositionBag.prepareForView(id, clickView, editMode, inputOffset);
      // Without a reply target the panel is started for a new comment.
      if (requestCode == -1) {
        requestCode = 20121207;
      }
      int appId = feed2.getFeedCommInfo().appId;
      // A new comment on app 311 or 4 opens the panel in public mode.
      if (((appId == 311) || (appId == 4)) && 
        (requestCode == 20121207)) {
        activityMode = FeedActionPanelActivity.MODE_PUBLIC;
      }
      // On QZoneMyFeedActivity the original feed's real main comment decides the mode: private
      // stays private, and a known author gives normal mode.
      if ((this instanceof QZoneMyFeedActivity))
      {
        CellCommentInfo cellCommentInfo = feed2.getOriginalInfoSafe().getCommentInfo();
        if (cellCommentInfo != null)
        {
          Comment mainComment = cellCommentInfo.mainComment;
          if ((mainComment != null) && (!mainComment.isFake))
          {
            long mainCommentUin = mainComment.user.uin;
            if (mainComment.isPrivate) {
              activityMode = FeedActionPanelActivity.MODE_PRIVATE;
            } else if (mainCommentUin != 0L) {
              activityMode = FeedActionPanelActivity.MODE_NORMAL;
            }
          }
        }
      }
      // The feed goes to the panel wrapped as a parcel, and requestCode picks the onActivityResult
      // branch that sends the text.
      sendFeed(contentHint, null, commentId, replyId, activityMode, 
        Integer.valueOf(0), 
        ParcelableWrapper.wrap(feed2), requestCode, null, showPicMenu);
    }
  }
  
  /**
   * Reports the click, plus a second report for famous-like feeds, before opening the comment
   * panel.
   */
  public void onFeedCommentClick(int position, BusinessFeedData feed, View view)
  {
    ClickReport.report("302", "52", "1");
    if (feed != null)
    {
      if ((feed.getFeedCommInfo() != null) && (feed.getFeedCommInfo().isLikeRecommFamousFeed())) {
        ClickReport.report(580, 5, "", true, new String[0]);
      }
      showFeedPanel(position, feed, view);
    }
  }
  
  public void showFeedPanel(int position, BusinessFeedData feed, View view)
  {
    // Edit mode 2 with no offset, then QZoneFeedUtil opens the panel with this activity as both
    // its context and its callback.
    editPositionBag = EditPositionBag.getInstance(
      hashCode());
    if (editPositionBag != null)
    {
      editPositionBag.mListView = listView.getRefreshableView();
      editPositionBag.mRefreshListView = listView;
      if (!listView.isPullRefreshing()) {
        editPositionBag.scrollState = getScrollState();
      }
      editPositionBag.mParentOffset = listView.getListTop();
      editPositionBag.prepareForView(position, view, 2, 0);
    }
    QZoneFeedUtil.openCommentPanel(feed, this, this);
  }
  
  public Object getFeedItem(int position, boolean calcuteHeader)
  {
    Adapter adapter = listView == null ? null : listView.getRefreshableView().getAdapter();
    if (adapter == null) {
      return null;
    }
    // A feed's position counts the list's headers (its adapter sets it so), the feeds' count does not.
    int headers = 0;
    if ((calcuteHeader) && ((adapter instanceof HeaderViewListAdapter))) {
      headers = ((HeaderViewListAdapter)adapter).getHeadersCount();
      adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
    }
    // Example: 2 headers and 10 feeds accept positions 0 to 11. Without calcuteHeader the
    // wrapper's own count is used, and that count already includes its headers.
    if (adapter.getCount() + headers > position) {
      return listView.getRefreshableView().getItemAtPosition(position);
    }
    return null;
  }
  
  public void openLikeList(BusinessFeedData feed)
  {
    // The like-list url comes from config, with a built-in default. Its placeholders are filled
    // from the feed.
    String url = QzoneConfig.getInstance().getConfig("H5Url", "LikeListPage", "http://h5.qzone.qq.com/like/list/{unikey}/{uin}/likelist?_wv=2098179&_proxy=1");
    if ((!TextUtils.isEmpty(url)) && (feed != null))
    {
      if (url.contains("{unikey}"))
      {
        String curlikekey = feed.getFeedCommInfo().curLikeKey;
        if (curlikekey != null)
        {
          // A like key that is itself an http url is URL-encoded so that it fits in the path. A
          // null key leaves the placeholder in place.
          if (curlikekey.startsWith("http://")) {
            curlikekey = URLEncoder.encode(curlikekey);
          }
          url = url.replace("{unikey}", curlikekey);
        }
      }
      if (url.contains("{uin}")) {
        url = url.replace("{uin}", String.valueOf(LoginData.getInstance().getUin()));
      }
      QZoneSchemeManager.handleScheme(url, this, null);
    }
  }
  
  /**
   * Fake feeds and feeds that do not allow likes do nothing. Otherwise the like state is toggled.
   */
  public void onLikeButtonClick(View view, BusinessFeedData feed)
  {
    if ((feed != null) && (!feed.getLocalInfo().isFake()))
    {
      if (!feed.getLocalInfo().canLike()) {
        return;
      }
      boolean setVip = feed.getLikeInfo().liked;
      // The view is updated before the request is sent, and only when it is an AbsFeedView. The
      // server answer comes later through the handler.
      if ((view != null) && ((view instanceof AbsFeedView)))
      {
        AbsFeedView feedView = (AbsFeedView)view;
        updateLikeState(feedView, feed, !setVip);
      }
      QZoneWriteOperationService.LikeParams likeParams = new QZoneWriteOperationService.LikeParams();
      likeParams.ugcKey = feed.getFeedCommInfo().ugcKey;
      likeParams.curLikeKey = feed.getFeedCommInfo().curLikeKey;
      likeParams.orgLikeKey = feed.getFeedCommInfo().orgLikeKey;
      likeParams.isLike = (!setVip);
      likeParams.appId = feed.getFeedCommInfo().appId;
      likeParams.busiParam = feed.getOperationInfo().busiParam;
      // feedIndex is -1 here; the refer comes from this screen's service.
      likeParams.feedIndex = -1;
      likeParams.isTodayInHistory = feed.getFeedCommInfo().isTodayInHistoryFeed();
      likeParams.refer = getBaseFeedService().refer;
      
      QZoneWriteOperationService.getInstance().like(getHandler(), likeParams);
      // The recommend report goes out only when liking, not unliking, a recommended feed
      // (recomType 7).
      if ((!setVip) && (feed.getFeedCommInfo().recomType == 7)) {
        FeedEnv.reportRecommend(feedSource, "3");
      }
      if ((feed.getFeedCommInfo() != null) && (feed.getFeedCommInfo().isLikeRecommFamousFeed())) {
        ClickReport.report(580, 7, "", true, new String[0]);
      }
      reportThemeAlbum(feed, true);
    }
  }
  
  /**
   * Updates the liker list and count locally, to match a like or unlike that has not been
   * confirmed yet.
   */
  protected void updateLikeState(AbsFeedView targetView, BusinessFeedData feed, boolean like)
  {
    if (feed != null)
    {
      ArrayList<User> likeMans = feed.getLikeInfo().likeUsers;
      if (like)
      {
        User currentUser = new User();
        currentUser.uin = LoginData.getInstance().getUin();
        currentUser.nickName = LoginData.getInstance().getNickName(null);
        // An empty or missing list is replaced by a new list stored on the feed. When the user is
        // already in the list the method returns early, leaving the count, the liked flag and the
        // view unchanged.
        if ((likeMans == null) || (likeMans.size() <= 0))
        {
          likeMans = new ArrayList<User>();
          feed.getLikeInfo().likeUsers = likeMans;
        }
        else
        {
          Iterator<User> iterator = likeMans.iterator();
          while (iterator.hasNext())
          {
            User man = iterator.next();
            if (man.uin == LoginData.getInstance().getUin()) {
              return;
            }
          }
        }
        // The current user goes first, and the count rises by one. Example: a count of 4 becomes
        // 5.
        likeMans.add(0, currentUser);
        feed.getLikeInfo().likeCount += 1;
        feed.getLikeInfo().refreshPraise(feed.getFeedCommInfo().feedKey, feed.getFeedCommInfo().isQbossPurchaseFeeds());
      }
      else if (likeMans != null)
      {
        // Unliking removes only the first matching entry and lowers the count once.
        int firstLoop = 0;
        while (firstLoop < likeMans.size()) {
          if (likeMans.get(firstLoop).uin == LoginData.getInstance().getUin())
          {
            likeMans.remove(firstLoop);
            
            feed.getLikeInfo().likeCount -= 1;
            feed.getLikeInfo().refreshPraise(feed.getFeedCommInfo().feedKey, feed.getFeedCommInfo().isQbossPurchaseFeeds());
            
            break;
          }
          firstLoop++;
        }
      }
      feed.getLikeInfo().liked = like;
      // Business recommend feeds with a count cell of type 1 also move that number by one.
      if ((feed.getFeedCommInfo().isBizRecomFeeds()) && 
        (feed.getCellCount() != null) && (feed.getCellCount().type == 1)) {
        if (like) {
          feed.getCellCount().num += 1;
        } else {
          feed.getCellCount().num -= 1;
        }
      }
      targetView.updateFeedData(feed);
    }
  }
  
  /**
   * Adds each parent's top until the parent is an AbsFeedView, giving the view's top within the
   * feed. Example: a view at 10 inside a layout at 40 gives 50. The view must sit inside an
   * AbsFeedView.
   */
  protected int getViewTopInFeed(View itemView)
  {
    int resultTop = 0;
    if (itemView == null) {
      return resultTop;
    }
    resultTop = itemView.getTop();
    while (!(itemView.getParent() instanceof AbsFeedView))
    {
      itemView = (View)itemView.getParent();
      resultTop += itemView.getTop();
    }
    return resultTop;
  }
  
  protected void reportThemeAlbumClick(BusinessFeedData feed)
  {
    // Baby and travel theme albums send the same click report; other feeds send nothing.
    if (feed.isThemeAlbumFeed()) {
      if (feed.isBabyAlbumFeed()) {
        ClickReport.report("565", "4", "");
      } else if (feed.isTravelAlbumFeed()) {
        ClickReport.report("565", "4", "");
      }
    }
  }
  
  protected void reportThemeAlbumExposure(BusinessFeedData feed)
  {
    // The exposure counterpart of reportThemeAlbumClick, with the same rule for which feeds
    // report.
    if (feed.isThemeAlbumFeed()) {
      if (feed.isBabyAlbumFeed()) {
        ClickReport.report("565", "3", "");
      } else if (feed.isTravelAlbumFeed()) {
        ClickReport.report("565", "3", "");
      }
    }
  }
  
  /**
   * true sends the click report, which the like path uses; false sends the exposure report, which
   * the comment path uses.
   */
  protected void reportThemeAlbum(BusinessFeedData feed, boolean islike)
  {
    if (islike) {
      reportThemeAlbumClick(feed);
    } else {
      reportThemeAlbumExposure(feed);
    }
  }
  
  public void sendComment(String content, int id, ClickedComment replyComment, String expressionTips, String expressionTipsKey, boolean isPrivateComment, boolean isRapidComment, RapidCommentExpressionInfo expressionInfo, ArrayList<String> imageList)
  {
    // The position bag is told that the input closed, so the list can scroll back.
    if (editPositionBag != null)
    {
      editPositionBag.preparePendingScroll();
      editPositionBag.preparePendingScroll();
      editPositionBag.onInputClosed();
    }
    BusinessFeedData feed = null;
    // A bad position or a non-feed row ends up as null, and the method returns without sending
    // anything.
    try
    {
      feed = (BusinessFeedData)listView.getRefreshableView().getItemAtPosition(id);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (feed == null) {
      return;
    }
    reportThemeAlbum(feed, false);
    
    Map<Integer, String> bussinessParam = feed.getOperationInfo().busiParam;
    // Reply path. An empty comment id means the comment is not on the server yet, so a toast shows
    // and nothing is sent.
    if (replyComment != null)
    {
      String replyKey = replyComment.getComment().commentId;
      if (TextUtils.isEmpty(replyKey))
      {
        showToast("服务器繁忙，请稍后重试");
        
        return;
      }
      // The target is the reply's user when replying to a reply, else the comment's author.
      User replyUser = replyComment.getReply() != null ? replyComment
        .getReply().replyUser : replyComment
        .getComment().user;
      // On app 334, when neither the feed owner nor the target is the current user, a new comment
      // starting with the target's nick tag is sent instead of a reply.
      if ((feed.getFeedCommInfo().appId == 334) && 
        (feed.getUser().uin != LoginData.getInstance().getUin()) && 
        (replyUser.uin != LoginData.getInstance().getUin()))
      {
        QZoneWriteOperationService.CommentParams commentParams = new QZoneWriteOperationService.CommentParams();
        commentParams.appId = feed.getFeedCommInfo().appId;
        commentParams.busiParam = bussinessParam;
        commentParams.content = (NickUtil.buildNickTag(replyUser.uin, replyUser.nickName) + content);
        commentParams.cacheKey = expressionTipsKey;
        commentParams.feedsKey = feed.getFeedCommInfo().feedKey;
        commentParams.requestId = UUID.randomUUID().toString();
        commentParams.clientKey = feed.getFeedCommInfo().clientKey;
        commentParams.isPrivate = isPrivateComment;
        commentParams.isTodayInHistory = feed.getFeedCommInfo().isTodayInHistoryFeed();
        commentParams.ownerUin = feed.getUser().uin;
        commentParams.extInfo = expressionTips;
        commentParams.cellId = feed.getIdInfo().cellId;
        commentParams.ugcKey = feed.getFeedCommInfo().ugcKey;
        
        QZoneWriteOperationService.getInstance().comment(getHandler(), commentParams);
      }
      else
      {
        // Otherwise a reply is sent with the nick-tagged text and the raw text, the comment's id
        // and author, and the list position.
        QZoneWriteOperationService.getInstance().reply(getHandler(), feed
          .getFeedCommInfo().ugcKey, feed
          .getFeedCommInfo().feedKey, 
          UUID.randomUUID().toString(), feed
          .getFeedCommInfo().appId, feed.getUser().uin, 
          replyComment.getComment().user.uin, replyUser, feed
          .getIdInfo().cellId, 
          replyComment.getComment().commentId, 
          NickUtil.buildNickTag(replyUser.uin, replyUser.nickName) + content, content, expressionTipsKey, 0, bussinessParam, expressionTips, feed.getFeedCommInfo()
          .isTodayInHistoryFeed(), id);
      }
    }
    else
    {
      // New comment: reply type 0, source 1, and the panel's image list.
      QZoneWriteOperationService.CommentParams commentParams = new QZoneWriteOperationService.CommentParams();
      commentParams.appId = feed.getFeedCommInfo().appId;
      commentParams.busiParam = bussinessParam;
      commentParams.content = content;
      commentParams.cacheKey = expressionTipsKey;
      commentParams.requestId = UUID.randomUUID().toString();
      commentParams.feedsKey = feed.getFeedCommInfo().feedKey;
      commentParams.clientKey = feed.getFeedCommInfo().clientKey;
      commentParams.isPrivate = isPrivateComment;
      commentParams.isTodayInHistory = feed.getFeedCommInfo().isTodayInHistoryFeed();
      commentParams.replyType = 0;
      commentParams.ownerUin = feed.getUser().uin;
      commentParams.syncFlag = 0;
      commentParams.extInfo = expressionTips;
      commentParams.extra = null;
      commentParams.cellId = feed.getIdInfo().cellId;
      commentParams.source = 1;
      commentParams.ugcKey = feed.getFeedCommInfo().ugcKey;
      commentParams.imageList = imageList;
      // Rapid comments also carry the chosen expression info.
      if (!isRapidComment) {
        QZoneWriteOperationService.getInstance().comment(getHandler(), commentParams);
      } else {
        QZoneWriteOperationService.getInstance().comment(getHandler(), commentParams, expressionInfo);
      }
    }
    // Redraw so that the locally added comment shows.
    notifyAdapter(adapter);
  }
  
  public int getFeedActionType(BusinessFeedData feed)
  {
    int actionType = 0;
    if (feed != null) {
      actionType = feed.getFeedCommInfo().actionType;
      // An operation feed (20) takes its operation's action type when that type is non-zero.
      // Example: 20 with operation 2 gives 2; 20 with operation 0 stays 20.
      if ((actionType == 20) && 
        (feed.getOperationInfo().actionType != 0)) {
        actionType = feed.getOperationInfo().actionType;
      }
    }
    return actionType;
  }
  
  protected final boolean isPositionValid(int position)
  {
    // The position counts headers, because it is compared with the inner list's full count.
    return (position >= 0) && (position < listView.getRefreshableView().getCount());
  }
  
  public void onCommentLongClick(int id, Object item, final CellTextView.OnTextOperater interceptor)
  {
    if ((item instanceof ClickedComment))
    {
      ClickedComment clickedComment = (ClickedComment)item;
      if (!isPositionValid(id)) {
        return;
      }
      BusinessFeedData feed = (BusinessFeedData)listView.getRefreshableView().getItemAtPosition(id);
      if (feed == null) {
        return;
      }
      // One's own reply, one's own comment, or any comment on one's own feed can get the delete
      // option, when the feed's local info allows deleting. Everything else gets only the text
      // menu.
      if (((clickedComment.getReply() != null) && (clickedComment.getReply().replyUser.uin == LoginData.getInstance().getUin())) || ((clickedComment
        .getReply() == null) && (clickedComment.getComment() != null) && (clickedComment.getComment().user.uin == LoginData.getInstance().getUin())) || (feed.getUser().uin == LoginData.getInstance().getUin()))
      {
        if ((clickedComment.getReply() != null) && (!TextUtils.isEmpty(clickedComment.getReply().replyId)))
        {
          if (!feed.getLocalInfo().canDelReply())
          {
            DialogUtils.showTextMenu(this, interceptor);
            return;
          }
        }
        else if (!feed.getLocalInfo().canDelComment())
        {
          DialogUtils.showTextMenu(this, interceptor);
          return;
        }
        DialogUtils.showTextMenu(this, interceptor, new DeleteCommentConfirmListener(this, clickedComment, id));
        return;
      }
    }
    DialogUtils.showTextMenu(this, interceptor);
  }
  
  @Override
  public void onRetryClick(View v)
  {
    super.onRetryClick(v);
  }
  
  public void onFeedThumbClick(BusinessFeedData feed, int id, boolean isReadFromceiver)
  {
    // Kept so that later steps can reach the feed that was opened.
    currentFeedData = feed;
    boolean isUsePost;
    // A left thumb with a non-empty remark on the feed, or else on the original feed, handles the
    // tap through its action url. POST data is sent when the thumb asks for it.
    if ((feed.getLeftThumb() != null) || (
      (feed.getOriginalInfoSafe() != null) && (feed.getOriginalInfoSafe().getLeftThumb() != null)))
    {
      if ((feed.getLeftThumb() != null) && (!TextUtils.isEmpty(feed.getLeftThumb().remark)))
      {
        isUsePost = feed.getLeftThumb().isUsePost();
        if (isUsePost)
        {
          QZoneSchemeManager.handleScheme(
            feed.getLeftThumb().getActionUrl(), this, feed.getLeftThumb().getPostData());
          return;
        }
        String url = feed.getLeftThumb().getActionUrl();
        
        QZoneSchemeManager.handleScheme(url, this, null);
        return;
      }
      if ((feed.getOriginalInfoSafe().getLeftThumb() != null) && (!TextUtils.isEmpty(feed
        .getOriginalInfoSafe().getLeftThumb().remark)))
      {
        isUsePost = feed.getOriginalInfoSafe().getLeftThumb().isUsePost();
        if (isUsePost)
        {
          QZoneSchemeManager.handleScheme(
            feed.getOriginalInfoSafe().getLeftThumb().getActionUrl(), this, feed
            .getOriginalInfoSafe().getLeftThumb().getPostData());
          return;
        }
        QZoneSchemeManager.handleScheme(feed.getOriginalInfoSafe().getLeftThumb().getActionUrl(), this, null);
        return;
      }
    }
    // The action sheet needs the config switch, a read-from-receiver tap and the
    // QZoneFriendFeedActivity screen. Any other case jumps to the detail page.
    if ((QZoneConfigHelper.isFeedActionSheetEnabled()) && (isReadFromceiver) && ((this instanceof QZoneFriendFeedActivity)))
    {
      showFeedActionSheetDialog(feed, id);
    }
    else
    {
      if ((feed.getFeedCommInfo() != null) && (feed.getFeedCommInfo().isLikeRecommFamousFeed())) {
        ClickReport.report(581, 1, "", true, new String[0]);
      }
      JumpDetailUtil.jumpToDetail(this, feed, getEntryType(), id, 0L);
    }
  }
  
  public boolean openPictureAlbum(ClickedPicture pictureClicked, BusinessFeedData feed, View view)
  {
    // Fake feeds return false. The feed's own picture info is used first, then the original's.
    if ((feed != null) && (!feed.isFakeFeed()))
    {
      int index = pictureClicked.getIndex();
      BusinessFeedData originalFeed = feed.getOriginalInfoSafe();
      CellPictureInfo cellPictureInfo = null;
      if (feed.getPictureInfo() != null) {
        cellPictureInfo = feed.getPictureInfo();
      } else {
        cellPictureInfo = originalFeed.getPictureInfo();
      }
      if (cellPictureInfo == null) {
        return false;
      }
      // An index past the list is clamped to the last picture.
      if (index >= cellPictureInfo.pictures.size()) {
        index = cellPictureInfo.pictures.size() - 1;
      }
      int albumType = QZoneAlbumUtil.normalizeType(cellPictureInfo.anonymity);
      PictureItem pic = (PictureItem)cellPictureInfo.pictures.get(index);
      if ((pic != null) && (pic.busi_param != null))
      {
        String minDate = pic.busi_param.get(Integer.valueOf(81));
        String maxDate = pic.busi_param.get(Integer.valueOf(80));
        // When both busi_param keys 80 and 81 hold digits, the album opens over a range. Its start
        // is the value under key 80 and its end the value under key 81, raised to the start when
        // smaller.
        if ((!TextUtils.isEmpty(minDate)) && (TextUtils.isDigitsOnly(minDate)) && (!TextUtils.isEmpty(maxDate)) && (TextUtils.isDigitsOnly(maxDate)))
        {
          long lMinDate = Long.parseLong(maxDate);
          long lMaxDate = Long.parseLong(minDate);
          if (lMaxDate < lMinDate) {
            lMaxDate = lMinDate;
          }
          QZoneJumpInternalManager.openAlbum(this, cellPictureInfo.albumId, Long.valueOf(feed.getUser().uin), cellPictureInfo.albumName, albumType, lMinDate, lMaxDate);
        }
        else
        {
          QZoneJumpInternalManager.openAlbum(this, cellPictureInfo.albumId, Long.valueOf(feed.getUser().uin), cellPictureInfo.albumName, albumType, cellPictureInfo.individualAlbum);
        }
      }
      else
      {
        QZoneJumpInternalManager.openAlbum(this, cellPictureInfo.albumId, Long.valueOf(feed.getUser().uin), cellPictureInfo.albumName, albumType, cellPictureInfo.individualAlbum);
      }
    }
    else
    {
      return false;
    }
    return true;
  }
  
  /**
   * Opens what the tapped media stands for. Feeds with no picture info try music, then the
   * original's left-thumb picture, then video. Feeds with pictures open a viewer.
   */
  public void onPictureClick(ClickedPicture pictureClicked, BusinessFeedData feed, View view, boolean isComment, String refer)
  {
    if (feed == null) {
      return;
    }
    int pictureIndex = pictureClicked.getIndex();
    BusinessFeedData originalFeed = feed.getOriginalInfoSafe();
    if ((feed.getPictureInfo() == null) && (originalFeed.getPictureInfo() == null)) {
      if ((feed.getVideoInfo() == null) && (originalFeed.getVideoInfo() == null))
      {
        if ((originalFeed.getMusicInfo() != null) || (feed.getMusicInfo() != null))
        {
          String url = null;
          // isOriginal picks the original feed's music url over the feed's own.
          if (pictureClicked.isOriginal()) {
            url = originalFeed.getMusicInfo() != null ? originalFeed.getMusicInfo().musicUrl : null;
          } else {
            url = feed.getMusicInfo() != null ? feed.getMusicInfo().musicUrl : null;
          }
          if ((!TextUtils.isEmpty(url)) && (!isClickHandling))
          {
            isClickHandling = true;
            
            QZoneSchemeManager.handleScheme(url, this, null);
          }
        }
        else if (originalFeed.getLeftThumb().getPictureItem() != null)
        {
          PictureUrl originUrl = originalFeed.getLeftThumb().getPictureItem().currentUrl;
          if ((originUrl != null) && (!TextUtils.isEmpty(originUrl.url)) && (!isClickHandling))
          {
            isClickHandling = true;
            PictureViewerFactory.showSinglePictureViewer(this, 
              originalFeed.getLeftThumb().getPictureItem(), null);
          }
        }
      }
      else
      {
        String url = null;
        
        int actionType = 0;
        // The video url and its action type come from the original or from the feed itself. The
        // feed's orgLikeKey is the fallback url.
        if (pictureClicked.isOriginal())
        {
          if ((originalFeed.getVideoInfo() != null) && 
            (!TextUtils.isEmpty(originalFeed.getVideoInfo().videoUrl)))
          {
            url = originalFeed.getVideoInfo().videoUrl;
            
            actionType = originalFeed.getVideoInfo().actionType;
          }
        }
        else if ((feed.getVideoInfo() != null) && (!TextUtils.isEmpty(feed.getVideoInfo().videoUrl)))
        {
          url = feed.getVideoInfo().videoUrl;
          
          actionType = feed.getVideoInfo().actionType;
        }
        if ((TextUtils.isEmpty(url)) && (!TextUtils.isEmpty(feed.getFeedCommInfo().orgLikeKey))) {
          url = feed.getFeedCommInfo().orgLikeKey;
        }
        if ((!TextUtils.isEmpty(url)) && (!isClickHandling))
        {
          isClickHandling = true;
          playVideo(url, feed, actionType);
        }
      }
    }
    else if (!isClickHandling)
    {
      CellPictureInfo pictureInfo = null;
      if (feed.getPictureInfo() != null) {
        pictureInfo = feed.getPictureInfo();
      } else {
        pictureInfo = feed.getOriginalInfoSafe().getPictureInfo();
      }
      if (pictureInfo == null) {
        return;
      }
      // At most 9 pictures are shown. A tap on the last shown picture, when more were uploaded,
      // opens the detail instead. Example: 12 uploaded and index 8 opens the detail.
      int picNum = Math.min(pictureInfo.pictures != null ? pictureInfo.pictures.size() : 0, 9);
      if ((!isComment) && (pictureIndex == picNum - 1) && (pictureInfo.uploadNum > picNum))
      {
        onFeedThumbClick(feed, 0, false);
      }
      else if (feed.getLocalInfo().isFake())
      {
        // Fake feeds open the plain multi viewer, with no like or comment data.
        PictureViewerFactory.showMultiPictureViewer(this, pictureInfo, pictureIndex, 20121204, null, true);
      }
      else
      {
        PhotoParam photoParam = new PhotoParam();
        
        // Bit 0x20000 of the operate mask sets hasOperateMask.
        photoParam.hasOperateMask = ((feed.getFeedCommInfo().operateMask & 0x20000) != 0);
        
        photoParam.appId = feed.getFeedCommInfo().appId;
        photoParam.ownerUin = feed.getUser().uin;
        photoParam.subId = feed.getFeedCommInfo().subId;
        photoParam.isLiked = feed.getLikeInfo().liked;
        photoParam.likeNum = feed.getLikeInfo().likeCount;
        
        photoParam.commentNum = feed.getCommentInfo().num;
        
        photoParam.ugcKey = feed.getFeedCommInfo().ugcKey;
        photoParam.unikey = feed.getFeedCommInfo().ugcKey;
        photoParam.uin = feed.getUser().uin;
        photoParam.albumId = pictureInfo.albumId;
        photoParam.uploadNum = pictureInfo.uploadNum;
        photoParam.feedSource = feedSource;
        photoParam.albumRights = pictureInfo.albumRights;
        photoParam.isSinglePicture = (pictureInfo.pictures != null ? pictureInfo.pictures.size() == 1 : false);
        
        photoParam.isTodayInHistory = feed.getFeedCommInfo().isTodayInHistoryFeed();
        if (feed.getFeedCommInfo().recomType == 7) {
          photoParam.isRecommend = true;
        }
        // Action type 0 uses the feed's ids and 1 uses the original's. 7 and 11 open the multi
        // viewer, 8 and 9 do nothing, and 12 opens the thumb with id 1. Only 0, 1 and other values
        // go on to the feed viewer.
        switch (feed.getFeedCommInfo().actionType)
        {
        case 0: 
          photoParam.ownerUin = feed.getUser().uin;
          photoParam.appId = feed.getFeedCommInfo().appId;
          photoParam.cellId = feed.getIdInfo().cellId;
          photoParam.subCellId = feed.getIdInfo().subId;
          photoParam.curLikeKey = feed.getFeedCommInfo().curLikeKey;
          photoParam.orgLikeKey = feed.getFeedCommInfo().orgLikeKey;
          break;
        case 1: 
          if (feed.getOriginalInfoSafe().getUser() != null) {
            photoParam.ownerUin = feed.getOriginalInfoSafe().getUser().uin;
          }
          photoParam.appId = feed.getOriginalInfoSafe().getFeedCommInfo().appId;
          photoParam.cellId = feed.getOriginalInfoSafe().getIdInfo().cellId;
          photoParam.subCellId = feed.getOriginalInfoSafe().getIdInfo().subId;
          photoParam.curLikeKey = feed.getOriginalInfoSafe().getFeedCommInfo().curLikeKey;
          photoParam.orgLikeKey = feed.getOriginalInfoSafe().getFeedCommInfo().orgLikeKey;
          break;
        case 7: 
          PictureViewerFactory.showMultiPictureViewer(this, pictureInfo, pictureIndex, 20121204, null);
          return;
        case 8: 
        case 9: 
          return;
        case 11: 
          PictureViewerFactory.showMultiPictureViewer(this, pictureInfo, pictureIndex, 20121204, null);
          return;
        case 12: 
          onFeedThumbClick(feed, 1, false);
          return;
        }
        Map<Integer, String> bussiness_params = feed.getOperationInfo().busiParam;
        if (bussiness_params != null)
        {
          // busiParam keys 5 and 6 override the like keys when they hold strings; other values
          // keep the current keys.
          photoParam.orgLikeKey = castToStringOrDefault(bussiness_params.get(Integer.valueOf(5)), photoParam.orgLikeKey);
          
          photoParam.curLikeKey = castToStringOrDefault(bussiness_params.get(Integer.valueOf(6)), photoParam.curLikeKey);
        }
        photoParam.busiParam = bussiness_params;
        if ((this instanceof QZoneMyFeedActivity))
        {
          User ownerUser = new User();
          if (originalFeed.getUser() != null) {
            ownerUser.setUserInfo(originalFeed.getUser().uin, originalFeed.getUser().nickName);
          }
          if (feed.getPictureInfo() != null)
          {
            feed.getPictureInfo();
          }
          else if (originalFeed.getPictureInfo() != null)
          {
            CellPictureInfo cellPicInfo = originalFeed.getPictureInfo();
            if ((cellPicInfo != null) && (cellPicInfo.uin >= 10001L) && (cellPicInfo.uin != ownerUser.uin))
            {
              String nickName = "";
              if ((feed.getUser() != null) && (feed.getUser().uin == cellPicInfo.uin)) {
                nickName = feed.getUser().nickName;
              }
              if (TextUtils.isEmpty(nickName)) {
                nickName = "" + cellPicInfo.uin;
              }
              ownerUser.setUserInfo(cellPicInfo.uin, nickName);
            }
          }
          else
          {
            buildGiftPictureInfo(feed);
          }
        }
        // Set before the viewer starts, so a second tap is blocked until onResume.
        isClickHandling = true;
        if (isComment)
        {
          photoParam.refer = refer;
          
          PictureViewerFactory.showFeedPictureViewer(this, pictureInfo, pictureIndex, photoParam, 20121204, null);
        }
        else if (pictureInfo != null)
        {
          // Non-comment opens allow sharing; the flag is written on the feed's own picture info.
          pictureInfo.allow_share = 1;
          PictureViewerFactory.showFeedPictureViewer(this, pictureInfo, pictureIndex, photoParam, 20121204, null);
        }
      }
    }
  }
  
  public void playVideoUrl(String url)
  {
    playVideo(url, null, 0);
  }
  
  protected void playVideo(String url, BusinessFeedData feed, int actionType)
  {
    // A visitor report of type 5 is sent first, with a null feed when called through playVideoUrl.
    QzoneFeedVistorReportService.getInstance().report(feed, 5);
    // Action type 3 asks another app to play the url as video/mp4. Any exception, such as no app
    // to handle it, falls back to the in-app video screen.
    if (actionType == 3) {
      try
      {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "video/mp4");
        startActivity(intent);
      }
      catch (Exception e)
      {
        Intent intent = new Intent(this, QzoneAdaptVideoActivity.class);
        intent.putExtra("videoUrl", url);
        startActivity(intent);
      }
    } else {
      Intent intent = new Intent(this, QzoneAdaptVideoActivity.class);
      intent.putExtra("videoUrl", url);
      startActivity(intent);
    }
  }
  
  /**
   * Sends the delete of the reply, when the clicked comment has one, else of the comment itself.
   * The answer arrives on the handler.
   */
  public void replyToComment(ClickedComment replyComment, int id, boolean isOriginal)
  {
    if (!isPositionValid(id)) {
      return;
    }
    if (!isNetworkAvailable())
    {
      showToast("网络无连接");
      return;
    }
    BusinessFeedData feed = (BusinessFeedData)listView.getRefreshableView().getItemAtPosition(id);
    if (feed == null) {
      return;
    }
    String feedkey = feed.getFeedCommInfo().feedKey;
    String ugckey = feed.getFeedCommInfo().ugcKey;
    int appid = feed.getFeedCommInfo().appId;
    String cellid = null;
    long feedOwnerUin = 0L;
    // isOriginal takes the cell id and owner from the original feed.
    if (isOriginal)
    {
      cellid = feed
        .getOriginalInfoSafe().getIdInfo().cellId;
      feedOwnerUin = feed.getOriginalInfoSafe().getUser().uin;
    }
    else
    {
      cellid = feed.getIdInfo().cellId;
      feedOwnerUin = feed.getUser().uin;
    }
    Map<Integer, String> bussinessParam = feed.getOperationInfo().busiParam;
    // A missing busiParam is replaced by an empty map for this request; the feed keeps none.
    if (bussinessParam == null) {
      bussinessParam = new HashMap<Integer, String>();
    }
    if (replyComment.getReply() != null)
    {
      QZoneWriteOperationService.getInstance().deleteReply(handler, ugckey, feedkey, appid, feedOwnerUin, cellid, replyComment
        .getComment().user.uin, replyComment.getComment().commentId, 0, replyComment
        .getReply().replyUser.uin, replyComment.getReply().replyId, bussinessParam, replyComment
        .getReply().isFake);
    }
    else
    {
      QZoneWriteOperationService.getInstance().deleteComment(handler, ugckey, feedkey, appid, feedOwnerUin, cellid, replyComment
        .getComment().user.uin, replyComment.getComment().commentId, 0, bussinessParam, replyComment
        .getComment().isFake, 0);
    }
  }
  
  private void handleCommentResult(QZoneResult result)
  {
    // Each of the two codes shows its own success or failure string, and a success starts a
    // refresh.
    if (result.what == 1000106)
    {
      if (result.getSucceed())
      {
        showToast(getString(2131564641), 5);
        
        tryRefresh();
      }
      else
      {
        showToast(getString(2131564642), 5);
      }
    }
    else if (result.what == 1000107) {
      if (result.getSucceed())
      {
        showToast(getString(2131564643), 5);
        
        tryRefresh();
      }
      else
      {
        showToast(getString(2131564644), 5);
      }
    }
  }
  
  public void openIntentFactoryPage(String lastPageKey, String lastSourceKey)
  {
    // The guard stops a second start until the 1679236 result comes back.
    if (canLaunchPage)
    {
      canLaunchPage = false;
      Intent intent = IntentFactory.getOpenVipIntent(this, lastPageKey, lastSourceKey, false, LoginData.getInstance().getUin(), LoginData.getInstance().isVip());
      startActivityForResult(intent, 1679236);
    }
  }
  
  public void showFeedPopup(View view, BusinessFeedData feed, int position, Object obj)
  {
    // Needs a ClickedPoint for the anchor, a feed and a host activity.
    if ((obj != null) && (feed != null) && ((obj instanceof ClickedPoint)) && (getHostActivity() != null))
    {
      if (feedPopupWindow == null)
      {
        feedPopupWindow = new QZonePopupWindow(
          getHostActivity());
        feedPopupWindow
          .setMenuItemListener(new FeedPopupMenuListener(this), 10);
      }
      if (feedOperateLogic == null) {
        feedOperateLogic = new QZoneFeedOperateLogic(this, handler, this, "feed");
      }
      // The listeners are rebuilt on every call so that each acts on this feed.
      feedOperateLogic.setFeedData(feed);
      
      feedPopupWindow.menuItem3Listener = new FavoriteMenuListener(this, feed);
      feedPopupWindow.menuItem4Listener = new FeedMenuItemDListener(this);
      feedPopupWindow.menuItem5Listener = new FeedMenuItemEListener(this);
      feedPopupWindow.menuItem7Listener = new FeedMenuItemFListener(this);
      feedPopupWindow.primaryActionListener = new DismissMenuClickListener(this);
      feedPopupWindow.secondaryActionListener = new DisableFlagClickListener(this);
      feedPopupWindow.menuItem10Listener = new EnableFlagClickListener(this);
      feedPopupWindow.menuItem2Listener = new NetworkAwareFeedClickListener(this, feed);
      
      feedPopupWindow.menuItem8Listener = new FeedCommentClickListener(this, feed);
      feedPopupWindow.menuItem9Listener = new FeedReplyClickListener(this, feed);
      feedPopupWindow.menuItem6Listener = new FeedCloseReportListener(this);
      feedPopupWindow.menuItem11Listener = new ClearFeedListener(this);
      feedPopupWindow.menuItem1Listener = new FeedbackClickListener(this);
      feedPopupWindow.menuItem12Listener = new FunctionGuideCloseListener(this);
      feedPopupWindow.menuItem13Listener = new FunctionGuideNeverShowListener(
        this);
      // A popup that is already showing is left as it is.
      if (!feedPopupWindow.isShowing())
      {
        ClickedPoint clickedPoint = (ClickedPoint)obj;
        
        feedPopupWindow.bindFeed(position, feed);
        feedPopupWindow.setAnchorWidth(clickedPoint.getWidth());
        feedPopupWindow.setAnchorY(clickedPoint.getY());
        QZonePopupWndHelper.showAnchoredPopup(getHostActivity(), listView.getRefreshableView(), view, position, feed, clickedPoint, feedPopupWindow);
      }
    }
  }
  
  public void showDeleteDialog(final BusinessFeedData feed)
  {
    // The dialog's title and message depend on the feed; the confirm goes to
    // DeleteConfirmDialogListener.
    QZoneDialogUtil dialogTool = new QZoneDialogUtil();
    dialogTool.showConfirmDialog(this, 
      QZoneFeedUtil.getDeleteTitle(feed), 
      QZoneFeedUtil.getDeleteMessage(feed), new DeleteConfirmDialogListener(
      this, feed), null);
  }
  
  /** The feed menu's operate logic; null until the menu was first opened. */
  public static QZoneFeedOperateLogic getFeedOperateLogic(QZoneBaseFeedActivity activity)
  {
    return activity.feedOperateLogic;
  }
  
  /** Sends the delete operation of the feed (the delete dialog's confirm). */
  public static void sendFeedOperation(QZoneBaseFeedActivity activity, BusinessFeedData feed)
  {
    activity.sendFeedOperationRequest(feed);
  }
  
  /** True while a click's screen is being opened (cleared in onResume). */
  public boolean isClickHandling()
  {
    return isClickHandling;
  }
  
  /** The source of the feeds shown (recommendation reports, the picture viewer). */
  public int getFeedSource()
  {
    return feedSource;
  }
  
  /** Set by the feed click handler from the clicked view's source tag. */
  public static void setFeedSource(QZoneBaseFeedActivity activity, int source)
  {
    activity.feedSource = source;
  }
  
  /** The feed a click stands for: the item shown of a single ad container, else the feed. */
  public static BusinessFeedData resolveRecommendFeed(BusinessFeedData feed, FeedElement element)
  {
    return resolveDisplayFeed(feed, element);
  }
  
  /**
   * Static bridges let the listener classes call this activity's private members.
   */
  public static void openAddFriend(QZoneBaseFeedActivity activity, BaseActivity starter, long uin)
  {
    activity.startAddFriend(starter, uin);
  }
  
  public static void openRecommendFriends(QZoneBaseFeedActivity activity)
  {
    activity.showRecommendFriends();
  }
  
  public static void fetchUserInfo(QZoneBaseFeedActivity activity, User user)
  {
    activity.fetchUserInfo(user);
  }
  
  public static void ensureMusicListenerOf(QZoneBaseFeedActivity activity)
  {
    activity.ensureMusicListener();
  }
  
  public static void handleGoodsButtonClick(QZoneBaseFeedActivity activity, View view, int which, BusinessFeedData feed)
  {
    activity.reportFeedElementOrButton(view, which, feed);
  }
  
  public static Activity getOuterActivity(QZoneBaseFeedActivity activity)
  {
    return activity.getHostActivity();
  }
  
  public static String getAntiSpamParam(QZoneBaseFeedActivity activity, View clickView)
  {
    return activity.buildAntiSpamParam(clickView);
  }
  
  /** The feed a red bonus is being paid for; its reward is sent when the payment returns. */
  public static void setPendingRewardFeed(QZoneBaseFeedActivity activity, BusinessFeedData feed)
  {
    activity.pendingRewardFeed = feed;
  }
  
  public static BusinessFeedData getPendingRewardFeed(QZoneBaseFeedActivity activity)
  {
    return activity.pendingRewardFeed;
  }
  
  public static int handleUserClick(QZoneBaseFeedActivity activity, BusinessFeedData feed, int index, int source, View view, long embededUin)
  {
    return activity.handleUserAction(feed, index, source, view, embededUin);
  }
  
  public static void reportFeedCombinedClick(QZoneBaseFeedActivity activity)
  {
    activity.reportCombinedEditionClick();
  }
  
  public static void reportFeedElementClick(QZoneBaseFeedActivity activity, View feedView, BusinessFeedData feed, int position, FeedElement element)
  {
    activity.reportFeedElement(feedView, feed, position, element);
  }
  
  /**
   * App 4 always sends source "2". Apps 311 and 6100 set busiParam key 10 to "1", which changes
   * the feed's own map (a new one when the feed came without one, as the detail's delete does).
   */
  private void sendFeedOperationRequest(BusinessFeedData feed)
  {
    if ((feed == null) || (feed.getFeedCommInfo() == null)) {
      return;
    }
    // source starts as the feed's sub id; app 4 replaces it.
    int appId = feed.getFeedCommInfo().appId;
    
    String cellid = feed.getIdInfo().cellId;
    String source = feed.getIdInfo().subId;
    String clientKey = feed.getFeedCommInfo().clientKey;
    Map<Integer, String> busiParam = feed.getOperationInfo().busiParam;
    if (busiParam == null) {
      busiParam = feed.getOperationInfo().busiParam = new HashMap<Integer, String>();
    }
    switch (appId)
    {
    case 4: 
      source = "2";
      break;
    case 311: 
    case 6100: 
      busiParam.put(Integer.valueOf(10), "1");
      break;
    }
    // A delete of the feed (detail delete, type 25): the app and owner, the cell and source ids.
    // The keys go as the detail's delete passes them (ugc key, feed key, client key): the feed
    // services remove the feed by the ugc key and the client key that event 6 carries.
    QZoneWriteOperationService.getInstance().deleteDetail(handler, feed.getFeedCommInfo().ugcKey, 
      feed.getFeedCommInfo().feedKey, clientKey, feed
      .getFeedCommInfo().appId, 
      LoginData.getInstance().getUin(), cellid, source, 0, busiParam, 25);
  }
  
  public void openReferApp(CellReferInfo referInfo)
  {
    if (referInfo == null) {
      return;
    }
    AppInfo appInfo = null;
    // A failed lookup leaves appInfo null.
    try
    {
      appInfo = QzonePlusUnionService.getInstance().getAppInfo(Integer.valueOf(referInfo.appId));
    }
    catch (Exception e) {}
    // An unknown app with an action url just follows the url.
    if ((appInfo == null) && (!TextUtils.isEmpty(referInfo.actionUrl)))
    {
      QZoneSchemeManager.handleScheme(referInfo.actionUrl, this, null);
      
      return;
    }
    ClickReport.report(referInfo.appId, referInfo.appName, "qzone3rdapp", new int[] { 302, 5, 0 });
    // A launchable app starts from the host activity; otherwise its intro page opens for result
    // 532.
    if (QzonePlusUnionService.getInstance().canLaunch(appInfo))
    {
      QzonePlusUnionService.getInstance().launchApp(getHostActivity(), appInfo);
    }
    else
    {
      Intent appIntro = new Intent(this, QZoneAppIntroActivity.class);
      appIntro.putExtra(QZoneAppIntroActivity.KEY_APP_ID, referInfo.appId);
      startActivityForResult(appIntro, APP_INTRO_REQUEST_CODE);
    }
  }
  
  /**
   * Builds an album scheme from the feed's picture info, which must not be null, and the login
   * uin. individualalbum is 1 or 0.
   */
  public void openAlbumScheme(BusinessFeedData feed, int position)
  {
    new FeedDetailFeedInfo.AlbumInfoTag();
    StringBuilder albumSchemeSB = new StringBuilder();
    albumSchemeSB.append("mqzone://arouse/album?");
    albumSchemeSB.append("albumid=");
    albumSchemeSB.append(feed.getPictureInfo().albumId);
    albumSchemeSB.append("&version=1&source=tafrefer");
    albumSchemeSB.append("&uin=");
    albumSchemeSB.append(feed.getPictureInfo().uin);
    albumSchemeSB.append("&albumtype=");
    albumSchemeSB.append(QZoneAlbumUtil.normalizeType(feed.getPictureInfo().anonymity));
    albumSchemeSB.append("&syncuin=");
    albumSchemeSB.append(LoginData.getInstance().getUin());
    
    albumSchemeSB.append("&individualalbum=");
    albumSchemeSB.append(feed.getPictureInfo().individualAlbum ? 1 : 0);
    
    QZoneSchemeManager.handleScheme(albumSchemeSB.toString(), this, null);
  }
  
  public void openAdvAction(BusinessFeedData feed)
  {
    if ((feed != null) && (feed.getCellAdvContainerAttach() != null))
    {
      // The container attach carries only the picture and remark; the click target is the feed's
      // action url.
      String url = feed.getOperationInfo() != null ? feed.getOperationInfo().actionUrl : null;
      if (!StringUtil.isEmpty(url))
      {
        // Joined with "&", so the action url must already carry a query.
        url = url + "&acttype=" + 51;
        QZoneSchemeManager.handleScheme(url, this, null);
      }
    }
  }
  
  /**
   * Returns the operation's action type, or 0 when the feed has none. realPosition is a 1-based
   * data index: position 3 with 2 headers gives 2.
   */
  public int handleOperationAction(BusinessFeedData feed, int position, int source, Object... obj)
  {
    int actionType = 0;
    String postParam = null;
    if ((feed != null) && (feed.getOperationInfo().actionType != 0))
    {
      int realPosition = position - listView.getRefreshableView().getHeaderViewsCount() + 1;
      if (feed.getOperationInfo().actionType == 5)
      {
        long uin = feed.getUser().uin;
        // A feed with no user uin uses its parent feed's user.
        if ((uin <= 0L) && (feed.parentFeedData != null)) {
          uin = feed.parentFeedData.getUser().uin;
        }
        QZoneJumpExternalManager.jumpToPersonHome(this, uin, getEntryType());
      }
      else if (feed.getOperationInfo().actionType == 22)
      {
        if (!TextUtils.isEmpty(feed.getOperationInfo().actionUrl)) {
          JumpDetailUtil.jumpToUrl(this, feed.getOperationInfo().actionUrl);
        }
      }
      else if (feed.getOperationInfo().actionType == 21)
      {
        onFollowClick(null, feed, realPosition, false, false);
      }
      else if (feed.getOperationInfo().actionType == 23)
      {
        // POST parameters are used only when usePost is 1 and they are non-empty.
        if ((feed.getOperationInfo().usePost == 1) && (!TextUtils.isEmpty(feed.getOperationInfo().postParams))) {
          postParam = feed.getOperationInfo().postParams;
        }
        SchemeInfo schemeInfo = new SchemeInfo(feed.getOperationInfo().schemaPageUrl, postParam);
        // The download url, click report and feed go to the scheme handler as the extras key1 to
        // key3.
        HashMap params = new HashMap();
        params.put("key1", feed.getOperationInfo().downloadUrl);
        params.put("key2", feed.getOperationInfo().clickStreamReport);
        params.put("key3", feed);
        schemeInfo.extras = params;
        QZoneSchemeManager.handleScheme(feed
          .getOperationInfo().schemaPageUrl, this, postParam, params);
      }
      else if (feed.getOperationInfo().actionType == 2)
      {
        if ((feed.getOperationInfo().usePost == 1) && (!TextUtils.isEmpty(feed.getOperationInfo().postParams))) {
          postParam = feed.getOperationInfo().postParams;
        }
        String antiSpamParam = "";
        // The touch data is added only for ad-report feeds with a download url whose first extra
        // argument is a View.
        if ((feed.getFeedCommInfo().needAdvReport()) && (feed.getOperationInfo().downloadUrl != null) && (obj != null) && (obj.length > 0) && (obj[0] != null) && ((obj[0] instanceof View)))
        {
          antiSpamParam = buildAntiSpamParam((View)obj[0]);
          if (!TextUtils.isEmpty(antiSpamParam)) {
            antiSpamParam = "&s=" + antiSpamParam;
          }
        }
        // A "?" is appended to the feed's stored download url when it has none, so later clicks
        // reuse it.
        if ((feed.getOperationInfo().downloadUrl != null) && 
          (!feed.getOperationInfo().downloadUrl.contains("?")))
        {
          CellOperationInfo operationInfo = feed.getOperationInfo();
          operationInfo.downloadUrl += "?";
        }
        String clickStreamReportUrl = "";
        if ((feed.getFeedCommInfo().needAdvReport()) && (feed.getOperationInfo().recommCookie != null) && ("outlink".equals(feed.getOperationInfo().recommCookie.get(0))))
        {
          if (source == CLICK_SOURCE_OUTLINK_A) {
            clickStreamReportUrl = "&acttype=" + 31;
          } else if (source == CLICK_SOURCE_OUTLINK_B) {
            clickStreamReportUrl = "&acttype=" + 32;
          } else if (source == CLICK_SOURCE_DEFAULT) {
            clickStreamReportUrl = "&acttype=" + 46;
          } else {
            clickStreamReportUrl = "&acttype=" + 33;
          }
        }
        else if ((feed.getRecommAction() != null) && (feed.getRecommAction().btnType == 2)) {
          if (source == CLICK_SOURCE_RECOMMEND) {
            clickStreamReportUrl = "&acttype=" + 30;
          } else if (source == CLICK_SOURCE_DEFAULT) {
            clickStreamReportUrl = "&acttype=" + 46;
          } else {
            clickStreamReportUrl = "&acttype=" + 29;
          }
        }
        // Example: downloadUrl "u" with source OUTLINK_A on an outlink feed gives "u?&acttype=31"
        // plus any "&s=" touch data.
        String clickUrl = feed.getOperationInfo().downloadUrl + clickStreamReportUrl + antiSpamParam;
        
        QZoneSchemeManager.handleScheme(clickUrl, this, postParam);
        QZLog.i("QZLog", 1, "send click report,gdtfeed_feedkey:" + feed.getFeedCommInfo().feedKey + " gdtfeed_content:" + feed.getCellSummary().summary + " index=" + realPosition + " url=" + clickUrl);
      }
      actionType = feed.getOperationInfo().actionType;
    }
    return actionType;
  }
  
  public String getPageKey()
  {
    return "";
  }
  
  /**
   * A user action of type 2 follows the user's action url and returns 2. Any other type, or a
   * missing user, goes to handleUserActionByType.
   */
  private int handleUserAction(BusinessFeedData feed, int index, int source, View view, long embededUin)
  {
    int actionType = 0;
    if (feed != null)
    {
      User user = feed.getUser();
      if (user != null)
      {
        actionType = user.actiontype;
        if (actionType == 2) {
          QZoneSchemeManager.handleScheme(user.actionurl, this, null);
        } else {
          actionType = handleUserActionByType(feed, index, source, view, embededUin);
        }
      }
      else
      {
        actionType = handleUserActionByType(feed, index, source, view, embededUin);
      }
    }
    return actionType;
  }
  
  public int handleUserActionByType(BusinessFeedData feed, int index, int source, View view, long embededUin)
  {
    int actionType = 0;
    if (feed == null) {
      return actionType;
    }
    // The famous-space helper goes first; when it takes the jump the method returns 0.
    if (QzoneJumpSpecialFamousSpaceHelper.getInstance().handleJump(this, feed
      .getUser().uin, feed.getUser().actiontype, feed.getUser().actionurl)) {
      return actionType;
    }
    actionType = feed.getCellUserInfo().actionType;
    // Type 5, and any type other than 20 or 6, opens a profile: the embedded uin when non-zero,
    // else the feed user's. 20 runs the operation, and 6 does nothing.
    if (feed.getCellUserInfo().actionType == 5)
    {
      if (embededUin != 0L) {
        QZoneJumpExternalManager.jumpToPersonHome(this, embededUin, getEntryType());
      } else {
        QZoneJumpExternalManager.jumpToPersonHome(this, feed.getUser().uin, getEntryType());
      }
    }
    else if (feed.getCellUserInfo().actionType == 20) {
      actionType = handleOperationAction(feed, index, source, new Object[] { view });
    } else if (feed.getCellUserInfo().actionType != 6)
    {
      if (embededUin != 0L) {
        QZoneJumpExternalManager.jumpToPersonHome(this, embededUin, getEntryType());
      } else {
        QZoneJumpExternalManager.jumpToPersonHome(this, feed.getUser().uin, getEntryType());
      }
    }
    return actionType;
  }
  
  public int handleLeftThumbAction(BusinessFeedData feed, int index, int source, View view)
  {
    int actionType = 0;
    if (feed == null) {
      return actionType;
    }
    // Type 5 opens the thumb user's profile and 20 runs the operation. 28 and 29 open the
    // original's detail when it has a user, 30 toasts busiParam key 75, 6 does nothing, and others
    // open the thumb user's profile.
    actionType = feed.getLeftThumb().getuserActionType();
    if (feed.getLeftThumb().getuserActionType() == 5) {
      QZoneJumpExternalManager.jumpToPersonHome(this, feed
        .getLeftThumb().getUser().uin, getEntryType());
    } else if (feed.getLeftThumb().getuserActionType() == 20) {
      actionType = handleOperationAction(feed, index, source, new Object[] { view });
    } else if ((feed.getLeftThumb().getuserActionType() == 28) || 
      (feed.getLeftThumb().getuserActionType() == 29)) {
      if ((feed.getOriginalInfoSafe() != null) && (feed.getOriginalInfoSafe().getUser() != null)) {
        JumpDetailUtil.startOriginalFeedDetail(this, feed, source);
      }
    }
    else if (feed.getLeftThumb().getuserActionType() == 30)
    {
      if ((feed.getOperationInfoV2() != null) && (feed.getOperationInfoV2().busiParam != null))
      {
        String errorTip = (String)feed.getOperationInfoV2().busiParam.get(Integer.valueOf(75));
        if (!TextUtils.isEmpty(errorTip)) {
          ToastUtil.show(errorTip, 4);
        }
      }
    }
    else if (feed.getLeftThumb().getuserActionType() != 6) {
      QZoneJumpExternalManager.jumpToPersonHome(this, feed.getLeftThumb().getUser().uin, getEntryType());
    }
    return actionType;
  }
  
  public void onFollowClick(View view, BusinessFeedData feed, int id, boolean isFromRefreshList, boolean isOriginal)
  {
    if (feed == null) {
      return;
    }
    if (!NetworkState.isNetworkAvailable())
    {
      ToastUtil.show(2131564216);
    }
    else
    {
      // The report type comes from getFeedReportType. Positions from the list have their header
      // rows removed.
      int reportActionId = getFeedReportType(feed);
      if (isFromRefreshList) {
        id -= listView.getRefreshableView().getHeaderViewsCount();
      }
      if (isOriginal)
      {
        BusinessFeedData originFeed = feed.getOriginalInfo();
        // The original's user is followed with report type 10. The flag sent is the opposite of
        // the current one.
        QZoneWriteOperationService.getInstance().follow(originFeed.getUser().uin, !originFeed.getFeedCommInfo().isFollowed, 
          10, getHandler(), originFeed
          .getFeedCommInfo().feedKey, id, originFeed
          .getFeedCommInfo().needAdvReport(), originFeed
          .getOperationInfo().recommCookie, originFeed
          .getFeedCommInfo().isInstalled, feed, isOriginal);
        // isFollowed has not changed yet, so the report sends "3" when the tap unfollows and "2"
        // when it follows.
        ClickReport.report("462", originFeed.getFeedCommInfo().isFollowed ? "3" : "2", "2", true);
      }
      else
      {
        QZoneWriteOperationService.getInstance().follow(feed.getUser().uin, !feed.getFeedCommInfo().isFollowed, reportActionId, 
          getHandler(), feed.getFeedCommInfo().feedKey, id, feed
          .getFeedCommInfo().needAdvReport(), feed
          .getOperationInfo().recommCookie, feed
          .getFeedCommInfo().isInstalled, feed, isOriginal);
      }
    }
  }
  
  /**
   * Updates the follow flags of visible feed views whose user, or original user, matches uin, and
   * rebinds them. Ad containers are rebound with no data.
   */
  public void updateFollowState(long uin, boolean isFollowed)
  {
    ListView listView = this.listView.getRefreshableView();
    for (int i = 0; i < listView.getCount(); i++)
    {
      View itemView = listView.getChildAt(i);
      if ((itemView != null) && ((itemView instanceof AbsFeedView)))
      {
        AbsFeedView feedView = (AbsFeedView)itemView;
        if ((feedView instanceof FeedView))
        {
          BusinessFeedData feedData = feedView.feedData;
          if ((feedData != null) && (feedData.getUser().uin == uin))
          {
            feedData.getFeedCommInfo().isFollowed = isFollowed;
            if (feedData.getRecommAction() != null) {
              feedData.getRecommAction().hasFollowed = (isFollowed ? 1 : 0);
            }
            updateFollowStateOfData(feedData, isFollowed);
            feedView.bindFeedDataAt(feedData, uin, isFollowed);
          }
          else if ((feedData != null) && (feedData.getOriginalInfoSafe().getUser().uin == uin))
          {
            feedData.getOriginalInfoSafe().getFeedCommInfo().isFollowed = isFollowed;
            if (feedData.getOriginalInfoSafe().getRecommAction() != null) {
              feedData.getOriginalInfoSafe().getRecommAction().hasFollowed = (isFollowed ? 1 : 0);
            }
            updateFollowStateOfData(feedData, isFollowed);
            feedView.bindFeedDataAt(feedData, uin, isFollowed);
          }
        }
        else if ((feedView instanceof FeedAdvContainer))
        {
          feedView.bindFeedDataAt(null, uin, isFollowed);
        }
      }
    }
  }
  
  private void updateFollowStateOfData(BusinessFeedData feedData, boolean isFollowed)
  {
    // Only single ad-container feeds go on. Every sub-feed then gets the flag, whatever its user.
    if ((feedData == null) || (!feedData.isSingleAdvContainerFeed())) {
      return;
    }
    for (BusinessFeedData oneFeed : feedData.getRecBusinessFeedDatas())
    {
      if (oneFeed.getRecommAction() != null) {
        oneFeed.getRecommAction().hasFollowed = (isFollowed ? 1 : 0);
      }
      if (oneFeed.getFeedCommInfo() != null) {
        oneFeed.getFeedCommInfo().isFollowed = isFollowed;
      }
    }
  }
  
  /**
   * A tap on a link of a reported feed's text: the click count and the click keyed by the feed's
   * report key, as the feed text of the detail screen reports it.
   */
  public static void reportFeedClick(String reportKey)
  {
    ClickReport.report(0, "", new int[] { 302, 16, 1 });
    QZoneClickReport.ReportInfo reportInfo = new QZoneClickReport.ReportInfo();
    reportInfo.uin = LoginData.getInstance().getUin();
    reportInfo.actionType = "28";
    reportInfo.subactionType = "1";
    reportInfo.reportKey = reportKey;
    ClickReport.report(reportInfo);
  }
  
  public static void reportRedBonusEntry(String from)
  {
    // The same click counter as reportFeedClick. The login uin goes as toUin, and the entry source
    // goes in reserves.
    ClickReport.report(0, "", new int[] { 302, 16, 1 });
    
    QZoneClickReport.ReportInfo reportInfo = new QZoneClickReport.ReportInfo();
    reportInfo.toUin = LoginData.getInstance().getUin();
    
    reportInfo.actionType = "28";
    
    reportInfo.subactionType = "1";
    
    reportInfo.reserves = from;
    
    ClickReport.report(reportInfo);
  }
  
  /**
   * The publish screen is started without a result. The type values 2, 0 and 1 are used by the
   * three methods below.
   */
  protected void startIntentFactory(int type, boolean isBack, String feedKey, int publisherSource)
  {
    Intent intent = IntentFactory.createPublishIntent(this, type, isBack, feedKey, publisherSource);
    startActivity(intent);
  }
  
  public void openPublishMood(String feedKey, int publisherSource)
  {
    startIntentFactory(2, false, feedKey, publisherSource);
  }
  
  public void openPublishText(String feedKey, int publisherSource)
  {
    startIntentFactory(0, false, feedKey, publisherSource);
  }
  
  public void openPublishPhoto(String feedKey, int publisherSource)
  {
    startIntentFactory(1, false, feedKey, publisherSource);
  }
  
  public void openPublishEntry(int publishMode, String feedKey, boolean activityVisible, String activityFrom)
  {
    // The publisher source is fixed at 11.
    startPublishEntry(publishMode, feedKey, activityVisible, activityFrom, 11);
  }
  
  public void startPublishEntry(int publishMode, String feedKey, boolean activityVisible, String activityFrom, int publisherSource)
  {
    Intent destIntent = null;
    // Nothing opens when the camera is not usable or the mode is not 1, 2 or 3.
    if (QZoneCameraService.isCameraUsable(this) == true)
    {
      switch (publishMode)
      {
      case 1: 
        destIntent = IntentFactory.createUploadPhotoIntent(this, 0, null, null, publisherSource);
        destIntent.putExtra("IsBack", true);
        
        break;
      case 2: 
      case 3: 
        destIntent = new Intent(this, QZonePublishMoodActivity.class);
        // Mode 3 adds the topic extras, and the feed key extras only when the key is non-empty.
        if (publishMode == 3)
        {
          destIntent.putExtra("NeedZebraTopic", true);
          destIntent.putExtra("marketFrom", "qqplus");
          if (!TextUtils.isEmpty(feedKey))
          {
            destIntent.putExtra("PushSid", feedKey);
            destIntent.putExtra("goLibrary", activityVisible);
          }
        }
        break;
      }
      if (destIntent != null)
      {
        destIntent.putExtra("photoactivity_key_type", publishMode);
        destIntent.putExtra("refer", activityFrom);
        startActivity(destIntent);
        // Mode 1 slides in with custom animations, and mode 3 has no animation.
        if (publishMode == 1) {
          overridePendingTransition(2130968585, 2130968583);
        } else if (publishMode == 3) {
          overridePendingTransition(0, 0);
        }
      }
    }
  }
  
  /**
   * Collects touch positions and timings of the enclosing feed view as a URL-encoded JSON string
   * that is appended to ad click URLs.
   */
  private String buildAntiSpamParam(View clickView)
  {
    String antiSapamParam = "";
    if (clickView != null)
    {
      // The nearest AbsFeedView is the view itself or its closest such ancestor. When there is
      // none the result is "".
      AbsFeedView feedView = null;
      if ((clickView instanceof AbsFeedView))
      {
        feedView = (AbsFeedView)clickView;
      }
      else
      {
        ViewParent vp = clickView.getParent();
        while (vp != null)
        {
          if ((vp instanceof AbsFeedView))
          {
            feedView = (AbsFeedView)vp;
            break;
          }
          vp = vp.getParent();
        }
      }
      if (feedView != null)
      {
        int aa = feedView.touchDownX;
        // The y values lose 35 dp. Example: density 2 and a touch y of 300 give 230. ec and sc are
        // milliseconds since the view's startTime and lastTime.
        int ab = feedView.touchDownY - (int)(GlobalEnv.getDensity() * 35.0F);
        
        int ba = feedView.touchUpX;
        int bb = feedView.touchUpY - (int)(GlobalEnv.getDensity() * 35.0F);
        
        long ec = System.currentTimeMillis() - feedView.startTime;
        long sc = System.currentTimeMillis() - feedView.lastTime;
        
        int db = feedView.getHeight() - (int)(GlobalEnv.getDensity() * 35.0F);
        int da = feedView.getWidth();
        JSONObject object = new JSONObject();
        try
        {
          object.put("ec", "" + ec);
          object.put("sc", "" + sc);
          
          object.put("aa", "" + aa);
          object.put("ab", "" + ab);
          object.put("ba", "" + ba);
          object.put("bb", "" + bb);
          object.put("da", "" + da);
          object.put("db", "" + db);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        antiSapamParam = object.toString();
      }
    }
    // Only a non-empty string is URL-encoded.
    if (!TextUtils.isEmpty(antiSapamParam)) {
      try
      {
        antiSapamParam = URLEncoder.encode(antiSapamParam, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    return antiSapamParam;
  }
  
  public void reportAdvClick(View clickView, BusinessFeedData feed, int position, int fromSource, int tagToClick, int extData)
  {
    // Only ad-report feeds are reported, and only when the network is up.
    if ((feed == null) || (!feed.getFeedCommInfo().needAdvReport())) {
      return;
    }
    if (!isNetworkAvailable()) {
      return;
    }
    int realPosition = position - listView.getRefreshableView().getHeaderViewsCount() + 1;
    
    int isClickInstall = extData;
    // For tag 22 on an operation feed, the install flag comes from the feed's appInstalled instead
    // of extData.
    if ((tagToClick == 22) && (feed.getOperationInfo().actionType != 0)) {
      isClickInstall = feed.getOperationInfo().appInstalled ? 1 : 0;
    }
    String antiSpamParam = buildAntiSpamParam(clickView);
    
    QZLog.i("QZLog", 1, "send click report,gdtfeed_feedkey:" + feed.getFeedCommInfo().feedKey + " gdtfeed_content:" + feed.getCellSummary().summary + " index=" + realPosition + " antispam=" + antiSpamParam);
    
    QZoneWriteOperationService.getInstance().reportAdvClick(feed.getOperationInfo().recommCookie, 
      fromSource, 0, realPosition, null, tagToClick, isClickInstall, true, feed.getFeedCommInfo().isInstalled, antiSpamParam, null);
  }
  
  private void ensureMusicListener()
  {
    // Registers the listener once; later calls do nothing.
    if (musicListener == null)
    {
      musicListener = new MusicListener();
      QQMusicManager.getInstance().getMusicService().addListener(musicListener);
    }
  }
  
  private void startAddFriend(BaseActivity linkMeAppActivity, long model)
  {
    Intent intent = AddFriendLogicActivity.createAddFriendIntent(
      getBaseContext(), 1, String.valueOf(model), "", 3045, 4, null, null, null, null, null);
    // The starter activity receives the result under 767676. This class's handler for that code
    // runs only when the starter is this activity.
    linkMeAppActivity.startActivityForResult(intent, 767676);
  }
  
  private void showRecommendFriends()
  {
    Intent intent = new Intent(getBaseContext(), RecommendFriendActivity.class);
    
    intent.putExtra("EntranceId", 5);
    startActivity(intent);
  }
  
  private void fetchUserInfo(User user)
  {
    if (user == null) {
      return;
    }
    Context brContext = getBaseContext();
    String uin = String.valueOf(user.uin);
    // The first action runs on the Normal handler thread's looper and the second on the main
    // looper.
    HdAsync.create(this).addAction(new FriendCheckAsyncAction(this, QzoneHandlerThreadFactory.getLooper("Normal_HandlerThread"), brContext, uin)).addAction(new ProfileJumpAsyncAction(this, Looper.getMainLooper(), uin, brContext)).start();
  }
  
  public String getRedBonusType()
  {
    // The type comes from the class name: "1", "5" or "2", else "0" with a warning.
    String className = getClass().getName();
    String redBonusType = "0";
    if (className.contains("QZoneFriendFeedActivity")) {
      redBonusType = "1";
    } else if (className.contains("QzoneMoodListActivity")) {
      redBonusType = "5";
    } else if (className.contains("QZoneUserHomeActivity")) {
      redBonusType = "2";
    } else {
      QZLog.w(logTag, " unknown redbonus type:" + className);
    }
    return redBonusType;
  }
  
  public void showFunctionGuide(CellFunctionGuide functionGuide, String refer)
  {
    if ((functionGuide == null) || (refer == null)) {
      return;
    }
    // Reporting runs on the BackGround handler thread. A null guide or refer does nothing.
    QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new FunctionGuideReportRunnable(this, functionGuide, refer));
  }
  
  /** Redraws the list of the adapter, on the main thread. */
  public void notifyAdapter(final android.widget.BaseAdapter adapter)
  {
    if (adapter == null) {
      return;
    }
    // On the main thread the adapter is notified at once; otherwise the notify is posted to it.
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
      adapter.notifyDataSetChanged();
    } else {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          adapter.notifyDataSetChanged();
        }
      });
    }
  }

  public void ensureElementClickListener()
  {
    // Created once. onLeftThumbClick skips its element clicks while this is null.
    if (elementClickListener == null) {
      elementClickListener = new FeedClickHandler(this);
    }
  }
  
  private void reportCombinedEditionClick()
  {
    ClickReport.report("568", "2", "2", "结合版", true);
  }
  
  /** The send request of a birthday gift answered: the gift's button shows whether it went. */
  public static void updateBirthdayGiftState(QZoneBaseFeedActivity activity, View giftSendButton, FriendBirthdayGift friendBirthdayGift, int position, QZoneResult result)
  {
    activity.updateBirthdayGift(giftSendButton, friendBirthdayGift, position, result);
  }

  private void updateBirthdayGift(View giftSendButton, FriendBirthdayGift friendBirthdayGift, int position, QZoneResult result)
  {
    if ((friendBirthdayGift == null) || (giftSendButton == null)) {
      return;
    }
    // isSent is true only for a successful result. Offline shows the offline toast; a failure
    // shows the message.
    friendBirthdayGift.isSent = ((result != null) && (result.getSucceed()));
    FeedComponentProxy.INSTANCE.getUiInterface().updateGiftState(giftSendButton, position, friendBirthdayGift.isSent);
    if (!NetworkState.isNetworkAvailable()) {
      ToastUtil.show(2131564680);
    } else if ((result != null) && (!result.getSucceed())) {
      ToastUtil.show(result.getMessage());
    }
  }
  
  public void onBirthdayGiftSend(View birthdayGiftView, BusinessFeedData outterFeed, int realPosition, Object o)
  {
    if ((o instanceof FriendBirthdayGift))
    {
      if (outterFeed == null) {
        return;
      }
      FriendBirthdayGift friendBirthdayGift = (FriendBirthdayGift)o;
      
      int position = friendBirthdayGift.index;
      // Offline, the button is marked not sent at once. Online, a gift goes to the feed owner and
      // the answer reaches FriendBirthdayGiftHandler.
      if (!NetworkState.isNetworkAvailable())
      {
        updateBirthdayGift(birthdayGiftView, friendBirthdayGift, position, null);
      }
      else
      {
        SendGift gift = new SendGift();
        gift.isPrivate = false;
        gift.isTiming = false;
        gift.content = friendBirthdayGift.message;
        gift.receiver.add(String.valueOf(outterFeed.getUser().uin));
        
        gift.giftItemId = friendBirthdayGift.giftId;
        
        gift.giftType = friendBirthdayGift.type;
        
        FeedComponentProxy.INSTANCE.getUiInterface().showGiftSending(birthdayGiftView, position);
        QzoneGiftService.getInstance().sendGift(gift, new FriendBirthdayGiftHandler(this, birthdayGiftView, friendBirthdayGift, position));
        
        ClickReport.report("594", "5", "", true);
      }
    }
  }
  
  public void onBirthdayGiftLink(View birthdayGiftView, BusinessFeedData feed, int position, Object o)
  {
    if ((o instanceof FriendBirthdayGift))
    {
      if (feed == null) {
        return;
      }
      FriendBirthdayGift friendBirthdayGift = (FriendBirthdayGift)o;
      // Follows the gift's jump url when there is one; the click is reported either way.
      if (!TextUtils.isEmpty(friendBirthdayGift.jumpUrl))
      {
        String giftActionUrl = friendBirthdayGift.jumpUrl;
        QZoneSchemeManager.handleScheme(giftActionUrl, this, null);
      }
      ClickReport.report("594", "2", "", true);
    }
  }
  
  public void onBirthdayConfigClick(View birthdayGiftView, BusinessFeedData feed, int id, Object o)
  {
    // Nothing happens when the config has no url.
    String backend_url = QZoneConfigHelper.getBirthdayConfigUrl();
    if (!TextUtils.isEmpty(backend_url))
    {
      QZoneSchemeManager.handleScheme(backend_url, this, null);
      ClickReport.report("594", "3", "", true);
    }
  }
  
  protected void showFeedActionSheet(int id, View clickView)
  {
    String espxBriefTips = "";
    BusinessFeedData feed = (BusinessFeedData)listView.getRefreshableView().getItemAtPosition(id);
    if (TextUtils.isEmpty("")) {
      // The hint names the feed author, or uses the default string when there is no nickname.
      espxBriefTips = buildReplyPrefix(feed);
    }
    String contentHint = "";
    if (TextUtils.isEmpty(espxBriefTips)) {
      contentHint = getResources().getString(2131564125);
    } else {
      contentHint = espxBriefTips;
    }
    editPositionBag = EditPositionBag.getInstance(
      hashCode());
    editPositionBag.prepare(id, clickView, 0);
    
    clickedPosition = id;
    // The result comes back as 20121208, which replies to clickedComment; when that is null,
    // sendComment posts a new comment.
    sendFeed(contentHint, null, "", "", getReplyPanelType(feed), 
      Integer.valueOf(0), 
      ParcelableWrapper.wrap(feed), 20121208, null, false);
  }
  
  public int getReplyPanelType(BusinessFeedData feed)
  {
    long uin = 0L;
    int activityMode = FeedActionPanelActivity.MODE_NORMAL;
    if (feed != null)
    {
      int appid = feed.getFeedCommInfo().appId;
      // Apps 4 and 311 start as public. A real main comment then sets private, or normal when its
      // author is known.
      if ((4 == appid) || (311 == appid)) {
        activityMode = FeedActionPanelActivity.MODE_PUBLIC;
      }
      CellCommentInfo cellCommentInfo = feed.getOriginalInfoSafe().getCommentInfo();
      if (cellCommentInfo != null)
      {
        Comment mainComment = cellCommentInfo.mainComment;
        if ((mainComment != null) && (!mainComment.isFake))
        {
          User user = mainComment.user;
          if (user != null) {
            uin = user.uin;
          }
          if (mainComment.isPrivate) {
            activityMode = FeedActionPanelActivity.MODE_PRIVATE;
          } else if (uin != 0L) {
            activityMode = FeedActionPanelActivity.MODE_NORMAL;
          }
        }
      }
    }
    return activityMode;
  }
  
  public String buildReplyPrefix(BusinessFeedData feed)
  {
    String replyPrefix = null;
    if (feed != null)
    {
      User refer = feed.getUser();
      if (refer != null) {
        // Returns null when the feed has no user or the user has an empty nickname.
        if (!TextUtils.isEmpty(refer.nickName)) {
          replyPrefix = "回复" + refer.nickName + ":";
        }
      }
    }
    return replyPrefix;
  }
  
  public int getRecommActionType(BusinessFeedData feed, int index, int source)
  {
    int actionType = 0;
    if (feed != null)
    {
      actionType = feed.getRecommAction().actionType;
      // 20 runs the operation; 21 follows, with the header rows removed from index.
      if (feed.getRecommAction().actionType == 20) {
        actionType = handleOperationAction(feed, index, source, new Object[0]);
      } else if (feed.getRecommAction().actionType == 21) {
        onFollowClick(null, feed, index, true, false);
      }
    }
    return actionType;
  }
  
  public void onHotFeedClick(int position, boolean hasReport)
  {
    BusinessFeedData hotFeed = (BusinessFeedData)listView.getRefreshableView().getItemAtPosition(position);
    if (hotFeed == null) {
      return;
    }
    // A hot feed that is also an operated feed acts as a normal click; a plain hot feed opens the
    // hot-feeds screen.
    if ((hotFeed.getFeedCommInfo().isHotRecommFeed()) && (hotFeed.getFeedCommInfo().isYunYingFeeds())) {
      handleFeedClickAction(hotFeed, position, false, new Object[0]);
    } else if (hotFeed.getFeedCommInfo().isHotRecommFeed()) {
      openHotFeeds(hotFeed.getFeedCommInfo().feedKey, hotFeed);
    }
    if (hasReport) {
      // The ad click is reported with source 12.
      reportAdvClick(null, hotFeed, position, 12, 0, 0);
    }
  }
  
  private void openHotFeeds(String feedsKey, BusinessFeedData hotFeed)
  {
    if (hotFeed == null) {
      return;
    }
    Intent it = new Intent();
    it.setClass(this, QZoneNewFriendFeedActivity.class);
    it.putExtra("hot_feeds_mode", true);
    it.putExtra("hot_feeds_feedskey", feedsKey);
    // The screen refreshes only when the feed's hot feeds were not fetched yet.
    it.putExtra("hot_feeds_refresh", !hotFeed.getFeedCommInfo().isHotFeedsFetched);
    startActivity(it);
  }
  
  public void onGiftBackClick(int taskId)
  {
    // taskId is used as the list position.
    BusinessFeedData feed = (BusinessFeedData)listView.getRefreshableView().getItemAtPosition(taskId);
    openGiftBackUrl(feed);
  }
  
  public void openGiftBackUrl(BusinessFeedData feed)
  {
    if ((feed == null) || (feed.getUser() == null) || (feed.getGiftInfo() == null)) {
      return;
    }
    QZoneJumpUrlManager.openGiftBack(this, feed.getUser().uin, feed
      .getGiftInfo().giftBackId);
  }
  
  private static String castToStringOrDefault(Object obj, String defaultValue)
  {
    // A null or non-string value keeps the default.
    if (obj != null) {
      try
      {
        defaultValue = (String)obj;
      }
      catch (ClassCastException e) {}
    }
    return defaultValue;
  }
  
  private CellPictureInfo buildGiftPictureInfo(BusinessFeedData feed)
  {
    CellPictureInfo cellPicInfo = new CellPictureInfo();
    // Without giftUrl1 the info has no picture list. The big url prefers giftUrl2 and falls back
    // to giftUrl1.
    if (!TextUtils.isEmpty(feed.getGiftInfo().giftUrl1))
    {
      PictureItem picLarge = new PictureItem();
      picLarge.bigUrl = new PictureUrl();
      picLarge.bigUrl.url = feed.getGiftInfo().giftUrl2;
      if (TextUtils.isEmpty(picLarge.bigUrl.url)) {
        picLarge.bigUrl.url = feed.getGiftInfo().giftUrl1;
      }
      picLarge.currentUrl = new PictureUrl();
      picLarge.currentUrl.url = feed.getGiftInfo().giftUrl1;
      
      cellPicInfo.pictures = new ArrayList<PictureItem>();
      cellPicInfo.pictures.add(picLarge);
    }
    return cellPicInfo;
  }
  
  private void reportFeedElement(View feedView, BusinessFeedData feed, int position, FeedElement element)
  {
    // A negative position, a missing feed or a non-positive report id sends nothing.
    if ((position < 0) || (feed == null) || (feed.getFeedCommInfo() == null)) {
      return;
    }
    long reportId = feed.getFeedCommInfo().recomReportId;
    if (reportId <= 0L) {
      return;
    }
    String vid = String.valueOf(reportId);
    // The position is sent 1-based. Elements not listed leave advopr empty, and then no report is
    // sent.
    String svr = String.valueOf(position + 1);
    String advopr = "";
    switch (element)
    {
    case ADV_CONTAINER: 
    case FEED_VIEW_EXPOSURE: 
      advopr = String.valueOf(8);
      break;
    case PHOTO: 
      advopr = String.valueOf(1);
      break;
    case PRAISE_BUTTON: 
      advopr = String.valueOf(9);
      break;
    case URL: 
      advopr = String.valueOf(6);
      break;
    case CONTENT: 
    case SUMMARY: 
      advopr = String.valueOf(7);
      break;
    case USER_AVATAR: 
      advopr = String.valueOf(2);
      break;
    case USER_NICKNAME: 
    case TITLE: 
      advopr = String.valueOf(4);
      break;
    case REFER: 
      advopr = String.valueOf(3);
      break;
    case LIKE_FOLLOW: 
      // The follow code depends on the current state: "11" when followed, else "10".
      if (feed.getFeedCommInfo().isFollowed) {
        advopr = "11";
      } else {
        advopr = "10";
      }
      break;
    case FORWARD_BUTTON: 
      advopr = String.valueOf(5);
      // Forwarding a video feed reports 13 instead of 5.
      if (feed.getVideoInfo() != null) {
        advopr = "13";
      }
      break;
    case AUTO_VIDEO_CLICK: 
      advopr = "12";
      break;
    case AUTO_VIDEO_ADV_GET_MORE: 
      advopr = "14";
      break;
    }
    String HasEventFlag = "0";
    String content = "";
    if (!TextUtils.isEmpty(advopr)) {
      ClickReport.report("", "", "", true, new String[] { vid, svr, advopr, HasEventFlag, content });
    }
  }
  
  public void showFeedActionSheetDialog(BusinessFeedData feed, int position)
  {
    boolean isCurrentUser = QZoneFeedUtil.isOwnFeed(feed);
    // The sheet is built once. Tag 2131362300 on each button holds the action code read by the
    // click listener, with 10 for deleting one's own feed and 21 for reporting others'.
    if (actionSheetDialog == null)
    {
      actionSheetDialog = new ActionSheetDialog(
        this, 2131492953);
      Button uploadPhotoButton = actionSheetDialog.addButtonWithId(0, 2131564556, 0, dialogClickListener);
      if (uploadPhotoButton != null) {
        uploadPhotoButton.setTag(2131362300, Integer.valueOf(0));
      }
      Button forwardButton = actionSheetDialog.addButtonWithId(1, 2131564557, 0, dialogClickListener);
      if (forwardButton != null) {
        forwardButton.setTag(2131362300, Integer.valueOf(1));
      }
      Button encouragerButton = actionSheetDialog.addButtonWithId(2, 2131564558, 0, dialogClickListener);
      if (encouragerButton != null) {
        encouragerButton.setTag(2131362300, Integer.valueOf(17));
      }
      Button deleteButton = actionSheetDialog.addButtonWithId(3, isCurrentUser ? 2131564561 : 2131564560, 0, dialogClickListener);
      if (deleteButton != null) {
        deleteButton.setTag(2131362300, Integer.valueOf(isCurrentUser ? 10 : 21));
      }
    }
    // Visibility is set again on each call, because the sheet is reused across feeds.
    Button forwardButton = actionSheetDialog.findButtonById(1);
    if (forwardButton != null) {
      if (QZoneFeedUtil.canForward(feed)) {
        forwardButton.setVisibility(View.VISIBLE);
      } else {
        forwardButton.setVisibility(View.GONE);
      }
    }
    Button encouragerButton = actionSheetDialog.findButtonById(2);
    if (encouragerButton != null) {
      if (QZoneFeedUtil.canEncourage(feed)) {
        encouragerButton.setVisibility(View.VISIBLE);
      } else {
        encouragerButton.setVisibility(View.GONE);
      }
    }
    Button uploadPhotoButton = actionSheetDialog.findButtonById(0);
    if (uploadPhotoButton != null) {
      if (QZoneFeedUtil.canUploadPhoto(feed)) {
        uploadPhotoButton.setVisibility(View.VISIBLE);
      } else {
        uploadPhotoButton.setVisibility(View.GONE);
      }
    }
    // Each button is tagged with this feed and position, which the shared click listener reads.
    for (int i = 0; i < actionSheetDialog.getButtonCount(); i++)
    {
      Button button = actionSheetDialog.findButtonById(0 + i);
      if (button != null)
      {
        button.setTag(2131362299, feed);
        button.setTag(2131362301, Integer.valueOf(position));
      }
    }
    // The delete button's text and code are redone on each call, because the sheet was built for
    // the first feed.
    Button deleteButton = actionSheetDialog.findButtonById(3);
    if (deleteButton != null)
    {
      if (isCurrentUser) {
        deleteButton.setText(2131564561);
      } else {
        deleteButton.setText(2131564560);
      }
      deleteButton.setTag(2131362300, Integer.valueOf(isCurrentUser ? 10 : 21));
    }
    // The favourite check is started before the sheet shows.
    QzoneFavoriteService.getInstance().checkFavorite(new FavoriteCheckListener(this), feed.getFeedCommInfo().ugcKey);
    actionSheetDialog.show();
    ClickReport.reportIntValues(feed.getUser().uin, 
      Integer.toString(feed.getFeedCommInfo().appId), "", "", false, new int[] { 302, 22, 1 });
  }
  
  @Override
  public void onEventUIThread(Event event)
  {
    // Only events from this screen's service reach the feed cases.
    if (event.source.getSender() == getBaseFeedService()) {
      switch (event.what)
      {
      case 1: 
        // Event 1's params are the feed list and the request type. A refresh list is used only
        // while reqType is 1, and a load-more list only while it is 2.
        Object[] pairs = (Object[])event.params;
        int type = ((Integer)pairs[1]).intValue();
        if (((type != 1) || (reqType == 1)) && (
          ((type != 2) || (reqType == 2))))
        {
          List<BusinessFeedData> feedList = (List<BusinessFeedData>)pairs[0];
          if ((feedList != null) && (feedList.size() > 0))
          {
            // The first non-empty list hides the footer. An empty list shows it when the list had
            // data before or the network is down.
            if (!hasFeedData)
            {
              hasFeedData = true;
              if (footerView != null) {
                footerView.setVisibility(View.GONE);
              }
            }
          }
          else
          {
            if (((hasFeedData) || (!isNetworkAvailable())) && (footerView != null)) {
              footerView.setVisibility(View.VISIBLE);
            }
            hasFeedData = false;
          }
          TimeCostTrace.getTrace("qzone_launch").startStep("updateFeedData:" + type);
          updateFeedList(feedList, type == 1);
          // A follow-up runnable runs 1000 ms after the list updates.
          getHandler().postDelayed(new FeedActivityRunnable(this), 1000L);
          
          TimeCostTrace.getTrace("qzone_launch").endStep("updateFeedData:" + type);
        }
        else
        {
          QZLog.w("QZLog", this.logTag + " onLogicEventUI() failed, type: " + type + "\t reqType:" + this.reqType);
        }
        break;
      case 2: 
      case 5: 
      case 7: 
        // Events 2, 5 and 7 scroll the list to the top.
        listView.getRefreshableView().setSelection(0);
        break;
      case 10: 
        getHandler().postDelayed(new FeedActivityRunnableAlt(this), 200L);
        break;
      }
    }
    // Event 16 from any source ends the refresh and redraws.
    if (event.what == 16)
    {
      finishRefreshDelayed(0L);
      notifyAdapter(adapter);
    }
    else if ("Favor".equals(event.source.getName()))
    {
      Object[] pairs = (Object[])event.params;
      switch (event.what)
      {
      case 1: 
      {
        // params[1] is the success flag and params[2] the error message. Event 1 uses toast kind
        // 3585 and event 2 uses 3586.
        boolean issuccess = ((Boolean)pairs[1]).booleanValue();
        String errorMsg = (String)pairs[2];
        
        showFavorToast(issuccess, errorMsg, 3585);
        break;
      }
      case 2: 
      {
        boolean issuccess = ((Boolean)pairs[1]).booleanValue();
        String errorMsg = (String)pairs[2];
        
        showFavorToast(issuccess, errorMsg, 3586);
        break;
      }
      }
    }
  }
  
  @Override
  public void onEventBackground(Event event) {}
  
  @Override
  public void onItemShown(View itemView, int firstVisibleIndex, int visibleIndexCount, BusinessFeedData feed)
  {
    if (feed == null) {
      return;
    }
    // Live-show containers report the shown index 1-based. Business recommend feeds that are not
    // in a multi container report an exposure at position 0.
    if (feed.isRecommendLiveShowContainerFeed())
    {
      ClickReport.report("465", "1", "" + (feed.currShowIndex + 1), null, true);
      ClickReport.report("465", "2", null, null, true);
    }
    else if ((feed.getFeedCommInfo().isBizRecomFeeds()) && (!feed.isSubOfMultiAdvContainerFeed()))
    {
      reportFeedElement(itemView, feed, 0, FeedElement.FEED_VIEW_EXPOSURE);
    }
  }
  
  private void showFavorToast(boolean isSuccess, String errorMsg, int actionType)
  {
    // Toasts show only while this screen is on top.
    if (getTopActivity() != this) {
      return;
    }
    if (3585 == actionType) {
      QfavHelper.showResultToast(mOutActivity, getAppRuntime().getAccount(), isSuccess, errorMsg, false);
    } else if (3586 == actionType) {
      if (isSuccess) {
        ToastUtil.show(2131564423, 5);
      } else if (TextUtils.isEmpty(errorMsg)) {
        ToastUtil.show(2131563419);
      } else {
        ToastUtil.show(errorMsg);
      }
    }
  }
  
  @Override
  public void sendFeed(String content, String feedskey, String fid, String tid, int appid, Serializable param, Parcelable other, int pickerType, String summary, boolean showPicMenu)
  {
    // pickerType is both the panel's type and the request code that onActivityResult switches on.
    Intent intent = QZoneFeedUtil.buildActionPanelIntent(this, content, feedskey, fid, tid, appid, param, other, pickerType, summary, editPositionBag, showPicMenu, true);
    
    startActivityForResult(intent, pickerType);
  }
  
  @Override
  public void dispatchParcel(Parcelable parcel, int actionType)
  {
    // actionType is the request code of the result.
    Intent intent = QZoneFeedUtil.buildParcelIntent(this, parcel, actionType);
    startActivityForResult(intent, actionType);
  }
  
  @Override
  public void showFeed(BusinessFeedData feed)
  {
    long uin = feed.getUser().uin;
    String unikey = feed.getFeedCommInfo().ugcKey;
    long appId = feed.getFeedCommInfo().appId;
    long subId = feed.getFeedCommInfo().subId;
    
    // The favourite check carries the feed's ids for the listener.
    QzoneFavoriteService.getInstance().checkFavorite(new FavoriteCheckListener2(this, uin, unikey, appId, subId), feed.getFeedCommInfo().ugcKey);
  }
  
  @Override
  public boolean isFeedEnabled()
  {
    return true;
  }
  
  @Override
  public void refreshFeeds() {}
  
  private void registerPhotoSettingReceiver()
  {
    if (photoSettingReceiver == null)
    {
      // Broadcasts need the sender to hold the given permission. The field check registers each
      // receiver once.
      photoSettingReceiver = new SyncNoPhotoReceiver(this);
      IntentFilter photoSettingFilter = new IntentFilter("com.tencent.qq.syncNoPhotoSetting");
      registerReceiver(photoSettingReceiver, photoSettingFilter, "com.qidian.permission", null);
    }
  }
  
  private void registerVideoPlayReceiver()
  {
    if (videoPlaySettingReceiver == null)
    {
      videoPlaySettingReceiver = new VideoPlaySettingReceiver(this);
      IntentFilter photoSettingFilter = new IntentFilter("com.tencent.qq.VideoPlaySetting");
      registerReceiver(videoPlaySettingReceiver, photoSettingFilter, "com.qidian.permission", null);
    }
  }
  
  public static int isVideoAutoPlay()
  {
    if (cachedVideoPlaySetting == -1)
    {
      // The setting defaults to on, giving 1.
      boolean isVideoAutoPlay = LocalConfig.getBool("Qzone_setVideoplay", true);
      cachedVideoPlaySetting = isVideoAutoPlay ? 1 : 0;
    }
    return cachedVideoPlaySetting;
  }
  
  public void startAppDownload(CellPictureInfo pic)
  {
    // Runs only when busiParam key 61 is "1".
    if ((pic.busiParam == null) || (!"1".equals(pic.busiParam.get(Integer.valueOf(61))))) {
      return;
    }
    try
    {
      // The download parameters come from the JSON in extendActionUrl. A missing key throws, and
      // then the error is logged and no download starts.
      JSONObject job = new JSONObject(pic.extendActionUrl);
      
      Bundle bundle = new Bundle();
      bundle.putString(DownloadConstants.APPID, job
        .getString("appid"));
      bundle.putString(DownloadConstants.URL, job
        .getString("url"));
      
      bundle.putString(DownloadConstants.PACKAGE_NAME, job
        .getString("packageName"));
      
      bundle.putString(DownloadConstants.VIA, job
        .getString("via"));
      
      bundle.putString(DownloadConstants.APP_NAME, job
        .getString("appname"));
      
      bundle.putString(DownloadConstants.MY_APP_ID, job
        .getString("myAppId"));
      
      int actionType = 6;
      int myAppConfig = 0;
      
      bundle.putInt(DownloadConstants.VERSION_CODE, job
        .getInt("versionCode"));
      
      bundle.putInt(DownloadConstants.ACTION_CODE, 2);
      
      bundle.putBoolean(DownloadConstants.SHOW_DIALOG, false);
      
      bundle.putInt(DownloadConstants.TO_PAGE_TYPE, job
        .getInt("toPageType"));
      
      bundle.putBoolean(DownloadConstants.IS_AUTO_DOWNLOAD, job
        .getBoolean("isAutoDownload"));
      
      bundle.putBoolean(DownloadConstants.IS_AUTO_INSTALL, job
        .getBoolean("isAutoInstall"));
      
      DownloadInfo downloadInfo = new DownloadInfo();
      downloadInfo.appId = job.getString("appid");
      
      List<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
      downloadInfos.add(downloadInfo);
      
      // The app's download state is queried before the download starts with myAppConfig.
      DownloadApi.queryDownloadInfo(downloadInfos, null);
      
      myAppConfig = job.getInt("myAppConfig");
      
      DownloadApi.startDownload(this, bundle, actionType, null, myAppConfig);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      QZLog.e(logTag, "黄钻运营App下载feed参数错误：" + e);
    }
  }
  
  public void onLeftThumbClick(View clickView, BusinessFeedData feed, CellLeftThumb leftThumb, int position, boolean isComment)
  {
    if (feed == null) {
      return;
    }
    int actionType = leftThumb.getActionType();
    String actionUrl = leftThumb.getActionUrl();
    
    // Video ad share feeds report the thumb url: "3" from a comment, "2" otherwise.
    boolean needAdvReport = feed.getFeedCommInfo().isVideoAdvShareFeed();
    if ((needAdvReport) && (!TextUtils.isEmpty(actionUrl))) {
      if (isComment) {
        ClickReport.reportUrl("3", "", feed
          .getLeftThumb().getActionUrl(), true);
      } else {
        ClickReport.reportUrl("2", "", feed
          .getLeftThumb().getActionUrl(), true);
      }
    }
    if (isComment)
    {
      // Comment thumbs report as source 21 and are dispatched by action type, then by thumb type.
      reportAdvClick(clickView, feed, position, 21, actionType, 0);
      // 14 opens the first picture through the element listener. 3 tries an external video player
      // and falls back to the link. 13 plays in-app, and 1 or 0 act as a feed click.
      if (actionType == 14)
      {
        if (elementClickListener != null)
        {
          ClickedPicture picture = new ClickedPicture(position, 0, true);
          
          elementClickListener.onClick(clickView, FeedElement.PHOTO, position, picture);
        }
      }
      else if (actionType == 3)
      {
        try
        {
          Uri uri = Uri.parse(actionUrl);
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setDataAndType(uri, "video/mp4");
          startActivity(intent);
        }
        catch (Exception e)
        {
          if (elementClickListener != null) {
            elementClickListener.onClick(clickView, FeedElement.URL, position, new ClickedLink(leftThumb
              .getActionUrl(), leftThumb.getPostData(), position));
          }
        }
      }
      else if (actionType == 13)
      {
        playVideoUrl(leftThumb.getActionUrl());
      }
      else if (actionType == 1)
      {
        handleFeedClickAction(feed, position, false, new Object[0]);
      }
      else if (actionType == 0)
      {
        handleFeedClickAction(feed, position, false, new Object[0]);
      }
      else if (leftThumb.getThumbType() == 24)
      {
        ensureMusicListener();
        // Played by song id (the thumb's action url only carries the id): no stream url.
        QQMusicManager.getInstance().getMusicService().playTrack(leftThumb
          .getPicActionId(), null, leftThumb.getPrimaryTitle(), leftThumb.getSummary());
      }
      else if (33 == leftThumb.getThumbType())
      {
        ensureMusicListener();
        // playUrl takes (url, name, singer, album, cover): the action url stands in the album slot.
        QQMusicManager.getInstance().getMusicService().playUrl(leftThumb
          .getPicActionUrl(), leftThumb
          .getPrimaryTitle(), leftThumb.getSummary(), leftThumb.getActionUrl(), getThumbBigUrl(leftThumb));
      }
      else if ((!TextUtils.isEmpty(actionUrl)) && (actionType != 11) && (actionType != 20))
      {
        if (elementClickListener != null) {
          elementClickListener.onClick(clickView, FeedElement.URL, position, new ClickedLink(leftThumb
            .getActionUrl(), leftThumb.getPostData(), position));
        }
      }
      else {
        handleFeedClickAction(feed, position, false, new Object[0]);
      }
    }
    else
    {
      // Other thumbs report as source 22. Action 2 opens the link; anything else acts as a feed
      // click.
      reportAdvClick(clickView, feed, position, 22, actionType, 0);
      if (leftThumb.getActionType() == 2)
      {
        if (elementClickListener != null) {
          elementClickListener.onClick(clickView, FeedElement.URL, position, new ClickedLink(leftThumb
            .getActionUrl(), leftThumb.getPostData(), position));
        }
      }
      else {
        handleFeedClickAction(feed, position, false, new Object[0]);
      }
    }
  }
  
  private String getThumbBigUrl(CellLeftThumb thumb)
  {
    // Returns "" when there is no big picture url.
    String thumbUrl = "";
    if (thumb != null)
    {
      PictureItem pictureItem = thumb.getPictureItem();
      if ((pictureItem != null) && (pictureItem.bigUrl != null)) {
        thumbUrl = pictureItem.bigUrl.url;
      }
    }
    return thumbUrl;
  }
  
  public void onCommentStateChanged(Integer stateCode, Integer requestPage, BusinessFeedData feedData)
  {
    if ((stateCode == null) || (feedData == null)) {
      return;
    }
    // 0 sets loading and fetches more comments, with the answer as message 999927. 1 unfolds and 2
    // folds. Other codes do nothing.
    switch (stateCode.intValue())
    {
    case 0: 
      feedData.getCommentInfo().commentState = CellCommentInfo.CommentState.LOADING;
      QZoneFeedService.getInstance().loadMoreComments(feedData, getHandler());
      break;
    case 1: 
      feedData.getCommentInfo().commentState = CellCommentInfo.CommentState.UNFOLD;
      notifyAdapter(adapter);
      break;
    case 2: 
      feedData.getCommentInfo().commentState = CellCommentInfo.CommentState.FOLDED;
      notifyAdapter(adapter);
      break;
    }
  }
  
  public void reportPushExposure(int pushId)
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      // Opening from a notification clears the count without a report.
      if (intent.getBooleanExtra("FromNotification", false))
      {
        QZoneFeedAlertService.getInstance().setUnreadCount(1, 0);
      }
      else
      {
        int unreadCount = QZoneFeedAlertService.getInstance().getUnreadCount(1);
        // Otherwise a positive unread count is reported and then cleared.
        if (unreadCount > 0)
        {
          QZoneClickReport.ReportInfo reportInfo = new QZoneClickReport.ReportInfo();
          reportInfo.actionType = "5";
          reportInfo.subactionType = "0";
          reportInfo.pushType = 1;
          reportInfo.mergeNum = unreadCount;
          reportInfo.pushStatKey = "m=1&a=0&c=0";
          QZoneAppInterface app = LoginData.getInstance().getAppInterface();
          if (app != null)
          {
            QZoneClickReport.startReportImediately(app.getAccount(), reportInfo);
            if (QZLog.isColorLevel()) {
              QZLog.d("pushReport", 2, "EXPOSE: uin: " + app.getAccount() + ",pushId:" + pushId);
            }
          }
          HashMap<String, String> params = new HashMap<String, String>();
          params.put("actiontype", "5");
          params.put("mergenum", String.valueOf(unreadCount));
          params.put("pushstatkey", "m=1&a=0&c=0");
          // Reported only when the app is non-null, because the app's account is read here.
          if (app != null) {
            StatisticCollector.getInstance(BaseApplicationImpl.getContext())
              .reportEvent(app.getAccount(), "actQZPushDataReport", true, 0L, 0L, params, null);
          }
          QZoneFeedAlertService.getInstance().setUnreadCount(1, 0);
        }
      }
    }
  }
  
  public static int getFeedReportType(BusinessFeedData feed)
  {
    // Checked in this order: famous-like gives 4, sub feed 6, ad report 7, anything else 5.
    int entryType = 5;
    if (feed != null) {
      if ((feed.getFeedCommInfo() != null) && (feed.getFeedCommInfo().isLikeRecommFamousFeed())) {
        entryType = 4;
      } else if (feed.isSubFeed) {
        entryType = 6;
      } else if ((feed.getFeedCommInfo() != null) && (feed.getFeedCommInfo().needAdvReport())) {
        entryType = 7;
      }
    }
    return entryType;
  }
  
  private static BusinessFeedData resolveDisplayFeed(BusinessFeedData feed, FeedElement element)
  {
    BusinessFeedData resolvedFeed = null;
    // The feedback element, a null feed and feeds that are not single containers keep the feed
    // itself.
    if ((element == FeedElement.FEEDBACK) || (feed == null) || (!feed.isSingleAdvContainerFeed()))
    {
      resolvedFeed = feed;
    }
    else
    {
      ArrayList<BusinessFeedData> feeds = feed.getRecBusinessFeedDatas();
      // An index out of range, or a shown sub-feed without a recommend action, also keeps the
      // container feed.
      if ((feed.currShowIndex < 0) || (feeds == null) || (feeds.size() <= feed.currShowIndex))
      {
        resolvedFeed = feed;
      }
      else
      {
        resolvedFeed = feeds.get(feed.currShowIndex);
        if ((resolvedFeed == null) || (resolvedFeed.getRecommAction() == null)) {
          resolvedFeed = feed;
        }
      }
    }
    return resolvedFeed;
  }
  
  public int getFailureCode()
  {
    return 255;
  }
  
  /**
   * Tracks the song the music service plays so that the feeds can mark it.
   */
  class MusicListener
    implements IQusicListener
  {
    private MusicListener()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }
    
    @Override
    public void onStateChanged(IQusicListener.StateWrapper wrapper)
    {
      if ((wrapper == null) || (wrapper.songInfo == null)) {
        return;
      }
      switch (wrapper.playState)
      {
      case 1: 
      case 2: 
        // Source 5 is tracked by title and the id is reset. Other sources are tracked by id and
        // the title is cleared. The redraw happens only on a change.
        if (wrapper.sourceType == 5)
        {
          if (!lastMusicName.equals(wrapper.songInfo.title))
          {
            lastMusicName = wrapper.songInfo.title;
            lastMusicId = -1L;
            notifyAdapter(adapter);
          }
        }
        else if (lastMusicId != wrapper.songInfo.id)
        {
          lastMusicId = wrapper.songInfo.id;
          lastMusicName = "";
          notifyAdapter(adapter);
        }
        break;
      default: 
        // Any other play state clears both the id and the title, and redraws.
        lastMusicId = -1L;
        lastMusicName = "";
        notifyAdapter(adapter);
      }
    }
  }
}
