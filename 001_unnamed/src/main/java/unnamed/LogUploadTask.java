/*
 * Sends the monitor's completed reports in a single gzip-compressed HTTP POST. A device-info
 * object comes first; it is created once and then cached in MonitorManager. The report queue is
 * drained while the JSON array is built. Any error is printed and swallowed, and once a connection
 * exists it is disconnected on every path.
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

public final class LogUploadTask
  implements Runnable
{
  public LogUploadTask()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  // Posts the header and all queued reports in one request.
  @Override
  public void run()
  {
    // This check runs before any connection is opened, so an empty queue never reaches the
    // network.
    if (MonitorManager.getCompletedReports().size() == 0){ 
      return; 
    }
    HttpURLConnection urlConnection = null;
    OutputStream outputStream;
    try
    {
      urlConnection = (HttpURLConnection)new URL("http://reports.example/issue.php").openConnection();
      // Both the read and connect timeouts are 300000 ms, which is five minutes.
      urlConnection.setReadTimeout(300000);
      urlConnection.setConnectTimeout(300000);
      urlConnection.setDoInput(true);
      urlConnection.setDoOutput(true);
      urlConnection.setUseCaches(false);
      urlConnection.setRequestMethod("POST");
      urlConnection.setRequestProperty("Charset", "utf-8");
      urlConnection.setRequestProperty("connection", "keep-alive");
      outputStream = urlConnection.getOutputStream();
      try
      {
        // Device info is built on the first upload only and is reused on later ones.
        if (MonitorManager.getDeviceInfo() == null) {
          MonitorManager.setDeviceInfo(MonitorManager.newDeviceInfo());
        }
        JSONArray reports = new JSONArray();
        reports.put(MonitorManager.getDeviceInfo());
        // removeFirst empties the queue as reports are copied, so they leave the queue before the
        // request is written or answered. Device info always sits at index 0.
        while (!MonitorManager.getCompletedReports().isEmpty())
        {
          reports.put((JSONObject)MonitorManager.getCompletedReports().removeFirst());
        }
        outputStream.write(MonitorManager.gzip(reports.toString()));
        outputStream.flush();
      }
      finally
      {
        if (outputStream != null) {
          outputStream.close();
        }
      }
      String response = MonitorManager.readStream(urlConnection.getInputStream());
      if ((response == null) || (response.length() == 0)) {
        return;
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
  }
}
