package unnamed;

import com.syteria.log.performance.loopermonitor.LongMessageEventListener;
import com.tencent.component.performancemonitor.MonitorManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * The performance monitor's slow-message listener: each main-looper message that ran past the
 * threshold becomes a report (its wall-clock and CPU cost and when it ran) queued for upload.
 */
public class LooperPrintCallback implements LongMessageEventListener {
    final MonitorManager manager;

    public LooperPrintCallback(MonitorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLongMessage(long wallStart, long wallEnd, long threadStart, long threadEnd) {
        try {
            JSONObject report = new JSONObject();
            report.put("type", "looper");
            report.put("cost", wallEnd - wallStart);
            report.put("cpu", threadEnd - threadStart);
            report.put("time", MonitorManager.getDateFormat().format(new Date(wallStart)));
            synchronized (MonitorManager.getCompletedReports()) {
                MonitorManager.getCompletedReports().addLast(report);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
