/*
 * Runs one floating video window, added through WindowManager, that plays through a list of
 * recommended videos, with all state held in static fields that the window-play tasks and
 * listeners share. showWindow must run first: it stores the list, index, attach info and report
 * params, reads the screen size, sizes the window from the video's aspect ratio, adds the view and
 * springs it to the bottom-right corner. Drags move the window through posted position tasks, and
 * a release snaps it to the corner of the screen quadrant it ends in. Play time is counted from
 * startTimeMillis into playedDuration across onPause and onResume, and reported on completion,
 * flush and hide as a JSON extra. Completion posts a next-video task, and preloading asks a
 * business thread for more rows, which parseRecommendResult merges into the list.
 */
package com.syteria.commoncode.module.windowplay.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.commoncode.module.windowplay.widget.QzoneVideoWindowPlayView;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.ViewUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.animation.rebound.BaseSpringSystem;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.component.animation.rebound.SpringConfig;
import com.tencent.component.animation.rebound.SpringSystem;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;
import com.tencent.util.Pair;

import cooperation.qzone.QZoneClickReport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mqq.app.MobileQQ;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HideViewTask;
import unnamed.NextVideoTask;
import unnamed.ShowViewTask;
import unnamed.SpringWindowMoveListener;
import unnamed.VideoRecommendTask;
import unnamed.WindowPlayCheckHandler;
import unnamed.WindowPlayDismissTask;
import unnamed.WindowPlayResetTask;
import unnamed.WindowPositionTask;
import unnamed.WindowSizeTask;

/**
 * 视频小窗口播放管理类
 * 包括窗口的大小、位置计算等
 */
public class QzoneVideoWindowPlayManager {

  private static final String TAG = "QzoneVideoWindowPlayManager";
  /**
   * Delay constants in milliseconds; DELAY_SHOW_MS delays the first window check after showWindow,
   * and DELAY_SHORT_MS * 3 / 2 (300 ms) delays the dismiss task after an orientation change.
   */
  private static final int DELAY_DISMISS_MS = 500;
  private static final int DELAY_SHOW_MS = 500;
  private static final int DELAY_SHORT_MS = 200;
  /**
   * What the background handler receives for a window check; showWindow and onPause remove pending
   * copies so only one check is queued.
   */
  private static final int MSG_WINDOW_CHECK = 1;

  // 四个角
  private static final int POS_BOTTOM_RIGHT = 0;
  /**
   * Corner codes kept in cornerState; computeCornerPoint maps each to a screen corner and
   * moveToCorner sets them from a release point.
   */
  private static final int POS_BOTTOM_LEFT = 1;
  private static final int POS_TOP_LEFT = 2;
  private static final int POS_TOP_RIGHT = 3;

  // 边界值参数
  public static final int BASE_MARGIN = ViewUtils.dpToPx(50);
  /**
   * Margins in pixels, converted once when the class loads; the top corners sit TOP_MARGIN below
   * the screen top, which is 10 dp more than BASE_MARGIN.
   */
  private static final int TOP_MARGIN = BASE_MARGIN + ViewUtils.dpToPx(10);
  private static final int RIGHT_MARGIN = ViewUtils.dpToPx(10);
  private static final int LEFT_MARGIN = ViewUtils.dpToPx(10);

  /**
   * Spring settings handed to SpringConfig.createFromOrigami for the corner-snap animation in
   * moveToCorner.
   */
  private static final double SPRING_FRICTION = 7; // 摩擦
  private static final double SPRING_TENSION = 60; // 硬度

  /**
   * Orientation codes that OrientationListener derives from the sensor angle and stores through
   * updateOrientation.
   */
  private static final int TYPE_NONE = 0;
  private static final int TYPE_ONE = 1;
  private static final int TYPE_THREE = 3;
  private static final int TYPE_FOUR = 4;

  private static WindowManager windowManager;
  private static QzoneVideoWindowPlayView windowPlayView;
  /**
   * Built anew by each showWindow call; moveToCorner reads its x and y as the animation start, so
   * it needs showWindow to have run.
   */
  private static WindowManager.LayoutParams layoutParams;

  // 小窗推荐相关数据
  private static List<QzoneVideoRecommendListAdapter.VideoItemData> videoItems;
  private static String attachInfo = "";
  private static boolean hasMore;
  /**
   * Report params passed in by showWindow and handed on to the recommend activity by
   * backToRecommend.
   */
  private static Map<Integer, String> extraParams;

  public static boolean isDismissing = false;
  /**
   * Screen size in pixels, read in showWindow and swapped by applyOrientation on each orientation
   * change; corner and size math reads these.
   */
  private static int screenWidth, screenHeight;
  private static int statusBarHeight;
  private static int windowWidth, windowHeight;
  private static int cornerState;
  private static int currentPosition;         // 当前小窗所播放Video在list中的位置

  private static BaseSpringSystem springSystem;
  private static Spring windowSpring;

  public static int[] screenLocation = new int[2];
  /**
   * Play-time clock: startTimeMillis marks the start of the running stretch and playedDuration
   * holds time already counted, so paused time is left out.
   */
  private static long startTimeMillis;       // 起始时间
  private static long playedDuration;

