/*
 * Holds one process-wide environment object that album code uses for the account number, unpacking
 * and querying request results, toasts, worker handlers, screen metrics, local settings and click
 * reports. A concrete subclass is registered through init, which also registers the entry-page
 * section, and getInstance then hands it out; calling getInstance before init throws.
 */
package com.syteria.proxy.albumcomponent.env.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;

import mqq.app.MobileQQ;

public abstract class AlbumEnvCommon {
	/**
	 * Set only by init and null until then; a later init call replaces it.
	 */
	private static AlbumEnvCommon instance;

	public AlbumEnvCommon() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public static AlbumEnvCommon getInstance() {
		if (instance == null) {
			throw new RuntimeException("AlbumEnvCommon has not been initialized");
		}
		return instance;
	}

	/**
	 * Both singletons are set together with no locking, so init must run before any album code
	 * asks for either instance.
	 */
	public static void init(AlbumEnvCommon common, AlbumEnvEntryPageSection entryPageSection) {
		instance = common;
		AlbumEnvEntryPageSection.setInstance(entryPageSection);
	}

	public abstract long getUin();

	public abstract Object unpackResult(Message message);

	public abstract boolean isResultSucceed(Object result);

	public abstract boolean hasMoreResult(Object result);

	public abstract int getReturnCode2(Object result);

	public abstract long getNewCnt2(Object result);

	public abstract String getResultMessage(Object result);

	public abstract Object getResultData(Object result);

	public abstract void showToast(String text);

	public abstract void showToastResId(int resId);

	public abstract void showToastWithDuration(String text, int duration);

	public abstract Handler getBackgroundHandler();

	public abstract Handler getRealTimeHandler();

	public abstract void putLocalLong(String key, long value);

	public abstract int getScreenWidth();

	public abstract int getScreenHeight();

	public abstract float getDensity();

	public abstract void reportClick(String action, String subAction, String reserves);

	public abstract void reportClickWithCodes(int code1, String key, int... codes);

	public abstract Context getApplicationContext(Activity paramActivity);
}
