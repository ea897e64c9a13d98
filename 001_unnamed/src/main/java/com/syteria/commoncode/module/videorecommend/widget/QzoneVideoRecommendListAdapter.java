/*
 * Backs a pull-to-refresh list of recommended video cards and drives their playback. setData and
 * appendData build videoItems as a header entry, one entry per recommendation and a footer entry,
 * and getView and bindItem fill a recycled Holder for each row. On scroll,
 * updateCurrentItemOnScroll makes the card with the most visible video container the
 * currentHolder, springs its scale and hands its FeedAutoVideoFull to BaseVideoManager; exposure
 * and watch time are reported on each focus change. onClick routes taps on the focused card by
 * view id to the helper. changeOrientation sets the size, position and rotation deltas that a
 * slide spring animates for full screen.
 */
package com.syteria.commoncode.module.videorecommend.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.EventSource;
import com.syteria.commoncode.module.videorecommend.VideoFloatReport;
import com.syteria.commoncode.module.videorecommend.VideoRecommendConst;
import com.syteria.commoncode.module.videorecommend.model.TopicFeedData;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.network.ttt.TTTReportManager;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.util.FastClickUtil;
import com.syteria.util.QZLog;
import com.syteria.util.SystemTools;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.CommonLine;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.animation.rebound.BaseSpringSystem;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.component.animation.rebound.SpringConfig;
import com.tencent.component.animation.rebound.SpringSystem;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.mobileqq.qzoneplayer.ui.common.RotationSeekBar;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.AdvFloatContainer;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManagerUtils;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;
import com.tencent.mobileqq.qzoneplayer.video.OperationContainer;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;
import com.tencent.mobileqq.utils.ViewUtils;
import android.widget.AbsListView;
import com.tencent.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import mqq.app.MobileQQ;

import unnamed.QzoneVideoRecycleListener;
import unnamed.AdapterAutoPlayTimer;
import unnamed.HolderFadeSpringListener;
import unnamed.HolderPairSpringListener;
import unnamed.AdapterScrollSpringListener;
import unnamed.AdapterExpandSpringListener;
import unnamed.VideoControllerEventListener;
import unnamed.AdapterScrollListener;
import unnamed.CellClickListener;
import unnamed.AdapterClickListener;
import unnamed.RecommendFullScreenFunc;
import unnamed.RecommendLayoutListener;
import unnamed.ClickAnimationListener;
import unnamed.ResumeLoadTask;
import unnamed.ScrollTask;
import unnamed.PlayEndTask;
import unnamed.PlayStateTask;
import unnamed.PauseTask;
import unnamed.PlayStopTask;
import com.syteria.widget.AsyncImageView;
import unnamed.VideoPlayCallbackTask;
import unnamed.VideoPlayStartTask;
import unnamed.VideoProgressCheckTask;
import unnamed.VideoStopTask;

/**
 * Holds the shared state that the spring listeners, timers and scroll listener reach through the
 * static access and call methods: currentHolder and previousHolder for focus, maskHeights for card
 * offsets, the transform fields for rotation, and the report bookkeeping maps. Player callbacks
 * are posted to the main looper through postToMainIfAlive before they touch this state.
 */
public class QzoneVideoRecommendListAdapter extends BaseAdapter implements View.OnClickListener {
   public static boolean sIsShowing;
   /**
    * Row kinds stored in VideoItemData.viewType. setData and appendData keep one header at index 0
    * and one footer at the last index, with items between, so the number of recommendations is
    * getCount() - 2.
    */
   public static final int VIEW_TYPE_HEADER = 1;
   public static final int VIEW_TYPE_ITEM = 2;
   public static final int VIEW_TYPE_FOOTER = 3;
   /**
    * Set from VideoRecommendInfo.isAdFeeds() when entries are built. Ads take the exposure-timer
    * path in onItemFocusChanged and never get the overlay in showHolderOverlay.
    */
   public static final int FEED_TYPE_NORMAL = 1;
   public static final int FEED_TYPE_AD = 2;
   /**
    * Orientation codes passed to changeOrientation and kept in currentRotation and
    * pendingRotation. 0 is playback inside the card and any other value turns isFullScreen on.
    * isTouchInsideSeekBar treats 2 as a half turn and 3 and 4 as quarter turns of the seek bar.
    */
   public static final int ORIENTATION_NORMAL = 0;
   public static final int ORIENTATION_PORTRAIT = 1;
   public static final int ORIENTATION_REVERSE_PORTRAIT = 2;
   public static final int ORIENTATION_LANDSCAPE = 3;
   public static final int ORIENTATION_REVERSE_LANDSCAPE = 4;

   private static final String TAG = QzoneVideoRecommendListAdapter.class.getSimpleName();

   /**
    * Ad entries keyed by adapter position, filled in onItemFocusChanged and read by reportExposure
    * and the watch-time report. It is static, so every adapter shares it, and the two-argument
    * constructor replaces it with an empty map.
    */
   public static HashMap<Integer, VideoRecommendInfo> sLatestRecommendInfos = new HashMap<>();

   /**
    * Computed once when the class loads, as the screen width minus 153 dp, and used as the
    * nickname width limit in bindItem. A later change of screen size does not update it.
    */
   public static int sTitleMaxWidth = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(153.0F);

   /**
    * One recycle listener instance shared by the list view of every adapter.
    */
   private static AbsListView.RecyclerListener sRecyclerListener = new QzoneVideoRecycleListener();

   /**
    * Together with isRotationChanging, isSizeChanging, mRotateFrom, mRotateTo, mTopOffset,
    * mWidthDelta, mHeightDelta, mStartWidth and mStartHeight, this describes the next full-screen
    * transition. changeOrientation fills them from the card rect and the screen size before it
    * starts the slide spring from 0 to 1, and resetTransform clears them.
    */
   public boolean isPositionChanging;

   public boolean isRotationChanging;

   public boolean isSizeChanging;

   public int mRotateFrom;

   public int mRotateTo;

   public int mScrollOffset;

   public int mTopOffset;

   public int mWidthDelta;

   public int mHeightDelta;

   /**
    * True while currentRotation is not 0. While it is set, bindItem leaves rows untouched, content
    * taps are ignored, getVideoRect returns the cached card rect and canShowNextVideo is false.
    */
   public boolean isFullScreen;
   public int mStartHeight;
   public int mStartWidth;
   /**
    * Pixel sizes fixed by initLayoutSizes. mHeaderHeight and mFooterHeight become the card heights
    * of the header and footer rows in updateItemHeight, and mTextMaxWidth caps a collapsed
    * summary.
    */
   protected int mBottomSpacing;
   protected int mMaxCardHeight;
   protected int mMarginTop;
   public int mHeaderHeight;
   protected int mFooterHeight;
   /**
    * 30 sp plus 12 dp, subtracted from the list width before the summary width limit is derived.
    */
   protected int mRightPanelWidth;
   public Context context;
   /**
    * Receives user actions and state changes: clicks, overlay and title bar visibility, the more
    * hint and scroll position. Several methods skip their work when it is null.
    */
   public QzoneVideoRecommendListHelper helper;
   public QZonePullToRefreshListView listView;
   public boolean isUpdateBlocked;
   /**
    * The focused card, whose video plays. getView sets it for the first row bound at position 1
    * (or on a pending scroll), updateCurrentItemOnScroll moves it, and release clears it.
    */
   public Holder currentHolder;
   /**
    * The card that lost focus last; updateHolderAlphas springs it back to the 0.95 resting scale.
    */
   protected Holder previousHolder;
   public int mSelectedIndex;
   protected int lastPosition;
   /**
    * Rows in adapter order. bindItem writes each bound entry's index into its position field,
    * which is how holders are matched to rows later.
    */
   List<VideoItemData> videoItems;
   /**
    * Set true by appendData when a batch with items arrives and false when an empty or null batch
    * arrives.
    */
   protected boolean isLoadingMore;
   protected int mTextMaxWidth;
   /**
    * Screen y of the list view, measured on the first scroll call and then cached; -1 means it has
    * not been measured yet.
    */
   private int mListTopOnScreen;
   /**
    * Starts true and is cleared by appendData. The next getView for the focused card then skips
    * rebinding once and sets it back to true.
    */
   protected boolean isInitialLoad;
   public boolean isDetached;
   /**
    * Main-looper handler used by postDelayed, so tasks from player callbacks on other threads run
    * on the UI thread.
    */
   private Handler mainHandler;
   /**
    * Portrait-oriented size from initLayoutSizes, with height at least width. Used for visibility
    * ratios, the footer fill and the full-screen deltas.
    */
   protected int screenWidth;
   protected int screenHeight;
   /**
    * Single-thread executor made on demand by submitBackgroundTask, which shuts it down after each
    * submit.
    */
   private ExecutorService executor;
   /**
    * Per-position row heights fed by updateItemHeight. sumMaskHeights adds the card heights to
    * find a row's top inside the list content. setData clears it because positions are reused.
    */
   private HashMap<Integer, MaskHeightInfo> maskHeights;
   /**
    * Per-user flag keyed by uin that bindItem reads to choose the selected, wider follow button.
    * getLikeState stores false for an unknown uin on its first lookup.
    */
   private HashMap<Long, Boolean> likeStateMap;
   /**
    * Normal items that gained focus but whose exposure has not been reported yet. reportExposure
    * reports and removes each one, so it is sent once per focus.
    */
   private HashMap<Integer, VideoRecommendInfo> pendingRecommendInfos;
   /**
    * True from the moment focus moves to another card until a later scroll pass finds the focused
    * card settled. It keeps onItemFocusChanged(true) from firing more than once per scroll and
    * gates onFocusIdle.
    */
   public boolean isScrolling;
   /**
    * True while a rotation transition runs. changeOrientation sets it, and it is cleared through
    * setRotateAnimating or accessSetTransitioning. While set it blocks new rotations and
    * auto-advance.
    */
   private boolean isTransitioning;
   /**
    * Ad watch-time measurement: the ad's position and the start time taken when the ad gains
    * focus. The next focus gain reports the elapsed milliseconds.
    */
   private int pendingExposureIndex;
   private long exposureStartTime;
   private boolean hasPendingExposure;
   /**
    * Loaded once by startClickAnimation and reused for every like animation.
    */
   private Animation guideAnimation;
   protected Holder cachedHolder;
   protected boolean isDataReady;
   protected Rect listRect;
   /**
    * Timer of 3000 ms with 1000 ms ticks. startAutoHideTimer recreates it and cancelAutoHideTimer
    * nulls it.
    */
   protected CountDownTimer autoHideTimer;
   /**
    * Set by updateMaskState while the overlay was showing. While set, onClick ignores every action
    * on the focused card.
    */
   private boolean isSwipeBlocked;
   /**
    * Direction of the last like toggle on the first card when its appId is 7062.
    * onTopicFeedUpdated uses it to adjust the like count it posts.
    */
   private boolean isLikedFromFeed;
   private boolean isUnlikedFromFeed;
   /**
    * Future of the last ResumeLoadTask, cancelled if it is still running when a new one is
    * submitted.
    */
   private Future pendingTask;
   /**
    * Set by markPendingScroll. The next getView that finds no focused card adopts its row and then
    * posts the deferred ScrollTask.
    */
   private boolean isPendingScroll;
   /**
    * Read and written only through accessIsAutoPlayPaused and accessSetAutoPlayPaused.
    */
   private boolean isAutoPlayPaused;
   /**
    * Storage keys with the account appended, so each login keeps its own guide state.
    */
   public String rapidForwardGuideKey;
   public String moreGuideKey;
   /**
    * The share guide and slide-up guide popups that refreshVisibleItems creates.
    */
   public PopupText sharePopup;
   public PopupText slideUpPopup;
   /**
    * While this is true, refreshVisibleItems shows the share popup on the first card and then
    * clears it, and the slide-up popup shows only while it is false. The constructor loads it from
    * PopupText.consumeShownFlag.
    */
   private boolean hasShownRapidForwardGuide;
   /**
    * Loaded from LocalConfig, and turned off and saved the first time focus moves to another card.
    */
   public boolean shouldShowMoreGuide;
   private boolean isGuideEnabled;
   /**
    * Result of moving a registered surface onto the current video view in resumeCurrentVideo. Its
    * switched, isPlaying and needSwitchBack fields decide how playback resumes and whether
    * switchBackSurface hands the surface back.
    */
   private BaseVideoManagerUtils.ChangeSurfaceResult surfaceChangeResult;
   /**
    * Video view of the card whose playback resumeCurrentVideo last set up; release clears it.
    */
   private FeedAutoVideoFull currentVideoView;
   /**
    * Created lazily by getScrollSpring; animateToNextItem drives it between list offsets.
    */
   public Spring scrollSpring;
   private Spring slideSpring;
   AbsListView.OnScrollListener scrollListener;
   protected TextCellLayout.OnCellClickListener cellClickListener;
   /**
    * Creates the scale, overlay, scroll and slide springs, so all of them run in one spring
    * system.
    */
   private final BaseSpringSystem springSystem;
   /**
    * Orientation in effect. pendingRotation holds the target while changeOrientation works out the
    * transition and is copied here once a change is found.
    */
   public int currentRotation;
   public int pendingRotation;

   public static String getLogTag() {
      return TAG;
   }

   // Accessors used by the listener classes in the unnamed package.
   public static void accessPreloadNextVideos(QzoneVideoRecommendListAdapter adapter) {
      adapter.preloadNextVideos();
   }

   public static void accessReportExposure(QzoneVideoRecommendListAdapter adapter, int position) {
      adapter.reportExposure(position);
   }

   public static void accessUpdateMaskHeights(QzoneVideoRecommendListAdapter adapter, int position, int cardHeight, int bottomPanelHeight, int footerSpacerHeight) {
      adapter.updateMaskHeights(position, cardHeight, bottomPanelHeight, footerSpacerHeight);
   }

   public static boolean accessIsTransitioning(QzoneVideoRecommendListAdapter adapter) {
      return adapter.isTransitioning;
   }

   public static boolean accessIsMaskComplete(QzoneVideoRecommendListAdapter adapter, int position) {
      return adapter.isMaskComplete(position);
   }

   /**
    * Stores the flag and returns it, so a caller can set and test it in one expression.
    */
   public static boolean accessSetAutoPlayPaused(QzoneVideoRecommendListAdapter adapter, boolean paused) {
      adapter.isAutoPlayPaused = paused;
      return paused;
   }

   /**
    * Entry for the listener classes to start the background resume task; see submitBackgroundTask.
    */
   public static void accessSubmitBackgroundTask(QzoneVideoRecommendListAdapter adapter) {
      adapter.submitBackgroundTask();
   }

   public static boolean accessIsAutoPlayPaused(QzoneVideoRecommendListAdapter adapter) {
      return adapter.isAutoPlayPaused;
   }

   /**
    * Same set-and-return shape as accessSetAutoPlayPaused, applied to the rotation flag.
    */
   public static boolean accessSetTransitioning(QzoneVideoRecommendListAdapter adapter, boolean transitioning) {
      adapter.isTransitioning = transitioning;
      return transitioning;
   }

   public static void accessAdjustContainer(QzoneVideoRecommendListAdapter adapter) {
      adapter.adjustContainer();
   }

   public static void accessAdjustFloatContainer(QzoneVideoRecommendListAdapter adapter) {
      adapter.adjustFloatContainer();
   }

   // ---- the names the adapter's springs, tasks and listeners use for the accessors above ---------

   /** Set by the video controller listener when the player's debug panel is switched on. */
   public static boolean sDebugEnabled = false;

   /** Whether the fade spring has already started playback in its current run. */
   private boolean playTriggered;

   public static String getTag2() {
      return getLogTag();
   }

   /**
    * The call and is wrappers below each forward to one access method above, so either name
    * reaches the same private member.
    */
   public static void callPreloadVideos(QzoneVideoRecommendListAdapter adapter) {
      accessPreloadNextVideos(adapter);
   }

   public static void callSubmitBackgroundTask(QzoneVideoRecommendListAdapter adapter) {
      accessSubmitBackgroundTask(adapter);
   }

   public static void callUpdateMaskHeights(QzoneVideoRecommendListAdapter adapter, int position, int cardHeight, int bottomPanelHeight, int footerSpacerHeight) {
      accessUpdateMaskHeights(adapter, position, cardHeight, bottomPanelHeight, footerSpacerHeight);
   }

   public static boolean isAdapterTransitioning(QzoneVideoRecommendListAdapter adapter) {
      return accessIsTransitioning(adapter);
   }

   public static boolean isMaskCompleteFor(QzoneVideoRecommendListAdapter adapter, int position) {
      return accessIsMaskComplete(adapter, position);
   }

   /** The rotation (orientation change) animation runs while transitioning. */
   public static boolean setRotateAnimating(QzoneVideoRecommendListAdapter adapter, boolean animating) {
      return accessSetTransitioning(adapter, animating);
   }

   /** After a rotation: the operation container and the ad float container are placed again. */
   public static void onOperationContainerRotated(QzoneVideoRecommendListAdapter adapter) {
      accessAdjustContainer(adapter);
   }

   public static void onAdvContainerRotated(QzoneVideoRecommendListAdapter adapter) {
      accessAdjustFloatContainer(adapter);
   }

   /** True while the next page of recommendations is being loaded. */
   public static boolean isLoading(QzoneVideoRecommendListAdapter adapter) {
      return adapter.isLoadingMore;
   }

   public static boolean isPlayTriggered(QzoneVideoRecommendListAdapter adapter) {
      return adapter.playTriggered;
   }

   public static void setPlayTriggered(QzoneVideoRecommendListAdapter adapter, boolean triggered) {
      adapter.playTriggered = triggered;
   }

   /** The card at position faded in: its video is handed to the player. */
   public static void startPlay(QzoneVideoRecommendListAdapter adapter, int position) {
      // Plays only if the focused card is still the one at that position, so a fade that finishes
      // after focus moved to another card starts nothing.
      if (adapter.currentHolder != null && adapter.currentHolder.itemData != null && adapter.currentHolder.itemData.position == position) {
         adapter.updateVideoPlayback(true);
      }
   }

