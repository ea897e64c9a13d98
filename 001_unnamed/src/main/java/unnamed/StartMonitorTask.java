package unnamed;

import android.os.Looper;

import com.syteria.log.performance.loopermonitor.LooperMonitor;

/**
 * Starts the main-thread monitor (on the real-time thread): the main looper logs every message
 * through the monitor's printer, which reports the slow ones, and the stack sampler starts. A
 * monitor already running is left as it is.
 */
public class StartMonitorTask implements Runnable {
    final LooperMonitor monitor;

    public StartMonitorTask(LooperMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (LooperMonitor.isRunning(this.monitor)) {
            return;
        }
        Looper.getMainLooper().setMessageLogging(LooperMonitor.getPrinter(this.monitor));
        LooperMonitor.getStackGetter(this.monitor).start();
        LooperMonitor.setRunning(this.monitor, true);
    }
}
