package unnamed;

import com.tencent.component.performancemonitor.MonitorManager;

/**
 * Background work of the performance monitor: the device information the reports carry is built
 * when it is still missing, then the finished scene reports are sent.
 */
public class ManagerPostTask implements Runnable {
    final MonitorManager manager;

    public ManagerPostTask(MonitorManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (MonitorManager.getDeviceInfo() == null) {
            MonitorManager.setDeviceInfo(MonitorManager.newDeviceInfo());
        }
        if (!MonitorManager.getCompletedReports().isEmpty()) {
            MonitorManager.postReport();
        }
    }
}