   /**
    * Builds the same empty state as the other constructor but with no context, helper or list
    * view. It neither measures layout sizes nor reads the stored guide flags, so methods that use
    * context, helper or listView expect the other constructor.
    */
   public QzoneVideoRecommendListAdapter() {
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

      this.videoItems = new ArrayList<>();
      this.mListTopOnScreen = -1;
      this.isInitialLoad = true;
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.maskHeights = new HashMap<>();
      this.likeStateMap = new HashMap<>();
      this.pendingRecommendInfos = new HashMap<>();
      this.rapidForwardGuideKey = "show_rapid_forward_guide" + LoginData.getInstance().getAccount();
      this.moreGuideKey = "show_more_guide" + LoginData.getInstance().getAccount();
      // Defaults that the two-argument constructor replaces with stored values.
      this.hasShownRapidForwardGuide = true;
      this.shouldShowMoreGuide = true;
      this.isGuideEnabled = true;
      this.scrollListener = new AdapterScrollListener(this);
      this.cellClickListener = new CellClickListener(this);
      this.springSystem = SpringSystem.create();
      this.currentRotation = 0;
      this.pendingRotation = 0;
   }

   /**
    * Order matters here: context and helper must be set before listView is taken from the helper
    * and before initLayoutSizes, which reads both. The stored guide flags are read last, after
    * their keys exist.
    */
   public QzoneVideoRecommendListAdapter(Context context, QzoneVideoRecommendListHelper helper) {
      this.videoItems = new ArrayList<>();
      this.mListTopOnScreen = -1;
      this.isInitialLoad = true;
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.maskHeights = new HashMap<>();
      this.likeStateMap = new HashMap<>();
      this.pendingRecommendInfos = new HashMap<>();
      this.rapidForwardGuideKey = "show_rapid_forward_guide" + LoginData.getInstance().getAccount();
      this.moreGuideKey = "show_more_guide" + LoginData.getInstance().getAccount();
      this.hasShownRapidForwardGuide = true;
      this.shouldShowMoreGuide = true;
      this.isGuideEnabled = true;
      this.scrollListener = new AdapterScrollListener(this);
      this.cellClickListener = new CellClickListener(this);
      this.springSystem = SpringSystem.create();
      this.currentRotation = 0;
      this.pendingRotation = 0;
      this.context = context;
      this.helper = helper;
      this.listView = helper.getListView();
      this.listView.setOnScrollListener(this.scrollListener);
      // Starts a fresh shared ad map for each new adapter, so ad entries from an earlier list are
      // dropped.
      sLatestRecommendInfos = new HashMap<>();
      this.listView.setRecyclerListener(sRecyclerListener);
      this.initLayoutSizes();
      this.hasShownRapidForwardGuide = PopupText.consumeShownFlag(this.rapidForwardGuideKey);
      this.shouldShowMoreGuide = LocalConfig.getBoolean(this.moreGuideKey, true);
   }

   // Formats a count with the 万 / 亿 units and one decimal, rounding half up once.
   private String formatCount(long count, boolean round) {
      // Values below 10,000 come back as plain digits; 万 divides by 10,000 and 亿 by 100,000,000,
      // and the one decimal digit is shown only when it is not zero. With round false the next
      // digit is rounded half up, and the rounded value is formatted again with round true, so
      // rounding happens only once.
      String text;
      if(count >= 100000000L) {
         long hundredMillions = count / 100000000L;
         // Caps the text once the 亿 count reaches 10,000 or more; a carry in the recursive call is
         // checked against the same cap.
         if(hundredMillions >= 10000L) {
            text = "9999.9亿";
         } else {
            long decimal = count % 100000000L / 10000000L;
            long tenThousands = count / 10000L;
            // The rounding digit is the one right after the shown decimal. For 125,600,000,
            // decimal is 2 and 12560 % 1000 / 100 is 5, so decimal becomes 3 and 130,000,000
            // formats as 1.3亿.
            if(!round && tenThousands % 1000L / 100L >= 5L) {
               // A 9 carries into the whole part. For 195,000,000, decimal is 9 and the rounding
               // digit is 5, so the value becomes 200,000,000 and prints as 2亿.
               if(decimal != 9L) {
                  ++decimal;
               } else {
                  ++hundredMillions;
                  decimal = 0L;
               }

               text = this.formatCount(decimal * 10000000L + hundredMillions * 100000000L, true);
            } else {
               text = decimal != 0L?hundredMillions + "." + decimal + "亿":hundredMillions + "亿";
            }
         }
      } else if(count >= 10000L) {
         long tenThousands = count / 10000L;
         long decimal = count % 10000L / 1000L;
         // For 12,550 the shown digit is 2 and 550 / 100 is 5, so 13,000 is formatted again as
         // 1.3万. For 19,950 the 9 carries and 20,000 prints as 2万. For 12,345 the rounding digit 3
         // leaves 1.2万.
         if(!round && count % 1000L / 100L >= 5L) {
            if(decimal != 9L) {
               ++decimal;
            } else {
               ++tenThousands;
               decimal = 0L;
            }

            text = this.formatCount(decimal * 1000L + tenThousands * 10000L, true);
         } else {
            text = decimal == 0L?tenThousands + "万":tenThousands + "." + decimal + "万";
         }
      } else {
         // Counts under 10,000, including negative counts, are printed unchanged.
         text = String.valueOf(count);
      }

      return text;
   }

   public void initLayoutSizes() {
      // Starts from the display metrics and prefers the helper's visible rect when that has a
      // positive size, so the sizes describe the list area rather than the whole display.
      this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
      this.screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
      this.listRect = this.helper.getVisibleRect();
      if(this.listRect != null && this.listRect.width() > 0 && this.listRect.height() > 0) {
         this.screenWidth = this.listRect.width();
         this.screenHeight = this.listRect.height();
      }

      // Swaps so that screenHeight is the longer side. A 1920 x 1080 rect gives screenWidth 1080
      // and screenHeight 1920, so later math is the same when it is measured in landscape.
      if(this.screenHeight < this.screenWidth) {
         int temp = this.screenHeight;
         this.screenHeight = this.screenWidth;
         this.screenWidth = temp;
      }

      this.mMarginTop = 0 - ViewUtils.dpToPx(0.0F);
      this.mMaxCardHeight = ViewUtils.dpToPx(400.0F);
      this.mBottomSpacing = ViewUtils.dpToPx(50.0F);
      this.mHeaderHeight = ViewUtils.dpToPx(VideoRecommendConst.sMaxSize);
      this.mFooterHeight = ViewUtils.dpToPx(VideoRecommendConst.sMinCount);
      this.mRightPanelWidth = ViewUtils.spToPx(30.0F) + ViewUtils.dpToPx(12.0F);
      // Collapsed summaries use this width: the list width minus the right panel and another 24
      // dp.
      this.mTextMaxWidth = this.screenWidth - this.mRightPanelWidth - ViewUtils.dpToPx(24.0F);
   }

   @Override
   public void notifyDataSetChanged() {
      // Runs the base notification first, then applies the focus scales to the current and
      // previous cards again.
      super.notifyDataSetChanged();
      this.updateHolderAlphas();
   }

   private boolean hasActiveVideoManager() {
      // True when BaseVideoManagerUtils has a change-surface holder registered, such as the one
      // openWindowPlay records for a playing video.
      return BaseVideoManagerUtils.getChangeSurfaceHolder() != null;
   }

   public void resumeCurrentVideo() {
      // Springs the focused card's scale toward 0, the value clearHolderScale also targets for a
      // focused card. It starts from the present value, so a reused holder animates from where it
      // stopped.
      if(this.currentHolder != null) {
         if(this.currentHolder.scaleSpring != null) {
            float currentScale = (float)this.currentHolder.scaleSpring.getCurrentValue();
            if(currentScale != 0.0F) {
               this.currentHolder.scaleSpring.setCurrentValue(currentScale);
               this.currentHolder.scaleSpring.setEndValue(0.0D);
            }
         }

         // Nothing more happens unless the entry at index 1, the first recommendation, is present.
         if(this.getItemData(1) == null) {
            return;
         }

         // With a registered surface, the current video view takes it over. When the switch
         // succeeds, the player's info listener moves to this holder, and a video that was already
         // playing resumes instead of starting again.
         if(this.hasActiveVideoManager()) {
            this.surfaceChangeResult = BaseVideoManagerUtils.changeSurface(this.currentHolder.videoView);
            if(this.surfaceChangeResult != null && this.surfaceChangeResult.switched) {
               BaseVideoManager.getInstance().setPlayInfoListener(this.currentHolder.playInfoListener);
            }

            if(this.surfaceChangeResult != null && this.surfaceChangeResult.isPlaying) {
               BaseVideoManager.getInstance().resumeVideo();
            } else {
               this.updateVideoPlayback(true);
            }
         } else {
            this.updateVideoPlayback(true);
         }

         // After playback is requested, the more hint is refreshed, the auto-hide timer restarts
         // and isDataReady turns on, which updateItemAlpha needs before it shows the first card.
         this.updateMoreHint();
         this.startAutoHideTimer();
         this.isDataReady = true;
         this.currentVideoView = this.currentHolder.videoView;
      }

   }

   public void setData(ArrayList<VideoRecommendInfo> recommendInfos) {
      // A null list changes nothing; an empty list leaves only the header and the footer.
      if(recommendInfos == null) {
         return;
      }

      // Rows and heights are rebuilt from scratch. maskHeights must be cleared because its keys
      // are positions that now belong to other entries.
      this.isDataReady = false;
      this.videoItems.clear();
      this.maskHeights.clear();
      QzoneVideoRecommendListAdapter.VideoItemData header = new QzoneVideoRecommendListAdapter.VideoItemData();
      header.viewType = VIEW_TYPE_HEADER;
      this.videoItems.add(header);

      for(int i = 0; i < recommendInfos.size(); ++i) {
         VideoRecommendInfo info = recommendInfos.get(i);
         QzoneVideoRecommendListAdapter.VideoItemData itemData = new QzoneVideoRecommendListAdapter.VideoItemData();
         itemData.info = info;
         itemData.viewType = VIEW_TYPE_ITEM;
         if(info.isAdFeeds()) {
            itemData.feedType = FEED_TYPE_AD;
         } else {
            itemData.feedType = FEED_TYPE_NORMAL;
         }

         // For the first recommendation, bits 0, 1, 2 and 3 of operateMask and bit 3 of
         // operateMask2 are cleared. bindItem then finds no enabled action and, because the item
         // sits at position 1 and is not an ad, makes its action bar invisible while keeping its
         // space. Bits 29 and 31 are cleared as well.
         if(i == 0) {
            if(itemData.info.mFeedCommInfo != null) {
               itemData.info.mFeedCommInfo.operateMask = clearBit(itemData.info.mFeedCommInfo.operateMask, 0);
               itemData.info.mFeedCommInfo.operateMask = clearBit(itemData.info.mFeedCommInfo.operateMask, 3);
               itemData.info.mFeedCommInfo.operateMask = clearBit(itemData.info.mFeedCommInfo.operateMask, 1);
               itemData.info.mFeedCommInfo.operateMask = clearBit(itemData.info.mFeedCommInfo.operateMask, 2);
               itemData.info.mFeedCommInfo.operateMask = clearBit(itemData.info.mFeedCommInfo.operateMask, 29);
               itemData.info.mFeedCommInfo.operateMask = clearBit(itemData.info.mFeedCommInfo.operateMask, 31);
               itemData.info.mFeedCommInfo.operateMask2 = clearBit(itemData.info.mFeedCommInfo.operateMask2, 3);
            }
         }

         this.videoItems.add(itemData);
      }

      QzoneVideoRecommendListAdapter.VideoItemData footer = new QzoneVideoRecommendListAdapter.VideoItemData();
      footer.viewType = VIEW_TYPE_FOOTER;
      this.videoItems.add(footer);
      this.notifyDataSetChanged();
      // Only the first recommendation is reported here; later ones are reported through
      // reportExposure as they gain focus.
      if(recommendInfos.size() > 0) {
         VideoFloatReport.reportShow(recommendInfos.get(0));
         TTTReportManager.getInstance().report(5, 13, 6, System.currentTimeMillis(), null, BusinessFeedData.createBusinessFeedData(recommendInfos.get(0)), 1, 0);
         ClickReport.report(Integer.valueOf("584").intValue(), Integer.valueOf("14").intValue(), "1", true, new String[]{"", "" + recommendInfos.get(0).mCellVideoInfo.videoId});
      }

      // The logged size leaves out the header and the footer.
      QZLog.info(TAG, "set Data ! current size = " + (this.videoItems.size() - 2));
   }

   public void appendData(ArrayList<VideoRecommendInfo> recommendInfos) {
      // An empty or null batch only clears isLoadingMore and changes no rows.
      if(recommendInfos != null && recommendInfos.size() != 0) {
         // With one recommendation listed (header, item, footer), the batch may start with a fresh
         // copy of it. updateExistingItem merges that copy into index 1, the visible rows are
         // refreshed, and the copy is dropped from the batch.
         if(this.videoItems.size() == 3 && recommendInfos.size() > 0 && this.updateExistingItem(recommendInfos.get(0))) {
            this.refreshVisibleItems();
            recommendInfos.remove(0);
         }

         this.isLoadingMore = true;
         this.isInitialLoad = false;
         // The footer is removed before new items are added, and a fresh footer is appended after
         // them. After the removal the size equals the old footer index, so that key is dropped
         // from maskHeights: with five rows, the footer at 4 goes and maskHeights loses key 4.
         if(this.videoItems.size() > 0) {
            this.videoItems.remove(this.videoItems.size() - 1);
            this.maskHeights.remove(Integer.valueOf(this.videoItems.size()));

            for(int i = 0; i < recommendInfos.size(); ++i) {
               VideoRecommendInfo info = recommendInfos.get(i);
               QzoneVideoRecommendListAdapter.VideoItemData itemData = new QzoneVideoRecommendListAdapter.VideoItemData();
               itemData.info = info;
               itemData.viewType = VIEW_TYPE_ITEM;
               if(info.isAdFeeds()) {
                  itemData.feedType = FEED_TYPE_AD;
               } else {
                  itemData.feedType = FEED_TYPE_NORMAL;
               }

               // Ad entries start expanded and marked as measured, so updateSummaryLayout never
               // measures them.
               itemData.isTitleExpanded = info.isAdFeeds();
               itemData.isSummaryMeasured = info.isAdFeeds();
               this.videoItems.add(itemData);
            }
         }

         QzoneVideoRecommendListAdapter.VideoItemData footer = new QzoneVideoRecommendListAdapter.VideoItemData();
         footer.viewType = VIEW_TYPE_FOOTER;
         // A batch reduced to nothing by the merge above still gets its footer back.
         this.videoItems.add(footer);
         this.notifyDataSetChanged();
         QZLog.info(TAG, "add Data ! current size = " + (this.videoItems.size() - 2));
      } else {
         this.isLoadingMore = false;
         if(this.videoItems.size() == 3) {
            ;
         }
      }

   }

