/*
 * Runnable that, within remote config limits, starts a service in the com.tencent.qqmusic package
 * at most once per configured interval. The last start time is kept in LocalConfig. It acts only
 * when the device meets the core and RAM thresholds and the app is in the foreground. Any
 * Throwable is logged and swallowed.
 */
package unnamed;

import android.content.Intent;

import com.syteria.app.QZoneAppInterface;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.statistic.AccManager;
import com.syteria.util.PerformanceUtil;
import com.syteria.util.QZLog;
import com.syteria.util.scheme.QZoneSchemeCommUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.PreciseLogCat_raven;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class CallMusicWakeupTask
  implements Runnable
{
  final QZoneAppInterface app;

  public CallMusicWakeupTask(QZoneAppInterface app)
  {
    this.app = app;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYISxJXkZqm4i9xC0VgIe6/xQqr4ZUSvbKbS9AplM2n02g==");
    try
    {
      // The setting is in seconds and defaults to 0, which disables the task. For example, 3600
      // becomes 3,600,000 ms.
      long l1 = QzoneConfig.getInstance().getInt("QZoneSetting", "CallMusicWNS", 0) * 1000;
      if (l1 > 0L)
      {
        long l2 = LocalConfig.getLongValue("LocalRecent_CallMusic_WNS_lasttime", 0L);
        // With no stored time the default 0 makes the elapsed value the whole current epoch
        // millis, so a first run passes this check.
        if (System.currentTimeMillis() - l2 >= l1)
        {
          // The default "4&1000" means at least 4 cores and 1000 MB of RAM. A value with fewer
          // than two parts, or with non-numeric parts, throws and is caught below.
          String[] thresholds = QzoneConfig.getInstance().getString("QZoneSetting", "CallMusicWNSCoreAndMem", "4&1000").split("&");
          int i = Integer.valueOf(thresholds[0]).intValue();
          int j = Integer.valueOf(thresholds[1]).intValue();
          if ((PerformanceUtil.countCpuCores() >= i) && (PerformanceUtil.getTotalRamMb() >= j) && (QZoneAppInterface.isAppInForeground(BaseApplicationImpl.getContext())))
          {
            // The time is saved before startService, so even a failed start waits a full interval
            // before the next attempt.
            LocalConfig.setLongValue("LocalRecent_CallMusic_WNS_lasttime", System.currentTimeMillis());
            Intent intent = new Intent();
            intent.setClassName("com.tencent.qqmusic", "com.tencent.qqmusicplayerprocess.wns.PullService");
            intent.setAction("com.tencent.qqmusicplayerprocess.wns.PullService");
            BaseApplicationImpl.getContext().startService(intent);
            AccManager.reportAccess("com.tencent.qqmusic " + QZoneSchemeCommUtil.getPackageVersionName(BaseApplicationImpl.getContext(), "com.tencent.qqmusic"));
            if (QZLog.isDebugEnabled())
              QZLog.logDebug("QZoneAppInterface", 2, "callmusic success");
          }
        }
      }
      return;
    }
    catch (Throwable throwable)
    {
      QZLog.logThrowable(throwable);
    }
  }
}
