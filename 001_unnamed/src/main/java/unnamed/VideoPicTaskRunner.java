/*
 * Adapts a QZoneUploadVideoPicTask to Runnable in the same way as VideoPicTaskRerun. The run
 * method calls the wrapped task's run on the executing thread, with no checks added.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneUploadVideoPicTask;

import mqq.app.MobileQQ;

public class VideoPicTaskRunner implements Runnable {
    final QZoneUploadVideoPicTask task;

    public VideoPicTaskRunner(QZoneUploadVideoPicTask task) {
        this.task = task;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.task.run();
    }
}
