package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.network.NetworkState;

/**
 * Hears the system's connectivity changes for NetworkState: reads whether a network is connected
 * now (which also updates the current network type) and tells NetworkState's listeners.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    final NetworkState state;

    public ConnectivityChangeReceiver(NetworkState state) {
        this.state = state;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            return;
        }
        boolean connected = NetworkState.isNetworkConnected(context);
        NetworkState.notifyStateListeners(state, connected);
    }
}
