package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.lbsv2.location.LocationDevice;

/**
 * Hears the end of the Wi-Fi scan the location device started when it found no hot spots: the
 * receiver is taken off, and the device reads the scan results again (scanning once more if there
 * are still none).
 */
public class WifiScanReceiver extends BroadcastReceiver {
    final LocationDevice device;

    public WifiScanReceiver(LocationDevice device) {
        this.device = device;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
            return;
        }
        LocationDevice.doUnregisterWifiReceiver(device);
        LocationDevice.doScanWifi(device);
    }
}
