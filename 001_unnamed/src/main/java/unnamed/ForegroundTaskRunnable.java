package unnamed;

import com.syteria.app.QZoneAppInterface;

/**
 * Posted 10 s after the plug-in went to the background (and removed when it comes back first):
 * still in the background, its memory caches are dropped so the idle process holds little memory.
 */
public class ForegroundTaskRunnable implements Runnable {

    final QZoneAppInterface app;

    public ForegroundTaskRunnable(QZoneAppInterface app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (QZoneAppInterface.isForeground()) {
            return;
        }
        new CacheClearTask(this.app).run();
    }
}
