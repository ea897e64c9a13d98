package com.syteria.util.html;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into a local file on a thread of its own and tells its callback how it went.
 * The file is written beside its target under a temporary name and renamed once complete, so a
 * half-loaded file never stands at the target path. When content types are set, a response whose
 * type starts with none of them is refused.
 */
public class HttpLoadFileTask {

    /** Errors handed to {@link OnHttpLoadFileCallback#onLoadFailed}. */
    public static final int ERROR_BAD_ARGUMENT = -1;
    public static final int ERROR_HTTP_STATUS = -2;
    public static final int ERROR_CONTENT_TYPE = -3;
    public static final int ERROR_IO = -4;

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    /** What a load reports: its start, the saved file, or the failure. */
    public interface OnHttpLoadFileCallback {
        /** The load begins; most callbacks have nothing to do then. */
        default void onLoadStart() {
        }

        /** The file of the url now stands at path. */
        void onLoadSuccess(String url, String path);

        void onLoadFailed(int errorCode, String message, String url);

        /** The task was cancelled before it finished; nothing stands at the path. */
        default void onLoadCanceled() {
        }
    }

    /** What a download reports, in the form the download listeners take. */
    public interface OnHttpDownLoadFileListener {
        void onDownloadStart();

        /** The file of the url now stands at filePath. */
        void onDownloadSuccess(String url, String filePath);

        void onDownloadFailed(int errorCode, String url, String errorMsg);
    }

    private final String url;
    private final String savePath;
    private final Context context;
    private String[] contentTypes;
    private OnHttpLoadFileCallback callback;
    private volatile boolean canceled;
    private Thread thread;

    public HttpLoadFileTask(String url, String savePath, Context context) {
        this.url = url;
        this.savePath = savePath;
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Content type prefixes accepted (e.g. "text/html", "image"); null accepts every type. */
    public void setContentTypes(String[] contentTypes) {
        this.contentTypes = contentTypes;
    }

    public void setCallback(OnHttpLoadFileCallback callback) {
        this.callback = callback;
    }

    /** Same as setCallback, for a download listener; a cancelled download reports nothing. */
    public void setDownloadListener(final OnHttpDownLoadFileListener listener) {
        if (listener == null) {
            this.callback = null;
            return;
        }
        this.callback = new OnHttpLoadFileCallback() {
            @Override
            public void onLoadStart() {
                listener.onDownloadStart();
            }

            @Override
            public void onLoadSuccess(String url, String path) {
                listener.onDownloadSuccess(url, path);
            }

            @Override
            public void onLoadFailed(int errorCode, String message, String url) {
                listener.onDownloadFailed(errorCode, url, message);
            }
        };
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    /** Starts the load on its own thread; a task starts once. */
    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, "HttpLoadFileTask");
        thread.start();
    }

    /** Stops the load; the callback hears onLoadCanceled. */
    public void cancel() {
        canceled = true;
    }

    private void load() {
        OnHttpLoadFileCallback cb = callback;
        if (cb != null) {
            cb.onLoadStart();
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) {
            fail(ERROR_BAD_ARGUMENT, "no url or no save path");
            return;
        }
        File target = new File(savePath);
        File temp = new File(savePath + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setInstanceFollowRedirects(true);
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                fail(ERROR_HTTP_STATUS, "http status " + status);
                return;
            }
            if (!isAccepted(conn.getContentType())) {
                fail(ERROR_CONTENT_TYPE, "content type " + conn.getContentType());
                return;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (canceled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (canceled) {
                temp.delete();
                if (cb != null) {
                    cb.onLoadCanceled();
                }
                return;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                temp.delete();
                fail(ERROR_IO, "cannot move the file to " + savePath);
                return;
            }
            if (cb != null) {
                cb.onLoadSuccess(url, savePath);
            }
        } catch (IOException e) {
            temp.delete();
            fail(ERROR_IO, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private boolean isAccepted(String type) {
        if (contentTypes == null || contentTypes.length == 0) {
            return true;
        }
        if (type == null) {
            return false;
        }
        for (String accepted : contentTypes) {
            if (accepted != null && type.startsWith(accepted)) {
                return true;
            }
        }
        return false;
    }

    private void fail(int code, String message) {
        OnHttpLoadFileCallback cb = callback;
        if (cb != null) {
            cb.onLoadFailed(code, message, url);
        }
    }
}
