/*
 * Adapts a QZoneUploadVideoPicTask to Runnable. The run method calls the wrapped task's run on
 * whatever thread executes this wrapper, with no checks or error handling.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneUploadVideoPicTask;

import mqq.app.MobileQQ;

public class VideoPicTaskRerun implements Runnable {
    final QZoneUploadVideoPicTask task;

    public VideoPicTaskRerun(QZoneUploadVideoPicTask task) {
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
