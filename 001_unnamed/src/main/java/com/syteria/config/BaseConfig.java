package com.syteria.config;

import android.util.DisplayMetrics;

import com.tencent.qphone.base.util.BaseApplication;

public class BaseConfig
{

	public static final boolean isUserDebug = false;

	private static float mDensity;
	private static int screenWidth;
	private static int screenHeight;
	public static int densityDpi;
	/**
	 * The device as the feed requests describe it: "key=value" pairs joined with '&' (model,
	 * manufacturer, system version, API level, screen size in pixels and density), built once when
	 * the class loads.
	 */
	public static String deviceInfo;
	/**
	 * Most rows a flung list may show and still prefetch images; 0 or less sets no limit.
	 */
	public static int listViewCountFlag = 0;

    /**Feed事件上报时间间隔*/
	private static int mAppFeedTime = 1000;

	// 是否上传事件数据
	private static boolean isAppFeedReport = true;

	/**
	 * Density and dpi are read only once, when the class loads. The application context must
	 * already exist before this class is first touched.
	 */
	static
	{
		DisplayMetrics dm = null;
		dm = BaseApplication.getContext().getResources().getDisplayMetrics();
		mDensity = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		densityDpi = dm.densityDpi;
		deviceInfo = "model=" + android.os.Build.MODEL
				+ "&manufacturer=" + android.os.Build.MANUFACTURER
				+ "&osver=" + android.os.Build.VERSION.RELEASE
				+ "&api=" + android.os.Build.VERSION.SDK_INT
				+ "&width=" + screenWidth + "&height=" + screenHeight
				+ "&density=" + mDensity;
	}

	/**
	 * Pixel format code of the feed's text bitmaps: 1 (ARGB_8888) when the app may use at least
	 * 128 MB, else 0 (the compact ARGB_4444).
	 */
	public static int getBitmapConfig()
	{
		android.app.ActivityManager am = (android.app.ActivityManager)
				BaseApplication.getContext().getSystemService(android.content.Context.ACTIVITY_SERVICE);
		return am != null && am.getMemoryClass() >= 128 ? 1 : 0;
	}

	/** Height of the screens' title bar, the status bar above it included. */
	public static int getTitleBarHeight()
	{
		android.content.Context context = BaseApplication.getContext();
		return context.getResources().getDimensionPixelSize(com.tencent.mobileqq.R.dimen.title_bar_height)
				+ com.tencent.widget.immersive.ImmersiveUtils.getStatusBarHeight(context);
	}

	/** Whether an accessibility service (a screen reader) is on. */
	public static boolean isAccessibilityEnabled()
	{
		android.view.accessibility.AccessibilityManager am = (android.view.accessibility.AccessibilityManager)
				BaseApplication.getContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
		return am != null && am.isEnabled();
	}

	/**
	 * Refreshes only the cached width and height. Density and dpi keep their load-time values.
	 */
	public static void onConfigChange()
	{
		DisplayMetrics dm = null;
		dm = BaseApplication.getContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/** The feed list's setting the screens hand to the feed component when the list starts or stops: listViewCountFlag. */
	public static int getListConfig()
	{
		return listViewCountFlag;
	}

	/** The feed list's setting the screens hand to the feed component with each scroll: listViewCountFlag, as getListConfig. */
	public static int getFeedScrollFlag()
	{
		return listViewCountFlag;
	}

	/** Factor from the server's picture sizes (in dp) to screen pixels: the display density. */
	public static float getImageScale()
	{
		return mDensity;
	}

	/** Height of a cover picture across the screen's width: 0.7 of the width on screens wider than 480 px, else 0.5. */
	public static int getCoverHeight()
	{
		int width = getScreenWidth();
		return width > 480 ? (int) (width * 0.7D) : (int) (width * 0.5D);
	}

	/** Whether the feed screens' banners are switched off (they show by default). */
	private static volatile boolean bannerDisabled = false;

	public static boolean isBannerDisabled()
	{
		return bannerDisabled;
	}

	public static void setBannerDisabled(boolean disabled)
	{
		bannerDisabled = disabled;
	}

	/** Least time between two clicks that are acted on, in milliseconds. */
	private static final long CLICK_INTERVAL = 500L;
	private static long lastClickTime = 0L;

	/**
	 * Whether a click comes too soon after the last one acted on (a double tap); a click that is
	 * not blocked becomes the new last one.
	 */
	public static synchronized boolean isClickBlocked()
	{
		long now = android.os.SystemClock.uptimeMillis();
		if (lastClickTime != 0L && now - lastClickTime < CLICK_INTERVAL)
		{
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public static float getDensity()
	{
		return mDensity;
	}

	/**
	 * Reads the current metrics on every call and does not use the cached fields.
	 */
	public static int getScreenWidth()
	{
		return BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight()
	{
		return BaseApplication.getContext().getResources().getDisplayMetrics().heightPixels;
	}

	public static int getDensityDpi()
	{
		return densityDpi;
	}

	/**
	 * Zero and negative values are ignored, so the interval stays at its last positive value (1000
	 * by default).
	 */
	public static void setAppFeedTime(int appFeedTime)
	{
		if (appFeedTime > 0)
		{
			mAppFeedTime = appFeedTime;
		}
	}

	public static int getAppFeedTime()
	{
		return mAppFeedTime;
	}

	public static boolean isAppFeedReport()
	{
		return isAppFeedReport;
	}

	public static void setAppFeedReport(boolean isReport)
	{
		isAppFeedReport = isReport;
	}
}
