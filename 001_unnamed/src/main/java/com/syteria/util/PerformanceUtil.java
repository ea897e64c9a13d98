/*
 * Estimates device capability from core count, the first core's maximum clock and total memory,
 * and answers level or yes/no questions that gate optional features. initCpuInfo reads the three
 * figures once into static fields, which getPerformanceLevel, isFloatStandard and
 * isSuperCoverStandard then reuse. The two standard checks compare those figures with remotely
 * configured thresholds that default to 2 cores, 1,100,000 kHz and fixed memory sizes. A failed
 * read leaves -1 or 1 in a field rather than 0, so it is not retried.
 */
package com.syteria.util;

import android.os.Build;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.utils.DeviceInfoUtil;

import common.config.service.QzoneConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import mqq.app.MobileQQ;

import unnamed.CpuFileFilter;

public class PerformanceUtil
{
  private static final String TAG = "PerformanceUtil";
  private static int cpuCoreOverride = -1;
  private static int cpuCores;
  private static long cpuFrequency;
  /**
   * Set before the reads run, so a second call returns at once even if the first is still reading.
   */
  private static boolean initialized;
  private static long ramMb;

  private static volatile boolean floatChecked = false;
  private static volatile boolean floatStandardMatched = false;
  private static final int DEFAULT_CPU_CORE = 2;
  private static final int DEFAULT_CPU_FREQ_KHZ = 1100000;
  private static final int DEFAULT_RAM_BYTES = 1000000000;
  private static final int DEFAULT_4CORE_RAM_BYTES = 900000000;

