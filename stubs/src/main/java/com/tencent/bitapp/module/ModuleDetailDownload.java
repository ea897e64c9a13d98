// Stand-in for the host messenger app's React bundle framework: the bundle detail downloader.
package com.tencent.bitapp.module;

import android.util.Log;

/**
 * Looks up a bundle's detail (its download url and checks) through the action the plug-in sets.
 */
public class ModuleDetailDownload {
    private static final String TAG = "ModuleDetailDownload";
    private static final ModuleDetailDownload INSTANCE = new ModuleDetailDownload();

    private volatile IDownloadAction downloadAction;

    public static ModuleDetailDownload getInstance() {
        return INSTANCE;
    }

    public void setDownloadAction(IDownloadAction action) {
        this.downloadAction = action;
    }

    public IDownloadAction getDownloadAction() {
        return downloadAction;
    }

    /** Asks the action set for the detail; without an action the listener hears a failure. */
    public void downloadDetail(int bundleId, IDownloadListener listener) {
        IDownloadAction action = this.downloadAction;
        if (action == null) {
            Log.w(TAG, "no download action set for bundle " + bundleId);
            if (listener != null) {
                listener.downloadFailed(bundleId, -1);
            }
            return;
        }
        action.downloadDetail(bundleId, listener);
    }
}
