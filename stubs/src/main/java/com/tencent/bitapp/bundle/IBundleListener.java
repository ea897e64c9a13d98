// Stand-in for the host messenger app's React bundle framework: bundle load progress listener.
package com.tencent.bitapp.bundle;

public interface IBundleListener {
    void onLoadingCache(String bundleId);

    void onLoadingFile(String bundleId);

    void onLoadingModules(String bundleId);

    void onCombinBundle(String bundleId);

    void onLoadSuccess(String bundleId, Bundle bundle);

    void onLoadFail(String bundleId, int code);
}