  // 横竖屏状态
  private static int orientation = 0;

  /**
   * Runs on a background looper, and WindowPlayCheckHandler handles its messages, so the checks it
   * receives run off the calling thread.
   */
  private static Handler handler = new Handler(QzoneHandlerThreadFactory.getHandlerThreadLooper("BackGround_HandlerThread"), new WindowPlayCheckHandler());

  public static boolean hasReported = false;


  /**
   * Bottom gap for the lower corners: the system button bar height from getSmartBarHeight plus 10
   * dp, recomputed on each showWindow.
   */
  private static int navBarOffset;

  /**
   * When the flag is set, the constructor looks up a class name; it sets no state, since all
   * members are static.
   */
  public QzoneVideoWindowPlayManager() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static Handler getHandler() {
    return handler;
  }

  public static WindowManager.LayoutParams getLayoutParams() {
    return layoutParams;
  }

  public static WindowManager getWindowManager() {
    return windowManager;
  }

  public static WindowManager setWindowManager(WindowManager windowManager) {
    QzoneVideoWindowPlayManager.windowManager = windowManager;
    return QzoneVideoWindowPlayManager.windowManager;
  }

  public static QzoneVideoWindowPlayView getWindowPlayView() {
    return windowPlayView;
  }

  public static QzoneVideoWindowPlayView setWindowPlayView(QzoneVideoWindowPlayView windowPlayView) {
    QzoneVideoWindowPlayManager.windowPlayView = windowPlayView;
    return QzoneVideoWindowPlayManager.windowPlayView;
  }

  private static VideoPlayListener videoPlayListener = new VideoPlayListener();
  private static OrientationEventListener mOrientationDetector;

  public static int getCornerState() {
    return cornerState;
  }

  /**
   * Returns the current index and then advances it by one, so two calls in a row give, say, 4 and
   * then 5; getPosition reads it without advancing.
   */
  public static int getCurrentPosition() {
    return currentPosition++;
  }

  public static int getPosition() {
    return currentPosition;
  }

  public static int getWindowWidth() {
    return windowWidth;
  }

  public static int setWindowWidth(int windowWidth) {
    QzoneVideoWindowPlayManager.windowWidth = windowWidth;
    return QzoneVideoWindowPlayManager.windowWidth;
  }

  public static int getWindowHeight() {
    return windowHeight;
  }

  public static int setWindowHeight(int windowHeight) {
    QzoneVideoWindowPlayManager.windowHeight = windowHeight;
    return QzoneVideoWindowPlayManager.windowHeight;
  }

  public static long setStartTimeMillis(long startTimeMillis) {
    QzoneVideoWindowPlayManager.startTimeMillis = startTimeMillis;
    // Returns the argument, which is the same value now stored.
    return startTimeMillis;
  }

  public static OrientationEventListener getOrientationListener() {
    return mOrientationDetector;
  }

  public static OrientationEventListener setOrientationListener(OrientationEventListener orientationListener) {
    QzoneVideoWindowPlayManager.mOrientationDetector = orientationListener;
    return QzoneVideoWindowPlayManager.mOrientationDetector;
  }

