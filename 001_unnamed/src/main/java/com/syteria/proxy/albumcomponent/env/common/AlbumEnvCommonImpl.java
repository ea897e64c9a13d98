/*
 * Implements the album environment by forwarding each override to a shared helper of the host app:
 * login data, result unpacking, toasts, handler threads, local config, view metrics or click
 * reporting. The result getters accept the Object returned by unpackResult and cast it back to
 * QZoneResult, so callers should only pass values that came from unpackResult.
 */
package com.syteria.proxy.albumcomponent.env.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.ViewUtils;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class AlbumEnvCommonImpl extends AlbumEnvCommon {
	private static final String TAG = "AlbumEnvCommonImpl";

	public AlbumEnvCommonImpl() {
		// The MobileQQ class is referenced only when the flag is set, which makes the runtime
		// resolve it here; the returned name is discarded.
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public long getUin() {
		// Reads the account number from the login singleton on each call, so it follows the
		// current login rather than a stored copy.
		return LoginData.getInstance().getUin();
	}

	@Override
	public Object unpackResult(Message paramMessage) {
		return QZoneResult.unpack(paramMessage);
	}

	@Override
	public boolean isResultSucceed(Object result) {
		// Each result getter repeats this guard: anything that is not a QZoneResult, null included
		// because instanceof is false for null, is logged and then raises a RuntimeException
		// rather than a ClassCastException.
		if (!(result instanceof QZoneResult)) {
			QZLog.e("AlbumEnvCommonImpl", "getQzoneResultSucceed type wrong");
			// The exception text is the tag and the getter name joined with no space.
			throw new RuntimeException("AlbumEnvCommonImplgetQzoneResultSucceed type wrong");
		}
		return ((QZoneResult) result).getSucceed();
	}

	@Override
	public long getNewCnt2(Object result) {
		if (!(result instanceof QZoneResult)) {
			QZLog.e("AlbumEnvCommonImpl", "getQzoneResultNewCnt type wrong");
			throw new RuntimeException("AlbumEnvCommonImplgetQzoneResultNewCnt type wrong");
		}
		return ((QZoneResult) result).getNewCnt();
	}

	@Override
	public boolean hasMoreResult(Object result) {
		if (!(result instanceof QZoneResult)) {
			QZLog.e("AlbumEnvCommonImpl", "getQzoneResultHasMore type wrong");
			throw new RuntimeException("AlbumEnvCommonImplgetQzoneResultHasMore type wrong");
		}
		return ((QZoneResult) result).getHasMore();
	}

	@Override
	public int getReturnCode2(Object result) {
		if (!(result instanceof QZoneResult)) {
			QZLog.e("AlbumEnvCommonImpl", "getQzoneResultReturnCode type wrong");
			throw new RuntimeException("AlbumEnvCommonImplgetQzoneResultReturnCode type wrong");
		}
		return ((QZoneResult) result).getReturnCode();
	}

	@Override
	public String getResultMessage(Object result) {
		if (!(result instanceof QZoneResult)) {
			QZLog.e("AlbumEnvCommonImpl", "getQzoneResultMessage type wrong");
			throw new RuntimeException("AlbumEnvCommonImplgetQzoneResultMessage type wrong");
		}
		return ((QZoneResult) result).getMessage();
	}

	@Override
	public Object getResultData(Object result) {
		if (!(result instanceof QZoneResult)) {
			QZLog.e("AlbumEnvCommonImpl", "getQzoneResultData type wrong");
			throw new RuntimeException("AlbumEnvCommonImplgetQzoneResultData type wrong");
		}
		return ((QZoneResult) result).getData();
	}

	@Override
	public void showToast(String text) {
		ToastUtil.show(text);
	}

	@Override
	public void showToastResId(int resId) {
		ToastUtil.showResId(resId);
	}

	@Override
	public void showToastWithDuration(String text, int duration) {
		ToastUtil.showWithDuration(text, duration);
	}

	@Override
	public Handler getBackgroundHandler() {
		// The thread is looked up by name on every call and no handler is cached in this class, so
		// the two handler getters differ only in the name they ask the factory for.
		return QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").getHandler();
	}

	@Override
	public Handler getRealTimeHandler() {
		return QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getHandler();
	}

	@Override
	public void putLocalLong(String key, long value) {
		LocalMultiProcConfig.putLong(key, value);
	}

	@Override
	public int getScreenWidth() {
		return ViewUtils.getScreenWidth();
	}

	@Override
	public int getScreenHeight() {
		return ViewUtils.getScreenHeight();
	}

	@Override
	public float getDensity() {
		return ViewUtils.getDensity();
	}

	@Override
	public void reportClick(String action, String subAction, String reserves) {
		ClickReport.report(action, subAction, reserves);
	}

	@Override
	public void reportClickWithCodes(int code1, String key, int... codes) {
		// The varargs codes are passed on as a single array.
		ClickReport.reportWithCodes(code1, key, codes);
	}

	@Override
	public Context getApplicationContext(Activity paramActivity) {
		// Only plugin activities are accepted; any other activity, or null, throws instead of
		// returning a context.
		if (paramActivity instanceof BasePluginActivity) {
			return paramActivity.getApplicationContext();
		}
		throw new RuntimeException("AlbumEnvCommonImplgetApplicationContext wrong activity type");
	}
}
