/*
 * Reports system information through SystemTools each time it runs.
 */
package unnamed;

import com.syteria.util.SystemTools;

class SystemToolsRunnable implements Runnable {
    final DelayedShowRunnable task;

    SystemToolsRunnable(DelayedShowRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        SystemTools.reportSystemInfo();
    }
}
