/*
 * Static shortcuts that read int and string settings by section and key from the QzoneConfig
 * singleton, returning the given default value when the setting is absent.
 */
package com.syteria.proxy.vipcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class VipConfig {

	public VipConfig() {
		// references MobileQQ so the class is not pre-verified alone
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public static int getInt(String section, String key, int defaultval) {
		return QzoneConfig.getInstance().getInt(section, key, defaultval);
	}

	public static String getString(String section, String key, String defaultval) {
		return QzoneConfig.getInstance().getString(section, key, defaultval);

	}
}
