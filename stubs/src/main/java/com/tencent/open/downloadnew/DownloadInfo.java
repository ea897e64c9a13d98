// Stand-in for the host messenger app's app-download service: one app's download record.
package com.tencent.open.downloadnew;

public class DownloadInfo {
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 2;

    public String appId;
    public String urlStr;
    public String packageName;
    public String appName;
    public int state = STATE_NONE;
}
