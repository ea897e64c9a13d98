/*
 * Hands the monitor's current log file to MonitorManager for upload, but only when that file
 * exists on disk.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.MonitorManager;
import com.tencent.component.performancemonitor.log.UploadMonitorLog;

import java.io.File;

import mqq.app.MobileQQ;

public final class UploadLogTask implements Runnable {
    public UploadLogTask() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        File logFile = UploadMonitorLog.getLogFile();
        // A missing file means nothing has been logged yet, so the upload step is skipped.
        if (logFile.exists()) {
            MonitorManager.postUpload(logFile);
        }
    }
}
