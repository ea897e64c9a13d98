/*
 * Builds one upload record as a flat string of "key = value|||" fields in a single StringBuilder.
 * The constructor fills in device and app header fields first, using values from
 * PerformanceMonitorEnv, Build and the package manager. Callers then add CPU, stack and timing
 * fields through the append methods and read the result with toString. The version, IMEI and uuid
 * values are cached in statics, so every instance in the process shares them once they have been
 * looked up.
 */
package com.tencent.component.performancemonitor.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class UploadLogFormat
{
  private static final String KEY_VALUE_SEPARATOR = " = ";
  private static final String FIELD_SEPARATOR = "|||";
  /**
   * SimpleDateFormat is not thread-safe, and this static instance is shared by every report built
   * on any thread, so it is used under its own lock.
   */
  private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
  /**
   * Holds every field in call order. The constructor seeds it with the header, each append method
   * adds to the end, and toString returns the whole text.
   */
  StringBuilder builder;
  /**
   * These statics are shared per process. versionName and imei are looked up again on each
   * construction while they are null or empty, while uuid is resolved at most once.
   */
  private static int versionCode = 0;
  private static String versionName = "";
  private static String imei = "";
  private static String uuid = null;

  public UploadLogFormat()
  {
    // Class-verification guard: only references MobileQQ when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.builder = new StringBuilder();
    Context context = PerformanceMonitorEnv.getInstance().getContext();
    // If getPackageInfo throws, versionName stays empty and the next instance retries. A null
    // versionName from the package also causes a retry.
    if ((versionName == null) || (versionName.length() == 0))
    {
      PackageInfo packageInfo = null;
      try
      {
        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        versionCode = packageInfo.versionCode;
        versionName = packageInfo.versionName;
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    if ((imei == null) || (imei.length() == 0))
    {
      try
      {
        // getDeviceId may return null, which leaves imei null so the next instance asks again. A
        // SecurityException is printed, and the field is then written with whatever imei currently
        // holds.
        imei = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
      }
      catch (SecurityException e)
      {
        e.printStackTrace();
      }
    }
    // The header fields go in a fixed order, each ending in the separator, before any append
    // method can add more.
    this.builder.append("QUA").append(" = ").append(PerformanceMonitorEnv.getInstance().getAppName()).append("|||");
    this.builder.append("model").append(" = ").append(Build.MODEL).append("|||");
    this.builder.append("apilevel").append(" = ").append(Build.VERSION.SDK_INT).append(" ").append(Build.VERSION.RELEASE).append("|||");
    this.builder.append("imei").append(" = ").append(imei).append("|||");
    this.builder.append("uin").append(" = ").append(PerformanceMonitorEnv.getInstance().getUin()).append("|||");
    this.builder.append("cpucore").append(" = ").append(PerformanceMonitorEnv.getInstance().getAppVersionCode()).append("|||");
    this.builder.append("processname").append(" = ").append(PerformanceMonitorEnv.getInstance().getProcessName()).append("|||");
    this.builder.append("versionname").append(" = ").append(versionName).append("|||");
    this.builder.append("versioncode").append(" = ").append(versionCode).append("|||");
    this.builder.append("network").append(" = ").append(PerformanceMonitorEnv.getInstance().getAppVersion()).append("|||");
    this.builder.append("freememory").append(" = ").append(PerformanceMonitorEnv.getInstance().getSceneTimeout()).append("|||");
    this.builder.append("totalmemory").append(" = ").append(PerformanceMonitorEnv.getInstance().getReportTimeout()).append("|||");
    this.builder.append("uuid").append(" = ").append(getUuid(context)).append("|||");
  }

  private String getUuid(Context context)
  {
    if (uuid == null)
    {
      try
      {
        // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled. If
        // the app has no meta-data, metaData is null, and the resulting exception is caught below.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
        uuid = applicationInfo.metaData.getString("com.tencent.rdm.uuid");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Any failure or missing key caches an empty string, so the lookup is never repeated.
      if (uuid == null)
        uuid = "";
    }
    return uuid;
  }

  public void appendCpuBusy(boolean busy)
  {
    this.builder.append("cpubusy").append(" = ").append(busy).append("|||");
  }

  public void appendCpuRate(String rate)
  {
    this.builder.append("cpurate").append(" = ").append(rate).append("|||");
  }

  /** The device's total CPU use over the same window, as CPUMonitor reports it. */
  public void appendCpuTotal(String total)
  {
    this.builder.append("cputotal").append(" = ").append(total).append("|||");
  }

  public void appendStack(ArrayList<String> stackLines)
  {
    // A null or empty list adds no stack field at all.
    if ((stackLines != null) && (stackLines.size() > 0))
    {
      // Each line is followed by CRLF, so ["a", "b"] becomes "stack = a\r\nb\r\n|||".
      StringBuilder stackBuilder = new StringBuilder();
      Iterator iterator = stackLines.iterator();
      while (true)
      {
        if (!iterator.hasNext())
        {
          this.builder.append("stack").append(" = ").append(stackBuilder.toString()).append("|||");
          return;
        }
        String line = (String)iterator.next();
        stackBuilder.append(line).append("\r\n");
      }
    }
  }

  public void appendTimeCost(long startTime, long endTime, long threadStartTime, long threadEndTime)
  {
    // Durations are plain differences: a start of 1000 and an end of 1250 give timecost = 250.
    // Thread times are handled the same way.
    this.builder.append("timecost").append(" = ").append(endTime - startTime).append("|||");
    this.builder.append("threadtimecost").append(" = ").append(threadEndTime - threadStartTime).append("|||");
    synchronized (timeFormat)
    {
      this.builder.append("timecoststart").append(" = ").append(timeFormat.format(Long.valueOf(startTime))).append("|||");
      this.builder.append("timecostend").append(" = ").append(timeFormat.format(Long.valueOf(endTime))).append("|||");
    }
  }

  @Override
  public String toString()
  {
    return this.builder.toString();
  }
}
