package unnamed;

import com.syteria.log.performance.loopermonitor.LongMessageEventListener;
import com.syteria.log.performance.loopermonitor.LooperMonitor;
import com.syteria.util.QZLog;

/**
 * The looper monitor's slow-message listener: each message of the main looper that ran longer
 * than the monitor's threshold is written to the log with its wall-clock and CPU cost.
 */
public class LooperMonitorListener implements LongMessageEventListener {
    private static final String TAG = "LooperMonitor";

    final LooperMonitor monitor;

    public LooperMonitorListener(LooperMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onLongMessage(long wallStart, long wallEnd, long threadStart, long threadEnd) {
        QZLog.w(TAG, "slow main-thread message: " + (wallEnd - wallStart) + " ms, cpu " + (threadEnd - threadStart)
                + " ms, from " + wallStart + " to " + wallEnd);
    }
}
