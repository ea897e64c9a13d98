package unnamed;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.lbsv2.location.LocationDevice;

/**
 * The system positioning gave no fix within its time: GPS updates stop and the locate ends as on
 * the overall timeout (whose pending task is dropped), so waiting callers are answered with what is
 * known so far.
 */
public class SystemGpsTimeoutTask implements Runnable {
    final LocationDevice device;

    public SystemGpsTimeoutTask(LocationDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        Runnable overallTimeout = LocationDevice.getGpsTimeoutTask(this.device);
        if (overallTimeout != null) {
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(overallTimeout);
        }
        new GpsTimeoutTask(this.device).run();
    }
}
