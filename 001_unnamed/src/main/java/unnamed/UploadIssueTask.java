/*
 * Sends all completed performance reports in one POST and empties the report queue as it goes. The
 * body is a gzip-compressed JSON array whose first element is the device info, created once if it
 * is missing, followed by the reports in queue order.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.MonitorManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mqq.app.MobileQQ;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UploadIssueTask implements Runnable {
    public UploadIssueTask() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // With an empty queue no connection is opened at all.
        if (MonitorManager.getCompletedReports().size() == 0) {
            return;
        }
        HttpURLConnection httpConn = null;
        try {
            URL url = new URL("http://perf-report.example/issue.php");
            httpConn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 300 * 1000 = 300,000 ms, so a stalled upload may block this thread
            // for up to five minutes per phase.
            httpConn.setReadTimeout(300 * 1000);
            httpConn.setConnectTimeout(300 * 1000);
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            httpConn.setUseCaches(false);
            httpConn.setRequestMethod("POST");
            httpConn.setRequestProperty("Charset", "utf-8");
            httpConn.setRequestProperty("connection", "keep-alive");

            OutputStream out = null;
            try {
                out = httpConn.getOutputStream();
                if (MonitorManager.getDeviceInfo() == null) {
                    MonitorManager.setDeviceInfo(MonitorManager.newDeviceInfo());
                }
                JSONArray array = new JSONArray();
                array.put(MonitorManager.getDeviceInfo());
                // Each report is taken off the queue as it is added to the array, so reports are
                // already gone from the queue before the bytes are written.
                while (!MonitorManager.getCompletedReports().isEmpty()) {
                    array.put((JSONObject) MonitorManager.getCompletedReports().removeFirst());
                }
                out.write(MonitorManager.gzip(array.toString()));
                out.flush();
            } finally {
                if (out != null) {
                    out.close();
                }
            }

            // The response has to be read for the request to complete; what readStream does with
            // it is left to MonitorManager.
            MonitorManager.readStream(httpConn.getInputStream());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
    }
}
