package unnamed;

import com.syteria.lbsv2.location.LocationDevice;

/**
 * Runs when a GPS locate did not finish in time (or no location provider is available): GPS
 * updates stop, the pending timeout is cleared and every waiting caller is answered with what
 * the device knows so far.
 */
public class GpsTimeoutTask implements Runnable {

    final LocationDevice device;

    public GpsTimeoutTask(LocationDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        LocationDevice.doStopGpsLocate(this.device);
        LocationDevice.setPendingTimeout(this.device, false);
        if (LocationDevice.getTimeoutHandler(this.device) != null) {
            LocationDevice.getTimeoutHandler(this.device).removeCallbacksAndMessages(null);
        }
        // Callers still waiting on a wifi scan are answered when the scan ends.
        if (!LocationDevice.isWifiLoading(this.device)) {
            LocationDevice.doNotifyCallbacks(this.device);
        }
    }
}
