/*
 * Derives memory-pool bucket sizes and capacities from the screen's short side and a low-memory
 * flag. The short side is read once and cached. detectLowMemory must run before getBucketParams,
 * because the flag stays false until it does.
 */
package com.tencent.component.media.image;

import android.content.Context;
import android.util.DisplayMetrics;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ImageDefaultConfig {

	public final static int[][] SMALL_SIZE_BUCKETS = { { 6, 25000 },
			{ 6, 200000 } };

	public final static int[][] LARGE_SIZE_BUCKETS = { { 6, 25000 },
			{ 6, 200000 }, { 6, 1000000 }, { 8, 6000000 } };

	/** Number of buckets getBucketParams describes (sequences 0 to 6). */
	public static final int BUCKET_COUNT = 7;

	private static int screenShortSide = -1;
	private static boolean isLowMemory = false;

	public ImageDefaultConfig() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	// 检测内存状况,小于20万像素就认定为低内存
	public static int detectLowMemory(Context context) {
		int shortSide = getScreenShortSide(context);
		int max_bucket = 200000;
		// For a 1080 short side, (1080/3)*(1080/3)*2 = 259200, which is above 200000, so memory is
		// not low. For 720 it is 240*240*2 = 115200, so memory is low. The method always returns
		// 1.
		int med_bucket = (shortSide / 3) * (shortSide / 3) * 2;
		if (med_bucket > max_bucket) {
			isLowMemory = false;
		} else {
			isLowMemory = true;
		}
		return 1;
	}

	// 获取bucket配置
	public static PoolParams.BucketParams getBucketParams(Context context,
			int sequence) {
		int size = -1;
		int capacity = -1;
		int shortSide = getScreenShortSide(context);
		switch (sequence) {

		case 0:
			size = 5000;
			capacity = 160;
			break;

		case 1:
			size = 10000;
			capacity = 160;
			break;

		case 2:
			if (isLowMemory) {
				size = 200000;
				capacity = 80;
			} else {
				size = 200000;
				capacity = 32;
			}
			break;

		case 3:
			if (isLowMemory) {
				size = 450000;
				capacity = 24;
			} else {
				// Integer division floors first: a 1080 short side gives 360*360*2 = 259200.
				size = (shortSide / 3) * (shortSide / 3) * 2;
				capacity = 72;
			}
			break;

		case 4:
			if (isLowMemory) {
				size = 640000;
				capacity = 16;
			} else {
				size = (shortSide / 2) * (shortSide / 2) * 2;
				capacity = 12;
			}
			break;

		case 5:
			size = shortSide * (shortSide / 2) * 2;
			capacity = 4;
			break;

		case 6:
			size = shortSide * shortSide * 2;
			capacity = 2;
			break;

		// Any unknown sequence gets a bucket of size 1 and capacity 1.
		default:
			size = 1;
			capacity = 1;
		}

		return new PoolParams.BucketParams(size, capacity);
	}

	public static int getScreenShortSide(Context context) {
		// Once the value is cached, later calls never read context. The minimum of width and
		// height is the same in either orientation.
		if (screenShortSide <= 0) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			if (dm.widthPixels > dm.heightPixels)
				screenShortSide = dm.heightPixels;
			else
				screenShortSide = dm.widthPixels;

		}
		return screenShortSide;
	}

}
