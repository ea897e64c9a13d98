/*
 * Throttles clicks through one static timestamp shared by every caller.
 */
package com.syteria.util;

public class FastClickUtil {
	
	// 两次点击按钮之间的点击间隔不能少于1000毫秒
	private static long lastClickTime;
	private static final int MIN_CLICK_INTERVAL=1000;
	
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		// A rejected click leaves lastClickTime as it is, so the 1000 ms window counts from the
		// last accepted click.
		if ( time - lastClickTime < MIN_CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
