package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.lbsv2.location.LocationDevice;

/**
 * The location device's timeout handler, on the background thread where locating runs: a message
 * reaching it means the locate ran out of time, so the GPS updates and the Wi-Fi scan are stopped
 * and every waiting caller gets the result gathered so far.
 */
public class TimeoutHandler extends Handler {
    final LocationDevice device;

    public TimeoutHandler(LocationDevice device) {
        super(QzoneHandlerThreadFactory.getLooper("BackGround_HandlerThread"));
        this.device = device;
    }

    @Override
    public void handleMessage(Message msg) {
        LocationDevice.setPendingTimeout(device, false);
        LocationDevice.doStopGpsLocate(device);
        LocationDevice.doUnregisterWifiReceiver(device);
        LocationDevice.doNotifyCallbacks(device);
    }
}
