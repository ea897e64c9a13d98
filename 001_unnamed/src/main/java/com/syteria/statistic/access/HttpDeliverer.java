package com.syteria.statistic.access;

import com.syteria.statistic.access.concept.Deliverer;
import com.syteria.util.QZLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import unnamed.DefaultProxySettings;
import unnamed.WspeedHttpServer;

/**
 * Sends an assembled statistic packet to the report server by HTTP POST, through a proxy when
 * getProxy() names one. Nothing is sent while the deliverer is disabled.
 */
public class HttpDeliverer extends Deliverer {
    private static final String TAG = "HttpDeliverer";
    private static final int TIMEOUT_MS = 20 * 1000;

    /** A proxy to send through: its host and port. */
    public abstract static class IProxy {
        /** The system's default proxy (the one a WAP access point sets). */
        public static final IProxy WAP_PROXY = new DefaultProxySettings();

        public abstract String getHost();

        public abstract int getPort();
    }

    private final HttpMultiServer settings;
    private volatile boolean enabled;

    public HttpDeliverer(String url) {
        this.settings = new WspeedHttpServer(this, url, false);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The report server: its url and whether reports go to it. */
    public HttpMultiServer getSettings() {
        return settings;
    }

    public String getUrl() {
        return settings.getUrl();
    }

    /** The proxy to send through; null sends directly. */
    public IProxy getProxy() {
        return null;
    }

    @Override
    public int deliver(String statistic, int count) {
        String url = getUrl();
        if (!enabled || !settings.isEnabled() || url == null || statistic == null) {
            return RESULT_FAILED;
        }
        HttpURLConnection connection = null;
        try {
            IProxy proxy = getProxy();
            URL target = new URL(url);
            if (proxy != null && proxy.getHost() != null && proxy.getPort() > 0) {
                connection = (HttpURLConnection) target.openConnection(
                        new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), proxy.getPort())));
            } else {
                connection = (HttpURLConnection) target.openConnection();
            }
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] body = statistic.getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            return code == HttpURLConnection.HTTP_OK ? RESULT_OK : RESULT_FAILED;
        } catch (Exception e) {
            QZLog.w(TAG, "deliver " + count + " events failed: " + e);
            return RESULT_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
