/*
 * Holds shared string keys and event names for the React bridge code; the constructor only touches
 * the MobileQQ class object when the static force-load flag is set.
 */
package com.syteria.react.common;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CommonEventConstance{
	
	public final static String KEY_TEXT = "text";
	public final static String KEY_URL = "url";
	public final static String KEY_USERNAME = "username";
	
	public final static String EVENT_TEXT_CHANGE_FRAME = "onQzTextChangeFrame";
	public final static String EVENT_TEXT_TOUCH = "onQzTextTouch";

	public CommonEventConstance() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

}
