/*
 * Samples cache-hit reports so that only one call in ten reaches the statistics collector, using a
 * hit counter held by a lazily created shared instance. Each reportCacheHit call first advances
 * that counter. On the tenth call, and only when the code is non-negative, it fills a new
 * statistic with the fixed command name, the result code, zero time cost, and app, version, user
 * and build fields, then hands it to the collector.
 */
package com.syteria.lbsv2.util;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.statistic.StatisticCollector;
import com.syteria.statistic.access.WnsKeys;
import com.syteria.statistic.access.concept.Statistic;

import cooperation.qzone.QZoneHelper;

import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.MobileQQ;

public class LbsReporter {

	private static final String TAG = "LbsReporter";
	private static final String CACHE_HIT_STAT_NAME = "QzoneLBSService.cachehit";
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	public static final int CODE_6 = 6;
	private static final int REPORT_EVERY = 10;
	private static LbsReporter instance = null;

	/**
	 * Shared by every caller of the single instance and advanced only inside shouldReport.
	 */
	private final AtomicInteger hitCounter;

	private LbsReporter() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		hitCounter = new AtomicInteger(0);
	}

	public static LbsReporter getInstance() {
		if (instance == null) {
			instance = new LbsReporter();
		}
		return instance;
	}

	//每调用十次报一次，并且复位计数器
	private boolean shouldReport() {
		boolean result = false;
		// Calls one to nine return false; the tenth brings the value to 10, which resets it to 0
		// and returns true.
		int newVal = hitCounter.incrementAndGet();
		if (newVal >= REPORT_EVERY) {
			hitCounter.set(0);
			result = true;
		}
		return result;
	}

	public void reportCacheHit(int code) {

		// The sample check runs before the code check, so negative codes still use up counter
		// slots, and a sampled tenth call with a negative code sends nothing.
		if (!shouldReport())
			return;

		if (code < 0) {
			return;
		}

		StatisticCollector collector = StatisticCollector.getInstance();
		Statistic newSt = collector.createStatistic();

		newSt.setValue(WnsKeys.COMMAND, CACHE_HIT_STAT_NAME);
		newSt.setValue(WnsKeys.RESULT_CODE, code);
		newSt.setValue(WnsKeys.TIME_COST, Integer.valueOf(0));
		newSt.setValue(WnsKeys.APP_ID, collector.getAppId());
		newSt.setValue(WnsKeys.RELEASE_VERSION, collector.getReleaseVersion());
		newSt.setValue(WnsKeys.UIN, LoginData.getInstance().getUin());
		newSt.setValue(WnsKeys.QUA, QZoneHelper.getQUA());
		newSt.setValue(WnsKeys.BUILD, String.valueOf(2655));
		collector.collect(newSt);
	}
}
