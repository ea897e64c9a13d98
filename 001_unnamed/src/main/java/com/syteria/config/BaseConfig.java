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
