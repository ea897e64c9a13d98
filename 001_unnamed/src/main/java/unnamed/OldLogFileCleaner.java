/*
 * Deletes log files whose last modification is more than 172800000 ms before the run began. The
 * log writer's lock is held while deleting.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.log.WriteLogFile;

import java.io.File;

import mqq.app.MobileQQ;

public final class OldLogFileCleaner
  implements Runnable
{
  public OldLogFileCleaner()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    // The time is read once, so every file is measured against the same instant.
    long now = System.currentTimeMillis();
    File[] logFiles = WriteLogFile.listLogFiles();
    // A null or empty listing skips the lock entirely.
    if ((logFiles != null) && (logFiles.length > 0)) {
      synchronized (WriteLogFile.getLock())
      {
        for (int i = 0; i < logFiles.length; i++) {
          long age = now - logFiles[i].lastModified();
          // older than two days
          if (age > 172800000L) {
            logFiles[i].delete();
          }
        }
      }
    }
  }
}
