/*
 * Deletes performance log files not modified for more than two days, holding the log writer's lock
 * so that no log is written while files are removed.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.log.WriteLogFile;

import java.io.File;

import mqq.app.MobileQQ;

public final class OldLogCleanupTask implements Runnable {
    public OldLogCleanupTask() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        long nowTime = System.currentTimeMillis();
        // A null or empty listing skips both the lock and the loop.
        File[] files = WriteLogFile.listLogFiles();
        if (files != null && files.length > 0) {
            // The log writer's shared lock is held for the whole loop, not per file.
            synchronized (WriteLogFile.getLock()) {
                for (int i = 0; i < files.length; ++i) {
                    // The limit is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which still fits in
                    // an int; a file modified 49 hours ago is deleted, one from 47 hours ago is
                    // kept.
                    if (nowTime - files[i].lastModified() > 2 * 24 * 60 * 60 * 1000)
                    {
                        files[i].delete();
                    }
                }
            }
        }
    }
}
