/*
 * Drives a locate run whose only source is a wifi scan: both location providers are switched off
 * and the shadow wifi manager is given one access point. After start the engine is still locating
 * with no result. Only after the main looper delivers the scan-results broadcast does the
 * notification report success once and the status return to ready.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import com.syteria.lbs.api.QLBSEngine;
import com.syteria.lbs.api.QLBSNotification;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The wifi scan broadcast ends the engine's locate run with the scanned hot spots. */
@RunWith(RobolectricTestRunner.class)
public class LbsEngineReceiverTest {

    @Test
    public void scanResultsBroadcastFinishesTheRun() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS and network providers disabled, the run cannot finish from a location fix,
        // so the broadcast path is the one under test.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        ScanResult spot = new ScanResult();
        spot.BSSID = "00:11:22:33:44:55";
        spot.level = -40;
        shadowOf(wm).setScanResults(Collections.singletonList(spot));

        final List<Integer> results = new ArrayList<Integer>();
        QLBSEngine engine = new QLBSEngine(context, new QLBSNotification() {
            public void onLocationFinish(int result) { results.add(result); }
        });
        engine.start();
        // The run waits for the scan; the scan-results broadcast (sent by the scan) ends it.
        assertEquals(QLBSEngine.STATUS_LOCATING, engine.getStatus());
        assertTrue(results.isEmpty());
        // Idling the main looper delivers the queued broadcast to the engine's receiver on the
        // main thread.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(QLBSNotification.RESULT_SUCCEEDED), results);
        assertEquals(QLBSEngine.STATUS_READY, engine.getStatus());
    }
}
