package com.syteria.video.mediadevice;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class Lock
{
	public static long captureStartTime = 0;
	public static long recordStartTime = 0;

	public static String videoTag = "tag_v";
	public static String captureTestName = "captureTest";

	public Lock()
	{
		// referencing MobileQQ here keeps the class from being pre-verified
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			System.out.print(MobileQQ.class);
		}
	}
	
	/**
	 * Milliseconds since captureStartTime; while captureStartTime is still 0 this is the whole
	 * wall-clock time, not an elapsed span.
	 */
	public static long captureElapsedMillis()
	{
		return System.currentTimeMillis() - captureStartTime;
	}

	public static long recordElapsedMillis()
	{
		return System.currentTimeMillis() - recordStartTime;
	}
	
	public static boolean initialized = false;
	/** A capture is running (set when recording starts, cleared when it ends), and since when. */
	public static volatile boolean locked = false;
	public static long lockTime = 0;
}
