/*
 * Holds a Handler through a WeakReference, so a queued callback does not keep that Handler from
 * being garbage collected. deliver ignores a missing wrapper or result. It posts the result
 * through sendToHandler while the Handler is still reachable, and otherwise writes an alt-log line
 * if alt logging is on.
 */
package com.syteria.proxy.vipcomponent.adapter;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class ServiceCallbackWrapper {

	private WeakReference<Handler> handlerRef;

	private ServiceCallbackWrapper() {
		// references MobileQQ so the class is not pre-verified alone
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	/**
	 * Returns null once the Handler has been collected.
	 */
	public Handler getHandler() {
		return handlerRef == null ? null : handlerRef.get();
	}

	public static ServiceCallbackWrapper wrap(Handler callback) {
		ServiceCallbackWrapper obj = new ServiceCallbackWrapper();
		obj.handlerRef = new WeakReference<Handler>(callback);
		return obj;
	}

	public void deliver(ResultWrapper resultWrapper) {
		if (resultWrapper == null || resultWrapper.getResult() == null) {
			return;
		}
		// Reads the reference once into a local, so the null check and the send use the same
		// Handler.
		Handler hr = handlerRef == null ? null : handlerRef.get();
		if (hr != null) {
			resultWrapper.getResult().sendToHandler(hr);
		} else if (QZLog.isAltLogEnabled())
			QZLog.logAlt("Feeds", 2, "****ServiceCallbackWrapper Handler is null");
	}
}
