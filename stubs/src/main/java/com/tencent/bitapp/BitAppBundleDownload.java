// Stand-in for the host messenger app's React bundle framework: asks the server for a bundle's
// detail on behalf of the logged-in account.
package com.tencent.bitapp;

import android.util.Log;

import com.tencent.bitapp.module.IDownloadAction;
import com.tencent.bitapp.module.IDownloadListener;

import mqq.app.AppRuntime;

/**
 * The host's detail lookup goes to its server, which this stand-in does not reach; each request is
 * answered as not found, so the loader reports the failure to the screen.
 */
public class BitAppBundleDownload implements IDownloadAction {
    private static final String TAG = "BitAppBundleDownload";
    public static final int ERROR_NOT_FOUND = 404;

    private final AppRuntime runtime;

    public BitAppBundleDownload(AppRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void downloadDetail(int bundleId, IDownloadListener listener) {
        Log.i(TAG, "detail asked for bundle " + bundleId + " by "
                + (runtime == null ? null : runtime.getAccount()));
        if (listener != null) {
            listener.downloadFailed(bundleId, ERROR_NOT_FOUND);
        }
    }
}