   private boolean updateExistingItem(VideoRecommendInfo lastReturnedItem) {
      // Merges only when the entry at index 1 has a ugcKey equal to the returned item's. A
      // different key is logged and leaves both entries untouched.
      if(lastReturnedItem != null && this.videoItems.size() > 1) {
         QzoneVideoRecommendListAdapter.VideoItemData currentItem = this.videoItems.get(1);
         if(currentItem != null && currentItem.info != null && currentItem.info.mFeedCommInfo.ugcKey != null) {
            if(!currentItem.info.mFeedCommInfo.ugcKey.equals(lastReturnedItem.mFeedCommInfo.ugcKey)) {
               QZLog.error(TAG, "后台返回推荐视频ugckey不一致");
               return false;
            } else {
               // A deleted original only replaces the common feed info. Otherwise, for non-topic
               // data, an empty video URL or cover on the returned copy is filled from the current
               // entry before the copy replaces it; topic data keeps the current entry as it is.
               // Each of these paths counts as merged.
               if(lastReturnedItem.mIsOriginalDeleted) {
                  currentItem.info.mFeedCommInfo = lastReturnedItem.mFeedCommInfo;
               } else if(!currentItem.info.mIsTopicData) {
                  if(lastReturnedItem.mCellVideoInfo != null && currentItem.info.mCellVideoInfo != null) {
                     if(TextUtils.isEmpty(lastReturnedItem.mCellVideoInfo.videoUrl)) {
                        lastReturnedItem.mCellVideoInfo.videoUrl = currentItem.info.mCellVideoInfo.videoUrl;
                     }

                     if(lastReturnedItem.mCellVideoInfo.coverUrl == null || TextUtils.isEmpty(lastReturnedItem.mCellVideoInfo.coverUrl.url)) {
                        lastReturnedItem.mCellVideoInfo.coverUrl = currentItem.info.mCellVideoInfo.coverUrl;
                     }
                  }

                  currentItem.info = lastReturnedItem;
               }

               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public void expandTitleAt(int adapterPosition) {
      // Finds the visible row bound to that position by walking the list's children and reading
      // each Holder tag. A row that is scrolled off screen is not changed.
      if(this.listView != null && this.listView.getRefreshableListView() != null) {
         int childCount = this.listView.getRefreshableListView().getChildCount();

         for(int i = 0; i < childCount; ++i) {
            View child = this.listView.getRefreshableListView().getChildAt(i);
            Object tag = child.getTag();
            if(tag instanceof QzoneVideoRecommendListAdapter.Holder) {
               QzoneVideoRecommendListAdapter.Holder holder = (QzoneVideoRecommendListAdapter.Holder)tag;
               if(holder.itemData != null && holder.itemData.viewType == VIEW_TYPE_ITEM && holder.itemData.position == adapterPosition) {
                  // Width becomes WRAP_CONTENT (-2) and the line limit is removed. isTitleExpanded
                  // makes updateSummaryLayout keep this state when the row is bound again.
                  ViewGroup.LayoutParams lp = holder.summaryView.getLayoutParams();
                  lp.width = -2;
                  holder.summaryView.setMaxLine(-1);
                  holder.summaryView.setLayoutParams(lp);
                  holder.expandText.setVisibility(View.GONE);
                  holder.itemData.isTitleExpanded = true;
               }
            }
         }
      }

   }

   public void updateFooterHeight() {
      // With only one recommendation (three rows), the footer grows so that the header, the item
      // and the footer fill the screen, letting the single card scroll to the top. For example,
      // screenHeight 1920, header plus item cards of 1400 and a base footer of 100 px give 420
      // extra and a 520 px footer.
      if(this.videoItems.size() == 3) {
         int itemsHeight = this.sumMaskHeights(2);
         int availableHeight = this.screenHeight - itemsHeight - ViewUtils.dpToPx(VideoRecommendConst.sMinCount);
         if(availableHeight > 0) {
            this.mFooterHeight = ViewUtils.dpToPx(VideoRecommendConst.sMinCount) + availableHeight;
         } else {
            this.mFooterHeight = ViewUtils.dpToPx(VideoRecommendConst.sMinCount);
         }
      } else {
         this.mFooterHeight = ViewUtils.dpToPx(VideoRecommendConst.sMinCount);
      }

   }

   public void refreshVisibleItems() {
      // Updates counts, like state and action controls of the visible non-ad rows in place,
      // without notifyDataSetChanged, so a playing video is not rebound.
      if(this.listView != null && this.listView.getRefreshableListView() != null) {
         // The slide-up guide is shown only while the share guide flag is off and the more guide
         // is still wanted.
         if(!this.hasShownRapidForwardGuide && this.shouldShowMoreGuide) {
            this.slideUpPopup = new PopupText(this.context, "上滑查看更多视频", 2130842929, 2130842928, new AdapterClickListener(this));
            this.slideUpPopup.showAtLocation(this.listView.getRefreshableListView(), 81, 0, ViewUtils.dip2px(10.0F));
         }

         int childCount = this.listView.getRefreshableListView().getChildCount();

         for(int i = 0; i < childCount; ++i) {
            View child = this.listView.getRefreshableListView().getChildAt(i);
            Object tag = child.getTag();
            if(tag instanceof QzoneVideoRecommendListAdapter.Holder) {
               QzoneVideoRecommendListAdapter.Holder holder = (QzoneVideoRecommendListAdapter.Holder)tag;
               if(holder.itemData != null && holder.itemData.viewType == VIEW_TYPE_ITEM && !holder.itemData.isAdItem) {
                  VideoRecommendInfo info = holder.itemData.info;
                  if(info != null) {
                     if(info.mCellVisitorInfo != null) {
                        // Unlike bindItem, this keeps the view count for ads with a positive
                        // count, and a non-ad with zero views or no visitor info shows a count of
                        // 0.
                        if(info.mCellVisitorInfo.viewCount > 0 || !info.isAdFeeds()) {
                           holder.viewCountText.setText("浏览" + this.formatCount(info.mCellVisitorInfo.viewCount, false));
                           holder.viewCountText.setVisibility(View.VISIBLE);
                        } else {
                           holder.viewCountText.setVisibility(View.INVISIBLE);
                        }
                     } else if(!info.isAdFeeds()) {
                        holder.viewCountText.setText("浏览0");
                        holder.viewCountText.setVisibility(View.VISIBLE);
                     } else {
                        holder.viewCountText.setVisibility(View.INVISIBLE);
                     }

                     if(info.mCellLikeInfo != null) {
                        int likeNum = info.mCellLikeInfo.likeCount;
                        if(likeNum != 0) {
                           holder.likeCountText.setText("赞" + this.formatCount(likeNum, false));
                           holder.likeCountText.setVisibility(View.VISIBLE);
                        } else {
                           holder.likeCountText.setVisibility(View.GONE);
                        }

                        if(info.mCellLikeInfo.liked) {
                           holder.likeIcon.setSelected(true);
                           holder.likeText.setText("已赞");
                        } else {
                           holder.likeIcon.setSelected(false);
                           holder.likeText.setText("赞");
                        }

                        holder.likeIcon.invalidate();
                     } else {
                        holder.likeCountText.setVisibility(View.GONE);
                     }

                     if(info.mCellRedBonus != null) {
                        long payMenNum = info.mCellRedBonus.payMenNum;
                        if(payMenNum != 0L) {
                           holder.rewardCountText.setText("赏" + this.formatCount(payMenNum, false));
                           holder.rewardCountText.setVisibility(View.VISIBLE);
                        } else {
                           holder.rewardCountText.setVisibility(View.GONE);
                        }
                     } else {
                        holder.rewardCountText.setVisibility(View.GONE);
                     }

                     if(info.mCellCommentInfo != null) {
                        int commentNum = info.mCellCommentInfo.num;
                        if(commentNum != 0) {
                           holder.commentCountText.setText("评" + this.formatCount(commentNum, false));
                           holder.commentCountText.setVisibility(View.VISIBLE);
                        } else {
                           holder.commentCountText.setVisibility(View.GONE);
                        }
                     } else {
                        holder.commentCountText.setVisibility(View.GONE);
                     }

                     // Same bit reading as bindItem: bit 0 enables the like controls, bit 3 the
                     // comment controls, bits 1 and 2 the forward controls and bit 27 the follow
                     // button, while bit 3 of operateMask2 swaps the comment slot for the
                     // rapid-forward slot.
                     int operatemask = info.mFeedCommInfo.operateMask;
                     boolean canComment = isBitSet(operatemask, 0);
                     boolean canRapidForward = isBitSet(operatemask, 3);
                     boolean canForward = isBitSet(operatemask, 1);
                     boolean needRapidForward = isBitSet(operatemask, 2);
                     boolean showFollowButton = isBitSet(operatemask, 27);
                     boolean feedCommentRedPocket = info.mFeedCommInfo.isFeedCommentRedPocket();
                     boolean feedCommentRedPocketEnable = info.mFeedCommInfo.isFeedCommentRedPocketEnable();
                     boolean isRapidForwardEnabled = isBitSet(info.mFeedCommInfo.operateMask2, 3);
                     // Here the bar is hidden whenever nothing is allowed, without bindItem's
                     // invisible case for the first card.
                     if(!canComment && !canRapidForward && !canForward && !needRapidForward && !isRapidForwardEnabled) {
                        holder.actionBar.setVisibility(View.GONE);
                     } else {
                        holder.actionBar.setVisibility(View.VISIBLE);
                     }

                     holder.likeIcon.setEnabled(canComment);
                     holder.likeText.setEnabled(canComment);
                     holder.likeLayout.setEnabled(canComment);
                     if(isRapidForwardEnabled) {
                        holder.redPocketLayout.setVisibility(View.GONE);
                        holder.commentLayout.setVisibility(View.GONE);
                        holder.rapidForwardLayout.setVisibility(View.VISIBLE);
                        holder.rapidForwardIcon.setEnabled(canForward || needRapidForward);
                        holder.rapidForwardText.setEnabled(canForward || needRapidForward);
                        holder.rapidForwardLayout.setEnabled(canForward || needRapidForward);
                        // Shown on the first card only, and the flag is cleared right after, so
                        // the share guide appears at most once per adapter. The offset is half the
                        // height difference between the action bar and the unconstrained measure
                        // of the rapid-forward layout.
                        if(this.hasShownRapidForwardGuide && holder.itemData.position == 1) {
                           this.sharePopup = new PopupText(this.context, "秒转，与好友实时", "共享精彩内容", 2130842824);
                           holder.rapidForwardLayout.measure(0, 0);
                           int popupOffset = (holder.actionBar.getMeasuredHeight() - holder.rapidForwardLayout.getMeasuredHeight()) / 2;
                           this.sharePopup.showAbove(holder.anchorLayout, popupOffset);
                           this.hasShownRapidForwardGuide = false;
                        }
                     } else if(feedCommentRedPocket) {
                        holder.rapidForwardLayout.setVisibility(View.GONE);
                        holder.commentLayout.setVisibility(View.GONE);
                        holder.redPocketLayout.setVisibility(View.VISIBLE);
                        holder.redPocketIcon.setEnabled(feedCommentRedPocketEnable);
                        holder.redPocketText.setEnabled(feedCommentRedPocketEnable);
                        holder.redPocketLayout.setEnabled(feedCommentRedPocketEnable);
                     } else {
                        holder.rapidForwardLayout.setVisibility(View.GONE);
                        holder.redPocketLayout.setVisibility(View.GONE);
                        holder.commentLayout.setVisibility(View.VISIBLE);
                        holder.commentIcon.setEnabled(canRapidForward);
                        holder.commentText.setEnabled(canRapidForward);
                        holder.commentLayout.setEnabled(canRapidForward);
                     }

                     holder.forwardIcon.setEnabled(canForward || needRapidForward);
                     holder.forwardText.setEnabled(canForward || needRapidForward);
                     holder.forwardLayout.setEnabled(canForward || needRapidForward);
                     // Resets the follow button to its unselected look whenever bit 27 is set.
                     if(showFollowButton) {
                        holder.actionButton.setSelected(false);
                        holder.actionButton.setVisibility(View.VISIBLE);
                     } else {
                        holder.actionButton.setVisibility(View.GONE);
                     }

                     holder.actionButton.invalidate();
                  }
               }
            }
         }
      }

   }

   public void refreshRapidForwardViews() {
      // Enables the rapid-forward controls again on visible non-ad rows whose operateMask2 bit 3
      // is set. This undoes the disabling that onClick applies to the focused card when rapid
      // forward is tapped.
      if(this.listView != null && this.listView.getRefreshableListView() != null) {
         int childCount = this.listView.getRefreshableListView().getChildCount();

         for(int i = 0; i < childCount; ++i) {
            View child = this.listView.getRefreshableListView().getChildAt(i);
            Object tag = child.getTag();
            if(tag instanceof QzoneVideoRecommendListAdapter.Holder) {
               QzoneVideoRecommendListAdapter.Holder holder = (QzoneVideoRecommendListAdapter.Holder)tag;
               if(holder.itemData != null && holder.itemData.viewType == VIEW_TYPE_ITEM && !holder.itemData.isAdItem) {
                  VideoRecommendInfo info = holder.itemData.info;
                  if(info != null && isBitSet(info.mFeedCommInfo.operateMask2, 3)) {
                     holder.commentLayout.setVisibility(View.GONE);
                     holder.redPocketLayout.setVisibility(View.GONE);
                     holder.rapidForwardLayout.setVisibility(View.VISIBLE);
                     holder.rapidForwardLayout.setEnabled(true);
                     holder.rapidForwardText.setEnabled(true);
                     holder.rapidForwardIcon.setEnabled(true);
                     holder.rapidForwardLayout.invalidate();
                  }
               }
            }
         }
      }

   }

   @Override
   public int getCount() {
      // Counts the header and footer too, so one recommendation gives 3.
      return this.videoItems != null?this.videoItems.size():0;
   }

   public QzoneVideoRecommendListAdapter.VideoItemData getItemData(int position) {
      // Expects a position from 0 to size - 1; List.get throws outside that range.
      return this.videoItems != null?this.videoItems.get(position):null;
   }

   @Override
   public Object getItem(int position) {
      return this.getItemData(position);
   }

   @Override
   public long getItemId(int position) {
      // The position is the id, so ids shift whenever rows are added or rebuilt.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // New rows inflate the layout, look up every child view once into a Holder kept as the row's
      // tag, and register this adapter for clicks; recycled rows reuse the Holder from the tag.
      // The tag is also how the scroll, refresh and release methods find holders among the list's
      // children.
      QzoneVideoRecommendListAdapter.Holder holder;
      if(convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(2130904899, null);
         holder = new QzoneVideoRecommendListAdapter.Holder();
         holder.contentLayout = (LinearLayout)convertView.findViewById(2131363767);
         holder.headerLayout = (RelativeLayout)convertView.findViewById(2131369896);
         holder.playerLayout = (RelativeLayout)convertView.findViewById(2131369906);
         holder.avatarView = (AvatarImageView)convertView.findViewById(2131369900);
         holder.nicknameView = (CellTextView)convertView.findViewById(2131366610);
         holder.dateView = (FeedDate)convertView.findViewById(2131369901);
         holder.dateView.setTextColor(Color.parseColor("#666666"));
         holder.actionButton = (Button)convertView.findViewById(2131369902);
         holder.videoContainer = (RelativeLayout)convertView.findViewById(2131369905);
         holder.summaryLayout = (LinearLayout)convertView.findViewById(2131369907);
         holder.summaryView = (CellTextView)convertView.findViewById(2131369908);
         holder.expandText = (TextView)convertView.findViewById(2131369909);
         holder.anchorLayout = (LinearLayout)convertView.findViewById(2131369910);
         holder.viewCountText = (TextView)convertView.findViewById(2131369911);
         holder.likeCountText = (TextView)convertView.findViewById(2131369912);
         holder.rewardCountText = (TextView)convertView.findViewById(2131369913);
         holder.commentCountText = (TextView)convertView.findViewById(2131369914);
         holder.likeText = (TextView)convertView.findViewById(2131369926);
         holder.commentText = (TextView)convertView.findViewById(2131369918);
         holder.redPocketText = (TextView)convertView.findViewById(2131369921);
         holder.forwardText = (TextView)convertView.findViewById(2131369928);
         holder.rapidForwardText = (TextView)convertView.findViewById(2131369924);
         holder.actionBar = (RelativeLayout)convertView.findViewById(2131369915);
         holder.commentLayout = (RelativeLayout)convertView.findViewById(2131369916);
         holder.redPocketLayout = (RelativeLayout)convertView.findViewById(2131369919);
         holder.commentIcon = (ImageView)convertView.findViewById(2131369917);
         holder.redPocketIcon = (ImageView)convertView.findViewById(2131369920);
         holder.likeLayout = (RelativeLayout)convertView.findViewById(2131369925);
         holder.likeIcon = (ImageView)convertView.findViewById(2131366512);
         holder.forwardLayout = (RelativeLayout)convertView.findViewById(2131369927);
         holder.forwardIcon = (ImageView)convertView.findViewById(2131367698);
         holder.rapidForwardLayout = (RelativeLayout)convertView.findViewById(2131369922);
         holder.rapidForwardIcon = (ImageView)convertView.findViewById(2131369923);
         holder.dividerView = (CommonLine)convertView.findViewById(2131364517);
         holder.cardView = convertView.findViewById(2131362587);
         holder.bottomPanel = convertView.findViewById(2131369904);
         holder.footerSpacer = convertView.findViewById(2131369929);
         convertView.setTag(holder);
         holder.contentLayout.setOnClickListener(this);
         holder.actionButton.setOnClickListener(this);
         holder.expandText.setOnClickListener(this);
         holder.commentLayout.setOnClickListener(this);
         holder.redPocketLayout.setOnClickListener(this);
         holder.likeLayout.setOnClickListener(this);
         holder.forwardLayout.setOnClickListener(this);
         holder.rapidForwardLayout.setOnClickListener(this);
         holder.cardView.setOnClickListener(this);
         holder.summaryView.setOnCellClickListener(this.cellClickListener);
         holder.summaryView.setOnClickListener(this);
      } else {
         holder = (QzoneVideoRecommendListAdapter.Holder)convertView.getTag();
      }

      // Right after an append, the first request for the focused card's row is answered without
      // rebinding, so its playing video is not reset. isInitialLoad is set back so that only one
      // request is skipped.
      if(!this.isInitialLoad && this.isDataReady && this.currentHolder != null && this.currentHolder.itemData != null && position == this.currentHolder.itemData.position) {
         this.isInitialLoad = true;
         this.updateDividerVisibility(holder);
      } else {
         this.bindItem(position, convertView, holder);
         // The first row bound at position 1 becomes the focused card and starts playing. After
         // markPendingScroll, whatever row binds first is adopted instead, and the deferred
         // ScrollTask is posted.
         if(this.currentHolder == null && (position == 1 || this.isPendingScroll)) {
            this.currentHolder = holder;
            this.resumeCurrentVideo();
            if(this.isPendingScroll) {
               this.isPendingScroll = false;
               this.postDeferredInit();
            }
         }
      }

      return convertView;
   }

   /**
    * For example, flags 9 (binary 1001) has bits 0 and 3 set, so isBitSet(9, 3) is true and
    * isBitSet(9, 1) is false.
    */
   private static boolean isBitSet(int flags, int bitIndex) {
      return (flags & 1 << bitIndex) != 0;
   }

   /**
    * For example, clearBit(11, 3) keeps binary 1011 except bit 3, giving 3 (binary 0011).
    */
   private static int clearBit(int flags, int bitIndex) {
      return ~(1 << bitIndex) & flags;
   }

   protected void bindItem(int position, View convertView, QzoneVideoRecommendListAdapter.Holder holder) {
      // Does nothing while full screen, so the rotated video keeps its layout; otherwise it binds
      // the row and resets its springs, heights and alpha.
      QzoneVideoRecommendListAdapter.VideoItemData item = this.getItemData(position);
      if(item != null && !this.isFullScreen) {
         // isAdItem is derived from feedType here, and the position is written into the entry so
         // later code can match holders to rows.
         item.isAdItem = item.feedType == FEED_TYPE_AD;
         holder.itemData = item;
         holder.itemData.position = position;
         VideoRecommendInfo info = item.info;
         // Header and footer entries have no info, so their content is hidden and only the card
         // height and alpha steps below apply to them.
         if(info == null) {
            holder.contentLayout.setVisibility(View.GONE);
         } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            // Every clickable view carries the row position under the same tag key, which onClick
            // reads. The like layout also carries its Holder under a second key, so a like toggle
            // can update that row.
            holder.contentLayout.setTag(2131362303, Integer.valueOf(position));
            holder.actionButton.setTag(2131362303, Integer.valueOf(position));
            holder.expandText.setTag(2131362303, Integer.valueOf(position));
            holder.commentLayout.setTag(2131362303, Integer.valueOf(position));
            holder.redPocketLayout.setTag(2131362303, Integer.valueOf(position));
            holder.likeLayout.setTag(2131362303, Integer.valueOf(position));
            holder.likeLayout.setTag(2131362304, holder);
            holder.forwardLayout.setTag(2131362303, Integer.valueOf(position));
            holder.rapidForwardLayout.setTag(2131362303, Integer.valueOf(position));
            holder.avatarView.setTag(2131362303, Integer.valueOf(position));
            holder.nicknameView.setTag(2131362303, Integer.valueOf(position));
            holder.likeIcon.setTag(2131362303, Integer.valueOf(position));
            holder.commentIcon.setTag(2131362303, Integer.valueOf(position));
            holder.redPocketIcon.setTag(2131362303, Integer.valueOf(position));
            holder.forwardIcon.setTag(2131362303, Integer.valueOf(position));
            holder.rapidForwardIcon.setTag(2131362303, Integer.valueOf(position));
            holder.summaryView.setTag(2131362303, Integer.valueOf(position));
            if(info.mCellUserInfo == null) {
               holder.avatarView.loadDefaultAvatar();
               holder.nicknameView.setRichText((CharSequence)"");
            } else {
               // An ad whose user uin is 0 loads its avatar from the logo URL; every other user's
               // avatar loads by uin.
               if(info.mCellUserInfo.getUser().uin == 0L && info.isAdFeeds()) {
                  holder.avatarView.loadAvatarUrl(info.mCellUserInfo.getUser().logo);
               } else {
                  holder.avatarView.loadAvatar(info.mCellUserInfo.getUser().uin);
               }

               holder.nicknameView.setRichText((CharSequence)info.mCellUserInfo.getUser().nickName);
            }

            holder.nicknameView.setMaxWidth(sTitleMaxWidth);
            if(!info.isAdFeeds()) {
               holder.dateView.setText(DateUtil.formatTime(info.mFeedCommInfo.getTime(), true));
            } else {
               holder.dateView.setText("推广内容");
            }

            holder.avatarView.setOnClickListener(this);
            holder.nicknameView.setOnClickListener(this);
            // The video view is created once per holder and reused across rebinds.
            if(holder.videoView == null) {
               holder.videoView = this.createVideoView(holder);
            }

            ViewGroup.LayoutParams lp;
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) undo any full-screen sizes that
            // changeOrientation gave the container and the video view, and the operation panel's
            // size override is cleared.
            if(holder.videoContainer != null) {
               lp = holder.videoContainer.getLayoutParams();
               lp.width = -1;
               lp.height = -2;
               holder.videoContainer.setLayoutParams(lp);
            }

            if(holder.videoView != null) {
               lp = holder.videoView.getLayoutParams();
               lp.width = -2;
               lp.height = -2;
               holder.videoView.setLayoutParams(lp);
               OperationContainer container = holder.videoView.getOperationPanel();
               if(container != null) {
                  container.setContainerDimensionOverride(0, 0, false);
                  ViewGroup.LayoutParams lp1 = container.getLayoutParams();
                  if(lp1 != null) {
                     lp1.width = -1;
                     lp1.height = -1;
                     container.setLayoutParams(lp1);
                  }
               }
            }

            // The controller listener and the full-screen function are installed once per holder,
            // the first time a row with info is bound.
            if(holder.controllerListener == null) {
               holder.controllerListener = this.createControllerListener();
               holder.videoView.setOnControllerEventListener(holder.controllerListener);
               holder.videoView.setFeedAutoVideoFullFunc(new RecommendFullScreenFunc(this));
            }

            VideoInfo videoInfo = info.mCellVideoInfo;
            VideoPlayInfo playInfo;
            // There are two ways to get playable info: a cover URL is enough, or else the big
            // image must give a positive width and height. Either way, an empty video URL falls
            // back to the high-bitrate URL.
            if(videoInfo != null && videoInfo.coverUrl != null) {
               if(TextUtils.isEmpty(videoInfo.videoUrl)) {
                  videoInfo.videoUrl = videoInfo.highBrUrl;
               }

               playInfo = VideoRecommendInfo.convertToVideoPlayInfo(info);
               if(info.isAdFeeds()) {
                  // adIndex leaves out the header row, so an ad at position 3 gets index 2.
                  playInfo.adIndex = position - 1;
               }

               holder.videoView.setVideoPlayInfo(playInfo);
               if(holder.playInfoListener == null) {
                  holder.playInfoListener = this.createPlayInfoListener(holder);
               }

               // Every bind calls setPlayInfoListener with this holder's listener;
               // resumeCurrentVideo calls it again for the focused card when a surface switch
               // succeeds.
               BaseVideoManager.getInstance().setPlayInfoListener(holder.playInfoListener);
            } else if(videoInfo != null && videoInfo.bigUrl != null) {
               videoInfo.width = videoInfo.bigUrl.width;
               videoInfo.height = videoInfo.bigUrl.height;
               if(videoInfo.width > 0 && videoInfo.height > 0) {
                  if(TextUtils.isEmpty(videoInfo.videoUrl)) {
                     videoInfo.videoUrl = videoInfo.highBrUrl;
                  }

                  playInfo = VideoRecommendInfo.convertToVideoPlayInfo(info);
                  if(info.isAdFeeds()) {
                     playInfo.adIndex = position - 1;
                  }

                  holder.videoView.setVideoPlayInfo(playInfo);
                  if(holder.playInfoListener == null) {
                     holder.playInfoListener = this.createPlayInfoListener(holder);
                  }

                  BaseVideoManager.getInstance().setPlayInfoListener(holder.playInfoListener);
               } else {
                  QZLog.log(TAG, 1, String.format("this should not happend!"));
               }
            }

            // Ads hide the view, like and comment counts here; the reward count below applies to
            // ads too.
            if(info.isAdFeeds()) {
               holder.viewCountText.setVisibility(View.GONE);
               holder.likeCountText.setVisibility(View.GONE);
               holder.commentCountText.setVisibility(View.GONE);
            } else {
               if(info.mCellVisitorInfo != null) {
                  if(info.mCellVisitorInfo.viewCount > 0) {
                     holder.viewCountText.setText("浏览" + this.formatCount(info.mCellVisitorInfo.viewCount, false));
                     holder.viewCountText.setVisibility(View.VISIBLE);
                  } else {
                     holder.viewCountText.setVisibility(View.GONE);
                  }
               } else {
                  holder.viewCountText.setVisibility(View.GONE);
               }

               int likeNum;
               if(info.mCellLikeInfo != null) {
                  likeNum = info.mCellLikeInfo.likeCount;
                  if(likeNum != 0) {
                     holder.likeCountText.setText("赞" + this.formatCount(likeNum, false));
                     holder.likeCountText.setVisibility(View.VISIBLE);
                  } else {
                     holder.likeCountText.setVisibility(View.GONE);
                  }
               } else {
                  holder.likeCountText.setVisibility(View.GONE);
               }

               if(info.mCellCommentInfo != null) {
                  likeNum = info.mCellCommentInfo.num;
                  if(likeNum != 0) {
                     holder.commentCountText.setText("评" + this.formatCount(likeNum, false));
                     holder.commentCountText.setVisibility(View.VISIBLE);
                  } else {
                     holder.commentCountText.setVisibility(View.GONE);
                  }
               } else {
                  holder.commentCountText.setVisibility(View.GONE);
               }
            }

            if(info.mCellRedBonus != null) {
               long payMenNum = info.mCellRedBonus.payMenNum;
               if(payMenNum != 0L) {
                  holder.rewardCountText.setText("赏" + this.formatCount(payMenNum, false));
                  holder.rewardCountText.setVisibility(View.VISIBLE);
               } else {
                  holder.rewardCountText.setVisibility(View.GONE);
               }
            } else {
               holder.rewardCountText.setVisibility(View.GONE);
            }

            // Only one of three slots is visible: rapid forward when operateMask2 bit 3 is set,
            // otherwise the red-pocket slot when the feed asks for it, otherwise the comment slot,
            // which operateMask bit 3 enables.
            int operatemask = info.mFeedCommInfo.operateMask;
            boolean canComment = isBitSet(operatemask, 0);
            boolean canRapidForward = isBitSet(operatemask, 3);
            boolean canForward = isBitSet(operatemask, 1);
            boolean needRapidForward = isBitSet(operatemask, 2);
            boolean showAddFollowButton = isBitSet(operatemask, 27);
            boolean feedCommentRedPocket = info.mFeedCommInfo.isFeedCommentRedPocket();
            boolean feedCommentRedPocketEnable = info.mFeedCommInfo.isFeedCommentRedPocketEnable();
            boolean isRapidForwardEnabled = isBitSet(info.mFeedCommInfo.operateMask2, 3);
            holder.likeIcon.setEnabled(canComment);
            holder.likeText.setEnabled(canComment);
            holder.likeLayout.setEnabled(canComment);
            if(isRapidForwardEnabled) {
               holder.commentLayout.setVisibility(View.GONE);
               holder.redPocketLayout.setVisibility(View.GONE);
               holder.rapidForwardLayout.setVisibility(View.VISIBLE);
               holder.rapidForwardIcon.setEnabled(canForward || needRapidForward);
               holder.rapidForwardText.setEnabled(canForward || needRapidForward);
               holder.rapidForwardLayout.setEnabled(canForward || needRapidForward);
            } else if(feedCommentRedPocket) {
               holder.commentLayout.setVisibility(View.GONE);
               holder.rapidForwardLayout.setVisibility(View.GONE);
               holder.redPocketLayout.setVisibility(View.VISIBLE);
               holder.redPocketIcon.setEnabled(feedCommentRedPocketEnable);
               holder.redPocketText.setEnabled(feedCommentRedPocketEnable);
               holder.redPocketLayout.setEnabled(feedCommentRedPocketEnable);
               // Clearing canRapidForward makes the empty-actions test below ignore bit 3 once the
               // red-pocket slot has replaced the comment slot.
               canRapidForward = false;
            } else {
               holder.redPocketLayout.setVisibility(View.GONE);
               holder.rapidForwardLayout.setVisibility(View.GONE);
               holder.commentLayout.setVisibility(View.VISIBLE);
               holder.commentIcon.setEnabled(canRapidForward);
               holder.commentText.setEnabled(canRapidForward);
               holder.commentLayout.setEnabled(canRapidForward);
            }

            holder.forwardIcon.setEnabled(canForward || needRapidForward);
            holder.forwardText.setEnabled(canForward || needRapidForward);
            holder.forwardLayout.setEnabled(canForward || needRapidForward);
            // When no action is allowed: ads hide the bar, the first item keeps its space but is
            // invisible, and other items still show it.
            if(!canComment && !canRapidForward && !canForward && !needRapidForward && !isRapidForwardEnabled) {
               if(info.isAdFeeds()) {
                  holder.actionBar.setVisibility(View.GONE);
               } else if(position == 1) {
                  holder.actionBar.setVisibility(View.INVISIBLE);
               } else {
                  holder.actionBar.setVisibility(View.VISIBLE);
               }
            } else {
               holder.actionBar.setVisibility(View.VISIBLE);
            }

            String operatioText;
            // The follow button needs bit 27, a non-original non-ad item and user info. Its
            // selected state comes from likeStateMap, and the selected button is 77 dp wide
            // against 60 dp, aligned to the parent's right, vertically centered and with a 12 dp
            // right margin.
            if(showAddFollowButton && !info.mIsOriginal && !item.isAdItem && info.mCellUserInfo != null) {
               if(this.getLikeState(info.mCellUserInfo.getUser().uin)) {
                  holder.actionButton.setText("已关注");
                  holder.actionButton.setSelected(true);
                  RelativeLayout.LayoutParams actionLp = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(77.0F), ViewUtils.dpToPx(28.0F));
                  actionLp.addRule(11);
                  actionLp.addRule(15, -1);
                  actionLp.setMargins(0, 0, ViewUtils.dpToPx(12.0F), 0);
                  holder.actionButton.setLayoutParams(actionLp);
               } else {
                  holder.actionButton.setText("关注");
                  holder.actionButton.setSelected(false);
                  RelativeLayout.LayoutParams actionLp = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(60.0F), ViewUtils.dpToPx(28.0F));
                  actionLp.addRule(11);
                  actionLp.addRule(15, -1);
                  actionLp.setMargins(0, 0, ViewUtils.dpToPx(12.0F), 0);
                  holder.actionButton.setLayoutParams(actionLp);
               }

               holder.actionButton.setVisibility(View.VISIBLE);
            } else {
               holder.actionButton.setVisibility(View.GONE);
            }

            // Ads drive the same button from their recommend action. A non-zero isHideActionArea
            // makes it invisible but keeps its space, an empty text hides it, and actionType 21 or
            // 20 chooses the label and width.
            if(item.isAdItem && !info.mIsOriginal) {
               operatioText = info.mCellRecommAction.buttonText;
               if(info.mCellRecommAction.isHideActionArea == 0) {
                  if(!TextUtils.isEmpty(operatioText)) {
                     holder.actionButton.setVisibility(View.VISIBLE);
                  } else {
                     holder.actionButton.setVisibility(View.GONE);
                  }
               } else {
                  holder.actionButton.setVisibility(View.INVISIBLE);
               }

               int actionType = info.mCellRecommAction.actionType;
               if(actionType == 21) {
                  if(operatioText.equals("关注")) {
                     holder.actionButton.setText(operatioText);
                     holder.actionButton.setSelected(false);
                     RelativeLayout.LayoutParams actionLp = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(60.0F), ViewUtils.dpToPx(28.0F));
                     actionLp.addRule(11);
                     actionLp.addRule(15, -1);
                     actionLp.setMargins(0, 0, ViewUtils.dpToPx(12.0F), 0);
                     holder.actionButton.setLayoutParams(actionLp);
                  } else {
                     holder.actionButton.setText(operatioText);
                     holder.actionButton.setSelected(true);
                     RelativeLayout.LayoutParams actionLp = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(77.0F), ViewUtils.dpToPx(28.0F));
                     actionLp.addRule(11);
                     actionLp.addRule(15, -1);
                     actionLp.setMargins(0, 0, ViewUtils.dpToPx(12.0F), 0);
                     holder.actionButton.setLayoutParams(actionLp);
                  }
               } else if(actionType == 20) {
                  // With operation type 22, the label depends on whether the app named by appId is
                  // installed on the device.
                  if(info.mCellOperationInfo.actionType == 22) {
                     if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
                        holder.actionButton.setText("打开");
                     } else {
                        holder.actionButton.setText("下载");
                     }

                     holder.actionButton.setSelected(false);
                     RelativeLayout.LayoutParams actionLp = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(60.0F), ViewUtils.dpToPx(28.0F));
                     actionLp.addRule(11);
                     actionLp.addRule(15, -1);
                     actionLp.setMargins(0, 0, ViewUtils.dpToPx(12.0F), 0);
                     holder.actionButton.setLayoutParams(actionLp);
                  } else if(info.mCellOperationInfo.actionType == 2) {
                     holder.actionButton.setText(operatioText);
                     holder.actionButton.setSelected(false);
                     RelativeLayout.LayoutParams actionLp = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(77.0F), ViewUtils.dpToPx(28.0F));
                     actionLp.addRule(11);
                     actionLp.addRule(15, -1);
                     actionLp.setMargins(0, 0, ViewUtils.dpToPx(12.0F), 0);
                     holder.actionButton.setLayoutParams(actionLp);
                  }
               }
            }

            // The like state comes from the data on every bind, so a toggle made in onClick
            // survives recycling.
            if(info.mCellLikeInfo != null && info.mCellLikeInfo.liked) {
               holder.likeIcon.setSelected(true);
               holder.likeText.setText("已赞");
            } else {
               holder.likeIcon.setSelected(false);
               holder.likeText.setText("赞");
            }

            if(info.mCellSummary != null && !TextUtils.isEmpty(info.mCellSummary.summary)) {
               holder.summaryLayout.setVisibility(View.VISIBLE);
               // One leading full-width colon is stripped from the stored summary itself, so later
               // binds see the trimmed text.
               if(info.mCellSummary.summary.startsWith("：")) {
                  info.mCellSummary.summary = info.mCellSummary.summary.replaceFirst("：", "");
               }

               holder.summaryView.setRichText((CharSequence)info.mCellSummary.summary);
               this.updateSummaryLayout(holder);
            } else {
               holder.summaryView.setRichText((CharSequence)"");
               holder.summaryLayout.setVisibility(View.GONE);
            }

            this.updateDividerVisibility(holder);
         }

         // Both springs are made once per holder and snapped to rest on every bind: scale at 0.95,
         // the unfocused value, and overlay at 0, hidden. updateHolderAlphas later animates the
         // focused card away from 0.95.
         if(holder.scaleSpring == null) {
            holder.scaleSpring = this.createScaleSpring(holder);
         }

         holder.scaleSpring.setCurrentValue(0.949999988079071D);
         holder.scaleSpring.setEndValue(0.949999988079071D);
         if(holder.overlaySpring == null) {
            holder.overlaySpring = this.createOverlaySpring(holder);
         }

         holder.overlaySpring.setCurrentValue(0.0D);
         holder.overlaySpring.setEndValue(0.0D);
         // setHeight false leaves the card at MATCH_PARENT and records only the measured panel
         // heights.
         this.updateItemHeight(holder, false, -1);
         // The previous layout listener is removed before a new one bound to this holder is added,
         // so a recycled row never keeps two.
         if(Build.VERSION.SDK_INT >= 11) {
            holder.contentLayout.removeOnLayoutChangeListener(holder.layoutChangeListener);
            holder.layoutChangeListener = this.createLayoutListener(holder);
            holder.contentLayout.addOnLayoutChangeListener(holder.layoutChangeListener);
         }

         this.updateItemAlpha(holder);
      }

   }

   private View.OnLayoutChangeListener createLayoutListener(QzoneVideoRecommendListAdapter.Holder holder) {
      // Returns null for a null holder.
      return holder != null?new RecommendLayoutListener(this, holder):null;
   }

   public void updateItemHeight(QzoneVideoRecommendListAdapter.Holder holder, boolean setHeight, int height) {
      // Header and footer cards get fixed heights, and an item card gets the given height or
      // MATCH_PARENT. The bottom panel copies the measured height of the header layout and the
      // footer spacer that of the player layout, so both are 0 until those views have been
      // measured. Each result is written into maskHeights, with -1 for values to leave unchanged.
      if(holder != null) {
         ViewGroup.LayoutParams cp = holder.cardView.getLayoutParams();
         int viewType = holder.itemData.viewType;
         if(viewType == VIEW_TYPE_HEADER) {
            cp.height = this.mHeaderHeight;
            holder.cardView.setLayoutParams(cp);
            this.updateMaskHeights(holder.itemData.position, cp.height, -1, -1);
         } else if(viewType == VIEW_TYPE_FOOTER) {
            this.updateFooterHeight();
            cp.height = this.mFooterHeight;
            holder.cardView.setLayoutParams(cp);
            this.updateMaskHeights(holder.itemData.position, cp.height, -1, -1);
         } else if(viewType == VIEW_TYPE_ITEM) {
            if(setHeight) {
               cp.height = height;
            } else {
               cp.height = -1;
            }

            holder.cardView.setLayoutParams(cp);
            ViewGroup.LayoutParams bottomLp = holder.bottomPanel.getLayoutParams();
            bottomLp.height = holder.headerLayout.getMeasuredHeight();
            holder.bottomPanel.setLayoutParams(bottomLp);
            ViewGroup.LayoutParams footerLp = holder.footerSpacer.getLayoutParams();
            footerLp.height = holder.playerLayout.getMeasuredHeight();
            holder.footerSpacer.setLayoutParams(footerLp);
            this.updateMaskHeights(holder.itemData.position, setHeight?cp.height:-1, bottomLp.height, footerLp.height);
         }
      }

   }

   /**
    * Header and footer are fully transparent, and so are every row's bottom panel and footer
    * spacer. Item cards show at 0.95 alpha, except the first card, which stays at 0 until
    * resumeCurrentVideo sets isDataReady.
    */
   protected void updateItemAlpha(QzoneVideoRecommendListAdapter.Holder holder) {
      if(holder != null) {
         holder.cardView.getLayoutParams();
         int viewType = holder.itemData.viewType;
         if(viewType == VIEW_TYPE_HEADER) {
            ViewUtils.setAlpha(holder.cardView, 0.0F);
            ViewUtils.setAlpha(holder.bottomPanel, 0.0F);
            ViewUtils.setAlpha(holder.footerSpacer, 0.0F);
         } else if(viewType == VIEW_TYPE_FOOTER) {
            ViewUtils.setAlpha(holder.cardView, 0.0F);
            ViewUtils.setAlpha(holder.bottomPanel, 0.0F);
            ViewUtils.setAlpha(holder.footerSpacer, 0.0F);
         } else if(viewType == VIEW_TYPE_ITEM) {
            if(holder.itemData.position == 1 && !this.isDataReady) {
               ViewUtils.setAlpha(holder.cardView, 0.0F);
            } else {
               ViewUtils.setAlpha(holder.cardView, 0.95F);
            }

            ViewUtils.setAlpha(holder.bottomPanel, 0.0F);
            ViewUtils.setAlpha(holder.footerSpacer, 0.0F);
         }
      }

   }

   protected void updateSummaryLayout(QzoneVideoRecommendListAdapter.Holder holder) {
      // Measures the summary once with no line limit to cache its line count. Ads show up to two
      // lines. A collapsed summary with any line count other than 1 (0 included) shows one line at
      // mTextMaxWidth plus the expand text; otherwise the full summary wraps its content.
      if(holder != null) {
         if(!holder.itemData.isSummaryMeasured) {
            holder.summaryView.setMaxLine(-1);
            holder.summaryView.measure(0, 0);
            holder.itemData.isSummaryMeasured = true;
            holder.itemData.lineCount = holder.summaryView.getTextLineCount();
         }

         ViewGroup.LayoutParams summaryViewParams = holder.summaryView.getLayoutParams();
         if(holder.itemData.isAdItem) {
            summaryViewParams.width = -2;
            holder.summaryView.setMaxLine(2);
            holder.summaryView.setLayoutParams(summaryViewParams);
            holder.expandText.setVisibility(View.GONE);
         } else if(!holder.itemData.isTitleExpanded && holder.itemData.lineCount != 1) {
            summaryViewParams.width = this.mTextMaxWidth;
            holder.summaryView.setMaxLine(1);
            holder.summaryView.setLayoutParams(summaryViewParams);
            holder.expandText.setVisibility(View.VISIBLE);
         } else {
            summaryViewParams.width = -2;
            holder.summaryView.setMaxLine(-1);
            holder.summaryView.setLayoutParams(summaryViewParams);
            holder.expandText.setVisibility(View.GONE);
         }
      }

   }

   protected void updateDividerVisibility(QzoneVideoRecommendListAdapter.Holder holder) {
      // The divider shows on item rows only when there are more than three rows, which means two
      // or more recommendations.
      if(holder != null && holder.dividerView != null) {
         if(this.videoItems != null && this.videoItems.size() > 3 && holder.itemData != null && holder.itemData.viewType == VIEW_TYPE_ITEM) {
            holder.dividerView.setVisibility(View.VISIBLE);
         } else {
            holder.dividerView.setVisibility(View.GONE);
         }

      }
   }

   @Override
   public void onClick(View v) {
      // FastClickUtil drops taps that come too soon after the previous one.
      if(!FastClickUtil.isFastClick()) {
         if(v != null) {
            Object tag = v.getTag(2131362303);
            int id = v.getId();
            // Taps on the card view itself count only when the focused card's scale spring is
            // within 0.05 of 0, meaning the card has finished springing in.
            if(id != 2131362587 || this.currentHolder != null && this.currentHolder.scaleSpring != null && Math.abs(this.currentHolder.scaleSpring.getCurrentValue() - 0.0D) < 0.05D) {
               if(tag instanceof Integer) {
                  int position = ((Integer)tag).intValue();
                  QzoneVideoRecommendListAdapter.VideoItemData itemData = this.getItemData(position);
                  // Every action needs the tapped row to be the focused card, both of its springs
                  // within 0.05 of 0, and swipes not blocked, so taps on a neighbouring or moving
                  // card do nothing.
                  if(itemData != null && itemData.info != null && this.currentHolder != null && this.currentHolder.itemData != null && itemData.position == this.currentHolder.itemData.position && Math.abs(this.currentHolder.scaleSpring.getCurrentValue() - 0.0D) < 0.05D && Math.abs(this.currentHolder.overlaySpring.getCurrentValue() - 0.0D) < 0.05D && !this.isSwipeBlocked) {
                     VideoRecommendInfo info = itemData.info;
                     // Ids are matched against the views that getView looked up. This one is
                     // expandText; the next tests are the red-pocket, comment, like, forward and
                     // rapid-forward layouts with their icons, then the action button, the avatar
                     // and nickname, the content layout and the summary view.
                     if(id == 2131369909) {
                        if(this.helper != null) {
                           v.setVisibility(View.GONE);
                           this.expandTitleAt(position);
                        }
                     } else if(id != 2131369919 && id != 2131369920) {
                        if(id != 2131369916 && id != 2131369917) {
                           if(id != 2131369925 && id != 2131366512) {
                              if(id != 2131369927 && id != 2131367698) {
                                 if(id != 2131369922 && id != 2131369923) {
                                    if(id == 2131369902) {
                                       // A follow tap on a non-ad goes to onFollowClick and is
                                       // reported with 1 for original items and 2 for others; on
                                       // an ad it goes to onAdActionClick.
                                       if(!info.isAdFeeds()) {
                                          if(this.helper != null) {
                                             this.helper.onFollowClick(v, info, position);
                                             ClickReport.reportClick("584", "13", itemData.info.mIsOriginal?"1":"2", true);
                                          }
                                       } else if(this.helper != null) {
                                          this.helper.onAdActionClick(v, info, position);
                                       }
                                    } else if(id != 2131369900 && id != 2131366610) {
                                       // Content taps are ignored in full screen. A non-ad with
                                       // appId 7062 opens its action URL as a scheme only when
                                       // actionType is 2 and the URL is not empty, other non-ads
                                       // go to onInfoClicked, and ads go to onItemClickAt.
                                       if(id == 2131363767 || id == 2131369898) {
                                          if(this.isFullScreen) {
                                             return;
                                          }

                                          if(!info.isAdFeeds()) {
                                             if(info.mFeedCommInfo.appId != 7062) {
                                                this.onInfoClicked(info);
                                             } else if(info.mFeedCommInfo.actionType == 2 && !TextUtils.isEmpty(info.mFeedCommInfo.actionUrl)) {
                                                QZoneSchemeManager.handleScheme(info.mFeedCommInfo.actionUrl, this.context, null);
                                             }
                                          } else if(this.helper != null) {
                                             this.helper.onItemClickAt(v, info, position);
                                          }
                                       } else if(id == 2131369908 && info.isAdFeeds() && this.helper != null) {
                                          this.helper.onItemClickAt(v, info, position);
                                       }
                                    } else if(!info.isAdFeeds()) {
                                       this.helper.onAvatarClick(v, info);
                                       if(id == 2131369900) {
                                          ClickReport.reportClick("584", "4", itemData.info.mIsOriginal?"1":"2", true);
                                       } else {
                                          ClickReport.reportClick("584", "5", itemData.info.mIsOriginal?"1":"2", true);
                                       }
                                    } else {
                                       this.helper.onAvatarClickAt(v, info, position);
                                    }
                                 } else if(this.helper != null) {
                                    // Rapid forward is disabled on the focused card at once, so a
                                    // second tap cannot start another; refreshRapidForwardViews
                                    // enables it again.
                                    this.currentHolder.rapidForwardLayout.setEnabled(false);
                                    this.currentHolder.rapidForwardIcon.setEnabled(false);
                                    this.currentHolder.rapidForwardText.setEnabled(false);
                                    this.currentHolder.rapidForwardLayout.invalidate();
                                    if(!info.isAdFeeds()) {
                                       this.helper.onRapidForwardClick(v, info);
                                    } else {
                                       this.helper.onAdRapidForwardClick(v, info, position);
                                    }

                                    VideoFloatReport.reportSkip(info);
                                    ClickReport.reportClick("584", "18", itemData.info.mIsOriginal?"1":"2", true);
                                 }
                              } else if(this.helper != null) {
                                 if(!info.isAdFeeds()) {
                                    this.helper.onShareClick(v, info);
                                 } else {
                                    this.helper.onShareClickAt(v, info, position);
                                 }

                                 VideoFloatReport.reportSkip(info);
                                 ClickReport.reportClick("584", "12", itemData.info.mIsOriginal?"1":"2", true);
                              }
                           } else if(this.helper != null) {
                              // The like layout's second tag holds the Holder set in bindItem. The
                              // toggle flips the data first, then the icon, then the count: 4
                              // likes while liked become 3, and a result of 0 hides the count.
                              QzoneVideoRecommendListAdapter.Holder holder = (QzoneVideoRecommendListAdapter.Holder)v.getTag(2131362304);
                              if(info != null && info.mCellLikeInfo != null) {
                                 int count;
                                 if(info.mCellLikeInfo.liked) {
                                    count = -1;
                                    info.mCellLikeInfo.liked = false;
                                    // On the first card with appId 7062, the direction is
                                    // remembered and the opposite flag cleared, for
                                    // onTopicFeedUpdated.
                                    if(position == 1 && info.mFeedCommInfo.appId == 7062) {
                                       this.isUnlikedFromFeed = true;
                                       this.isLikedFromFeed = false;
                                    }
                                 } else {
                                    count = 1;
                                    info.mCellLikeInfo.liked = true;
                                    if(position == 1 && info.mFeedCommInfo.appId == 7062) {
                                       this.isLikedFromFeed = true;
                                       this.isUnlikedFromFeed = false;
                                    }

                                    VideoFloatReport.reportClick(info);
                                 }

                                 ImageView likeIcon = holder.likeIcon;
                                 // The scale animation plays only when the icon turns from
                                 // unselected to selected.
                                 if(!likeIcon.isSelected()) {
                                    this.startClickAnimation(likeIcon);
                                 }

                                 likeIcon.setSelected(!likeIcon.isSelected());
                                 if(likeIcon.isSelected()) {
                                    holder.likeText.setText("已赞");
                                 } else {
                                    holder.likeText.setText("赞");
                                 }

                                 TextView countText = holder.likeCountText;
                                 if(countText != null) {
                                    int oldCount = info.mCellLikeInfo.likeCount;
                                    info.mCellLikeInfo.likeCount = oldCount + count;
                                    // The new count is stored even for ads but is only shown for
                                    // non-ads.
                                    if(oldCount + count != 0 && !info.isAdFeeds()) {
                                       countText.setText("赞" + this.formatCount(count + oldCount, false));
                                       countText.setVisibility(View.VISIBLE);
                                    } else {
                                       countText.setVisibility(View.GONE);
                                    }
                                 }

                                 if(!info.isAdFeeds()) {
                                    this.helper.onLikeClick(v, info);
                                 } else {
                                    this.helper.onLikeClickAt(v, info, position);
                                 }

                                 ClickReport.reportClick("584", "10", itemData.info.mIsOriginal?"1":"2", true);
                              }
                           }
                        } else if(this.helper != null) {
                           // Comment taps also send a float exposure report.
                           if(!info.isAdFeeds()) {
                              this.helper.onCommentClick(v, info);
                           } else {
                              this.helper.onCommentClickAt(v, info, position);
                           }

                           ClickReport.reportClick("584", "11", itemData.info.mIsOriginal?"1":"2", true);
                           VideoFloatReport.reportExpose(info);
                        }
                     } else if(this.helper != null) {
                        this.helper.onRedPocketClick(v, info);
                     }
                  }
               }

            }
         }
      }
   }

   private void startClickAnimation(View v) {
      // The animation is loaded once, and a fresh listener bound to the tapped view is set before
      // each start.
      if(this.guideAnimation == null) {
         this.guideAnimation = AnimationUtils.loadAnimation(this.context, 2130968769);
      }

      if(this.guideAnimation != null) {
         this.guideAnimation.setAnimationListener(new ClickAnimationListener(this, v));
         v.startAnimation(this.guideAnimation);
      }

   }

   public void updateOnScroll(AbsListView view) {
      // Tells the helper whether the first card sits at the top, meaning its content's screen top
      // equals mHeaderHeight, and reports the last item as not reached on every call.
      if(view != null && this.helper != null && this.currentHolder != null && this.currentHolder.itemData != null) {
         int count = this.getCount();
         if(this.currentHolder.itemData.position == 1) {
            int currentTop = this.getCurrentItemTop(1);
            if(currentTop == this.mHeaderHeight) {
               this.helper.setFirstItemAtTop(true);
            } else {
               this.helper.setFirstItemAtTop(false);
            }
         } else {
            this.helper.setFirstItemAtTop(false);
         }

         int position = this.currentHolder.itemData.position;
         count -= 2;
         this.helper.setLastItemReached(false);
      }

   }

   public int getCurrentItemTop(int offset) {
      // Screen y of the focused card's content, or 0 when there is no focused card.
      int top = 0;
      if(this.currentHolder != null && this.currentHolder.contentLayout != null) {
         int[] loc = new int[2];
         this.currentHolder.contentLayout.getLocationOnScreen(loc);
         top = loc[1];
         this.currentHolder.contentLayout.getMeasuredHeight();
      }

      return top;
   }

   public int getCurrentItemBottom(int offset) {
      // Screen y of the focused card's content bottom, its top plus its measured height, or 0 when
      // there is no focused card.
      int bottom = 0;
      if(this.currentHolder != null && this.currentHolder.contentLayout != null) {
         int[] loc = new int[2];
         this.currentHolder.contentLayout.getLocationOnScreen(loc);
         bottom = loc[1] + this.currentHolder.contentLayout.getMeasuredHeight();
      }

      return bottom;
   }

   public void updateVideoPlayback(boolean setVideoView) {
      // Hands BaseVideoManager.onListIdle a list holding at most the focused video view. The view
      // is included when autoplay is allowed or when setVideoView forces it.
      if(this.helper == null) {
         QZLog.error(TAG, "onListViewIdle mHelper == null !!!!!!");
      } else if(this.hasActiveVideoManager() && this.surfaceChangeResult != null && this.surfaceChangeResult.switched) {
         List videos = new LinkedList();
         if(this.currentHolder == null || this.currentHolder.videoView == null) {
            BaseVideoManager.getInstance().onListIdle(videos);
            return;
         }

         if(FeedEnv.isAutoPlayAllowed() || setVideoView) {
            videos.add(this.currentHolder.videoView);
         }

         BaseVideoManager.getInstance().onListIdle(videos);
      } else {
         List videos = new LinkedList();
         if(this.currentHolder != null && this.currentHolder.videoView != null) {
            if(FeedEnv.isAutoPlayAllowed() || setVideoView) {
               videos.add(this.currentHolder.videoView);
            }

            BaseVideoManager.getInstance().onListIdle(videos);
         }
      }

   }

   public void release() {
      // Each visible row's video view is told it was recycled; then the timer is cancelled and the
      // listeners and focus references are dropped.
      if(this.listView != null) {
         ListView listView = this.listView.getRefreshableListView();
         if(listView != null) {
            int childCount = listView.getChildCount();

            for(int i = 0; i < childCount; ++i) {
               View child = listView.getChildAt(i);
               if(child != null) {
                  Object tag = child.getTag();
                  if(tag != null && tag instanceof QzoneVideoRecommendListAdapter.Holder) {
                     QzoneVideoRecommendListAdapter.Holder holder = (QzoneVideoRecommendListAdapter.Holder)tag;
                     if(holder.videoView != null) {
                        holder.videoView.onRecycled();
                     }
                  }
               }
            }
         }
      }

      this.cancelAutoHideTimer();
      this.scrollListener = null;
      this.cellClickListener = null;
      this.currentHolder = null;
      this.surfaceChangeResult = null;
      this.currentVideoView = null;
   }

   public void setMuted(boolean mute) {
      BaseVideoManager.getInstance().setMute(mute);
   }

   private void submitBackgroundTask() {
      // A shut-down executor is replaced. Because every call shuts the executor down right after
      // submitting, each call in practice gets a new one, and the submitted task still runs.
      if(this.executor == null || this.executor.isShutdown()) {
         this.executor = Executors.newSingleThreadExecutor();
      }

      // An unfinished earlier task is cancelled with interruption before the new one is queued.
      if(this.pendingTask != null && !this.pendingTask.isDone()) {
         this.pendingTask.cancel(true);
      }

      this.pendingTask = this.executor.submit(new ResumeLoadTask(this));
      this.executor.shutdown();
   }

   private void preloadNextVideos() {
      // Only the first collected video, the item right after the focused card, is preloaded.
      ArrayList<VideoPlayInfo> videoInfos = this.collectNextVideos();
      if(videoInfos != null && videoInfos.size() > 0) {
         Iterator<VideoPlayInfo> iterator = videoInfos.iterator();
         if(iterator.hasNext()) {
            VideoPlayInfo videoInfo = iterator.next();
            QZoneVideoLoader.getInstance().preloadVideo(videoInfo);
         }

      }
   }

   private ArrayList<VideoPlayInfo> collectNextVideos() {
      // Collects up to two items after the focused card but never the footer. Focused at 2 of 6
      // rows: start 3, end 5, so rows 3 and 4. Focused at 3: the end is capped at 5, so only row
      // 4. A single recommendation gives nothing.
      ArrayList<VideoPlayInfo> videoInfos = new ArrayList<>();
      if(this.currentHolder != null) {
         int startIndex = this.currentHolder.itemData.position + 1;
         if(this.videoItems != null && startIndex < this.videoItems.size()) {
            int endIndex = startIndex + 2 >= this.videoItems.size()?this.videoItems.size() - 1:startIndex + 2;

            for(int i = startIndex; i < endIndex; ++i) {
               if(this.videoItems.get(i) != null && this.videoItems.get(i).info != null && this.videoItems.get(i).info.mCellVideoInfo != null) {
                  videoInfos.add(VideoRecommendInfo.convertToVideoPlayInfo(this.videoItems.get(i).info));
               }
            }
         }
      }

      return videoInfos;
   }

   public void updateCurrentItemOnScroll(AbsListView view) {
      // Runs on every scroll callback: it notifies the helper, then decides which card has focus.
      this.helper.onListScroll();
      int totalCount = view.getChildCount();
      int[] videoLoc = new int[2];
      int[] listLoc = new int[2];
      // The list's screen top is measured once and cached.
      if(this.mListTopOnScreen < 0) {
         view.getLocationOnScreen(listLoc);
         this.mListTopOnScreen = listLoc[1];
      }

      float maxVisibility = 0.0F;
      int mostVisibleIndex;
      // The focused card is the starting best, with its visible ratio and its child index.
      if(this.currentHolder != null && this.currentHolder.videoContainer != null && this.currentHolder.itemData != null && this.currentHolder.itemData.viewType == VIEW_TYPE_ITEM) {
         this.currentHolder.videoContainer.getLocationOnScreen(videoLoc);
         int videoTop = videoLoc[1];
         maxVisibility = this.getVisibleRatio(this.currentHolder.videoContainer);
         mostVisibleIndex = 0;

         for(int i = 0; i < totalCount; ++i) {
            Object tag = view.getChildAt(i).getTag();
            if(tag instanceof QzoneVideoRecommendListAdapter.Holder) {
               QzoneVideoRecommendListAdapter.Holder holder = (QzoneVideoRecommendListAdapter.Holder)tag;
               if(holder.itemData != null && holder.itemData.viewType == VIEW_TYPE_ITEM && holder.itemData.position == this.currentHolder.itemData.position) {
                  mostVisibleIndex = i;
               }
            }
         }

         // A fully visible focused card settles the scroll: scales are refreshed, a running scroll
         // ends with onItemFocusChanged(false), and no other card is checked.
         if(maxVisibility == 1.0F) {
            if(this.currentHolder != null) {
               this.updateHolderAlphas();
               if(this.isScrolling) {
                  this.onItemFocusChanged(false);
               }

               this.isScrolling = false;
            }

            return;
         }
      } else {
         mostVisibleIndex = 0;
      }

      // Only a strictly larger ratio replaces the best, so a tie keeps the focused card.
      for(int i = 0; i < totalCount; ++i) {
         Object tag = view.getChildAt(i).getTag();
         if(tag instanceof QzoneVideoRecommendListAdapter.Holder) {
            QzoneVideoRecommendListAdapter.Holder holder = (QzoneVideoRecommendListAdapter.Holder)tag;
            if(holder.videoView != null && (holder.itemData == null || holder.itemData.viewType == VIEW_TYPE_ITEM)) {
               float visibleRatio = this.getVisibleRatio(holder.videoContainer);
               if(visibleRatio > maxVisibility) {
                  maxVisibility = visibleRatio;
                  mostVisibleIndex = i;
               }
            }
         }
      }

      View mostVisibleView = view.getChildAt(mostVisibleIndex);
      if(mostVisibleView != null) {
         Object tag = mostVisibleView.getTag();
         // No switch is made before a focused card exists.
         if(tag != null && tag instanceof QzoneVideoRecommendListAdapter.Holder && this.currentHolder != null && this.currentHolder.itemData != null) {
            QzoneVideoRecommendListAdapter.Holder newHolder = (QzoneVideoRecommendListAdapter.Holder)tag;
            // A different winner becomes the focused card and the old one becomes the previous
            // card; onItemFocusChanged(true) fires only on the first change of a scroll. When the
            // winner is the same card, a running scroll ends with onItemFocusChanged(false).
            if(newHolder.itemData.position != this.currentHolder.itemData.position) {
               this.previousHolder = this.currentHolder;
               this.currentHolder = newHolder;
               if(!this.isScrolling) {
                  this.onItemFocusChanged(true);
               }

               this.isScrolling = true;
            } else {
               if(this.isScrolling) {
                  this.onItemFocusChanged(false);
               }

               this.isScrolling = false;
            }
         }

         if(this.currentHolder != null) {
            this.updateHolderAlphas();
         }
      }

   }

   public void putLikeState(long uin, boolean isLiked) {
      // Creates the map if it is missing.
      if(this.likeStateMap == null) {
         this.likeStateMap = new HashMap<>();
      }

      this.likeStateMap.put(uin, isLiked);
   }

   private boolean getLikeState(long uin) {
      // An unknown uin reads as false and is stored as false.
      boolean isLiked = false;
      if(this.likeStateMap == null) {
         this.likeStateMap = new HashMap<>();
      }

      if(this.likeStateMap.containsKey(uin)) {
         isLiked = this.likeStateMap.get(uin).booleanValue();
      } else {
         this.putLikeState(uin, false);
      }

      return isLiked;
   }

   // Fraction of the container height that lies within the screen.
   private float getVisibleRatio(RelativeLayout videoContainer) {
      // Screen positions are compared with screenHeight from initLayoutSizes. With a height of
      // 400, top -100 gives 0.75, top 1700 with screenHeight 1920 gives 0.55, and top -500 or a
      // zero height gives 0.
      float visibleRatio = 0.0F;
      if(videoContainer != null) {
         int[] mainViewLoc = new int[2];
         videoContainer.getLocationOnScreen(mainViewLoc);
         int top = mainViewLoc[1];
         int height = videoContainer.getMeasuredHeight();
         if(height > 0) {
            if(top < 0) {
               if(top + height >= 0) {
                  visibleRatio = (float)(top + height) / height;
               }
            } else if(top >= 0 && top + height <= this.screenHeight) {
               visibleRatio = 1.0F;
            } else if(top <= this.screenHeight) {
               visibleRatio = (float)(this.screenHeight - top) / height;
            }
         }
      }

      return visibleRatio;
   }

   private void putMaskHeight(int position, QzoneVideoRecommendListAdapter.MaskHeightInfo info) {
      this.maskHeights.put(position, info);
   }

   private void updateMaskHeights(int position, int cardHeight, int bottomPanelHeight, int footerSpacerHeight) {
      // -1 means leave that height as it is, and a new entry keeps 0 for any height passed as -1.
      if(this.maskHeights.get(position) != null) {
         if(cardHeight != -1) {
            this.maskHeights.get(position).cardHeight = cardHeight;
         }

         if(bottomPanelHeight != -1) {
            this.maskHeights.get(position).bottomPanelHeight = bottomPanelHeight;
         }

         if(footerSpacerHeight != -1) {
            this.maskHeights.get(position).footerSpacerHeight = footerSpacerHeight;
         }
      } else {
         QzoneVideoRecommendListAdapter.MaskHeightInfo maskHeightInfo = new QzoneVideoRecommendListAdapter.MaskHeightInfo();
         if(cardHeight != -1) {
            maskHeightInfo.cardHeight = cardHeight;
         }

         if(bottomPanelHeight != -1) {
            maskHeightInfo.bottomPanelHeight = bottomPanelHeight;
         }

         if(footerSpacerHeight != -1) {
            maskHeightInfo.footerSpacerHeight = footerSpacerHeight;
         }

         this.maskHeights.put(position, maskHeightInfo);
      }

   }

   private int sumMaskHeights(int endPosition) {
      // Adds the card heights of positions 0 to endPosition - 1, counting missing entries as 0,
      // which gives the top of row endPosition inside the list content: a header of 200 and a
      // first card of 800 put row 2 at 1000.
      int sum = 0;

      for(int i = 0; i < endPosition; ++i) {
         if(this.maskHeights.get(Integer.valueOf(i)) != null) {
            sum += this.maskHeights.get(Integer.valueOf(i)).cardHeight;
         }
      }

      return sum;
   }

   private boolean isMaskComplete(int position) {
      // Only the header (0) or the footer (last) can be complete, and only once the card, bottom
      // panel and footer spacer heights are all positive. updateItemHeight passes -1 for the last
      // two on those rows, so they stay 0 unless they are set through accessUpdateMaskHeights.
      QzoneVideoRecommendListAdapter.MaskHeightInfo maskHeightInfo = this.maskHeights.get(position);
      return maskHeightInfo != null && (position == 0 || position == this.getCount() - 1) && maskHeightInfo.cardHeight > 0 && maskHeightInfo.bottomPanelHeight > 0 && maskHeightInfo.footerSpacerHeight > 0;
   }

   public void updateMaskState() {
      // While the focused card's overlay is above 0, it is hidden and onClick actions are blocked
      // until the next call finds the overlay hidden.
      if(this.currentHolder != null && this.currentHolder.overlaySpring.getCurrentValue() > 0.0D) {
         this.hideHolderOverlay(this.currentHolder);
         this.isSwipeBlocked = true;
      } else {
         this.isSwipeBlocked = false;
      }

   }

   protected void updateHolderAlphas() {
      // Skipped once the adapter is detached. The previous card springs back to 0.95 and the
      // focused card springs to 0; onFocusIdle runs only when no scroll is in progress.
      if(!this.isDetached) {
         this.setHolderScale(this.previousHolder);
         this.clearHolderScale(this.currentHolder);
         if(!this.isScrolling) {
            this.onFocusIdle();
         }
      }

   }

   protected void resetHolderScales() {
      // Snaps both cards to 0.95 with no animation, since the current and end values are set to
      // the same value.
      if(this.currentHolder != null && this.currentHolder.itemData != null && this.currentHolder.itemData.viewType == VIEW_TYPE_ITEM) {
         this.currentHolder.scaleSpring.setCurrentValue(0.949999988079071D);
         this.currentHolder.scaleSpring.setEndValue(0.949999988079071D);
      }

      if(this.previousHolder != null && this.previousHolder.itemData != null && this.previousHolder.itemData.viewType == VIEW_TYPE_ITEM) {
         this.previousHolder.scaleSpring.setCurrentValue(0.949999988079071D);
         this.previousHolder.scaleSpring.setEndValue(0.949999988079071D);
      }

   }

   protected void clearHolderScale(QzoneVideoRecommendListAdapter.Holder holder) {
      // Animates from the present scale to 0 and hides the overlay; a card already exactly at 0 is
      // left alone.
      if(holder != null && holder.scaleSpring != null && holder.itemData != null && holder.itemData.viewType == VIEW_TYPE_ITEM) {
         float scale = (float)holder.scaleSpring.getCurrentValue();
         if(scale != 0.0F) {
            holder.scaleSpring.setCurrentValue(scale);
            holder.scaleSpring.setEndValue(0.0D);
            this.hideHolderOverlay(holder);
         }

      }
   }

   protected void setHolderScale(QzoneVideoRecommendListAdapter.Holder holder) {
      // The spring stores 0.949999988079071, the double value of 0.95F, so once cast to float a
      // card at rest equals 0.95F and is left alone. Any other card animates back and loses its
      // overlay.
      if(holder != null && holder.scaleSpring != null && holder.itemData != null && holder.itemData.viewType == VIEW_TYPE_ITEM) {
         float scale = (float)holder.scaleSpring.getCurrentValue();
         if(scale != 0.95F) {
            holder.scaleSpring.setCurrentValue(scale);
            holder.scaleSpring.setEndValue(0.949999988079071D);
            this.hideHolderOverlay(holder);
         }

      }
   }

   public void hideHolderOverlay(QzoneVideoRecommendListAdapter.Holder holder) {
      // Snaps the overlay to 0 with no animation and tells the helper that it is hidden.
      if(holder != null && holder.overlaySpring != null && holder.itemData != null && holder.itemData.viewType == VIEW_TYPE_ITEM) {
         holder.overlaySpring.setCurrentValue(0.0D);
         holder.overlaySpring.setEndValue(0.0D);
         if(this.helper != null) {
            this.helper.onOverlayVisibilityChanged(false);
         }

      }
   }

   public void showHolderOverlay(QzoneVideoRecommendListAdapter.Holder holder) {
      // Normal feeds only: animates the overlay from its present value to 0.95 unless it already
      // sits there, and tells the helper that it is shown.
      if(holder != null && holder.overlaySpring != null && holder.itemData != null && holder.itemData.viewType == VIEW_TYPE_ITEM && holder.overlaySpring.getCurrentValue() != 0.949999988079071D && holder.itemData.feedType == FEED_TYPE_NORMAL && holder.overlaySpring.getCurrentValue() != 0.949999988079071D) {
         holder.overlaySpring.setCurrentValue(holder.overlaySpring.getCurrentValue());
         holder.overlaySpring.setEndValue(0.949999988079071D);
         if(this.helper != null) {
            this.helper.onOverlayVisibilityChanged(true);
         }

      }
   }

   public boolean canShowNextVideo() {
      // Auto-advance needs a card after the focused one, so its position must be below getCount()
      // - 2: with 5 rows, positions 1 and 2 qualify and 3 is the last item. It also needs no
      // helper panel showing, autoplay allowed, no full screen and no rotation running.
      return this.listView != null && this.currentHolder != null && this.currentHolder.itemData != null && this.currentHolder.itemData.position < this.getCount() - 2 && !this.helper.isPanelShowing() && FeedEnv.isAutoPlayAllowed() && !this.isFullScreen && !this.isTransitioning;
   }

   public void animateToNextItem() {
      // startY and endY are the list-content tops of the focused card and the next one, and the
      // start value is corrected by the card's screen top and the header height. For example,
      // startY 1000, screen top 500 and header 200 give 700, and the spring runs to endY.
      // Otherwise the scroll spring is put at rest.
      if(this.canShowNextVideo()) {
         int startY = this.sumMaskHeights(this.currentHolder.itemData.position);
         int endY = this.sumMaskHeights(this.currentHolder.itemData.position + 1);
         int[] loc = new int[2];
         this.currentHolder.contentLayout.getLocationOnScreen(loc);
         int offset = startY - loc[1] + this.mHeaderHeight;
         this.getScrollSpring().setCurrentValue(offset);
         this.getScrollSpring().setEndValue(endY);
      } else {
         this.resetScroll();
      }

   }

   public void postDeferredInit() {
      // Posts ScrollTask to the list view's queue, so it runs on the UI thread after the current
      // getView call returns.
      this.listView.post(new ScrollTask(this));
   }

   public void markPendingScroll() {
      this.isPendingScroll = true;
   }

   public void onItemFocusChanged(boolean isFocused) {
      // On a gain of focus, a running ad watch-time measurement is reported with its elapsed
      // milliseconds and closed. A normal card is then queued for its exposure report, while an ad
      // is stored in the shared map and starts a new measurement. Afterwards the more guide is
      // turned off and saved.
      if(isFocused) {
         if(this.currentHolder != null && this.currentHolder.itemData != null) {
            if(this.hasPendingExposure && sLatestRecommendInfos.containsKey(this.pendingExposureIndex)) {
               this.reportWatchDuration(sLatestRecommendInfos.get(Integer.valueOf(this.pendingExposureIndex)), this.pendingExposureIndex, System.currentTimeMillis() - this.exposureStartTime);
               this.hasPendingExposure = false;
               this.exposureStartTime = 0L;
            }

            if(this.currentHolder.itemData.feedType == FEED_TYPE_NORMAL) {
               this.pendingRecommendInfos.put(this.currentHolder.itemData.position, this.currentHolder.itemData.info);
            } else if(this.currentHolder.itemData.feedType == FEED_TYPE_AD) {
               sLatestRecommendInfos.put(this.currentHolder.itemData.position, this.currentHolder.itemData.info);
               this.hasPendingExposure = true;
               this.pendingExposureIndex = this.currentHolder.itemData.position;
               this.exposureStartTime = System.currentTimeMillis();
            }
         }

         this.shouldShowMoreGuide = false;
         LocalConfig.putDefaultBoolean(this.moreGuideKey, this.shouldShowMoreGuide);
      }

      // On every call, the auto-hide timer stops, playback follows the focused card without
      // forcing it, and the more hint is refreshed.
      this.cancelAutoHideTimer();
      this.updateVideoPlayback(false);
      this.updateMoreHint();
   }

   /**
    * Empty hook that updateHolderAlphas runs when no scroll is in progress; subclasses can
    * override it.
    */
   public void onFocusIdle() {}

   public void updateMoreHint() {
      if(this.helper != null && this.currentHolder != null && this.currentHolder.itemData != null) {
         // The first card gets an empty hint, and every other card shows the fixed hint text.
         String hintText = this.currentHolder.itemData.position == 1?"":"更多视频";
         this.helper.setMoreHintText(hintText);
      }

   }

   public void pauseCurrentVideo() {
      // Pauses only the focused card's view; other rows are not touched.
      if(this.currentHolder != null && this.currentHolder.videoView != null) {
         this.currentHolder.videoView.onPause();
      }

   }

   public void refreshPlayback() {
      // Same as the playback step of a focus change: the focused view is offered only when
      // autoplay is allowed.
      this.updateVideoPlayback(false);
   }

   public void startAutoHideTimer() {
      // cancelAutoHideTimer always nulls the field, so a new timer of 3000 ms with 1000 ms ticks
      // is created and started on every call.
      this.cancelAutoHideTimer();
      if(this.autoHideTimer == null) {
         this.autoHideTimer = new AdapterAutoPlayTimer(this, 3000L, 1000L);
         this.autoHideTimer.start();
      }

   }

   public void cancelAutoHideTimer() {
      if(this.autoHideTimer != null) {
         this.autoHideTimer.cancel();
         this.autoHideTimer = null;
      }

   }

   protected Spring createScaleSpring(QzoneVideoRecommendListAdapter.Holder holder) {
      // Scale spring built with createFromOrigami tension 60 and friction 18; its fade listener is
      // bound to this holder.
      return this.springSystem.createSpring().setSpringConfig(SpringConfig.createFromOrigami(60.0D, 18.0D)).addListener(new HolderFadeSpringListener(this, holder));
   }

   private void reportExposure(int position) {
      // A queued normal item is reported and removed, so it is sent once. Otherwise an ad from the
      // shared map is reported and its hasReportExposure count raised; the ad stays in the map, so
      // a later call reports it again.
      VideoRecommendInfo videoRecommendInfo = this.pendingRecommendInfos.get(position);
      if(videoRecommendInfo != null) {
         VideoFloatReport.reportShow(videoRecommendInfo);
         TTTReportManager.getInstance().report(5, 13, 6, System.currentTimeMillis(), null, BusinessFeedData.createBusinessFeedData(videoRecommendInfo), position, 0);
         ClickReport.report(Integer.valueOf("584").intValue(), Integer.valueOf("14").intValue(), "" + position, true, new String[]{"", "" + videoRecommendInfo.mCellVideoInfo.videoId});
         this.pendingRecommendInfos.remove(Integer.valueOf(position));
      } else {
         VideoRecommendInfo adInfo = sLatestRecommendInfos.get(position);
         if(adInfo != null) {
            this.reportOperationExposure(adInfo, position);
            TTTReportManager.getInstance().report(5, 13, 6, System.currentTimeMillis(), null, BusinessFeedData.createBusinessFeedData(adInfo), position, 0);
            adInfo.mCellOperationInfo.hasReportExposure++;
            sLatestRecommendInfos.put(position, adInfo);
            ClickReport.report(Integer.valueOf("584").intValue(), Integer.valueOf("14").intValue(), "" + position, true, new String[]{"", "" + adInfo.mCellVideoInfo.videoId});
         }
      }

   }

   private void reportOperationExposure(VideoRecommendInfo videoRecommendInfo, int position) {
      // position - 1 turns the adapter position into an index that leaves out the header row.
      QZoneWriteOperationService.getInstance().reportAdvClick(videoRecommendInfo.mCellOperationInfo.recommCookie, 0, 0, position - 1, null, 0, 0, true, false, null, null, 0L, false);
   }

   protected Spring createOverlaySpring(QzoneVideoRecommendListAdapter.Holder holder) {
      // Overlay spring with tension 60 and friction 15 and a listener bound to this holder.
      return this.springSystem.createSpring().setSpringConfig(SpringConfig.createFromOrigami(60.0D, 15.0D)).addListener(new HolderPairSpringListener(this, holder));
   }

   public Spring getScrollSpring() {
      // Made on first use with tension 18 and friction 28 and kept for the adapter's lifetime.
      if(this.scrollSpring == null) {
         this.scrollSpring = this.springSystem.createSpring().setSpringConfig(SpringConfig.createFromOrigami(18.0D, 28.0D)).addListener(new AdapterScrollSpringListener(this));
      }

      return this.scrollSpring;
   }

   public void resetScroll() {
      // Stops the scroll spring where it is.
      this.getScrollSpring().setAtRest();
   }

   protected BaseVideoManager.VideoPlayInfoListener createPlayInfoListener(QzoneVideoRecommendListAdapter.Holder holder) {
      // The callback holds the adapter and holder only through weak references.
      return new QzoneVideoRecommendListAdapter.VideoPlayInfoCallback(this, holder);
   }

   public void postToMainIfAlive(Runnable runnable) {
      // The context must be a BaseActivity, since it is cast without a check. Runnables are
      // dropped once the activity is finishing and are otherwise posted with no delay.
      if(this.context != null) {
         BaseActivity baseActivity = (BaseActivity)this.context;
         if(baseActivity != null && !baseActivity.isFinishing()) {
            this.postDelayed(runnable, 0L);
         }
      }

   }

   public void postDelayed(Runnable runnable, long delay) {
      // Ignores a null runnable.
      if(runnable != null && this.mainHandler != null) {
         this.mainHandler.postDelayed(runnable, delay);
      }

   }

   public FeedAutoVideoFull createVideoView(QzoneVideoRecommendListAdapter.Holder holder) {
      // The view is added to the container first, so it gets RelativeLayout parameters from its
      // parent; those are then centered horizontally and vertically. Returns null when there is no
      // context.
      FeedAutoVideoFull videoView = null;
      if(this.context != null) {
         videoView = new FeedAutoVideoFull(this.context);
         holder.videoContainer.addView(videoView);
         RelativeLayout.LayoutParams videoLp = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
         videoLp.addRule(14);
         videoLp.addRule(15);
         videoView.setLayoutParams(videoLp);
      }

      return videoView;
   }

   public Rect getVideoRect() {
      // Outside full screen, the card's video container is measured on screen and the rect is
      // cached on its entry. In full screen the cached rect is returned, which can be null if it
      // was never measured. With no focused card, an empty rect comes back.
      Rect rect = new Rect();
      if(this.currentHolder != null && this.currentHolder.videoContainer != null) {
         if(!this.isFullScreen) {
            int[] loc = new int[2];
            this.currentHolder.videoContainer.getLocationOnScreen(loc);
            int left = loc[0];
            int top = loc[1];
            int width = this.currentHolder.videoContainer.getMeasuredWidth();
            int height = this.currentHolder.videoContainer.getMeasuredHeight();
            rect.left = left;
            rect.right = rect.left + width;
            rect.top = top;
            rect.bottom = rect.top + height;
            this.currentHolder.itemData.rect = rect;
         } else {
            rect = this.currentHolder.itemData.rect;
         }
      }

      return rect;
   }

   private boolean hasSmartBar() {
      // Asks Build.hasSmartBar through reflection for one manufacturer. If that call fails, only
      // the device name mx2 counts as having one, and every other manufacturer gets false.
      boolean result = false;
      if(Build.MANUFACTURER.equals("Meizu")) {
         try {
            result = (Boolean)Class.forName("android.os.Build").getMethod("hasSmartBar").invoke(null);
         } catch (Exception e) {
            if(Build.DEVICE.equals("mx2")) {
               result = true;
            } else if(!Build.DEVICE.equals("mx") && !Build.DEVICE.equals("m9")) {
               result = false;
            } else {
               result = false;
            }
         }
      }

      return result;
   }

   private boolean isLenovoDevice() {
      // Matches one exact device model name.
      return Build.MODEL.equals("Lenovo A788T");
   }

   public void changeOrientation(int orientation) {
      // Rotation runs only for a playing focused video, with no transition in progress and not on
      // the devices matched above. The previous transform is cleared first.
      if(this.currentHolder != null && this.currentHolder.videoContainer != null && this.currentHolder.videoView != null) {
         if(this.currentHolder.videoView.isPlaying() && !this.isTransitioning && !this.hasSmartBar() && !this.isLenovoDevice()) {
            this.resetTransform();
            Rect videoRect = this.getVideoRect();
            if(videoRect != null) {
               // pendingRotation records the target, and the switch below compares it with
               // currentRotation to fill the transform fields.
               this.pendingRotation = orientation;
               switch(orientation) {
               // Back to card playback: the size shrinks from the screen to the card rect, the top
               // moves by minus the card top, and from 2, 3 or 4 a rotation is added. For a card
               // of 1080 x 608 at top 300 on a 1080 x 1920 screen, the deltas are 0 and -1312 and
               // the top offset is -300.
               case 0:
                  if(this.currentRotation == 0) {
                     break;
                  }

                  if(this.currentRotation == 1) {
                     this.isSizeChanging = true;
                     this.mStartWidth = this.screenWidth;
                     this.mStartHeight = this.screenHeight;
                     this.mWidthDelta = videoRect.width() - this.screenWidth;
                     this.mHeightDelta = videoRect.height() - this.screenHeight;
                     this.isPositionChanging = true;
                     this.mTopOffset = 0 - videoRect.top;
                  } else if(this.currentRotation == 2) {
                     this.isSizeChanging = true;
                     this.mStartWidth = this.screenWidth;
                     this.mStartHeight = this.screenHeight;
                     this.mWidthDelta = videoRect.width() - this.screenWidth;
                     this.mHeightDelta = videoRect.height() - this.screenHeight;
                     this.isPositionChanging = true;
                     this.mTopOffset = 0 - videoRect.top;
                     this.isRotationChanging = true;
                     this.mRotateFrom = -180;
                     this.mRotateTo = 180;
                  } else if(this.currentRotation == 3) {
                     this.isSizeChanging = true;
                     this.mStartWidth = this.screenWidth;
                     this.mStartHeight = this.screenHeight;
                     this.mWidthDelta = videoRect.width() - this.screenWidth;
                     this.mHeightDelta = videoRect.height() - this.screenHeight;
                     this.isPositionChanging = true;
                     this.mTopOffset = 0 - videoRect.top;
                     this.isRotationChanging = true;
                     this.mRotateFrom = -90;
                     this.mRotateTo = 90;
                  } else if(this.currentRotation == 4) {
                     this.isSizeChanging = true;
                     this.mStartWidth = this.screenWidth;
                     this.mStartHeight = this.screenHeight;
                     this.mWidthDelta = videoRect.width() - this.screenWidth;
                     this.mHeightDelta = videoRect.height() - this.screenHeight;
                     this.isPositionChanging = true;
                     this.mTopOffset = 0 - videoRect.top;
                     this.isRotationChanging = true;
                     this.mRotateFrom = 90;
                     this.mRotateTo = -90;
                  }
                  break;
               case 1:
                  // From card playback to full screen, the transition starts at the card size,
                  // grows by the difference to the screen and moves by the card top; the same card
                  // gives a start of 1080 x 608, deltas of 0 and 1312 and a top offset of 300.
                  // Between full-screen orientations only the rotation, and sometimes the start
                  // size, is set.
                  if(this.currentRotation == 0) {
                     this.isSizeChanging = true;
                     this.mStartWidth = videoRect.width();
                     this.mStartHeight = videoRect.height();
                     this.mWidthDelta = this.screenWidth - videoRect.width();
                     this.mHeightDelta = this.screenHeight - videoRect.height();
                     this.isPositionChanging = true;
                     this.mTopOffset = videoRect.top;
                  } else if(this.currentRotation != 1) {
                     if(this.currentRotation == 2) {
                        this.isRotationChanging = true;
                        this.mRotateFrom = -180;
                        this.mRotateTo = 180;
                     } else if(this.currentRotation == 3) {
                        this.isSizeChanging = true;
                        this.mStartWidth = this.screenWidth;
                        this.mStartHeight = this.screenHeight;
                        this.isRotationChanging = true;
                        this.mRotateFrom = -90;
                        this.mRotateTo = 90;
                     } else if(this.currentRotation == 4) {
                        this.isSizeChanging = true;
                        this.mStartWidth = this.screenWidth;
                        this.mStartHeight = this.screenHeight;
                        this.isRotationChanging = true;
                        this.mRotateFrom = 90;
                        this.mRotateTo = -90;
                     }
                  }
                  break;
               case 2:
                  // Target 2 from card playback also rotates from 180 to 0; from 1 it only
                  // rotates.
                  if(this.currentRotation == 0) {
                     this.isSizeChanging = true;
                     this.mStartWidth = videoRect.width();
                     this.mStartHeight = videoRect.height();
                     this.mWidthDelta = this.screenWidth - videoRect.width();
                     this.mHeightDelta = this.screenHeight - videoRect.height();
                     this.isPositionChanging = true;
                     this.mTopOffset = videoRect.top;
                     this.isRotationChanging = true;
                     this.mRotateFrom = 180;
                     this.mRotateTo = 0;
                  } else if(this.currentRotation == 1) {
                     this.isRotationChanging = true;
                     this.mRotateFrom = 180;
                     this.mRotateTo = 0;
                  } else if(this.currentRotation != 2) {
                     if(this.currentRotation == 3) {
                        this.isSizeChanging = true;
                        this.mStartWidth = this.screenWidth;
                        this.mStartHeight = this.screenHeight;
                        this.isRotationChanging = true;
                        this.mRotateFrom = 90;
                        this.mRotateTo = 90;
                     } else if(this.currentRotation == 4) {
                        this.isSizeChanging = true;
                        this.mStartWidth = this.screenWidth;
                        this.mStartHeight = this.screenHeight;
                        this.isRotationChanging = true;
                        this.mRotateFrom = -90;
                        this.mRotateTo = -90;
                     }
                  }
                  break;
               case 3:
                  // Targets 3 and 4 from card playback add a quarter turn, from 90 or -90 to 0, on
                  // top of the growth.
                  if(this.currentRotation == 0) {
                     this.isSizeChanging = true;
                     this.mStartWidth = videoRect.width();
                     this.mStartHeight = videoRect.height();
                     this.mWidthDelta = this.screenWidth - videoRect.width();
                     this.mHeightDelta = this.screenHeight - videoRect.height();
                     this.isPositionChanging = true;
                     this.mTopOffset = videoRect.top;
                     this.isRotationChanging = true;
                     this.mRotateFrom = 90;
                     this.mRotateTo = 0;
                  } else if(this.currentRotation == 1) {
                     this.isSizeChanging = true;
                     this.mStartWidth = this.screenWidth;
                     this.mStartHeight = this.screenHeight;
                     this.isRotationChanging = true;
                     this.mRotateFrom = 90;
                     this.mRotateTo = 0;
                  } else if(this.currentRotation == 2) {
                     this.isSizeChanging = true;
                     this.mStartWidth = this.screenWidth;
                     this.mStartHeight = this.screenHeight;
                     this.isRotationChanging = true;
                     this.mRotateFrom = -90;
                     this.mRotateTo = 180;
                  } else if(this.currentRotation != 3 && this.currentRotation == 4) {
                     this.isRotationChanging = true;
                     this.mRotateFrom = 180;
                     this.mRotateTo = -90;
                  }
                  break;
               case 4:
                  if(this.currentRotation == 0) {
                     this.isSizeChanging = true;
                     this.mStartWidth = videoRect.width();
                     this.mStartHeight = videoRect.height();
                     this.mWidthDelta = this.screenWidth - videoRect.width();
                     this.mHeightDelta = this.screenHeight - videoRect.height();
                     this.isPositionChanging = true;
                     this.mTopOffset = videoRect.top;
                     this.isRotationChanging = true;
                     this.mRotateFrom = -90;
                     this.mRotateTo = 0;
                  } else if(this.currentRotation == 1) {
                     this.isSizeChanging = true;
                     this.mStartWidth = this.screenWidth;
                     this.mStartHeight = this.screenHeight;
                     this.isRotationChanging = true;
                     this.mRotateFrom = -90;
                     this.mRotateTo = 0;
                  } else if(this.currentRotation == 2) {
                     this.isSizeChanging = true;
                     this.mStartWidth = this.screenWidth;
                     this.mStartHeight = this.screenHeight;
                     this.isRotationChanging = true;
                     this.mRotateFrom = 90;
                     this.mRotateTo = -180;
                  } else if(this.currentRotation == 3) {
                     this.isRotationChanging = true;
                     this.mRotateFrom = -180;
                     this.mRotateTo = 90;
                  } else if(this.currentRotation == 4) {
                     ;
                  }
                  break;
               default:
                  break;
               }

               // Nothing happens when no flag was set, for example when the requested orientation
               // is already in use.
               if(this.isSizeChanging || this.isPositionChanging || this.isRotationChanging) {
                  // The video view fills its parent for any full-screen target; a return to 0
                  // leaves its size as it is.
                  if(this.currentHolder.videoView != null && orientation != 0) {
                     ViewGroup.LayoutParams lp = this.currentHolder.videoView.getLayoutParams();
                     lp.width = -1;
                     lp.height = -1;
                     this.currentHolder.videoView.setLayoutParams(lp);
                  }

                  // The transition is then marked as running and the target becomes current. Full
                  // screen is set for any non-zero orientation and reported with code 6, or 7 on
                  // return, the title bar is hidden in full screen, and the slide spring runs from
                  // 0 to 1.
                  this.isTransitioning = true;
                  this.currentRotation = this.pendingRotation;
                  if(this.currentRotation != 0) {
                     this.isFullScreen = true;
                     this.reportClick("6");
                  } else {
                     this.isFullScreen = false;
                     this.reportClick("7");
                  }

                  if(this.helper != null) {
                     this.helper.setTitleBarVisible(!this.isFullScreen);
                  }

                  this.getSlideSpring().setCurrentValue(0.0D);
                  this.getSlideSpring().setEndValue(1.0D);
               }
            }

         }
      }
   }

   public void resetTransform() {
      // Clears the rotation, position and size flags together with the offsets, angles and deltas.
      this.mScrollOffset = 0;
      this.isRotationChanging = false;
      this.isPositionChanging = false;
      this.isSizeChanging = false;
      this.mRotateFrom = 0;
      this.mRotateTo = 0;
      this.mStartWidth = 0;
      this.mHeightDelta = 0;
      this.mWidthDelta = 0;
      this.mHeightDelta = 0;
      this.mTopOffset = 0;
   }

   protected Spring getSlideSpring() {
      // Made on first use with tension 70 and friction 20, with AdapterExpandSpringListener
      // attached.
      if(this.slideSpring == null) {
         this.slideSpring = this.springSystem.createSpring().setSpringConfig(SpringConfig.createFromOrigami(70.0D, 20.0D)).addListener(new AdapterExpandSpringListener(this));
      }

      return this.slideSpring;
   }

   private void adjustFloatContainer() {
      // Translation is cleared first, so the measured screen position is the untranslated one. In
      // rotation 3 the container is moved so its left edge sits at screenWidth and its top at 0;
      // in rotation 4 its left goes to 0 and its top to screenHeight. For example, left 200 on a
      // 1080-wide screen gives translationX 880. Other rotations leave it untranslated.
      int[] loc = new int[2];
      AdvFloatContainer container = this.currentHolder.videoView.getAdvContainer();
      ViewUtils.setTranslationX(container, 0.0F);
      ViewUtils.setTranslationY(container, 0.0F);
      container.getLocationOnScreen(loc);
      int left = loc[0];
      int top = loc[1];
      int right = left + container.getMeasuredWidth();
      int bottom = top + container.getMeasuredHeight();
      if(this.currentRotation == 3) {
         int screenWidth = this.screenWidth;
         if(left != screenWidth) {
            ViewHelper.setTranslationX(container, screenWidth - left);
         }

         if(top != 0) {
            ViewHelper.setTranslationY(container, 0 - top);
         }
      } else if(this.currentRotation == 4) {
         int screenHeight = this.screenHeight;
         if(left != 0) {
            ViewHelper.setTranslationX(container, 0 - left);
         }

         if(top != screenHeight) {
            ViewHelper.setTranslationY(container, screenHeight - top);
         }
      }

   }

   private void adjustContainer() {
      // Same placement as adjustFloatContainer, applied to the operation panel.
      int[] loc = new int[2];
      OperationContainer container = this.currentHolder.videoView.getOperationPanel();
      ViewUtils.setTranslationX(container, 0.0F);
      ViewUtils.setTranslationY(container, 0.0F);
      container.getLocationOnScreen(loc);
      int left = loc[0];
      int top = loc[1];
      int right = left + container.getMeasuredWidth();
      int bottom = top + container.getMeasuredHeight();
      if(this.currentRotation == 3) {
         int screenWidth = this.screenWidth;
         if(left != screenWidth) {
            ViewUtils.setTranslationX(container, screenWidth - left);
         }

         if(top != 0) {
            ViewUtils.setTranslationY(container, 0 - top);
         }
      } else if(this.currentRotation == 4) {
         int screenHeight = this.screenHeight;
         if(left != 0) {
            ViewUtils.setTranslationX(container, 0 - left);
         }

         if(top != screenHeight) {
            ViewUtils.setTranslationY(container, screenHeight - top);
         }
      }

   }

   public VideoControllerView.OnControllerEventListener createControllerListener() {
      return new VideoControllerEventListener(this);
   }

   private void switchBackSurface() {
      // Marks the view as going away. If the surface was borrowed and must be returned, it is
      // handed back and playback resumes, but only when the focused card is the first one; the end
      // is logged either way.
      if(this.currentHolder != null && this.currentHolder.videoView != null) {
         if(this.currentHolder.videoView != null) {
            this.currentHolder.videoView.setActivityWillDestroy(true);
         }

         if(this.hasActiveVideoManager() && this.surfaceChangeResult != null && this.surfaceChangeResult.needSwitchBack) {
            if(this.currentHolder.itemData.position == 1) {
               PlayerUtils.log(4, "playerdev", "switchBackSurface start");
               BaseVideoManagerUtils.switchBackSurface();
               BaseVideoManager.getInstance().resumeVideo();
            }

            PlayerUtils.log(4, "playerdev", "switchBackSurface end");
         }
      }

   }

   public void restoreSurface() {
      // Public entry for switchBackSurface.
      this.switchBackSurface();
   }

   public void openWindowPlay(String exposureId, boolean lowPrio, Map<Integer, String> extraData) {
      // Any registered surface is cleared. If the view reports play state 3, it is registered as
      // the source and flagged for the switch to window play. The window player then gets the
      // whole row list, the focused position and the view's screen bounds.
      if(this.currentHolder != null && this.currentHolder.videoView != null && this.currentHolder.itemData != null) {
         BaseVideoManagerUtils.clearChangeSurface();
         if(this.currentHolder.videoView.getPlayState() == 3) {
            BaseVideoManagerUtils.ChangeSurfaceHolder surfaceHolder = new BaseVideoManagerUtils.ChangeSurfaceHolder();
            surfaceHolder.fromVideo = this.currentHolder.videoView;
            BaseVideoManagerUtils.setChangeSurfaceHolder(surfaceHolder);
            this.currentHolder.videoView.setActivityWillDestroy(true);
            this.currentHolder.videoView.setWillSwitchToWindow(true);
         }

         int[] loc = new int[2];
         this.currentHolder.videoView.getLocationOnScreen(loc);
         QzoneVideoWindowPlayManager.startWindowPlay(this.videoItems, this.currentHolder.itemData.position, exposureId, extraData, lowPrio, loc[0], loc[1], this.currentHolder.videoView.getWidth(), this.currentHolder.videoView.getHeight());
         QzoneVideoWindowPlayManager.report("10", "1", "1", QzoneVideoWindowPlayManager.getReportExtra(this.currentHolder.itemData.getVideoId()));
      }

   }

   public void onTopicFeedUpdated(TopicFeedData data, boolean shouldSendEvent) {
      // The focused video view is removed from the player first when a helper is set.
      if(this.currentHolder != null && this.currentHolder.videoView != null && this.helper != null) {
         BaseVideoManager.getInstance().removeVideoView(this.currentHolder.videoView);
      }

      int tagId = data.tagId;
      // The posted like count follows the last toggle on the first card. Liked with data.likeType
      // 1 keeps data.likeNum and liked otherwise adds 1; unliked with likeType 0 keeps it and
      // otherwise subtracts 1; with no toggle the count passes through. For example, likeNum 10
      // with likeType 0, liked here, gives 11.
      int isLiked = this.isLikedFromFeed?1:0;
      int likeNum = data.likeNum;
      int commentNum = data.commentNum;
      if(this.isUnlikedFromFeed || this.isLikedFromFeed) {
         if(this.isLikedFromFeed) {
            likeNum = data.likeType == 1?data.likeNum:data.likeNum + 1;
         } else {
            likeNum = data.likeType == 0?data.likeNum:data.likeNum - 1;
         }
      }

      if(shouldSendEvent) {
         // The event carries tagId, isLiked as 1 or 0, the like count and the comment count, in
         // that order.
         EventCenter.getInstance().post(new EventSource("video_float"), 1, new Object[]{Integer.valueOf(tagId), Integer.valueOf(isLiked), Integer.valueOf(likeNum), Integer.valueOf(commentNum)});
      }

   }

   public void detachCurrentVideo() {
      // Removes the focused video view from the player when a helper is set.
      if(this.currentHolder != null && this.currentHolder.videoView != null && this.helper != null) {
         BaseVideoManager.getInstance().removeVideoView(this.currentHolder.videoView);
      }

   }

   public void reportClick(String oprType) {
      // Reported with 1 for an original item and 2 for others, and only when the focused card has
      // info.
      if(this.currentHolder != null && this.currentHolder.itemData != null && this.currentHolder.itemData.info != null) {
         ClickReport.reportClick("584", oprType, this.currentHolder.itemData.info.mIsOriginal?"1":"2", true);
      }

   }

   public void forwardTouchEvent(MotionEvent event) {
      // Move events inside the seek bar's rotated bounds are passed on to it, and the operation
      // panel is made visible and opaque.
      if(this.currentHolder != null && this.currentHolder.videoView != null && this.currentHolder.videoView.getRotationSeekBar() != null) {
         if(this.isTouchInsideSeekBar(event)) {
            this.currentHolder.videoView.getRotationSeekBar().dispatchTouchEvent(event);
            this.currentHolder.videoView.getOperationPanel().setVisibility(View.VISIBLE);
            ViewUtils.setAlpha(this.currentHolder.videoView.getOperationPanel(), 1.0F);
         }
      }

   }

   // Checks a move event against the seek bar bounds, rotated to the current orientation.
   private boolean isTouchInsideSeekBar(MotionEvent event) {
      boolean inside = false;
      // Only ACTION_MOVE events can count as inside. The screen origin of a rotated seek bar moves
      // with it, so the bounds are rebuilt for each rotation: for rotation 3, an origin of (1000,
      // 100), width 800 and height 40 give left 960, top 100, right 1000 and bottom 900.
      if(event != null && event.getAction() == MotionEvent.ACTION_MOVE) {
         int x = (int)event.getRawX();
         int y = (int)event.getRawY();
         if(this.currentHolder == null || this.currentHolder.videoView == null) {
            return inside;
         }

         RotationSeekBar rotationSeekBar = this.currentHolder.videoView.getRotationSeekBar();
         if(rotationSeekBar == null) {
            return inside;
         }

         int[] loc = new int[2];
         Rect rect = new Rect();
         rotationSeekBar.getLocationOnScreen(loc);
         int left = loc[0];
         int top = loc[1];
         int height = rotationSeekBar.getMeasuredHeight();
         int width = rotationSeekBar.getMeasuredWidth();
         switch(this.currentRotation) {
         case 1:
         default:
            rect.left = left;
            rect.top = top;
            rect.right = rect.left + width;
            rect.bottom = rect.top + height;
            break;
         case 2:
            rect.left = left - width;
            rect.top = top - height;
            rect.right = left;
            rect.bottom = top;
            break;
         case 3:
            rect.left = left - height;
            rect.top = top;
            rect.right = left;
            rect.bottom = rect.top + width;
            break;
         case 4:
            rect.left = left;
            rect.top = top - width;
            rect.right = left + height;
            rect.bottom = top;
         }

         inside = rect.contains(x, y);
      }

      return inside;
   }

   protected void onInfoClicked(VideoRecommendInfo info) {
      // Hook for taps on non-ad content; it forwards them to the helper.
      this.helper.onContentClick(info);
   }

   public void reportWatchDuration(VideoRecommendInfo info, int index, long duration) {
      // Reports the watch time in milliseconds, with the index shifted down by one to leave out
      // the header.
      QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 26, 0, index - 1, null, 0, 0, false, false, null, null, duration, false);
   }

   /**
    * Player callback for one holder. It keeps the adapter and holder only weakly, so it does not
    * keep them alive. Each callback posts a task to the main thread through postToMainIfAlive and
    * does nothing once the adapter has been collected.
    */
   public static class VideoPlayInfoCallback implements BaseVideoManager.VideoPlayInfoListener {
      WeakReference<QzoneVideoRecommendListAdapter> adapterRef;
      public WeakReference<QzoneVideoRecommendListAdapter.Holder> holderRef;

      public VideoPlayInfoCallback(QzoneVideoRecommendListAdapter adapter, QzoneVideoRecommendListAdapter.Holder holder) {
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }

         this.adapterRef = new WeakReference<>(adapter);
         this.holderRef = new WeakReference<>(holder);
      }

      /**
       * The end of playback is handled on the main thread by PlayEndTask.
       */
      @Override
      public void onComplete(VideoPlayInfoHolder holder) {
         QzoneVideoRecommendListAdapter adapter = this.adapterRef.get();
         if(adapter != null) {
            adapter.postToMainIfAlive(new PlayEndTask(this, adapter));
         }

      }

      @Override
      public void onProgress(VideoPlayInfoHolder holder) {
         QzoneVideoRecommendListAdapter adapter = this.adapterRef.get();
         if(adapter != null) {
            // Only the current position and the total duration are passed on.
            long startTime = holder.startPositionMills;
            long endTime = holder.lastPositionMills;
            long position = holder.currentPositionMills;
            long duration = holder.totalDurationMills;
            adapter.postToMainIfAlive(new PlayStateTask(this, adapter, position, duration));
         }

      }

      public void onPlayPause(VideoPlayInfoHolder holder) {
         QzoneVideoRecommendListAdapter adapter = this.adapterRef.get();
         if(adapter != null) {
            adapter.postToMainIfAlive(new PauseTask(this, adapter));
         }

      }

      public void onPlayStop(VideoPlayInfoHolder holder) {
         QzoneVideoRecommendListAdapter adapter = this.adapterRef.get();
         if(adapter != null) {
            adapter.postToMainIfAlive(new PlayStopTask(this, adapter));
         }

      }

    @Override
    public void onPlayStart(VideoPlayInfoHolder paramVideoPlayInfoHolder)
    {
        QzoneVideoRecommendListAdapter localQzoneVideoRecommendListAdapter = adapterRef.get();
        if (localQzoneVideoRecommendListAdapter != null)
        {
            localQzoneVideoRecommendListAdapter.postToMainIfAlive(new VideoPlayStartTask(this, localQzoneVideoRecommendListAdapter));
        }
    }

    public void onVideoPlayProgress(VideoPlayInfoHolder paramVideoPlayInfoHolder)
    {
        QzoneVideoRecommendListAdapter localQzoneVideoRecommendListAdapter = adapterRef.get();
        if (localQzoneVideoRecommendListAdapter != null)
        {
            long time = paramVideoPlayInfoHolder.startPositionMills;
            long timestamp = paramVideoPlayInfoHolder.lastPositionMills;
            long playPosition = paramVideoPlayInfoHolder.currentPositionMills;
            long duration = paramVideoPlayInfoHolder.totalDurationMills;
            localQzoneVideoRecommendListAdapter.postToMainIfAlive(new VideoProgressCheckTask(this, localQzoneVideoRecommendListAdapter, playPosition, duration));
        }
    }

    public void onVideoPlayEvent(VideoPlayInfoHolder paramVideoPlayInfoHolder)
    {
        QzoneVideoRecommendListAdapter localQzoneVideoRecommendListAdapter = adapterRef.get();
        if (localQzoneVideoRecommendListAdapter != null)
        {
            localQzoneVideoRecommendListAdapter.postToMainIfAlive(new VideoPlayCallbackTask(this, localQzoneVideoRecommendListAdapter));
        }
    }

    @Override
    public void onStop(VideoPlayInfoHolder paramVideoPlayInfoHolder)
    {
        QzoneVideoRecommendListAdapter localQzoneVideoRecommendListAdapter = adapterRef.get();
        if (localQzoneVideoRecommendListAdapter != null)
        {
            localQzoneVideoRecommendListAdapter.postToMainIfAlive(new VideoStopTask(this, localQzoneVideoRecommendListAdapter));
        }
    }
   }

   public class MaskHeightInfo {
      /**
       * Heights recorded per row: cardHeight feeds sumMaskHeights, and isMaskComplete checks all
       * three.
       */
      public int bottomPanelHeight;
      public int footerSpacerHeight;
      public int cardHeight;

      /**
       * Inner class, so each instance is tied to this adapter.
       */
      public MaskHeightInfo() {
         this.adapter = QzoneVideoRecommendListAdapter.this;
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }

      }

  final QzoneVideoRecommendListAdapter adapter;
  public int bottomHeight = 0;
  public int maskHeight = 0;
  public int topHeight = 0;

  public MaskHeightInfo(QzoneVideoRecommendListAdapter adapter)
  {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }
   }

   /**
    * Views of one row, found once in getView and kept in the row's tag, together with the springs,
    * listeners and entry that bindItem attaches.
    */
   public class Holder {
      public RelativeLayout actionBar;
      public RelativeLayout likeLayout;
      public RelativeLayout commentLayout;
      public RelativeLayout redPocketLayout;
      public RelativeLayout forwardLayout;
      public RelativeLayout rapidForwardLayout;
      public TextView likeText;
      public TextView commentText;
      public TextView forwardText;
      public TextView rapidForwardText;
      public TextView redPocketText;
      public ImageView likeIcon;
      public ImageView commentIcon;
      public ImageView forwardIcon;
      public ImageView rapidForwardIcon;
      public ImageView redPocketIcon;
      public QzoneVideoRecommendListAdapter.VideoItemData itemData;
      public FeedAutoVideoFull videoView;
      public Button actionButton;
      public Spring overlaySpring;
      public Spring scaleSpring;
      public LinearLayout summaryLayout;
      public RelativeLayout videoContainer;
      public TextView expandText;
      public LinearLayout anchorLayout;
      public TextView viewCountText;
      public TextView likeCountText;
      public TextView rewardCountText;
      public TextView commentCountText;
      public View cardView;
      public View.OnLayoutChangeListener layoutChangeListener;
      public CommonLine dividerView;
      public LinearLayout contentLayout;
      public RelativeLayout headerLayout;
      public CellTextView summaryView;
      public RelativeLayout playerLayout;
      public AvatarImageView avatarView;
      public CellTextView nicknameView;
      public FeedDate dateView;
      public View bottomPanel;
      public View footerSpacer;
      public VideoControllerView.OnControllerEventListener controllerListener;
      public BaseVideoManager.VideoPlayInfoListener playInfoListener;

      public Holder() {
         this.adapter = QzoneVideoRecommendListAdapter.this;
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }

         // A placeholder entry whose viewType 0 matches no row type, so height, alpha and scale
         // updates skip an unbound holder.
         this.itemData = new QzoneVideoRecommendListAdapter.VideoItemData();
      }

    final QzoneVideoRecommendListAdapter adapter;
    public LinearLayout infoLayout;
    public AsyncImageView thumbImage;
    public RelativeLayout footerLayout;
    public TextView footerText;
    public TextView titleText;
    public CellTextView descriptionText;
    public TextView timeText;
    public TextView durationText;
    public TextView playCountText;
    public FeedVideoPasterBottomAdvBanner bottomAdvBanner;
    public ImageView coverImage;
    public FeedAutoVideoFull videoPlayer;
    public LinearLayout iconLayout;
    public RelativeLayout iconContainer;
    public TextView iconText;
    public ImageView iconImage;
    public CommonLine divider;

    public RelativeLayout statusLayout;
    public TextView statusText;
    public ImageView statusIcon;
    public RelativeLayout moreLayout;
    public TextView moreText;
    public ImageView moreIcon;

    public RelativeLayout countLayout;
    public TextView countText;
    public ImageView countIcon;

    public RelativeLayout operationLayout;
    public TextView operationText;
    public ImageView operationIcon;
    public Spring springAnimation;
    public FeedVideoPasterDropdownAdvBanner dropdownAdvBanner;

    public View footerView;

    public View itemView;
    public QzoneVideoRecommendListAdapter.VideoItemData videoItemData;
    public AsyncImageView secondImage;
    public TextView secondTitle;
    public ImageView secondCover;
    public CellTextView secondDescription;
    public LinearLayout secondInfoLayout;
    public RelativeLayout secondContentLayout;
    public Spring secondSpring;
    public Button secondButton;

    public View thirdView;
    public LinearLayout thirdInfoLayout;
    public RelativeLayout thirdContentLayout;
    public AsyncImageView thirdImage;
    public TextView thirdTitle;
    public ImageView thirdIcon;

    /**
     * This constructor fills videoItemData rather than itemData.
     */
    public Holder(QzoneVideoRecommendListAdapter paramQzoneVideoRecommendListAdapter)
    {
        adapter = paramQzoneVideoRecommendListAdapter;
        // 规避 dalvik 类预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        videoItemData = new QzoneVideoRecommendListAdapter.VideoItemData();
    }
   }

   /**
    * State for one row: its type, ad flag and position from bindItem, the cached summary line
    * count and expansion, and the screen rect that getVideoRect caches.
    */
   public static class VideoItemData {
      public int viewType;
      public int lineCount;
      public int feedType;
      public int position;
      public boolean isAdItem;
      public boolean isSummaryMeasured;
      public boolean isTitleExpanded;
      public VideoRecommendInfo info;
      public Rect rect;

      public VideoItemData() {
         // static class: an item built without an adapter has no owner
         this.owner = null;
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }

      }

      public String getVideoId() {
         // Null when the entry has no info or no video info, as for the header and footer.
         return this.info != null && this.info.mCellVideoInfo != null?this.info.mCellVideoInfo.videoId:null;
      }

  public boolean autoPlayed;
  public int duration;
  public boolean fullScreen;
  public int index;
  public boolean reported;
  public VideoRecommendInfo recommendInfo;
  public int startTime;
  public int time;
  public Rect visibleRect;
  final QzoneVideoRecommendListAdapter owner;

  public VideoItemData(QzoneVideoRecommendListAdapter owner)
  {
    this.owner = owner;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }
   }
}
