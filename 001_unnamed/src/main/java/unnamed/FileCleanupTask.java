/*
 * Uploads one monitor file together with the environment's uin and period, and deletes the local
 * copy only when the upload reports success.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.MonitorManager;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;

import java.io.File;

import mqq.app.MobileQQ;

public final class FileCleanupTask implements Runnable {
    final File file;

    public FileCleanupTask(File f) {
        file = f;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The constant is placed first, so a null result from uploadFile counts as failure and
        // leaves the file in place; any result other than "1" also keeps it.
        if ("1".equals(MonitorManager.uploadFile(file, PerformanceMonitorEnv.getInstance().getUin(), String.valueOf(PerformanceMonitorEnv.getInstance().getPeriod())))) {
            file.delete();
        }
    }
}
