package unnamed;

import com.syteria.common.business.CommonTaskThread;
import com.syteria.config.preference.QZoneConfigHelper;

/**
 * First work of the shared low-priority task thread once it starts: reads the pushed settings
 * ahead of the screens that need them, so they do not read them on the main thread.
 */
public class InitTaskRunnable implements Runnable {

    final CommonTaskThread thread;

    public InitTaskRunnable(CommonTaskThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        QZoneConfigHelper.preloadConfig();
    }
}
