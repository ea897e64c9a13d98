/*
 * Has only a constructor, which prints MobileQQ.class when NotDoVerifyClasses.sForceLoadMobileQQ
 * is set.
 */
package com.syteria.util;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QzoneTitleBarManager {

	public QzoneTitleBarManager() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}
}
