// Stand-in for the host messenger app's React bundle framework: bundle detail download listener.
package com.tencent.bitapp.module;

import com.tencent.bitapp.bundle.BundleStruct;

public interface IDownloadListener {
    void downloadSuccessful(BundleStruct bundle);

    void downloadFailed(int bundleId, int errorCode);
}
