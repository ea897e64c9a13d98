package unnamed;

import com.syteria.app.QZoneAppInterface;

/**
 * Posted 5 s after the plug-in's process goes to the background: if it is still in the background
 * the process is wound down (services released, host told); coming back to the foreground first
 * removes this task.
 */
public class BackgroundExitRunnable implements Runnable {
    final QZoneAppInterface app;

    public BackgroundExitRunnable(QZoneAppInterface app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (QZoneAppInterface.isForeground()) {
            return;
        }
        app.exitProcess();
    }
}
