/*
 * Base screen for the app's activities. It hooks the plugin activity lifecycle to keep a static
 * pointer to the resumed screen, to register for network-state changes, to report lifecycle events
 * to MemoryManager, and to release screenshot and shake-sensor resources. Messages for the
 * per-instance handler flow through dispatchMessage to onHandleMessage and then handleMessage,
 * which subclasses override. Network callbacks enter through onNetStateChanged2 and leave through
 * onNetworkChanged. Activity launches are wrapped so that a failed start is logged instead of
 * thrown, and nearly every method first reports its call to CrowdLogCat with a fixed string.
 */
package com.syteria.common.activities.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syteria.app.MemoryManager;
import com.syteria.common.account.LoginData;
import com.syteria.component.cache.CacheManager;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.network.NetworkState;
import com.syteria.network.NetworkState.NetworkStateListener;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.GesturePWDUnlockActivity;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.app.ScreenShot;
import com.tencent.mobileqq.app.ShakeListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.msf.sdk.SettingCloneUtil;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.theme.SkinnableActivityProcesser;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import unnamed.BaseActivityHandler;
import unnamed.NetworkStateMessenger;
import unnamed.NotifyAdapterRunnable;
import unnamed.ShakeSensorListener;
import unnamed.RegisterSensorRunnable;

/**
 * Implementing SkinnableActivityProcesser.Callback lets the skinProcesser built in onCreate call
 * back into onPreThemeChanged and onPostThemeChanged.
 */
