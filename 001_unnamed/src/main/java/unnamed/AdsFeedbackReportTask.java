package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syteria.feed.utils.AdsFeedbackReporter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Background report of the user's feedback on an ad: requests the ad's feedback url (the ad's
 * report url with the feedback code appended) once and logs the answer's status. A report that
 * cannot be sent is dropped.
 */
public class AdsFeedbackReportTask implements Runnable {
    private static final int TIMEOUT_MS = 10000;

    final String reportUrl;

    public AdsFeedbackReportTask(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(reportUrl)) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(reportUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            Log.i(AdsFeedbackReporter.getTag(), "ads feedback reported, status " + connection.getResponseCode());
        } catch (IOException | IllegalArgumentException e) {
            Log.w(AdsFeedbackReporter.getTag(), "ads feedback not reported", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
