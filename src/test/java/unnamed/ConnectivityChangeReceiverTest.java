/*
 * Fakes network states through Robolectric's shadow ConnectivityManager and sends the system
 * connectivity broadcast through the application. A listener added to a new NetworkState records
 * what it is told. The test registers no receiver of its own, so the calls it records must come
 * through NetworkState's own handling of the broadcast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.syteria.network.NetworkState;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Each connectivity change tells NetworkState's listeners whether a network is connected. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityChangeReceiverTest {

    private static void network(Application app, boolean wifi) {
        // Mobile is always set to disconnected, so the wifi flag alone decides whether any network
        // is up.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Broadcasts sent this way are queued on the main looper; idling it delivers them before
        // the caller asserts.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connectivityChangeTellsListeners() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkState state = new NetworkState();
        final List<Boolean> told = new ArrayList<>();
        state.addListener(new NetworkState.NetworkStateListener() {
            public void onNetworkStateChanged(boolean available) { told.add(available); }
        });

        // Each change must yield exactly one listener call, so the whole list is compared and then
        // cleared between steps.
        network(app, false);
        assertEquals("[false]", told.toString());
        told.clear();
        network(app, true);
        assertEquals("[true]", told.toString());
        // With only wifi connected, the current network type must read TYPE_WIFI.
        assertEquals(NetworkState.TYPE_WIFI, state.getCurrentNetworkType());
    }
}
