package com.tencent.mobileqq.qzoneplayer.video;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.webkit.URLUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.VideoPlaybackReportInfo;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.VideoLoader;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;
import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.FeedVideoMainHandler;

/**
 * Process-wide static state; the dp fields, paints and icons hold usable values only after init.
 */
public class FeedVideoEnv
{
  public static FeedResources feedResources;
  public static FeedVideoExternalFunc externalFunc;
  public static PlayerResources playerResources;
  public static boolean largeMemoryDevice;
  public static boolean smallMemoryDevice;
  public static float density;
  /**
   * -1 marks a size not yet measured; the getters fill it lazily.
   */
  public static int screenShortSide = -1;
  public static int screenLongSide = -1;
  public static float cachedDensity = -1.0F;
  public static float cachedScaledDensity = -1.0F;
  
  /**
   * Height-to-width ratio used by isTallerThanAspect; 16:9 is about 1.78.
   */
  public static final float aspectRatio = 1.78F;
  public static Bitmap defaultCover;
  public static Drawable placeholderDrawable;
  public static Bitmap placeholderBitmap;
  public static final int warnLogLevel = 5;
  public static final int errorLogLevel = 6;
  
  public static int dp1;
  public static int dp3;
  public static int dp4;
  public static int dp5;
  public static int dp8;
  public static int dp10;
  public static int dp12;
  public static int dp20;
  public static int dp22;
  public static int dp24;
  public static int dp25;
  public static int dp27;
  public static int dp28;
  public static int dp32;
  public static int dp35;
  public static int dp40;
  public static int dp42;
  public static int dp42Alt;
  public static int dp58;
  public static int dp60;
  public static int size70dp;
  public static int size76dp;
  
  public static int controlBarHeight;
  public static int contentWidth;
  
  public static Paint textPaint = new Paint(1);
  static int countTextBaseline;
  static int digitWidth;
  static int quoteWidth;
  public static Paint titlePaint = new Paint(1);
  public static int titleTextBaseline;
  static int titleCharWidth;
  public static Paint scrimPaint = new Paint(1);
  
  static Drawable loadingIcon;
  
  static Drawable errorIcon;
  static Drawable replayIcon;
  static Drawable mutedIcon;
  static int playIconWidth;
  static int playIconHeight;
  static int smallIconWidth;
  static int smallIconHeight;
  static int largeIconSize;

  // ---- what the video covers and the video manager read (sizes set by init) -------------------

