/*
 * Static front for QZLog with fixed numeric levels: debug 1, default 2, error 4. The level fields
 * are public and not final, so assigning one changes the level used by every later call. The
 * Throwable overloads of the level methods flatten the exception into the message text. The
 * logMessage variants instead pass the Throwable, or null, on to QZLog.
 */
package com.syteria.proxy.vipcomponent.adapter;

import android.util.Log;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class VLog {

	public static int defaultLevel = 2;
	public static int debugLevel = 1;
	public static int errorLevel = 4;

	public VLog() {
		// references MobileQQ so the class is not pre-verified alone
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	public static void logError(String tag, String message) {
		QZLog.log(tag, errorLevel, message);
	}

	public static void logError(String tag, String message, Throwable t) {
		String errorMsg = Log.getStackTraceString(t);
		// Appends the full trace after a marker, so "load failed" logs as "load failed,ex:"
		// followed by the stack trace.
		String m = message + ",ex:" + errorMsg;
		QZLog.log(tag, errorLevel, m);
	}

	public static void logDebug(String tag, String message) {
		QZLog.log(tag, debugLevel, message);
	}
	
	public static void logWithLevel(String tag, int level, String message) {
		QZLog.log(tag, level, message);
	}

	public static void logWithLevel(String tag, int level, String message, Throwable t) {
		String errorMsg = Log.getStackTraceString(t);
		String m = message + ",ex:" + errorMsg;
		QZLog.log(tag, level, m);
	}

	/**
	 * Same as logWithLevel but routed to QZLog's alt log.
	 */
	public static void logAltLevel(String tag, int level, String message) {
		QZLog.logAlt(tag, level, message);
	}
	public static void logAltLevel(String tag, int level, String message, Throwable t) {
		String errorMsg = Log.getStackTraceString(t);
		String m = message + ",ex:" + errorMsg;
		QZLog.logAlt(tag, level, m);
	}
	
	public static void logMessage(String tag, String message) {
		QZLog.log(tag, message, null);
	}

	public static void logMessage(String tag, String message, Throwable t) {
		 // Unlike logWithLevel with a Throwable, this leaves formatting of the exception to QZLog.
		 QZLog.log(tag, message, t);
	}

	public static void logAltMessage(String tag, String message) {
		QZLog.logAlt(tag, message, null);
	}
	public static void logAltMessage(String tag, String message, Throwable t) {
		 QZLog.logAlt(tag, message, t);
	}
	
	public static boolean isLogEnabled() {
		return QZLog.isLogEnabled();
	}
	public static boolean isAltLogEnabled() {
		return QZLog.isAltLogEnabled();
	}
}