  /**
   * Fetches the system WindowManager only once and keeps it; an instance set earlier through
   * setWindowManager is reused as is.
   */
  private static WindowManager obtainWindowManager(Context context) {
    if (windowManager == null) {
      windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
    return windowManager;
  }

  public static QzoneVideoRecommendListAdapter.VideoItemData getVideoItemData(int position) {
    return getVideoItemAt(position);
  }

  /**
   * Range-checked lookup: a null list or an index outside 0 to size - 1 gives null, and every
   * caller here treats null as a missing vid.
   */
  private static QzoneVideoRecommendListAdapter.VideoItemData getVideoItemAt(int position) {
    if (videoItems != null && position >= 0 && position < videoItems.size()) {
      return videoItems.get(position);
    }
    return null;
  }

  public static List getVideoItems() {
    return videoItems;
  }

  public static List setVideoItems(List videoItems) {
    QzoneVideoWindowPlayManager.videoItems = videoItems;
    return QzoneVideoWindowPlayManager.videoItems;
  }

  public static String getAttachInfo() {
    return attachInfo;
  }

  public static String setAttachInfo(String attachInfo) {
    QzoneVideoWindowPlayManager.attachInfo = attachInfo;
    return attachInfo;
  }

  public static Map getExtraParams() {
    return extraParams;
  }

  public static boolean isHasMore() {
    return hasMore;
  }

  /**
   * isPaused is also set by onPause and onResume; hideWindow reads it to avoid counting the paused
   * time twice.
   */
  public static boolean setPaused(boolean paused) {
    QzoneVideoWindowPlayManager.isPaused = paused;
    return paused;
  }

  public static int getOrientation() {
    return orientation;
  }

  // ---- the names the window-play tasks, handlers and listeners use for the state above ----------

  /** Flags the process checks and the play tasks share: set and read by those callers. */
  public static boolean hasPlayed = false;
  public static boolean userClosed = false;
  public static boolean pendingPlay = false;
  public static boolean windowPlayShown = false;
  public static boolean isWindowMode = false;
  public static boolean isPlayStarted = false;

  /** The window's play state as the process check sees it (0: idle). */
  private static int windowPlayState = 0;
  /** The id of the video the window plays; empty when none. */
  private static String currentVid = "";

  public static QzoneVideoWindowPlayView getPlayView() {
    return windowPlayView;
  }

  public static void setPlayView(QzoneVideoWindowPlayView view) {
    windowPlayView = view;
  }

  public static Handler getWorkHandler() {
    return handler;
  }

  public static int getCurrentIndex() {
    return currentPosition;
  }

  /**
   * Advances the index without bounds checking; getVideoItem returns null once the index passes
   * the list end.
   */
  public static void moveToNextIndex() {
    currentPosition++;
  }

  public static QzoneVideoRecommendListAdapter.VideoItemData getVideoItem(int position) {
    return getVideoItemAt(position);
  }

  /** The recommend rows the window plays through; an empty list when none is set. */
  public static List<QzoneVideoRecommendListAdapter.VideoItemData> getVideoList() {
    if (videoItems == null) {
      return new ArrayList<QzoneVideoRecommendListAdapter.VideoItemData>();
    }
    return videoItems;
  }

  public static void setVideoList(List videoList) {
    videoItems = videoList;
  }

  public static boolean hasMore() {
    return hasMore;
  }

  public static boolean hasMoreRecommend() {
    return hasMore;
  }

  /** Asks the server for more recommended videos when it said there are more. */
  public static void loadMore() {
    requestPreload();
  }

  public static void triggerPreload() {
    requestPreload();
  }

  public static Pair<Integer, Integer> calculateVideoSize(int width, int height) {
    return computeWindowSize(width, height);
  }

  public static Pair<Integer, Integer> calculateWindowSize(int width, int height) {
    return computeWindowSize(width, height);
  }

  /** The window width and height, as sized for the current video. */
  public static void setVideoWidth(int width) {
    windowWidth = width;
  }

  public static void setVideoHeight(int height) {
    windowHeight = height;
  }

  public static int getVideoWidth() {
    return windowWidth;
  }

  public static int getVideoHeight() {
    return windowHeight;
  }

  /** Sizes the window for a video of the given size. */
  public static void setVideoSize(int videoWidth, int videoHeight) {
    // computeWindowSize reads screenWidth, so this needs showWindow or applyOrientation to have
    // set it.
    Pair<Integer, Integer> size = computeWindowSize(videoWidth, videoHeight);
    windowWidth = size.first;
    windowHeight = size.second;
  }

  /** The window size for the new video size (set by setVideoSize). */
  public static Pair<Integer, Integer> onVideoSizeChanged(int videoWidth, int videoHeight) {
    return computeWindowSize(videoWidth, videoHeight);
  }

  /** A new video size: the window is resized and placed again on the work thread. */
  public static void onTouchMove(int videoWidth, int videoHeight) {
    postWindowSize(videoWidth, videoHeight);
  }

  /** The corner the window sits in (one of the POS_ values). */
  public static int getCorner() {
    return cornerState;
  }

  public static int getWindowLocation() {
    return cornerState;
  }

  /** The screen point that stands for a corner; moveToCorner snaps the window to it. */
  public static Pair getWindowSize(int corner) {
    return computeCornerPoint(corner);
  }

  public static Pair getWindowPosition(int corner) {
    return computeCornerPoint(corner);
  }

  public static void moveWindow(int x, int y, boolean hasReport) {
    moveToCorner(x, y, hasReport);
  }

  public static void updateWindowPosition(int x, int y, boolean hasReport) {
    moveToCorner(x, y, hasReport);
  }

  public static void refreshPosition() {
    refreshCurrentCorner();
  }

  /** Follows a drag: the window's top-left goes to the given screen point. */
  public static void dragWindowPlay(int x, int y) {
    postWindowPosition(x, y);
  }

  /** The end of a drag: the window snaps to the corner nearest the release point. */
  public static void endWindowPlayDrag(int x, int y, boolean hasReport) {
    moveToCorner(x, y, hasReport);
  }

  public static void onWindowPlayClicked() {
    backToRecommend();
  }

  /** Closing, stopping or hiding the window all report the play and remove the window. */
  public static void closeWindowPlay() {
    hideWindow();
  }

  public static void stopWindowPlay() {
    hideWindow();
  }

  public static void hideWindowPlay() {
    hideWindow();
  }

  /**
   * Marks the manager as dismissing before reporting; showWindow clears the flag again.
   */
  public static void dismiss() {
    isDismissing = true;
    hideWindow();
  }

  /**
   * Returns the stored orientation code, not a pixel offset.
   */
  public static int getPendingOffset() {
    return orientation;
  }

  public static void onOrientationChanged(int offset) {
    updateOrientation(offset);
  }

  public static int getWindowPlayState() {
    return windowPlayState;
  }

  public static void setWindowPlayState(int state) {
    windowPlayState = state;
  }

  public static void setCurrentVid(String vid) {
    currentVid = vid == null ? "" : vid;
  }

  public static String getCurrentVid() {
    return currentVid;
  }

  public static void setWindowShowing(boolean showing) {
    windowPlayShown = showing;
  }

  /** The start of the current play, from which the play time is counted. */
  public static void setStartTime(long time) {
    startTimeMillis = time;
  }

  public static void setLastPlayTime(long time) {
    startTimeMillis = time;
  }

  /** Reports the time the current video has played so far and starts counting again. */
  public static void flushStayTime() {
    if (windowPlayView == null) {
      return;
    }
    QzoneVideoRecommendListAdapter.VideoItemData data = getVideoItemAt(currentPosition);
    String vid = data == null ? null : data.getVideoId();
    playedDuration += System.currentTimeMillis() - startTimeMillis;
    reportClick("10", "3", "1", buildReportParams(vid, playedDuration));
    playedDuration = 0;
    startTimeMillis = System.currentTimeMillis();
  }

  /** The attach info of the recommend list the window shows, sent with the next-page request. */
  public static String getRecommendPageId() {
    return attachInfo;
  }

  public static Map<Integer, String> getReportParams() {
    return extraParams;
  }

  public static boolean isPlayAllowed() {
    return QzoneVideoRecommendActivity.isVideoPlayAllowed();
  }

  public static void handleWindowPlayResult(QZoneResult result) {
    onRecommendResult(result);
  }

  /**
   * Same parameters as showWindow: screenX and screenY are where the window is first placed before
   * it springs to its corner.
   */
  public static void startWindowPlay(List<QzoneVideoRecommendListAdapter.VideoItemData> items, int itemPosition, String attachInfo,
                                     Map<Integer, String> extraParams, boolean hasMore, int screenX, int screenY, int videoWidth, int videoHeight) {
    showWindow(items, itemPosition, attachInfo, extraParams, hasMore, screenX, screenY, videoWidth, videoHeight);
  }

  public static void report(String actModel, String actId, String actSchema, String actCkModel) {
    reportClick(actModel, actId, actSchema, actCkModel);
  }

  public static String getReportExtra(String vid) {
    return buildReportParams(vid);
  }

  /**
   * 显示窗口
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static void showWindow(List<QzoneVideoRecommendListAdapter.VideoItemData> items, int itemPosition, String attachInfo,
                                Map<Integer, String> extraParams, boolean hasMore, int screenX, int screenY, int videoWidth, int videoHeight) {
    // Uses the application context, since the window is added outside any activity.
    Context context = BaseApplicationImpl.getContext();

    // 部分厂商添加了虚拟按键，需要计算虚拟按键高度
    navBarOffset = getSmartBarHeight(context) + ViewUtils.dpToPx(10);

    // These fields are stored before the row check, so a bad itemPosition still replaces the list
    // and index even though no window is shown.
    QzoneVideoWindowPlayManager.videoItems = items;
    QzoneVideoWindowPlayManager.currentPosition = itemPosition;
    QzoneVideoWindowPlayManager.attachInfo = attachInfo;
    QzoneVideoWindowPlayManager.hasMore = hasMore;
    QzoneVideoWindowPlayManager.extraParams = extraParams;

    QzoneVideoRecommendListAdapter.VideoItemData data = getVideoItemAt(currentPosition);
    if (data == null) {
      PlayerUtils.log(6, TAG, "showWindow data == null !!!");
      return;
    }
    WindowManager wm = obtainWindowManager(context);
    // 获取屏幕宽高
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
    statusBarHeight = ViewUtils.getStatusBarHeight(context);
    PlayerUtils.log(4, TAG, "screenWidth=" + screenWidth + " screenHeight=" + screenHeight + " statusBarHeight=" + statusBarHeight);

    // A window already on screen has its player released and its view removed before the new view
    // is made, so at most one window view is attached.
    if (windowPlayView != null) {
      windowPlayView.releasePlayer();
      wm.removeView(windowPlayView);
    }
    windowPlayView = new QzoneVideoWindowPlayView(context);
    // Registers the listener whose onComplete drives auto-play of the next row.
    BaseVideoManager.getInstance().setPlayInfoListener(videoPlayListener);

    layoutParams = new WindowManager.LayoutParams();
    // The window type depends on the API level: TYPE_TOAST from KitKat on, TYPE_SYSTEM_ALERT
    // below.
    layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? WindowManager.LayoutParams
        .TYPE_TOAST : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    layoutParams.format = PixelFormat.TRANSLUCENT;
    layoutParams.flags = android.R.id.startSelectingText;
    // Left and top gravity makes layoutParams.x and y plain screen offsets from the top-left,
    // which moveToCorner and its spring listener rely on.
    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

    // 获取视频的宽高，按照视频宽高比例大小进行显示播放窗口
    if (data.info.mCellVideoInfo.coverUrl != null && data.info.mCellVideoInfo.coverUrl.width > 0 && data.info.mCellVideoInfo.coverUrl.height > 0) {
      videoWidth = data.info.mCellVideoInfo.coverUrl.width;
      videoHeight = data.info.mCellVideoInfo.coverUrl.height;
    }
    Pair<Integer, Integer> size = computeWindowSize(videoWidth, videoHeight);
    windowWidth = size.first;
    windowHeight = size.second;
    // The view gets the computed width as its maximum, while the window itself wraps its content.
    windowPlayView.setMaxWidth(windowWidth);
    windowPlayView.setData(data, true, true);

    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.x = screenX;
    layoutParams.y = screenY;
    wm.addView(windowPlayView, layoutParams);

    // 0代表右下角位置模式
    cornerState = POS_BOTTOM_RIGHT;
    // 吸附
    Pair<Integer, Integer> point = computeCornerPoint(cornerState);
    moveToCorner(point.first, point.second, false);

    BaseVideoManager.getInstance().setWindowPlayMode(true);

    // Clears any queued check before queueing a new one, so a second showWindow does not leave two
    // checks pending.
    handler.removeMessages(MSG_WINDOW_CHECK);
    handler.sendEmptyMessageDelayed(MSG_WINDOW_CHECK, DELAY_SHOW_MS);

    // Starts a fresh play-time count and clears the dismiss and report flags for the new window.
    playedDuration = 0;
    startTimeMillis = System.currentTimeMillis(); // 记录起始时间
    isDismissing = false;
    hasReported = false;
  }

  /**
   * 隐藏窗口
   */
  public static void hideWindow() {
    // Without a window manager or view there is nothing shown, so no report is sent.
    if (windowManager == null || windowPlayView == null) {
      return;
    }
    PlayerUtils.log(4, TAG, "--------hideWindow--------");
    QzoneVideoRecommendListAdapter.VideoItemData data = getVideoItemAt(currentPosition);
    String vid = data == null ? null : data.getVideoId();
    // 上报：退出了视频 小窗
    reportClick("10", "2", "1", buildReportParams(vid));
    // 上报：play video 小窗
    playedDuration += isPaused ? 0 : System.currentTimeMillis() - startTimeMillis;
    reportClick("10", "3", "1", buildReportParams(vid, playedDuration));
    // Zeroes the clock and resets isPaused so a later onResume, which needs isPaused true, returns
    // early.
    startTimeMillis = 0;
    playedDuration = 0;
    isPaused = false;

    // 重置状态
    PlayerUtils.post(new WindowPlayResetTask());
  }

  public static void onPause() {
    // Same guard as hideWindow: a call with no window does nothing, including not touching the
    // orientation listener.
    if (windowManager == null || windowPlayView == null) {
      return;
    }
    PlayerUtils.log(4, TAG, "onPause...");
    handler.removeMessages(MSG_WINDOW_CHECK);
    BaseVideoManager.getInstance().pauseVideo();

    // 隐藏window
    PlayerUtils.post(new HideViewTask());
    // Adds the time played up to now; onResume later restarts the clock without adding anything.
    isPaused = true;
    playedDuration += System.currentTimeMillis() - startTimeMillis;

    if (mOrientationDetector != null) {
      mOrientationDetector.disable();
    }
  }

  public static void onResume() {
    // Returns early unless onPause ran first, so a stray resume never shows a hidden window or
    // resets the clock.
    if (windowManager == null || windowPlayView == null || !isPaused) {
      return;
    }
    PlayerUtils.log(4, TAG, "onResume...");
    PlayerUtils.post(new ShowViewTask());
    isPaused = false;

    startTimeMillis = System.currentTimeMillis();
  }

  /**
   * 是否处于暂停状态(仅对应onPause与onResume，不代表是否在播放视频)
   */
  private static boolean isPaused = false;

  public static void refreshCurrentCorner() {
    // Re-snaps the window to its current corner, for example after the screen size or window size
    // changes; no report is sent.
    Pair<Integer, Integer> point = computeCornerPoint(cornerState);
    moveToCorner(point.first, point.second, false);
  }

  /**
   * Picks the corner of the screen quadrant the point falls in and animates the window's top-left
   * there. With a 1080 x 1920 screen, a release at (700, 400) gives x >= 540 and y < 960, so the
   * window goes top-right, endX = 1080 - windowWidth - RIGHT_MARGIN, endY = TOP_MARGIN and
   * actionId "6".
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static void moveToCorner(int positionX, int positionY, boolean hasReport) {
    int endX;
    int endY;
    String actionId;
    if (positionX < screenWidth / 2) {
      endX = LEFT_MARGIN;
      if (positionY < screenHeight / 2) {
        // 左上
        endY = TOP_MARGIN;
        cornerState = POS_TOP_LEFT;
        actionId = "5";
      } else {
        // 左下
        endY = screenHeight - statusBarHeight - windowHeight - navBarOffset;
        cornerState = POS_BOTTOM_LEFT;
        actionId = "7";
      }
    } else {
      // On the right, the window's width is taken off so its right edge ends RIGHT_MARGIN from the
      // screen edge.
      endX = screenWidth - windowWidth - RIGHT_MARGIN;
      if (positionY < screenHeight / 2) {
        // 右上
        endY = TOP_MARGIN;
        cornerState = POS_TOP_RIGHT;
        actionId = "6";
      } else {
        // 右下
        endY = screenHeight - statusBarHeight - windowHeight - navBarOffset;
        cornerState = POS_BOTTOM_RIGHT;
        actionId = "8";
      }
    }

    // The animation runs from the window's present position, so the spring listener interpolates
    // between these starts and the chosen ends.
    int startX = layoutParams.x;
    int startY = layoutParams.y;
    // 构造动画物理系统，移动window
    if (springSystem == null) {
      springSystem = SpringSystem.create();
    }
    // A spring still running from an earlier snap is destroyed first so two animations never move
    // the window at once.
    if (windowSpring != null) {
      windowSpring.destroy();
    }
    // The spring runs its value from 0 to 1, and SpringWindowMoveListener gets the start and end
    // points to map that value onto the window position.
    windowSpring = springSystem.createSpring().setSpringConfig(SpringConfig.createFromOrigami(SPRING_TENSION, SPRING_FRICTION)).addListener(new SpringWindowMoveListener(startX, endX, startY, endY)).setCurrentValue(0.0).setEndValue(1.0);

    // Only user-driven moves report, with the action id picked above for the corner; internal
    // re-snaps pass false.
    if (hasReport) {
      QzoneVideoRecommendListAdapter.VideoItemData data = getVideoItemAt(currentPosition);
      String vid = data == null ? null : data.getVideoId();
      // 上报：移动
      reportClick("10", actionId, "1", QzoneVideoWindowPlayManager.buildReportParams(vid));
    }
  }

  public static Pair getCornerPoint(int cornerState) {
    return computeCornerPoint(cornerState);
  }

  /**
   * Returns the exact screen corner for a code, which always falls in that corner's quadrant in
   * moveToCorner, so snapping to it keeps the same cornerState; an unknown code falls back to
   * bottom-right.
   */
  private static Pair<Integer, Integer> computeCornerPoint(int cornerState) {
    Pair<Integer, Integer> cornerPoint;
    switch (cornerState) {
      case POS_BOTTOM_LEFT:
        cornerPoint = new Pair<Integer, Integer>(0, screenHeight);
        break;
      case POS_BOTTOM_RIGHT:
        cornerPoint = new Pair<Integer, Integer>(screenWidth, screenHeight);
        break;
      case POS_TOP_LEFT:
        cornerPoint = new Pair<Integer, Integer>(0, 0);
        break;
      case POS_TOP_RIGHT:
        cornerPoint = new Pair<Integer, Integer>(screenWidth, 0);
        break;
      default:
        cornerPoint = new Pair<Integer, Integer>(screenWidth, screenHeight);
        break;
    }
    return cornerPoint;
  }

  public static void postWindowSize(int windowWidth, int windowHeight) {
    PlayerUtils.post(new WindowSizeTask(windowWidth, windowHeight));
  }

  public static void postWindowPosition(int x, int y) {
    PlayerUtils.post(new WindowPositionTask(x, y));
  }

  /**
   * Width is a share of screenWidth by shape and height keeps the video's ratio. With screenWidth
   * 1080: 1280 x 720 gives 540 x 303 (half width), 720 x 1280 gives 360 x 640 (a third), a square
   * gives 432 x 432 (two fifths), and a zero or negative side gives 540 x 540.
   */
  public static Pair<Integer, Integer> computeWindowSize(int width, int height) {
    int mWidth, mHeight;
    if (width <= 0 || height <= 0) {
      mWidth = screenWidth / 2;
      mHeight = screenWidth / 2;
    } else if (width > height) {
      mWidth = screenWidth / 2;
      mHeight = (int) (1.0 * mWidth / width * height);
    } else if (width < height) {
      mWidth = screenWidth / 3;
      mHeight = (int) (1.0 * mWidth / width * height);
    } else {
      mWidth = screenWidth * 2 / 5;
      mHeight = (int) (1.0 * mWidth / width * height);
    }
    Pair<Integer, Integer> pair = new Pair<Integer, Integer>(mWidth, mHeight);
    return pair;
  }

  /**
   * Called through VideoPlayListener.onComplete; with no window view the completion is ignored.
   */
  private static void onVideoCompleted() {
    if (windowPlayView == null) {
      return;
    }

    // 上报：play video 小窗
    QzoneVideoRecommendListAdapter.VideoItemData data = getVideoItemAt(currentPosition);
    String vid = data == null ? null : data.getVideoId();
    // Reports the finished row's play time and zeroes the count before the next row is started by
    // the posted task; startTimeMillis is left unchanged here.
    playedDuration += System.currentTimeMillis() - startTimeMillis;
    reportClick("10", "3", "1", buildReportParams(vid, playedDuration));
    playedDuration = 0;
    // 自动播放下一篇
    PlayerUtils.post(new NextVideoTask());
  }

  // 从显示窗口回到推荐页面
  public static void backToRecommend() {
    PlayerUtils.log(4, TAG, "backToRecommendFloat: position=" + currentPosition);
    // Only rows with viewType 2 and non-null info are passed on, so the list footer (viewType 3)
    // and other rows are dropped; currentPosition is passed unchanged and still counts the dropped
    // rows.
    ArrayList<VideoRecommendInfo> videoList = new ArrayList<VideoRecommendInfo>();
    if (videoItems != null) {
      for (QzoneVideoRecommendListAdapter.VideoItemData data : videoItems) {
        if (data.viewType == 2 && data.info != null) {
          videoList.add(data.info);
        }
      }
    }
    // With an activity on top the list goes straight to launchVideoList; otherwise the list is
    // left in JumpToVideoFloatDataHolder, since launchTranslucent takes no list argument.
    if (BaseActivity.getTopActivity() != null) {
      QzoneVideoRecommendActivity.launchVideoList(BaseActivity.getTopActivity(), 3, 0, videoList, currentPosition, extraParams);
    } else {
      JumpToVideoFloatDataHolder.videoList = videoList;
      QzoneVideoRecommendActivity.launchTranslucent(BaseApplicationImpl.getContext(), 3, 0, currentPosition, extraParams);
    }

    QzoneVideoRecommendListAdapter.VideoItemData data = getVideoItemAt(currentPosition);
    String vid = data == null ? null : data.getVideoId();
    // 上报：回到推荐页 小窗
    reportClick("10", "4", "1", QzoneVideoWindowPlayManager.buildReportParams(vid));

    // Hides last, so the report above still finds the current row before hideWindow reports and
    // resets.
    QzoneVideoWindowPlayManager.hideWindow();
  }

  /**
   * 预加载下一个
   */
  public static void preloadNext() {
    requestPreload();
  }

  /**
   * A static handoff slot for the video list when the recommend activity is launched without a top
   * activity.
   */
  public static class JumpToVideoFloatDataHolder {
    public static ArrayList<VideoRecommendInfo> videoList;

    public JumpToVideoFloatDataHolder() {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }
  }

  public static class OrientationListener extends OrientationEventListener {
    public OrientationListener(Context context) {
      super(context);
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public void onOrientationChanged(int i) {
      PlayerUtils.log(3, TAG, "MyOrientationDetector.onOrientationChanged:" + i);
      int curOrientation = getOrientation();
      if (i >= 15 && i <= 345) {
        if (i > 75 && i < 105) {
          curOrientation = TYPE_ONE;
        } else if (i > 245 && i < 285) {
          curOrientation = TYPE_THREE;
        }
      } else {
        curOrientation = TYPE_NONE;
      }

      if (curOrientation != QzoneVideoWindowPlayManager.getOrientation()) {
        QzoneVideoWindowPlayManager.updateOrientation(curOrientation);
      }
    }
  }

  /**
   * Each call swaps screenWidth and screenHeight regardless of which code it moves to, then queues
   * the dismiss task 300 ms later on the background handler.
   */
  private static void applyOrientation(int orientation) {
    QzoneVideoWindowPlayManager.orientation = orientation;

    int tmp = screenWidth;
    screenWidth = screenHeight;
    screenHeight = tmp;

    handler.postDelayed(new WindowPlayDismissTask(), DELAY_SHORT_MS * 3 / 2);
  }

  public static void updateOrientation(int orientation) {
    applyOrientation(orientation);
  }

  public static void onRecommendResult(QZoneResult result) {
    parseRecommendResult(result);
  }

  /**
   * A failed or empty result sets hasMore to false so requestPreload stops asking; on success the
   * attach info and hasMore come from the bundle and any rows returned are appended.
   */
  private static void parseRecommendResult(QZoneResult result) {
    if (result != null && result.getSucceed() && result.getData() != null) {
      Bundle bundle = (Bundle) result.getData();
      ArrayList<VideoRecommendInfo> videoList = ParcelableWrapper.getArrayListFromBundle(bundle, "key_video_recommend_info_list");
      QzoneVideoWindowPlayManager.attachInfo = bundle.getString("key_video_recommend_attach_info");
      QzoneVideoWindowPlayManager.hasMore = bundle.getInt("key_video_recommend_hasmore") != 0;
      if (videoList != null) {
        appendRecommendItems(videoList);
      }
    } else {
      QzoneVideoWindowPlayManager.hasMore = false;
    }
  }

  /**
   * 向recommend列表追加视频更多推荐数据
   */
  private static void appendRecommendItems(ArrayList<VideoRecommendInfo> videoList) {
    // An empty or null list is left alone, so rows that arrive then are dropped.
    if (videoItems == null || videoItems.size() <= 0) {
      return;
    }
    // 移除末尾项
    videoItems.remove(videoItems.size() - 1);
    QzoneVideoRecommendListAdapter.VideoItemData itemData = null;
    for (VideoRecommendInfo info : videoList) {
      itemData = new QzoneVideoRecommendListAdapter.VideoItemData();
      itemData.info = info;
      itemData.viewType = 2;
      // Ad rows get feed type 2 and start with the title expanded and the summary marked as
      // measured; other rows get feed type 1 with both false.
      itemData.feedType = info.isAdFeeds() ? 2 : 1;
      itemData.isTitleExpanded = info.isAdFeeds();
      itemData.isSummaryMeasured = info.isAdFeeds();
      videoItems.add(itemData);
    }
    // 追加末尾项
    itemData = new QzoneVideoRecommendListAdapter.VideoItemData();
    itemData.viewType = 3;
    videoItems.add(itemData);
  }

  // 预加载
  private static void requestPreload() {
    // Needs more rows on the server and at least two rows locally, since the request is built from
    // the row at index 1.
    if (!hasMore || videoItems == null || videoItems.size() < 2) {
      return;
    }
    VideoRecommendInfo nextVideo = videoItems.get(1).info;
    // The request is posted to the business thread; its result is expected to come back through
    // onRecommendResult.
    QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").post(new VideoRecommendTask(nextVideo));
  }

  /**
   * 获取底部虚拟自控件高度
   */
  private static int getSmartBarHeight(Context context) {
    // Returns 0 unless the manufacturer string matches and the system setting read here is not 1
    // (a missing setting reads as 0).
    int notchHeight = 0;
    boolean is_mz = Build.MANUFACTURER.equals("Meizu");
    int autoHideStatus = Settings.System.getInt(context.getContentResolver(), "mz_smartbar_auto_hide", 0);
    boolean autoHide = autoHideStatus == 1;
    if (is_mz && !autoHide) {
      try {
        // Reads a platform-internal dimen id by reflection; any failure, such as a missing class
        // or field, falls back to the standard navigation bar height.
        Class<?> c = Class.forName("com.android.internal.R$dimen");
        Object obj = c.newInstance();
        Field field = c.getField("mz_action_button_min_height");
        int height = Integer.parseInt(field.get(obj).toString());
        notchHeight = context.getResources().getDimensionPixelSize(height);
      } catch (Throwable e) {
        notchHeight = getNavigationBarHeight(context);
      }
    }
    return notchHeight;
  }

  /**
   * 通过系统资源计算 Navigation Bar Height
   */
  private static int getNavigationBarHeight(Context context) {
    try {
      Resources resources = context.getResources();
      int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
      if (resourceId > 0) {
        //是true表示有虚拟键，false表示没有虚拟键
        boolean hasNav = resources.getBoolean(resourceId);
        if (hasNav) {
          int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
          if (resId > 0) {
            return resources.getDimensionPixelSize(resId);
          }
        }
      }
    } catch (Throwable e) {
      PlayerUtils.log(5, TAG, "getNormalNavigationBarHeight() exception:" + PlayerUtils.getStackTraceString(e));
    }
    return 0;
  }

  /**
   * Sends one click report with the logged-in user's id, a fixed refer id and source type, and the
   * caller's four fields; actCkModel goes into extraInfo, usually the JSON from buildReportParams.
   */
  public static void reportClick(String actModel, String actId, String actSchema, String actCkModel) {
    QZoneClickReport.ReportInfo reportInfo = new QZoneClickReport.ReportInfo();

    reportInfo.uin = LoginData.getInstance().getUin();
    reportInfo.referId = String.valueOf(1000027);
    reportInfo.sourceType = 5;
    reportInfo.actionType = actModel;
    reportInfo.subactionType = actId;
    reportInfo.actionSchema = actSchema;
    reportInfo.extraInfo = actCkModel;

    ClickReport.report(reportInfo, true);
  }

  /**
   * Builds the JSON extra with device info, a fixed device code, the vid and the stay time in
   * milliseconds; a null vid is left out by toJsonString.
   */
  public static String buildReportParams(String vid, long stayTime) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("mobile_type", getDeviceInfo());
    params.put("device", "2");
    params.put("vid", vid);
    params.put("stay_time", String.valueOf(stayTime));
    return toJsonString(params);
  }

  public static String buildReportParams(String vid) {
    return buildReportParams(vid, 0L);
  }

  private static String getDeviceInfo() {
    // Joins the build brand, device, display, hardware, manufacturer, model and product with
    // underscores.
    StringBuilder builder = new StringBuilder();
    builder.append(android.os.Build.BRAND).append("_").append(android.os.Build.DEVICE).append
        ("_").append(Build.DISPLAY).append("_").append(Build.HARDWARE).append("_")
        .append(Build.MANUFACTURER).append("_")
        .append(Build.MODEL).append("_").append(Build.PRODUCT);
    return builder.toString();
  }

  /**
   * params 转换成字符串
   */
  private static String toJsonString(HashMap<String, String> params) {
    // Entries with a null key or value are skipped; a JSON error is logged and an empty string
    // returned instead of a partial object.
    if (params == null) {
      return "";
    }
    JSONObject json = new JSONObject();
    try {
      Set<String> keys = params.keySet();
      for (String key : keys) {
        if (key != null && params.get(key) != null) {
          json.put(key, params.get(key));
        }
      }
      return json.toString();
    } catch (JSONException e) {
      PlayerUtils.log(6, TAG, "convertHashMapToJSONString: JSONException when convert HashMap data - " + e
          .getMessage());
    }
    return "";
  }

  /**
   * Only completion is acted on; start, progress and stop events are received and ignored.
   */
  static class VideoPlayListener implements BaseVideoManager.VideoPlayInfoListener {

    private VideoPlayListener() {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public void onPlayStart(VideoPlayInfoHolder videoPlayInfoHolder) {

    }

    @Override
    public void onProgress(VideoPlayInfoHolder videoPlayInfoHolder) {

    }

    @Override
    public void onStop(VideoPlayInfoHolder videoPlayInfoHolder) {

    }

    @Override
    public void onComplete(VideoPlayInfoHolder videoPlayInfoHolder) {
      QzoneVideoWindowPlayManager.onVideoCompleted();
    }
  }

}
