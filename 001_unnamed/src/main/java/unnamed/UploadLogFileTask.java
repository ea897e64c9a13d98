/*
 * Passes the monitor log file to MonitorManager.postUpload only if the file exists at the moment
 * of the run. A missing file is skipped without notice.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.MonitorManager;
import com.tencent.component.performancemonitor.log.UploadMonitorLog;

import java.io.File;

import mqq.app.MobileQQ;

public final class UploadLogFileTask
  implements Runnable
{
  public UploadLogFileTask()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    File logFile = UploadMonitorLog.getLogFile();
    if (logFile.exists()){
      MonitorManager.postUpload(logFile);
    }
  }
}
