/*
 * Loads the native "cpu" library when the class is initialized and exposes its static
 * getCpuFeatures call.
 */
package com.syteria.util;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CpuUtils {
	static {
		System.loadLibrary("cpu");
	}

	public CpuUtils() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}

	public static native long getCpuFeatures(); 
}
