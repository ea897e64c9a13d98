package unnamed;

import com.syteria.config.LocalConfig;
import com.syteria.lbsv2.location.LocationDevice;

import cooperation.qzone.LbsDataV2;

/**
 * Run on the background thread with a GPS fix reported to the location device: the fix becomes
 * the device's current position and is saved, with the time, as the last known position that a
 * later start reads back.
 */
public class GpsInfoReportTask implements Runnable {

    final LocationDevice device;

    final LbsDataV2.GpsInfo gpsInfo;

    public GpsInfoReportTask(LocationDevice device, LbsDataV2.GpsInfo gpsInfo) {
        this.device = device;
        this.gpsInfo = gpsInfo;
    }

    @Override
    public void run() {
        if (this.gpsInfo == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (LocationDevice.getLocResult(this.device) != null) {
            LocationDevice.getLocResult(this.device).update(this.gpsInfo, null, null, null);
            LocationDevice.getLocResult(this.device).timestamp = now;
        }
        LocalConfig.putDefaultInt("QzLastGpsLat", this.gpsInfo.latitude);
        LocalConfig.putDefaultInt("QzLastGpsLon", this.gpsInfo.longitude);
        LocalConfig.putDefaultInt("QzLastGpsType", this.gpsInfo.gpsType);
        LocalConfig.putDefaultLong("QzLastGpsTs", now);
    }
}
