/*
 * Uploads one monitor file along with the uin and process name taken from the environment
 * singleton. The local file is then deleted or kept depending on the server's reply.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.MonitorManager;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;

import java.io.File;

import mqq.app.MobileQQ;

public final class MonitorFileDeleter
  implements Runnable
{
  final File file;

  public MonitorFileDeleter(File file)
  {
    this.file = file;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    String str = MonitorManager.uploadFile(this.file, PerformanceMonitorEnv.getInstance().getUin(), PerformanceMonitorEnv.getInstance().getProcessName());
    // the file is only removed once the server answered "1"
    if ("1".equals(str)) {
      this.file.delete();
    }
  }
}
