// Stand-in for the host messenger app's network state watcher of the plug-in.
package cooperation.qzone.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The current network (none, Wi-Fi or mobile) and listeners told when the connection comes or
 * goes. Listening to the system starts with the first listener.
 */
public class NetworkState {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /** Hears that the network became usable (true) or was lost (false). */
    public interface NetworkStateListener {
        void onNetworkStateChanged(boolean available);
    }

    private static final List<NetworkStateListener> LISTENERS = new ArrayList<NetworkStateListener>();
    private static BroadcastReceiver receiver;
    private static boolean lastAvailable;

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static int getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isNetworkAvailable() {
        return getNetworkType() != NETWORK_NONE;
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isWifiConnected() {
        return getNetworkType() == NETWORK_WIFI;
    }

    public static boolean isWifi() {
        return isWifiConnected();
    }

    public static boolean isMobileNetwork() {
        return getNetworkType() == NETWORK_MOBILE;
    }

    public static boolean isMobile() {
        return isMobileNetwork();
    }

    public static void addListener(NetworkStateListener listener) {
        synchronized (LISTENERS) {
            if (listener == null || LISTENERS.contains(listener)) {
                return;
            }
            LISTENERS.add(listener);
            if (receiver == null) {
                lastAvailable = isNetworkAvailable();
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        notifyIfChanged();
                    }
                };
                BaseApplication.getContext().registerReceiver(receiver,
                        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
    }

    public static void removeListener(NetworkStateListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.remove(listener);
        }
    }

    static void notifyIfChanged() {
        boolean available = isNetworkAvailable();
        List<NetworkStateListener> copy;
        synchronized (LISTENERS) {
            if (available == lastAvailable) {
                return;
            }
            lastAvailable = available;
            copy = new ArrayList<NetworkStateListener>(LISTENERS);
        }
        for (NetworkStateListener listener : copy) {
            listener.onNetworkStateChanged(available);
        }
    }
}
