package unnamed;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.lbsv2.location.LocationDevice;

/**
 * A new location request, run on the background thread. The callback joins the queue of waiting
 * callers; if no locate is under way, one starts: the overall timeout is armed (timeout seconds),
 * cells and wifi are scanned and the positioning of the given type begins. Whatever answers first
 * (a fix, the wifi scan or the timeout) serves every queued callback.
 */
public class LocateTask implements Runnable {
    final LocationDevice device;
    final LocationDevice.GetDeviceDataCallBack callback;
    final int gpsType;
    final int timeout;

    public LocateTask(LocationDevice device, LocationDevice.GetDeviceDataCallBack callback, int gpsType, int timeout) {
        this.device = device;
        this.callback = callback;
        this.gpsType = gpsType;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            LocationDevice.getCallbackQueue(this.device).add(this.callback);
        }
        if (LocationDevice.isPendingTimeout(this.device)) {
            return;
        }
        LocationDevice.setLocateStartTime(this.device, System.currentTimeMillis());
        LocationDevice.doInitTimeoutHandler(this.device);
        LocationDevice.doInitGpsTimeoutTask(this.device);
        LocationDevice.setPendingTimeout(this.device, true);
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread")
                .postDelayed(LocationDevice.getGpsTimeoutTask(this.device), Math.max(1, this.timeout) * 1000L);
        LocationDevice.doScanCellInfo(this.device);
        LocationDevice.doScanWifi(this.device);
        LocationDevice.doStartLocate(this.device, this.gpsType, this.timeout);
    }
}