  public PerformanceUtil()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName(); 
  }

  /**
   * Falls back to the runtime's processor count; once set here, countCpuCores returns this value
   * instead of counting /sys entries.
   */
  public static int getCpuCores()
  {
    if (cpuCores == 0)
      cpuCores = Runtime.getRuntime().availableProcessors();
    return cpuCores;
  }

  public static void initCpuInfo()
  {
    if (!initialized)
    {
      initialized = true;
      cpuCores = countCpuCores();
      cpuFrequency = readCpuFrequency();
      ramMb = getTotalRamMb();
    }
  }

  public static int countCpuCores()
  {
    if (cpuCores == 0)
    {
      try
      {
        File[] cpuFiles = new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter());
        // A null listing returns 1 without caching it, so the next call lists the directory again.
        if (cpuFiles == null)
          return 1;
        cpuCores = cpuFiles.length;
      }
      catch (Exception localException)
      {
        QZLog.e("PerformanceUtil", "getNumCores exception occured,e=", localException);
        cpuCores = 1;
      }
    }
    return cpuCores;
  }

  private static long readCpuFrequency()
  {
    if (cpuFrequency == 0L)
    {
      Process localProcess = null;
      try
      {
        // Runs cat as a separate process to read the max-frequency file; an empty output makes
        // parseLong throw, which lands in the generic catch.
        String[] command = new String[2];
        command[0] = "/system/bin/cat";
        command[1] = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
        localProcess = new ProcessBuilder(command).start();
        BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localProcess.getInputStream()));
        cpuFrequency = Long.parseLong(localBufferedReader.readLine());
      }
      catch (IOException localIOException)
      {
        QZLog.e("PerformanceUtil", "getCpuFrequence IOException occured,e=", localIOException);
        // Any failure stores -1, which is nonzero, so the read is not attempted again.
        cpuFrequency = -1L;
      }
      catch (ClassCastException localClassCastException)
      {
        QZLog.e("PerformanceUtil", "getCpuFrequence ClassCastException occured,e=", localClassCastException);
        cpuFrequency = -1L;
      }
      catch (Exception localException)
      {
        QZLog.e("PerformanceUtil", "getCpuFrequence Exception occured,e=", localException);
        cpuFrequency = -1L;
      }
      finally
      {
        // Closes the output stream and destroys the process so no child process outlives the read.
        if (localProcess != null)
        {
          try
          {
            localProcess.getInputStream().close();
          }
          catch (IOException ignored)
          {
          }
          localProcess.destroy();
        }
      }
    }
    return cpuFrequency;
  }

  /** The highest clock of the first CPU core in kHz (-1 when it cannot be read). */
  public static long getCpuMaxFrequency()
  {
    return readCpuFrequency();
  }

  /**
   * A rough class of the device for optional work such as preloading: 3 for four or more cores
   * at 1.5 GHz or faster with 1.5 GB of memory, 2 for at least two cores at the standard 1.1 GHz,
   * 1 for anything slower.
   */
  public static int getPerformanceLevel()
  {
    initCpuInfo();
    long freq = readCpuFrequency();
    int cores = countCpuCores();
    // Example: 4 cores at 1,800,000 kHz with 2,048 MB give 3; 2 cores at 1,200,000 kHz give 2; a
    // frequency of -1 always gives 1.
    if ((cores >= 4) && (freq >= 1500000L) && (getTotalRamMb() >= 1500L))
      return 3;
    if ((cores >= DEFAULT_CPU_CORE) && (freq >= DEFAULT_CPU_FREQ_KHZ))
      return 2;
    return 1;
  }

  public static long getTotalRamMb()
  {
    return DeviceInfoUtil.getTotalMemory() / 1048576L;
  }

  public static long getAvailableRamMb()
  {
    return DeviceInfoUtil.getAvailableMemory() / 1048576L;
  }

  // Result is computed once and cached.
  public static boolean isFloatStandard()
  {
    if (!floatChecked)
    {
      initCpuInfo();
      int i = QzoneConfig.getInstance().getConfig("QZonePerformance", "FloatStandardCpuCore", 2);
      long j = QzoneConfig.getInstance().getConfig("QZonePerformance", "FloatStandardCpuFequency", 1100000);
      // With the default 1,000,000,000 this is 953 after integer division; the 4-core default of
      // 900,000,000 gives 858.
      long l1 = QzoneConfig.getInstance().getConfig("QZonePerformance", "FloatStandardCpuRamSize", 1000000000) / 1048576;
      int k;
      // A product of 0 or less means a core count or clock could not be read, and the CPU test
      // then passes.
      if (cpuCores * cpuFrequency > 0L)
      {
        // Example: 2 cores at 1,300,000 kHz give 2,600,000, above the default 2 × 1,100,000 =
        // 2,200,000, so the CPU test passes.
        if (cpuFrequency * cpuCores > j * i)
          k = 1;
        else
          k = 0;
      }
      else
      {
        k = 1;
      }
      if (cpuCores >= 4)
      {
        long l2 = QzoneConfig.getInstance().getConfig("QZonePerformance", "FloatStandard4CoreCpuRamSize", 900000000) / 1048576;
        // Four or more cores only need memory at or above the lower 4-core threshold, and the
        // result is cached and returned straight away.
        floatStandardMatched = (k != 0) && (ramMb >= l2) && (Build.VERSION.SDK_INT >= 14);
        floatChecked = true;
        return floatStandardMatched;
      }
      // Unknown memory (0) skips the memory test; otherwise memory must be strictly above the
      // threshold.
      if (ramMb > 0L)
      {
        if ((k != 0) && (ramMb > l1))
          k = 1;
        else
          k = 0;
      }
      floatStandardMatched = (k != 0) && (Build.VERSION.SDK_INT >= 14);
      floatChecked = true;
    }
    return floatStandardMatched;
  }

  /**
   * Applies the same rules as isFloatStandard with its own configuration keys, but recomputes on
   * every call instead of caching.
   */
  public static boolean isSuperCoverStandard()
  {
    boolean meetsStandard = true;
    initCpuInfo();
    int i = QzoneConfig.getInstance().getConfig("QZonePerformance", "SuperCoverStandardCpuCore", 2);
    long j = QzoneConfig.getInstance().getConfig("QZonePerformance", "SuperCoverStandardCpuFequency", 1100000);
    long l1 = QzoneConfig.getInstance().getConfig("QZonePerformance", "SuperCoverStandardCpuRamSize", 1000000000) / 1048576;
    int k;
    if (cpuCores * cpuFrequency > 0L)
    {
      if (cpuFrequency * cpuCores > j * i)
        k = 1;
      else
        k = 0;
    }
    else
    {
      k = 1;
    }
    if (cpuCores >= 4)
    {
      long l2 = QzoneConfig.getInstance().getConfig("QZonePerformance", "SuperCoverStandard4CoreCpuRamSize", 900000000) / 1048576;
      if ((k == 0) || (ramMb < l2) || (Build.VERSION.SDK_INT < 14))
        meetsStandard = false;
    }
    else
    {
      if (ramMb > 0L)
      {
        if ((k != 0) && (ramMb > l1))
          k = 1;
        else
          k = 0;
      }
      if ((k == 0) || (Build.VERSION.SDK_INT < 14))
        meetsStandard = false;
    }
    return meetsStandard;
  }
}
