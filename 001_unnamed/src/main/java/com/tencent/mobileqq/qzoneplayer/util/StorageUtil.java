/*
 * Reports the total and free size of external storage in whole megabytes, computed from StatFs
 * block counts. It returns [0, 0] when storage is not mounted and [-1, -1] when any exception is
 * thrown, so callers can tell the two cases apart.
 */
package com.tencent.mobileqq.qzoneplayer.util;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.File;

import mqq.app.MobileQQ;

public class StorageUtil
{
	public StorageUtil()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			System.out.print(MobileQQ.class);
		}
	}

	/**
	 * 获取外部存储，一般认为这里是存放图片、下载文件的地方
	 * 
	 * @return [TotalMegabytes, AvailableMegabytes]
	 */
	public static long[] getExternalStorageMegabytes()
	{
		try
		{
            long[] result = new long[2];
	        final String state = Environment.getExternalStorageState();
	        if (!Environment.MEDIA_MOUNTED.equals(state))
	        {
	            // Both entries are still 0 here, as a new long array starts zeroed.
	            return result;
	        }
	
	        final File externalDir = Environment.getExternalStorageDirectory();
	        final StatFs stat = new StatFs(externalDir.getPath());
	        final long blockSize = stat.getBlockSize();
	        final long totalBlocks = stat.getBlockCount();
	        final long availableBlocks = stat.getAvailableBlocks();
	
	        // Multiplying as long avoids int overflow, and the division truncates; 2,621,440
	        // blocks of 4096 bytes give 10,737,418,240 bytes, which is 10240 MB.
	        result[0] = totalBlocks * blockSize / (1024 * 1024);
	        result[1] = availableBlocks * blockSize / (1024 * 1024);
	        return result;
		}
		catch (Exception e)
		{
			PlayerUtils.log(Log.WARN, "StorageUtil", PlayerUtils.getStackTrace(e));
			return new long[] {-1, -1};
		}
    }
}
