package unnamed;

import com.tencent.component.network.module.monitor.SpeedMonitor;

/**
 * Holds the speed monitor singleton; it is built when first asked for.
 */
public final class SpeedMonitorHolder {
    public static final SpeedMonitor INSTANCE = new SpeedMonitor((SampleComparator) null);

    private SpeedMonitorHolder() {
    }
}
