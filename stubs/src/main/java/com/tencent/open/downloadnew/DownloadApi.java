// Stand-in for the host messenger app's app-download service.
package com.tencent.open.downloadnew;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads apps through the system download manager and keeps a record per app id, which
 * queryDownloadInfo copies into the records it is given.
 */
public class DownloadApi {
    private static final String TAG = "DownloadApi";
    private static final Map<String, DownloadInfo> RECORDS = new HashMap<String, DownloadInfo>();

    /** Hears the records once they are filled in. */
    public interface DownloadQueryListener {
        void onResult(List<DownloadInfo> infos);
    }

    /** Hears that a download was handed to the download manager (or could not be). */
    public interface DownloadStartListener {
        void onStart(DownloadInfo info, boolean started);
    }

    public static void queryDownloadInfo(List<DownloadInfo> infos, DownloadQueryListener listener) {
        if (infos != null) {
            synchronized (RECORDS) {
                for (DownloadInfo info : infos) {
                    DownloadInfo known = info == null ? null : RECORDS.get(info.appId);
                    if (known != null) {
                        info.urlStr = known.urlStr;
                        info.packageName = known.packageName;
                        info.appName = known.appName;
                        info.state = known.state;
                    }
                }
            }
        }
        if (listener != null) {
            listener.onResult(infos);
        }
    }

    public static void startDownload(Activity activity, Bundle params, int actionType,
            DownloadStartListener listener, int myAppConfig) {
        DownloadInfo info = new DownloadInfo();
        info.appId = params.getString(DownloadConstants.APPID);
        info.urlStr = params.getString(DownloadConstants.URL);
        info.packageName = params.getString(DownloadConstants.PACKAGE_NAME);
        info.appName = params.getString(DownloadConstants.APP_NAME);
        boolean started = false;
        if (activity != null && !TextUtils.isEmpty(info.urlStr)) {
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager != null) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.urlStr));
                request.setTitle(TextUtils.isEmpty(info.appName) ? info.packageName : info.appName);
                manager.enqueue(request);
                info.state = DownloadInfo.STATE_DOWNLOADING;
                started = true;
            }
        }
        Log.i(TAG, "download " + info.appId + " action " + actionType + " config " + myAppConfig
                + (started ? " started" : " not started"));
        if (info.appId != null) {
            synchronized (RECORDS) {
                RECORDS.put(info.appId, info);
            }
        }
        if (listener != null) {
            listener.onStart(info, started);
        }
    }
}