  /** Paint for the cover bitmaps: filtered, so scaled frames stay smooth. */
  public static final Paint BITMAP_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);
  /** The play icon drawn in the middle of a cover that is not playing. */
  public static Drawable PLAY_ICON;
  /** Icons, text spacing and the width of one character of the two buttons on a failed cover. */
  public static int BUTTON_ICON_WIDTH;
  public static int BUTTON_ICON_HEIGHT;
  public static int BUTTON_SPACING;
  public static int BUTTON_TEXT_MARGIN;
  public static int BUTTON_CHAR_WIDTH;
  /** Covers smaller than this (either side) draw no icons. */
  public static int MIN_ICON_AREA_SIZE;
  /** The touch area in the lower right corner of a cover, and its distance from the edges. */
  public static int CORNER_AREA_WIDTH;
  public static int CORNER_AREA_HEIGHT;
  public static int CORNER_MARGIN;
  /** Width of a video cover in a feed, and of one without a title. */
  public static int DEFAULT_COVER_WIDTH;
  public static int NO_TITLE_COVER_WIDTH;
  /** Height of the title bar over the list: a video under it counts as out of sight. */
  public static int titleBarHeight;
  /** Half the height of a feed video. */
  public static int videoHalfHeight;
  /** Set while clicks on the covers must be ignored. */
  public static volatile boolean CLICK_BLOCKED;
  /** Set while no video may start to play. */
  public static volatile boolean videoPlayBlocked;
  /** Set when the feed plays videos on its own (auto play switched on in the settings). */
  public static volatile boolean enabled;
  /** Set when auto play is limited to wifi. */
  public static volatile boolean autoPlayOnWifi;
  /** Set on devices where the video views must not use hardware acceleration. */
  public static volatile boolean closeHardwareAccelerated;

  /** Switches of the covers, read from the "MiniVideo" configuration of the host. */
  public static final CoverConfig CONFIG = new CoverConfig();

  public static class CoverConfig
  {
    /** Whether a cover whose picture size changed asks for a new layout. */
    public boolean isForceLayoutEnabled()
    {
      return getConfig("VideoCoverForceLayout", 1) != 0;
    }

    /** Whether a cover without title uses the narrower NO_TITLE_COVER_WIDTH. */
    public boolean isNoTitleCoverEnabled()
    {
      return getConfig("VideoCoverNoTitleWidth", 0) != 0;
    }

    private static int getConfig(String key, int defaultValue)
    {
      return externalFunc == null ? defaultValue : externalFunc.getConfigInt(WnsConfig.MINI_VIDEO_MODULE, key, defaultValue);
    }
  }

  /**
   * Main-thread handler of the covers: message 5 redraws the cover in obj, message 6 lays it out
   * again and redraws it.
   */
  public static final Handler UI_HANDLER = new Handler(Looper.getMainLooper())
  {
    @Override
    public void handleMessage(android.os.Message msg)
    {
      if (!(msg.obj instanceof android.view.View)) {
        return;
      }
      android.view.View cover = (android.view.View)msg.obj;
      if (msg.what == 6) {
        cover.requestLayout();
      }
      if ((msg.what == 5) || (msg.what == 6)) {
        cover.invalidate();
      }
    }
  };
  
  public FeedVideoEnv()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  /**
   * fc and ef must be non-null because both are called below; ec is only stored. getContext needs
   * PlayerConfig to already hold the app context.
   */
  public static void init(FeedResources fc, PlayerResources ec, FeedVideoExternalFunc ef)
  {
    feedResources = fc;
    playerResources = ec;
    externalFunc = ef;
    try
    {
      // Memory class is read only on SDK 11 to 16; elsewhere both flags keep their previous
      // values, false at start.
      if ((Build.VERSION.SDK_INT >= 11) && (Build.VERSION.SDK_INT <= 16))
      {
        ActivityManager am = (ActivityManager)getContext().getSystemService("activity");
        // getMemoryClass is in megabytes, so 64 MB or more counts as large.
        largeMemoryDevice = am.getMemoryClass() >= 64;
        smallMemoryDevice = !largeMemoryDevice;
      }
    }
    catch (Throwable exp)
    {
      PlayerUtils.log(6, "FeedVideoEnv", PlayerUtils.getStackTraceString(exp));
      // On any failure the device counts as neither large nor small.
      smallMemoryDevice = (largeMemoryDevice = false);
    }
    // Called directly so sizes are re-read even when already cached.
    initScreenSize();
    // Must be set before the dpToPx calls below, which multiply by it.
    density = getDensity();
    screenShortSide = getScreenShortSide();
    dp1 = dpToPx(1.0F);
    dp3 = dpToPx(3.0F);
    dp4 = dpToPx(4.0F);
    dp5 = dpToPx(5.0F);
    dp8 = dpToPx(8.0F);
    dp10 = dpToPx(10.0F);
    dp12 = dpToPx(12.0F);
    dp20 = dpToPx(20.0F);
    dp22 = dpToPx(22.0F);
    dp24 = dpToPx(24.0F);
    dp25 = dpToPx(25.0F);
    dp27 = dpToPx(27.0F);
    dp28 = dpToPx(28.0F);
    dp32 = dpToPx(32.0F);
    dp35 = dpToPx(35.0F);
    dp40 = dpToPx(40.0F);
    dp42 = dpToPx(42.0F);
    // Same 42 dp as dp42, held in a separate field.
    dp42Alt = dpToPx(42.0F);
    dp58 = dpToPx(58.0F);
    dp60 = dpToPx(60.0F);
    size70dp = dpToPx(70.0F);
    size76dp = dpToPx(76.0F);
    
    // 43 dp in total, e.g. 84 + 2 = 86 px at density 2.
    controlBarHeight = dp42 + dp1;
    
    placeholderDrawable = new ColorDrawable(fc.getColor(1642));
    defaultCover = ef.toBitmap(fc.getDrawable(1108));
    placeholderBitmap = ef.toBitmap(fc.getDrawable(1109));
    // Short side minus a 10-unit margin on each side, scaled by scaledDensity: 1080 - 30 * 2 =
    // 1020 at scaledDensity 3.
    contentWidth = getScreenShortSide() - (int)(getScaledDensity() * 10.0F) * 2;
    
    textPaint.setColor(-1);
    float textSize = spToPx(12.0F);
    textPaint.setTextSize(textSize);
    // Centres text vertically in a dp22-tall box; ascent is negative. At 44 px with ascent -22 and
    // descent 6: (44 - 6 + 22) / 2 = 30.
    countTextBaseline = ((int)((dp22 - textPaint.descent() - textPaint.ascent()) / 2.0F));
    // Width of a single '8' at the 12 sp count size.
    digitWidth = ((int)textPaint.measureText("8"));
    quoteWidth = ((int)textPaint.measureText("''"));
    
    titlePaint.setColor(-1);
    titlePaint.setTextSize(spToPx(16.0F));
    titleTextBaseline = ((int)((dp42 - titlePaint.descent() - titlePaint.ascent()) / 2.0F));
    // Width of one CJK character at the 16 sp title size.
    titleCharWidth = ((int)titlePaint.measureText("解"));
    
    // Black at alpha 128 of 255, about half opacity.
    scrimPaint.setColor(Color.argb(128, 0, 0, 0));
    
    loadingIcon = fc.getDrawable(1101);
    errorIcon = fc.getDrawable(1102);
    replayIcon = fc.getDrawable(1103);
    mutedIcon = fc.getDrawable(1104);
    playIconWidth = dpToPx(60.0F);
    playIconHeight = dpToPx(60.0F);
    smallIconWidth = dpToPx(40.0F);
    smallIconHeight = dpToPx(40.0F);
    // Truncates instead of rounding, so it can be one pixel below size76dp.
    largeIconSize = ((int)(76.0F * getDensity()));

    PLAY_ICON = fc.getDrawable(1103);
    BUTTON_ICON_WIDTH = dp22;
    BUTTON_ICON_HEIGHT = dp22;
    BUTTON_SPACING = dp20;
    BUTTON_TEXT_MARGIN = dp5;
    // The button texts use textPaint; one CJK character at that size.
    BUTTON_CHAR_WIDTH = ((int)textPaint.measureText("解"));
    MIN_ICON_AREA_SIZE = playIconWidth;
    CORNER_AREA_WIDTH = dp60;
    CORNER_AREA_HEIGHT = dp40;
    CORNER_MARGIN = dp5;
    DEFAULT_COVER_WIDTH = contentWidth;
    NO_TITLE_COVER_WIDTH = contentWidth * 2 / 3;
    titleBarHeight = dpToPx(50.0F);
    // A 16:9 video across the content width.
    videoHalfHeight = contentWidth * 9 / 16 / 2;
  }
  
  public static boolean isTallerThanAspect(int width, int height)
  {
    // E.g. width 100 gives 178; a height of 179 or more counts as taller.
    double standardHeight = Math.ceil(width * 1.78F);
    return standardHeight < height;
  }
  
  public static boolean isUrlEmpty(PictureUrl url)
  {
    return (url == null) || (TextUtils.isEmpty(url.url));
  }
  
  /**
   * Rounds to nearest; returns 0 until init has set density.
   */
  public static int dpToPx(float dp)
  {
    return Math.round(density * dp);
  }
  
  public static int pxToDp(float px)
  {
    return Math.round(px / density);
  }
  
  /**
   * Returns the part after the host and before any query; non-web input comes back as is. Passing
   * true skips the scheme check.
   */
  public static String extractUrlPath(String url, boolean isWebUrl)
  {
    if (url == null) {
      return null;
    }
    String fileName = url;
    if (!(isWebUrl ? isWebUrl : isWebUrl(url))) {
      fileName = url;
    } else {
      int prefixEnd = url.indexOf('/', 8);
      
      int postfixStart = url.indexOf("?");
      // With no slash after the host (before any query) the whole url is returned unchanged.
      if ((prefixEnd != -1) && ((postfixStart == -1) || (prefixEnd < postfixStart))) {
        if (postfixStart != -1) {
          fileName = url.substring(prefixEnd + 1, postfixStart);
        } else {
          fileName = url.substring(prefixEnd + 1);
        }
      }
    }
    return fileName;
  }
  
  private static boolean isWebUrl(String path)
  {
    if (!TextUtils.isEmpty(path)) {
      // Explicit http and https prefixes first, otherwise any network URL that is not a file URL.
      return (path.startsWith("http://")) || 
        (path.startsWith("https://")) || 
        ((!URLUtil.isFileUrl(path)) && (URLUtil.isNetworkUrl(path)));
    }
    return false;
  }
  
  /**
   * Formats as m:ss rounded to the nearest second; minutes are not capped, so two hours gives
   * "120:00".
   */
  public static String formatDuration(long durationInMS)
  {
    StringBuilder builder = new StringBuilder();
    // From 59.5 s on, rounding to whole seconds reaches a full minute
    if (durationInMS >= 59500L)
    {
      long min = durationInMS / 60000L;
      int sec = (int)Math.round(durationInMS % 60000L * 1.0D / 1000.0D);
      // Only when the remainder is 59.5 s or more: 119600 ms gives min 1, sec 60, corrected to
      // "2:00".
      if (sec >= 60)
      {
        min += sec / 60;
        sec %= 60;
      }
      builder.append(min).append(":");
      // Pads single digits, e.g. 125400 ms gives "2:05".
      if (sec > 9) {
        builder.append(sec);
      } else {
        builder.append("0").append(sec);
      }
    }
    else
    {
      // Below 59.5 s the minute is always 0, e.g. 59499 ms gives "0:59".
      int sec = (int)Math.round(durationInMS * 1.0D / 1000.0D);
      builder.append("0:");
      if (sec > 9) {
        builder.append(sec);
      } else {
        builder.append("0").append(sec);
      }
    }
    return builder.toString();
  }
  
  public static float spToPx(float sp)
  {
    // The result follows the user's font scale; unlike density it is not
    // cached.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
  }
  
  public static float getDensity()
  {
    // -1 is the unset marker; the first value read is reused on later calls, so display changes
    // after that are not picked up.
    if (cachedDensity == -1.0F) {
      cachedDensity = getContext().getResources().getDisplayMetrics().density;
    }
    return cachedDensity;
  }
  
  public static float getScaledDensity()
  {
    if (cachedScaledDensity == -1.0F) {
      cachedScaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
    }
    return cachedScaledDensity;
  }
  
  public static int getScreenShortSide()
  {
    if (screenShortSide == -1) {
      initScreenSize();
    }
    return screenShortSide;
  }
  
  public static int getScreenLongSide()
  {
    if (screenLongSide == -1) {
      initScreenSize();
    }
    return screenLongSide;
  }

  /** The current height of the display in pixels (it follows the orientation). */
  public static int getScreenHeight()
  {
    return getContext().getResources().getDisplayMetrics().heightPixels;
  }

  /** Side length of the square a feed video is shown in: the feed's content width. */
  public static int getVideoSize()
  {
    if (contentWidth > 0) {
      return contentWidth;
    }
    return getScreenShortSide() - (int)(getScaledDensity() * 10.0F) * 2;
  }
  
  /**
   * The smaller display dimension is always the short side, whatever the orientation.
   */
  private static void initScreenSize()
  {
    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    int width = displayMetrics.widthPixels;
    int height = displayMetrics.heightPixels;
    if (width < height)
    {
      screenShortSide = width;
      screenLongSide = height;
    }
    else
    {
      screenShortSide = height;
      screenLongSide = width;
    }
  }
  
  public static Context getContext()
  {
    return PlayerConfig.getInstance().getAppContext();
  }
  
  /**
   * Takes an explicit context, unlike the two checks below, which use getContext.
   */
  public static boolean isNetworkConnected(Context context)
  {
    ConnectivityManager conman = (ConnectivityManager)context.getSystemService("connectivity");
    NetworkInfo info = conman.getActiveNetworkInfo();
    return (info != null) && (info.isConnected());
  }
  
  /**
   * Bound to the main looper when the class loads.
   */
  public static Handler mainHandler = new FeedVideoMainHandler(Looper.getMainLooper());
  
  private static boolean isMainThread()
  {
    Looper mainLooper = Looper.getMainLooper();
    if (mainLooper != null) {
      return mainLooper.getThread() == Thread.currentThread();
    }
    return false;
  }
  
  public static boolean isMobileNetwork()
  {
    ConnectivityManager conman = (ConnectivityManager)getContext().getSystemService("connectivity");
    NetworkInfo networkInfo = conman.getActiveNetworkInfo();
    // Type 0 is TYPE_MOBILE.
    return (networkInfo != null) && (networkInfo.getType() == 0);
  }
  
  public static boolean isWifiNetwork()
  {
    ConnectivityManager conman = (ConnectivityManager)getContext().getSystemService("connectivity");
    NetworkInfo networkInfo = conman.getActiveNetworkInfo();
    // Type 1 is TYPE_WIFI.
    return (networkInfo != null) && (networkInfo.getType() == 1);
  }
  
  /**
   * Supplied by the host; init stores the instance and calls drawableToBitmap on it straight away.
   */
  public static abstract interface FeedVideoExternalFunc
  {
    public abstract Bitmap toBitmap(Drawable paramDrawable);

    /** The player has prepared a video. */
    public abstract void onPrepare();

    public abstract void reportEvent(String paramString1, String paramString2, String paramString3);

    /** A feed video was clicked to be opened. */
    public abstract void trackClick();

    public abstract void reportEventWithFlag(String paramString1, String paramString2, String paramString3, boolean paramBoolean);

    /** A play's result; the detail is JSON with "video_url", "what" and "extra". */
    public abstract void reportSuccessRate(boolean paramBoolean, String paramString);

    public abstract void reportPlayInfo(List<VideoPlayInfo> paramList);

    public abstract void clearFeedCache();

    public abstract void onPlayStart(int paramInt1, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, int paramInt2, Map<Integer, String> paramMap, int paramInt3);

    /** An ad video's play: start and current position, end and first-play flags, autoplay, state. */
    public abstract void onPlayStateChanged(int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, int paramInt3, Map<Integer, String> paramMap, int paramInt4);

    public abstract boolean isPlayAllowed();

    public abstract boolean isFeedEnabled();

    public abstract boolean isAutoPlayEnabled();

    public abstract boolean allowPlaybackOnMobile();

    /** The mobile-data dialog; mode 0 after leaving wifi, 1 before playing on mobile data. */
    public abstract void showMobileTip(DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2, int paramInt);

    public abstract void onRelease();

    public abstract void initEnv(Context paramContext);

    public abstract void onPlayInfo(Context paramContext, VideoPlayInfo paramVideoPlayInfo, String paramString, VideoPlaybackReportInfo paramVideoPlaybackReportInfo);

    public abstract boolean isSupportWifiTip();

    public abstract void requestVideoUrl(String paramString1, String paramString2, String paramString3, String paramString4, OnVideoUrlCallback paramOnVideoUrlCallback);

    public abstract void reportVideoUrl(String paramString);

    public abstract void resetLoader(boolean paramBoolean);

    public abstract void onContextDetach(Context paramContext);

    public abstract HttpRetryLogic getRetryLogic();

    public abstract void checkIllegalVideo(String paramString, onVideoIllegalCallback paramonVideoIllegalCallback);

    public abstract List<String> getUrlList(String paramString);

    /** The started thread the video manager handles its messages on. */
    public abstract HandlerThread createHandlerThread();

    public abstract boolean isDownloadEnabled();

    public abstract void openUrl(Context paramContext, String paramString);

    public abstract boolean isPreloadEnabled();

    public abstract void reportVideoError(String paramString);

    public abstract void onPersonalize();

    public abstract void reportSuccessRateStat(boolean paramBoolean);

    /** The loader (proxy and cache) the videos are played through. */
    public abstract VideoLoader getVideoLoader();

    public abstract long getDefaultId();

    public abstract void showToast(String paramString);

    public abstract boolean isCacheEnabled();

    public abstract int getConfigInt(String paramString1, String paramString2, int paramInt);

    /**
     * Debug builds of a host show more (toasts with error details); a host without a debug mode
     * keeps this answer.
     */
    public default boolean isDebugMode()
    {
      return false;
    }

    /**
     * A test switch of a host that makes every video key count as expired, to try the key renewal;
     * off unless the host turns it on.
     */
    public default boolean isForceVkeyOutDate()
    {
      return false;
    }
  }
  
  /**
   * Config key names paired with default values; the bytes threshold has no default here.
   */
  public static class WnsConfig
  {
    public static final String NETWORK_TIPS_DELAY_KEY = "videoNetworkTipsDelayShowTime";
    public static final int NETWORK_TIPS_DELAY = 12;
    public static final String DOWNLOAD_SEC_THRESHOLD_KEY = "VideoviewDownloadSecThreshold";
    public static final int DOWNLOAD_SEC_THRESHOLD = 12;
    public static final String DOWNLOAD_BYTES_THRESHOLD_KEY = "VideoviewDownloadBytesThreshold";
    public static final int DEFAULT_TIMEOUT = 30000;
    public static final String MINI_VIDEO_MODULE = "MiniVideo";
    
    public WnsConfig()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }
  }
}
