package unnamed;

import com.syteria.lbsv2.location.LocationDevice;

/**
 * Refreshes the device location in the background: a new locate by the system positioning starts
 * (a cached result is not reused), with no caller waiting for the answer; the result is kept as the
 * device's last location.
 */
public class RefreshLocateTask implements Runnable {
    final LocationDevice device;

    public RefreshLocateTask(LocationDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        this.device.requestLocationDefault(true, LocationDevice.GPS_TYPE_SYSTEM, null);
    }
}
