package unnamed;

import android.os.Looper;

import com.syteria.log.performance.loopermonitor.LooperMonitor;

/**
 * Stops the main-thread monitor (on the real-time thread): the main looper stops logging its
 * messages and the stack sampler stops. A monitor that is not running is left as it is.
 */
public class StopMonitorTask implements Runnable {
    final LooperMonitor monitor;

    public StopMonitorTask(LooperMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (!LooperMonitor.isRunning(this.monitor)) {
            return;
        }
        Looper.getMainLooper().setMessageLogging(null);
        LooperMonitor.getStackGetter(this.monitor).stop();
        LooperMonitor.setRunning(this.monitor, false);
    }
}
