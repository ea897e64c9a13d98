// Stand-in for the host messenger app's report of the time spent in the plug-in.
package cooperation.qzone.report;

import android.os.SystemClock;
import android.util.Log;

/**
 * Adds up the time the plug-in is in use: reportOnlineTime starts (or continues) counting and logs
 * the total so far; pauseReport stops counting (e.g. during a phone call).
 */
public class QzoneOnlineTimeCollectRptService {
    private static final String TAG = "QzoneOnlineTimeCollect";
    private static final QzoneOnlineTimeCollectRptService INSTANCE = new QzoneOnlineTimeCollectRptService();

    private long runningSince;
    private long totalMillis;

    public static QzoneOnlineTimeCollectRptService getInstance() {
        return INSTANCE;
    }

    public synchronized void reportOnlineTime(int reason) {
        long now = SystemClock.elapsedRealtime();
        if (runningSince > 0) {
            totalMillis += now - runningSince;
        }
        runningSince = now;
        Log.d(TAG, "online " + (totalMillis / 1000) + " s (reason " + reason + ")");
    }

    public synchronized void pauseReport() {
        if (runningSince > 0) {
            totalMillis += SystemClock.elapsedRealtime() - runningSince;
            runningSince = 0;
        }
    }

    public synchronized long getOnlineMillis() {
        return totalMillis + (runningSince > 0 ? SystemClock.elapsedRealtime() - runningSince : 0);
    }
}
