/*
 * Reports the total and free space of the storage path that CacheManager gives, either in bytes or
 * as text with a scaled unit. When that storage is not mounted, it returns -1 or a fixed no-card
 * text instead.
 */
package com.syteria.util;

import android.os.StatFs;

import com.syteria.component.cache.CacheManager;

public class SDCardUtil
{
  private static final String NO_SD_CARD_TEXT = "无SD Card";
  private static final String UNIT_MB = "MB";
  private static final long ONE_MB = 1048576L;

  public static final boolean isSdCardAvailable()
  {
    return CacheManager.isSdCardMounted();
  }

  /**
   * Block count times block size. A result of -1 means no card, which the text methods detect by
   * testing for a negative value.
   */
  public static final long getTotalSpace()
  {
    if (!isSdCardAvailable())
      return -1L;
    String str = CacheManager.getSdCardPath();
    StatFs localStatFs = new StatFs(str);
    long l1 = localStatFs.getBlockSize();
    long l2 = localStatFs.getBlockCount();
    return l2 * l1;
  }

  public static final long getAvailableSpace()
  {
    if (!isSdCardAvailable())
      return -1L;
    String str = CacheManager.getSdCardPath();
    StatFs localStatFs = new StatFs(str);
    long l1 = localStatFs.getBlockSize();
    long l2 = localStatFs.getAvailableBlocks();
    return l2 * l1;
  }

  public static final String getTotalSpaceText()
  {
    long l = getTotalSpace();
    // Zero is a valid size and is formatted with the byte unit rather than treated as missing.
    if (l >= 0L)
      return formatSize(l);
    return "无SD Card";
  }

  public static final String getAvailableSpaceText()
  {
    long l = getAvailableSpace();
    if (l >= 0L)
      return formatSize(l);
    return "无SD Card";
  }

  private static final String formatSize(long paramLong)
  {
    return formatSizeRecursive(0, (float)paramLong);
  }

  /**
   * Divides by 1024 once per unit level until the value is below 1024; for example, 1536 bytes
   * reaches level 1 as 1.5 and prints as 1.50KB.
   */
  private static final String formatSizeRecursive(int paramInt, float paramFloat)
  {
    String str;
    if (paramFloat < 0.0F)
      str = "";
    else if (paramFloat < 1024.0F)
      str = String.format("%.2f", new Object[] { Float.valueOf(paramFloat) }) + getUnitName(paramInt);
    else
      str = formatSizeRecursive(paramInt + 1, paramFloat / 1024.0F);
    return str;
  }

  /**
   * Levels past 5 (PB) get an empty unit string.
   */
  private static String getUnitName(int paramInt)
  {
    String str = "";
    if (paramInt == 0)
      str = "byte";
    else if (paramInt == 1)
      str = "KB";
    else if (paramInt == 2)
      str = "MB";
    else if (paramInt == 3)
      str = "GB";
    else if (paramInt == 4)
      str = "TB";
    else if (paramInt == 5)
      str = "PB";
    return str;
  }

  public static boolean hasSdCard()
  {
    return CacheManager.isSdCardMounted();
  }
}
