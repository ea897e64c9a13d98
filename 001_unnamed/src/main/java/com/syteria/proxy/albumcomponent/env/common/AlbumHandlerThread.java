/*
 * Posts runnables onto one of three named handler threads kept by the shared factory: background,
 * real-time or normal. The thread is looked up by name on each post and nothing else is stored.
 */
package com.syteria.proxy.albumcomponent.env.common;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AlbumHandlerThread {
	/**
	 * Created eagerly when the class loads, so getInstance returns this object without building
	 * another.
	 */
	private static AlbumHandlerThread instance = new AlbumHandlerThread();

	public AlbumHandlerThread() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public static AlbumHandlerThread getInstance() {
		if (instance == null) {
			instance = new AlbumHandlerThread();
		}
		return instance;
	}

	public void postToBackground(Runnable paramRunnable) {
		QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(paramRunnable);
	}

	public void postToRealTime(Runnable paramRunnable) {
		QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(paramRunnable);
	}

	public void postToNormal(Runnable paramRunnable) {
		QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(paramRunnable);
	}
}
