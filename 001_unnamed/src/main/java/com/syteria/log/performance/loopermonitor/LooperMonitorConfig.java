/*
 * Decides whether looper monitoring is on. It is on when the public enabled flag is set, or when
 * the stored record is a millisecond timestamp younger than the configured "Duration" in hours
 * (default 48, at least 1). The record is a string kept in preferences under the current uin and
 * cached in memory. setEnabled writes the current time to turn monitoring on and "-1" to turn it
 * off. Apart from this, a plain timestamp field holds the time of a slow message, and
 * isTimestampRecent tests it against a 5-second window.
 */
package com.syteria.log.performance.loopermonitor;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.util.NumberUtil;

import common.config.service.QzoneConfig;

/**
 * 主线程超时监控配置
 */
public class LooperMonitorConfig {
	/** 获取配置的键值 */
	private static final String configKey = "LooperMonitor";

	/** 超时消息出现时间窗口范围 */
	private static final long VALID_WINDOW_MS = 5 * 1000;

	/** 为true时直接开启监控 */
	public static boolean enabled = false;

	/** 缓存值 */
	private static String cachedValue;

	/** 超时消息时间 */
	public static long timestamp;

	public static boolean isTimestampRecent() {
		return isRecent(getTimestamp());
	}

	public static boolean isEnabled() {
		// The static flag overrides the stored record; when it is false, the stored record
		// decides.
		return enabled ? true : isValidRecord(getConfigValue());
	}

	public static void setEnabled(boolean enabled) {
		if (enabled) {
			// The record holds the enabling time, so validity counts from that moment. Example:
			// enabled at T with Duration 48, it stays on until T + 172,800,000 ms.
			setConfigValue(System.currentTimeMillis() + "");
		} else {
			// "-1" parses to a time long past, so isWithin fails and monitoring is off.
			setConfigValue("-1");
		}
	}

	public static String getConfigValue() {
		// An empty cache causes a read from preferences. After clearCache, the next call reads the
		// record again for the uin current at that time.
		if (TextUtils.isEmpty(cachedValue)) {
			cachedValue = loadValue();
		}
		return cachedValue;
	}

	public static void setConfigValue(String value) {
		// Empty values are dropped: they are neither cached nor saved.
		if (!TextUtils.isEmpty(value)) {
			cachedValue = value;

			saveValue(value);
		}
	}

	private static String loadValue() {
		return LocalConfig.getPreferences(LoginData.getInstance().getUin()).getString(configKey, "-1");
	}

	private static void saveValue(String configValue) {
		LocalConfig.getPreferences(LoginData.getInstance().getUin()).edit().putString(configKey, configValue).apply();
	}

	/**
	 * 配置是否有效
	 */
	private static boolean isValidRecord(String value) {
		if (TextUtils.isEmpty(value)) {
			return false;
		}

		// -1L is passed as the fallback for text that is not a number, so such text is treated
		// like the "off" value.
		long pastTime = NumberUtil.parseLong(value, -1L);

		long validTime = QzoneConfig.getInstance().getConfig("PerformanceMonitor", "Duration", 48);

		// Hours below 1, including zero or negative config, are raised to 1.
		validTime = validTime >= 1 ? validTime : 1;

		// Converts hours to ms: 48 h × 60 × 60 × 1000 = 172,800,000.
		return isWithin(pastTime, validTime * 60 * 60 * 1000);
	}

	private static boolean isWithin(long timestamp, long timeLong) {
		// A timestamp in the future gives a negative difference, so it always counts as within.
		return System.currentTimeMillis() - timestamp <= timeLong;
	}

	private static boolean isRecent(long timestamp) {
		// Example: a timestamp set 4,000 ms ago is recent; one set 6,000 ms ago is not.
		return isWithin(timestamp, VALID_WINDOW_MS);
	}

	public static void clearCache() {
		cachedValue = null;
	}

	public static void setTimestamp(long timestamp) {
		LooperMonitorConfig.timestamp = timestamp;
	}

	public static long getTimestamp() {
		return LooperMonitorConfig.timestamp;
	}
}
