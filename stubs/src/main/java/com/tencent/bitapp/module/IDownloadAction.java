// Stand-in for the host messenger app's React bundle framework: fetches a bundle's detail.
package com.tencent.bitapp.module;

public interface IDownloadAction {
    void downloadDetail(int bundleId, IDownloadListener listener);
}
