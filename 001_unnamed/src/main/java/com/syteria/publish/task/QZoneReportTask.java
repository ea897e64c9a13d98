package com.syteria.publish.task;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A report to send by url (e.g. an exposure or click of a feed's advert): a GET of the report
 * url, tried again by its queue when it fails.
 */
public class QZoneReportTask {
    private static final int TIMEOUT_MS = 15 * 1000;

    public final String url;
    public int retryCount;

    public QZoneReportTask(String url) {
        this.url = url;
    }

    /** Sends the report; true when the server answered 2xx. */
    public boolean send() {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return true;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
