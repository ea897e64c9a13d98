// Stand-in for the host messenger app's app-download service: the keys of a download request.
package com.tencent.open.downloadnew;

public class DownloadConstants {
    public static final String APPID = "appid";
    public static final String URL = "url";
    public static final String PACKAGE_NAME = "packageName";
    public static final String VIA = "via";
    public static final String APP_NAME = "appName";
    public static final String MY_APP_ID = "myAppId";
    public static final String VERSION_CODE = "versionCode";
    public static final String ACTION_CODE = "actionCode";
    public static final String SHOW_DIALOG = "showDialog";
    public static final String TO_PAGE_TYPE = "toPageType";
    public static final String IS_AUTO_DOWNLOAD = "isAutoDownload";
    public static final String IS_AUTO_INSTALL = "isAutoInstall";
}
