package unnamed;

import com.tencent.component.network.module.monitor.NetworkStateTracker;

/**
 * Holds the tracker singleton; it is built when first asked for.
 */
public final class NetworkStateHolder {
    public static final NetworkStateTracker INSTANCE = new NetworkStateTracker((ConstructorMarker) null);

    private NetworkStateHolder() {
    }
}