public abstract class BaseActivity extends BasePluginActivity implements
        SkinnableActivityProcesser.Callback {

	/**
	 * Set in onResume and cleared in onPause, so it is null whenever no screen of this type is in
	 * the foreground. Being static, it is shared by every subclass, and only the most recently
	 * resumed screen is held.
	 */
	private static BaseActivity currentActivity = null;

	public static BaseActivity getCurrentActivity() {

		return currentActivity;
	}

	/**
	 * Overwritten in the constructor with the simple class name, so the empty initial value never
	 * survives construction.
	 */
	public String className = ""; // 当前类名

	/** The tag this screen logs under: its class name. */
	public String logTag = getClass().getSimpleName();

	/**
	 * Static, so one value is shared by all screens. Both setNetworkListening and
	 * onNetStateChanged2 write it, and the most recent write from any instance wins.
	 */
	private static boolean hasNetwork;  //当前是否有网络

	private ScreenShot screenShot;   //截屏效果

	/**
	 * Static accessors that let other code read the private screenShot of a given activity;
	 * setScreenShot stores the value and returns it.
	 */
	public static ScreenShot getScreenShot(BaseActivity activity) {
		return activity.screenShot;
	}

	public static ScreenShot setScreenShot(BaseActivity activity, ScreenShot ss) {
		activity.screenShot = ss;
		return activity.screenShot;
	}

	private static final int MODE_SINGLE = 1; // 单图模式
	private static final int MODE_MULTI = 2; // 多图模式
	protected static final int APP_ID_QZONE = 100001;
	protected static final int MENU_ID_HOME = 87;
	protected static final int MENU_ID_BACK = MENU_ID_HOME + 1;
	private static final int ACTION_SHARE = MENU_ID_HOME - 1;
	private static final int DEFAULT_STATE = 0; // 默认状态
	private static final int STATE_LOADING = 3;

	private static final int STATE_ERROR = 4;

	private static final int STATE_EMPTY = 5; // 无消息

	/**
	 * Shared across all instances. Starting at -1, which matches no orientation, makes the first
	 * portrait or landscape change always pass the check in onConfigurationChanged.
	 */
	private static int lastOrientation = -1;

	/**
	 * One listener object serves every screen; unregisterShakeListener removes this same instance
	 * from the sensor service.
	 */
	public static final ShakeListener shakeListener = new ShakeSensorListener();

	protected float density; // 当前的density

	private LinearLayout contentLayout;
	/**
	 * Stays 0 until onWindowFocusChanged finds the content view; callers that read it earlier get
	 * 0.
	 */
	private int contentTop = 0; // 内容的起始Top

	protected int statusBarHeight; // 状态栏的高度

	private AlphaAnimation fadeAnimation;

	public boolean paused; // 当前activity是否onPause

	private SkinnableActivityProcesser skinProcesser;

	/**
	 * Starting at 0 means the first hint always passes the 2000 ms check in showBackPressHint,
	 * because the current time minus 0 is far larger.
	 */
	private long lastToastTime = 0;

	private final long toastIntervalMs = 2 * 1000; // 两次返回提示之间的最短间隔
	private NetworkStateListener networkStateListener;

	protected boolean networkListening; // activity是否监听网络状态变化

	protected Thread uiThread; // 主线程

	private BaseActivity.OnContextMenuClosedListener contextMenuClosedListener; // 长按菜单关闭的监听器

	protected String pageTitle; // 页面的标题

	public static interface OnContextMenuClosedListener {

		public void onMenuClosed(Menu paramMenu);
	}

	public BaseActivity() {
		super();
		contextMenuClosedListener = null;
		// The handler is created in the constructor, before onCreate, so it exists as soon as the
		// object does; onDestroy later clears its queue.
		handler = new BaseActivityHandler(this);
		CrowdLogCat.getInstance().logStatic(
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqq4FaAyhpaiTi5Mv5tByTaAcxRscquykUN");
		className = getClass().getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqq+ElU0PAaYoPKMeftFKRYJBWwHOv9CRjt",
						1);

		QZLog.info("QZLog", "[Activity]" + getClass().getSimpleName()
				+ " onCreate");

		super.onCreate(savedInstanceState);


		// The density is captured once at create time and is not refreshed on configuration
		// changes.
		density = getResources().getDisplayMetrics().density;

		skinProcesser = new SkinnableActivityProcesser(this, this);


		// set default background
		getWindow().setBackgroundDrawableResource(2130840531);

		initStatusBarHeight();

		QZLog.log("RunmtimeInit", "Base onCreate");

		// 非延迟等待运行的初始化
		if (!isLatecyWaitRuntime())
			SyncManager.syncFromIntent(getIntent());

		// Android runs onCreate on the main thread, so this records that thread for isOnUiThread.
		// Until this line runs, uiThread is null and isOnUiThread returns false.
		uiThread = Thread.currentThread();

		checkScreenShotSetting(); //检查截屏相关的设定

		// Network listening is on by default for every screen; a subclass turns it off with
		// setNetworkListening(false).
		setNetworkListening(true);


		// toString() serves as the key here, and the same key is passed in onDestroy and finalize,
		// so MemoryManager can pair the events for one instance.
		MemoryManager.onActivityCreate(this.toString());


		initActionBar();
	}


	private void initStatusBarHeight() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqENBK4Hx61aAWJldKuVSIyjp1i1+qaxx+LsIarWCOlUc=",
						1);
		try {
			// The field holds a resource id for a hidden platform dimension, read by reflection
			// and converted through toString and parseInt. On any failure statusBarHeight keeps
			// its default of 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void finish() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqC3WzPCWNuw0mEvibSe0+4w==",
						1);
		super.finish();
	}

	@Override
	protected void finalize() throws Throwable {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqgzLJ8q4TFL0dog2DydxmDA==",
						1);
		super.finalize();
		// MemoryManager is told only after super.finalize returns; if that call throws, the
		// notification is skipped.
		MemoryManager.onActivityFinalize(this.toString());
	}

	/**
	 * 设置context menu的监听器
	 * 
	 * @param listener
	 */
	public void setContextMenuClosedListener(
			BaseActivity.OnContextMenuClosedListener listener) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqq0DhgTJ9WZ3pcMOsGyv1zCSpOvM+RcA9sPD4/r0lfZzArRqS1v1tSX4KKGeBgM1st53kCOGveO8TBUBfrOmHBEg==",
						1);
		this.contextMenuClosedListener = listener;
	}

	/**
	 * 菜单关闭时，调用相应的listener的方法
	 */
	@Override
	public void onContextMenuClosed(Menu menu) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqRYvy+kFq+yUTVAMJ1zg0399JhMa1q3vc9dF/8KhceSw=",

						1);
		// With no listener set, closing the menu is handled by the superclass alone.
		if (contextMenuClosedListener != null) {
			contextMenuClosedListener.onMenuClosed(menu);
		}
		super.onContextMenuClosed(menu);
	}

	@Override
	public void setContentView(int layoutResID) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqkqcyVFW1eOdctD6UbCphVdweCOoauLfq",
						1);
		super.setContentView(layoutResID);
	}

	public Handler handler;

	/**
	 * 保存重要数据
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void IOnSaveInstanceState(Bundle savedInstanceState) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqvSWRSeKDnFZsA3xm8mUsGyccpi/dZffCY4OtzlTDYlAuwhqtYI6VRw==",
						1);
		super.IOnSaveInstanceState(savedInstanceState);
		// The plugin host's save path is routed into the ordinary onSaveInstanceState, so
		// subclasses override one method for both paths; IOnRestoreInstanceState does the same for
		// restore.
		onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqZcBVk5jq2kYMEsAE3Njfz2HxSyf8FU1LJHs4/3isreU=",
						1);
	}

	@Override
	public void IOnRestoreInstanceState(Bundle savedInstanceState) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqq7JeyUUNBMI8BoMp+wxV3O80HSE/BxzQyc5xcNfo+ygNcvg0FQGceqg==",
						1);
		super.IOnRestoreInstanceState(savedInstanceState);
		onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqC6S/7c5ujjkXYL1BVamRQVeL1j4MGtT57sASTaaE9aKXoeisgJhWIA==",
						1);
	}



	/**
	 * 如果设置中开启了截屏，则开始监听
	 */
	private void checkScreenShotSetting() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqCwplGUp/Y7s0bNABTT+lPg==",
						1);
		// The screenshot setting defaults to false, so the watcher starts only when the stored
		// value is true.
		boolean opened = SettingCloneUtil.readValue(BaseApplicationImpl.getContext(), null,
				getString(R.string.app_name),
				"qqsetting_screenshot_key", false);
		if (opened) {
			startScreenShotWatcher();
		}

	}

	/**
	 * 使用反射加入FLAG_NEEDS_MENU_KEY，没有该字段时不做处理
	 */
	protected void enableMenuKey() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqquT3NYMcWy8SKTMgIZCNnhZ4rwPz+MVS9",
						1);
		try {
			Field field = WindowManager.LayoutParams.class
					.getField("FLAG_NEEDS_MENU_KEY");
			// getInt(null) reads the static constant. If the field does not exist on this
			// platform, the window flags are left unchanged.
			getWindow().addFlags(field.getInt(null));
		} catch (NoSuchFieldException e) {

		} catch (IllegalAccessException e) {

		}
	};

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqGUPFXs+cdfOy+ua2QDwf9PHeNv+fyiCVX2X3V4kNuCOeK8D8/jFUvQ==",

						1);
		super.onWindowFocusChanged(hasFocus);
		// By the time the window gains focus, layout has run, so the content view's top is valid
		// here.
		View view = getWindow().findViewById(android.R.id.content);
		if (view != null) {
			this.contentTop = view.getTop();
		}

	}

	/**
	 * 内容开始的Top 需触发OnWindowFocusChanged之后才有值
	 */
	public int getContentTop() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqw2nWgPS0+jHetCbu7MZq7vbEhjBnxZCU",
						1);
		return contentTop;
	}

	@Override
	protected void onResume() {

		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqC6S/7c5ujjkwGoNeYVluyg==",
						1);
		super.onResume();
		MemoryManager.onActivityResume(this);
		currentActivity = this;
		paused = false;
		// Records the resumed screen's full class name under the screen_shot group of LocalConfig.
		LocalConfig.putString("screen_shot", "currentactivity", getClass().getName());
	}

	/**
	 * 进入手势解锁界面
	 */
	protected void startGestureUnlock() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqhF3Yj6x9FZxwGnqfRiL1Vq95nlKQtN4InivA/P4xVL0=",
						1);
		if (QLog.isColorLevel()) {
			QLog.d(BaseActivity.class.getSimpleName(), 2, "startUnlockActivity: " + className);
		}
		Intent intent = new Intent(BaseApplication.getContext(), GesturePWDUnlockActivity.class);
		// Goes through this class's startActivity override, so a failed launch of the unlock
		// screen is logged rather than thrown.
		startActivity(intent);
	}
	@Override
	public void onDestroy() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqa7bd4akdUblKAXP186YXyw==",
						1);
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		// The listener is removed here only while the flag is still set;
		// setNetworkListening(false) has already removed it otherwise.
		if ((networkListening) && (networkStateListener != null))
			NetworkState.getInstance().removeListener(networkStateListener);

		try {
			// Wrapped so that a failure from the sensor service cannot stop the rest of the
			// teardown.
			unregisterShakeListener();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (skinProcesser != null)
			skinProcesser.destory();

		super.onDestroy();
		MemoryManager.onActivityDestroy(this.toString());
	}

	/**
	 * Returns the same static field as getCurrentActivity, which is null between one screen's
	 * onPause and the next onResume.
	 */
	public static Activity getTopActivity() {
		CrowdLogCat
				.getInstance()
				.logStatic(
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqw2nWgPS0+jEz2RMc/DSmfZraAVcF94xK");
		return currentActivity;
	}

	public void showToast(String text) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqFuWOYy9WfOsoft60G6fupp4rwPz+MVS9",
						1);
		// Null or empty text produces no toast; the other text overloads below follow the same
		// rule.
		if (!TextUtils.isEmpty(text))
			ToastUtil.show(text);
	}

	public void showToastWithDuration(String text, int duration) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqFuWOYy9WfOsoft60G6fuph+IcA4hNzqR",
						1);
		if (!TextUtils.isEmpty(text))
			ToastUtil.showWithDuration(text, duration);
	}

	/** A toast of the given kind (ToastUtil.TYPE_*: default, warning, fail, success). */
	public void showToast(String text, int type) {
		if (!TextUtils.isEmpty(text))
			ToastUtil.show(text, type);
	}

	/** A toast of a string resource. */
	public void showToast(int resId) {
		ToastUtil.show(resId);
	}

	/** A toast of a string resource, of the given kind. */
	public void showToast(int resId, int type) {
		ToastUtil.show(resId, type);
	}

	public void showToastRes(int resId) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqFuWOYy9WfOtk5p4buazavQ==",
						1);
		ToastUtil.showRes(resId);
	}

	public void showToastResWithDuration(int resId, int duration) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqFuWOYy9WfOumfX/UZgV+AHoaA12gNtfe",
						1);
		ToastUtil.showResWithDuration(resId, duration);
	}

	public void onOrientationChanged() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqsPt09JrnLKrytZ4+C/q3ZOWXGHWsEYEFxjChD37T98I=",
						1);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqRYvy+kFq+yWChOWnIAZygIAmd2HGCoB3IhZY3l6vpve2XUpuIeCWKZ4rwPz+MVS9",

						1);
		super.onConfigurationChanged(newConfig);
		// Only portrait (1) or landscape (2) counts, and only when it differs from the last seen
		// value. For example, with lastOrientation at -1, a change to 2 fires
		// onOrientationChanged; a second change reporting 2 is ignored.
		if (((newConfig.orientation == 1) || (newConfig.orientation == 2))
				&& (newConfig.orientation != lastOrientation)) {
			lastOrientation = newConfig.orientation;
			BaseConfig.onConfigChange();
			onOrientationChanged();
		}
	}

	public boolean isNetworkAvailable() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqs7nGLsoW27+e52S09zajAyCqBhQn3tNEnivA/P4xVL0=",
						1);
		// Returns the static value shared by all screens, seeded when listening starts and updated
		// on each network callback.
		return hasNetwork;
	}

	protected void showBackPressHint() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqquT3NYMcWy8Qj86hlJXZ1yxuQoqKQEyuX",
						1);
		// A paused screen shows no hint. Otherwise hints are at least 2000 ms apart: a hint at t
		// shows, a call at t+1500 is dropped, and a call at t+2000 shows and resets the timer.
		if (!paused) {
			long now = System.currentTimeMillis();

			if (now - lastToastTime >= toastIntervalMs) {
				lastToastTime = now;
				showToastRes(R.string.back_press_hint);
			}
		}
	}

	public void onNetStateChanged2(boolean hasNet) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqquYfOkRJLvHgS8zRU8oeyAL0TjQnZmaoduAHy3KysVHY=",
						1);
		QZLog.debug("QZLog", className + "\t onNetStateChanged() hasNet: " + hasNet);
		// The shared flag is updated before the screen's hook runs, so onNetworkChanged sees the
		// new value through isNetworkAvailable.
		hasNetwork = hasNet;
		onNetworkChanged(hasNet);
	}

	public void setNetworkListening(boolean networkListening) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqkd9Hxq/UhMNdB9I+uCX2nGoJ/eq4T7bhn0bHFkrrk4IuwhqtYI6VRw==",
						1);
		this.networkListening = networkListening;
		if (this.networkListening) {
			// The messenger is created lazily once and reused, so repeated calls add the same
			// object. Reading the current state seeds hasNetwork before any change arrives.
			if (networkStateListener == null) {
				networkStateListener = new NetworkStateMessenger(this);
			}
			NetworkState.getInstance().addListener(networkStateListener);
			hasNetwork=NetworkState.getInstance().isNetworkConnectedNow();
		} else {
			if (networkStateListener != null) {
				NetworkState.getInstance().removeListener(networkStateListener);
			}
		}
	}

	public Handler getHandler() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqGHeLAjHYKuoahpQSmJhSay7CGq1gjpVH",
						1);
		// getUiHandler and getServiceCallback both return this same handler.
		return handler;
	}

	/**
	 * The activity's main-thread handler; same as getHandler().
	 */
	public Handler getUiHandler() {
		return getHandler();
	}

	/**
	 * The handler a service answers on: its results come back as messages to this screen; same as
	 * getHandler().
	 */
	public Handler getServiceCallback() {
		return getHandler();
	}

	public void onAfterInit() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqerqwZkone9hupn12HVTQ7pysHJI647f+",
						1);
	}

	public void dispatchMessage(Message message) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqo+s/Ytbp5kHf91OcHAjaunMfMmOaw+LOOtbHzEKZdb8=",
						1);
		// The base class handles no messages itself. It returns at once when finishing; otherwise
		// the screen's onHandleMessage gets the message.
		if (isFinishing())
			return;
		onHandleMessage(message);
	}

	/** Handles a message of the screen's handler (a service's answer); screens override this. */
	protected void onHandleMessage(Message message) {
		handleMessage(message);
	}

	/**
	 * A message of the screen's handler (other than the base's own); screens override this and
	 * call super.
	 */
	protected void handleMessage(Message message) {
	}

	/** The network came (true) or went (false); screens override this and call super. */
	public void onNetworkChanged(boolean hasNet) {
	}

	/** The last service result (codes 999902 and 999914) the screen's handler unpacked. */
	private com.syteria.common.business.result.QZoneResult lastResult;

	/**
	 * The screen's handler unpacked a service result before passing its message on to
	 * dispatchMessage; it is kept for the screen's handleMessage (getLastResult).
	 */
	public void onResultReceived(com.syteria.common.business.result.QZoneResult result) {
		// Each call overwrites the field, so only the most recent result is kept.
		this.lastResult = result;
	}

	public com.syteria.common.business.result.QZoneResult getLastResult() {
		return lastResult;
	}

	protected boolean isOnUiThread() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqtA3Hlf8YynJlSe4IVh+ZWS7CGq1gjpVH",
						1);
		return Thread.currentThread() == uiThread;
	}

	/**
	 * 通知数据变更，不在主线程时切换到主线程执行
	 * 
	 * @param mAdapter
	 */
	protected void notifyAdapterChanged(BaseAdapter mAdapter) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqr1Viv+9zc8sCLokN80pNZVQCQ21zzk+8tb2Pgg3MNCU=",
						1);
		// Off the main thread, the notification is posted to the main thread through
		// NotifyAdapterRunnable. On the main thread it runs at once, and a null adapter is
		// ignored.
		if (!isOnUiThread()) {
			runOnUiThread(new NotifyAdapterRunnable(this, mAdapter));
		} else {
			if (mAdapter != null)
				mAdapter.notifyDataSetChanged();
		}
	}

	public void copySelfInfoTo(Intent intent) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqU0Ie6mLFEjZ0YBZLegHmPe8Eugr8cJwlaWwZzvjVKus=",
						1);
		// The selfUin and selfSid extras are copied from this screen's intent; if either is
		// missing, a null value is put into the target intent.
		String selfUin = getIntent().getStringExtra("selfUin");
		String selfSid = getIntent().getStringExtra("selfSid");
		intent.putExtra("selfUin", selfUin);
		intent.putExtra("selfSid", selfSid);
	}

	protected void onSelfInfoLoaded(long uin, String sid, boolean fromCache,
			boolean succ) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqW2Ta5taYqvaaiKrNYPWnE7+CG7K5sT37yTlnswa1AHkiweL0wzcgTiLB4vTDNyBOnivA/P4xVL0=",
						1);
	}

	/**
	 * 进入个人资料
	 *
	 * @param uin 待查看的Uin
	 */
	protected void openProfile(long uin, boolean strongProfile) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqj/Z4g67ukFOJZd9XctXsmb+CG7K5sT37ugbNhCPiRXWAQZRRTibFkA==",
						1);
		// A uin of 0 or below opens nothing. The viewer's own uin opens with mode 0 and any other
		// uin with mode 1; both are marked as coming from the plugin.
		if (uin > 0) {
			String ruin = String.valueOf(uin);
			ProfileActivity.AllInOne ai = null;
			if (ruin.equals(String.valueOf(LoginData.getInstance().getUin()))) {
				ai = new ProfileActivity.AllInOne(String.valueOf(LoginData
						.getInstance().getUin()), 0);
			} else {
				ai = new ProfileActivity.AllInOne(ruin, 1);
			}
			ai.fromPlugin = true;
			ProfileActivity.openProfileCard(BaseApplication.getContext(), ai);
		}
	}

	public String getPageTitle() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqYQiS+RQ2iVpcQgF8kPCMU8xRscquykUN",
						1);
		return pageTitle;
	}

	public Activity asActivity() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqA7YA5xvRMtCveZ5SkLTeCJ4rwPz+MVS9",
						1);
		return this;
	}

	// 判断是不是外部intent，只要不属于自己包名intent都是外部intent
	public static boolean isExternalIntent(Intent intent) {
		CrowdLogCat
				.getInstance()
				.logStatic(
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqh6CORFNKieyd/QGk0/UKoNnml/Fpzh3+7EzxBbnODIA=");
		// An implicit intent with no component counts as external. An explicit intent counts as
		// external only when its package differs from the application's package.
		return intent.getComponent() == null
				|| !intent
						.getComponent()
						.getPackageName()
						.equals(BaseApplicationImpl.getContext().getPackageName());
	}

	@Override
	public void startActivity(Intent intent) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqhF3Yj6x9FZx5UW0y7iSyBrNWARu9ZUCrnivA/P4xVL0=",
						1);
		// Launch failures, such as a missing target activity, are printed and logged instead of
		// crashing the screen; the overloads below do the same.
		try {
			super.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			QZLog.logException(e);
		}
	}

	@Override
	public void startActivity(Intent intent, Bundle options) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqhF3Yj6x9FZx5UW0y7iSyBrNWARu9ZUCrEqD4qK3RhPwuwhqtYI6VRw==",

						1);
		try {
			super.startActivity(intent, options);
		} catch (Exception e) {
			e.printStackTrace();
			QZLog.logException(e);
		}

	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqhF3Yj6x9FZx5UW0y7iSyBmFxJPujyL+jYkttzknOFB5I9D+51Y+F4A==",

						1);
		// For launches within the app's own package, this flag keeps Android from calling
		// onUserLeaveHint on this screen, so the background broadcast is not sent. The
		// leftViewText extra is added to every intent, external ones included.
		if (!isExternalIntent(intent)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		}
		intent.putExtra("leftViewText", getLeftViewText());
		try {
			super.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
			QZLog.logException(e);
		}
	}

	/**
	 * 回到上一页时，左侧显示的文字
	 */
	protected String getLeftViewText() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqqd0hqazz17O01jui5YzOH5G516nQV+2jnivA/P4xVL0=",
						1);
		return getString(R.string.back);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqz4En2eurezuClUKv84hbJwyhZ9iSy65XN6T0JQDZb0M=",
						1);
		// Only the first press of Back is offered for interception; key repeats and other keys go
		// straight to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (shouldInterceptBack())
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 是否需要拦截返回键
	 */
	public boolean shouldInterceptBack() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqbqIrJkVk/V2N9x2Ntnq57p4rwPz+MVS9",
						1);
		QZLog.log("QZLog", "[Activity]" + getClass().getSimpleName()
				+ " onBackPress");
		// Returns false by default, so Back reaches onBackPressed, which finishes the screen.
		return false;
	}

	@Override
	public void onBackPressed() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqbqIrJkVk/V3jETON/pjhuG4PJXyHPLZi",
						1);
		// Finishes directly without calling the superclass's onBackPressed.
		finish();

	}

	// /shake listeners/

	public void startScreenShotWatcher() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqQ1R/IuNpOzeTT/SYzMzFbZ4rwPz+MVS9",
						1);
		// Sensor registration runs on a new thread, and each call starts another one.
		new Thread(new RegisterSensorRunnable(this)).start();
	}

	public void unregisterShakeListener() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqQ1R/IuNpOzebYFLuBVN40MxRscquykUN",
						1);
		((SensorManager) getSystemService(Context.SENSOR_SERVICE))
				.unregisterListener(shakeListener);
	}

	protected void onPause() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqnXbuwdaavY3scx43BsFpAw==",
						1);
		super.onPause();

		if (screenShot != null) {

			// The screenshot helper is released and dropped on pause, so a later onStop finds it
			// null unless something sets it again in between.
			screenShot.release();
			screenShot = null;
		}
		paused = true;
		// Clearing here means getCurrentActivity and getTopActivity return null until some screen
		// resumes.
		currentActivity = null;
	}

	protected void onStop() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqVaamzJqNy5/hWNiPLPlUaw==",
						1);
		super.onStop();

		if (screenShot != null) {
			// Released again on stop but not nulled, unlike onPause.
			screenShot.release();

		}
	}

	@Override
	protected void onUserLeaveHint() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqq8/kEWqdvau7I/Mtfqaxz4AlkMQsbF0jJ",
						1);
		super.onUserLeaveHint();
		Intent intent = new Intent("tencent.notify.background");
		intent.putExtra("selfuin", LoginData.getInstance().getUin());
		intent.putExtra("classname", this.getClass().getName());
		// Only receivers that hold the named permission get this broadcast, which carries the
		// viewer's uin and this screen's class name.
		this.sendBroadcast(intent, "com.tencent.msg.permission.pushnotify");

	}

	protected void saveScreenshot() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqLBGGmUSsB+hIfsbyelwfIg==",
						1);
		Bitmap bitmap = null;
		FileOutputStream fos = null;
		String path;
		try {
			View cView = getWindow().getDecorView();
			cView.setDrawingCacheEnabled(true);
			cView.buildDrawingCache();
			Bitmap orginBitmap = cView.getDrawingCache();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The drawing cache is cropped from the top-left to the smaller of the display and
			// cache sizes. For example, a 1080x1920 cache on a 1080x1776 display gives a 1080x1776
			// image.
			bitmap = Bitmap.createBitmap(orginBitmap, 0, 0, Math.min(
					dm.widthPixels, orginBitmap.getWidth()), Math.min(
					dm.heightPixels, orginBitmap.getHeight()));
			cView.destroyDrawingCache();
			path = CacheManager.createScreenshotPath();
			fos = new FileOutputStream(path);
			if (fos != null) {
				// JPEG at quality 80; the stream is then flushed, closed and nulled so the finally
				// block does not close it again.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.flush();
				fos.close();
				fos = null;

				// Asking the media scanner to scan the file makes the saved image visible to
				// gallery apps.
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
								.parse("file://" + path)));
			}

		} catch (FileNotFoundException e) {
			QZLog.log(className, "保存图片失败:" + e);
		} catch (IOException e) {
			QZLog.log(className, "保存图片失败:" + e);
		} catch (OutOfMemoryError e) {
			// Running out of memory while building the bitmap shows a toast instead of crashing.
			showToast("内存不足");
			QZLog.log(className, "内存不足，保存图片失败:" + e);
		} finally {
			// Closes the stream only when an exception left it open, and recycles the cropped
			// bitmap in every case where it was created.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					QZLog.log(className, "保存图片失败:" + e);
				}
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	@Override
	public void onPostThemeChanged() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqN5WlkLC623y6GpQDAmPAi6ytW8W3YsNZLsIarWCOlUc=",
						1);
	}

	@Override
	public void onPreThemeChanged() {
		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqtcil8nQ5ETEnP17GqeYWc3ePcoZta6Ce",
						1);
	}

	protected void initActionBar() {

		CrowdLogCat
				.getInstance()
				.logCall(this,
						"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqq4qYHk0M3iOeK8FCOMe3ITT6Fq0lrhHcT",
						1);

		try {
            // A missing action bar is skipped, and an exception while fetching it is printed and
            // ignored, so screens without an action bar still start.
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
		} catch(Exception e) {
			e.printStackTrace();
		}

	}
}
