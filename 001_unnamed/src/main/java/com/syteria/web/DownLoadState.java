package com.syteria.web;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A download of group photos asked for by a web page: the request (JSON) names the photos' urls
 * ("urls", or one "url") and may name the folder ("path"; by default the pictures folder). The
 * photos are fetched one after another on a thread of their own; when all are done (or the
 * download is cancelled) the callback gets one message whose obj is the result as JSON: "ret" (0
 * all saved, 1 some failed, -1 cancelled or a bad request) and "files", the saved files.
 */
public class DownLoadState {
    private static final int TIMEOUT_MS = 20 * 1000;

    private final String json;
    private final Handler callback;
    private volatile boolean cancelled;
    private Thread thread;

    public DownLoadState(String json, Handler callback) {
        this.json = json;
        this.callback = callback;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                finish(download());
            }
        }, "DownLoadState");
        thread.start();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private JSONObject download() {
        JSONObject result = new JSONObject();
        JSONArray files = new JSONArray();
        int ret = 0;
        try {
            JSONObject request = new JSONObject(json);
            JSONArray urls = request.optJSONArray("urls");
            if (urls == null) {
                urls = new JSONArray();
                String one = request.optString("url", "");
                if (one.length() > 0) {
                    urls.put(one);
                }
            }
            File dir = new File(request.optString("path",
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "QzoneAlbum").getAbsolutePath()));
            dir.mkdirs();
            for (int i = 0; i < urls.length(); i++) {
                if (cancelled) {
                    ret = -1;
                    break;
                }
                String url = urls.optString(i, "");
                File target = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
                if (fetch(url, target)) {
                    files.put(target.getAbsolutePath());
                } else {
                    ret = 1;
                }
            }
        } catch (Exception e) {
            ret = -1;
        }
        try {
            result.put("ret", ret);
            result.put("files", files);
        } catch (Exception e) {
            // the two puts of plain values do not fail
        }
        return result;
    }

    private boolean fetch(String url, File target) {
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (cancelled) {
                        target.delete();
                        return false;
                    }
                    out.write(buffer, 0, n);
                }
                return true;
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            target.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(JSONObject result) {
        if (callback != null) {
            Message msg = callback.obtainMessage();
            msg.obj = result.toString();
            callback.sendMessage(msg);
        }
    }
}
