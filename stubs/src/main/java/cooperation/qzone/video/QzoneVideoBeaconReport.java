// Stand-in for the host messenger app's video event report; the report server is not reached from
// here, so each event is written to logcat.
package cooperation.qzone.video;

import android.util.Log;

import java.util.Arrays;

public class QzoneVideoBeaconReport {
    public static void report(String uin, String event, String... values) {
        Log.i("QzoneVideoBeaconReport", event + " " + Arrays.toString(values) + " for " + uin);
    }
}
