/*
 * Holds two int thread-mode constants: 0 for the current thread, 1 for a background thread.
 */
package com.syteria.common.event;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ThreadMode {

	public static final int MODE_CURRENT = 0;

	public static final int MODE_BACKGROUND = 1;

	public ThreadMode() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

}
