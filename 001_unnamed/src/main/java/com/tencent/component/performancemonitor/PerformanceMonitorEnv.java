/*
 * Abstract configuration that the host supplies to the monitor, held as a process-wide singleton.
 * The host subclasses it and calls init with a context and the instance; getInstance throws until
 * that call is made. It provides the context, the handlers from MonitorHandlerThread, and settings
 * that MonitorManager reads, such as thresholds, switches and the user id.
 */
package com.tencent.component.performancemonitor;

import android.content.Context;
import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.File;

import mqq.app.MobileQQ;

public abstract class PerformanceMonitorEnv {

	private static volatile PerformanceMonitorEnv sInstance = null;
	private static volatile Context appContext = null;

	/**
	 * Stores both values without checks, so a later call replaces earlier ones, and passing a null
	 * env leaves the class uninitialised.
	 */
	public static void init(Context context, PerformanceMonitorEnv env) {
		appContext = context;
		sInstance = env;
	}

	public static PerformanceMonitorEnv getInstance() {
		if (sInstance == null) {
			throw new RuntimeException("PerformanceMonitorEnv 没有初始化！！！");
		}
		return sInstance;
	}

	/** Whether the host has called init. */
	public static boolean isInitialized() {
		return sInstance != null;
	}

	public PerformanceMonitorEnv() {
		if(NotDoVerifyClasses.sForceLoadMobileQQ){MobileQQ.class.getName();}
	}
	/** 获取Context **/
	public Context getContext() {
		return appContext;
	}

	/**
	 * Both handlers come from MonitorHandlerThread, so every subclass shares the same threads.
	 */
	public Handler getHandler() {

		return MonitorHandlerThread.getHandler();
	}

	public Handler getBackgroundHandler() {
		return MonitorHandlerThread.getBackgroundHandler();
	}

	/** 获取版本号 **/
	public abstract int getAppVersionCode();

	/** 获取当前版本名 **/
	public abstract String getAppVersion();

	/** 获取应用名 **/
	public abstract String getAppName();

	/** 获取主进程名 **/
	public abstract String getProcessName();

	/** 获取用户唯一标识符（uin） **/
	public abstract long getUin();

	/** 获取监测的线程阀值 **/
	public abstract int getLooperThreshold();

	/** 监测启停 **/
	public abstract boolean isTraceEnabled();

	/** 获取监测频率 **/
	public abstract long getPeriod();

	/** 获取生成文件新鲜度 **/
	public abstract long getReportTimeout();

	/** 获取生成场景超时时间 **/
	public abstract long getSceneTimeout();

	/** 获取监测类型，0 表示关闭 **/
	public abstract int getMonitorLevel();

	/** 获取线程监测的函数阀值 */
	public abstract int getFrameThreshold();

	/** 获取监测总开关，返回true则开启监测 **/
	public abstract boolean isMonitorEnabled();

	public abstract boolean packFiles(File[] file, File outputFile);
}
