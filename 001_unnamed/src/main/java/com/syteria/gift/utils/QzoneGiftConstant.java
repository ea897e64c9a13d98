/*
 * Holds shared gift settings: category codes, relative directory paths built with File.separator
 * under one base folder, an app id, on/off state flags, and mutable default count, label and
 * last-update values. The constructor only touches MobileQQ when the force-load flag is set.
 */
package com.syteria.gift.utils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.File;

import mqq.app.MobileQQ;

public class QzoneGiftConstant {
	public static final String CATEGORY_100 = "100";
	public static final String BASE_DIR = "Tencent" + File.separator + "Qzone" + File.separator + "gift";
	public static final String TEMP_DIR = BASE_DIR + File.separator + "temp";
	public static final String TEMPLATE_DIR = BASE_DIR + File.separator + "template";

	public static final long APP_ID = 103321l;
	public static final String CATEGORY_101 = "101";

	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;
	/**
	 * STATE_ACTIVE shares the value 1 with STATE_ON, so the two compare equal.
	 */
	public static final int STATE_ACTIVE = 1;
	/**
	 * These three are static but not final, so any code can reassign them at run time.
	 */
	public static int DEFAULT_COUNT  =5;
	public static String DEFAULT_LABEL = "生日";
	public static long LAST_UPDATE_TIME = 0;

	public QzoneGiftConstant() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}
}
