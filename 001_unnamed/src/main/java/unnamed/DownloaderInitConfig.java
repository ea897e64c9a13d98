package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.network.module.base.inter.IDownloadConfig;

import cooperation.qzone.QUA;

/**
 * The download configuration this app hands the network downloader factory: downloads are on,
 * requests identify the client by its QUA string and the installed version, a failed transfer is
 * retried three times, and the file cache holds up to 50 MB.
 */
public class DownloaderInitConfig implements IDownloadConfig {

    private static final long MAX_CACHE_SIZE = 50L * 1024L * 1024L;

    private PackageInfo packageInfo() {
        Context context = BaseApplicationImpl.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getAppToken() {
        return QUA.getQUA();
    }

    @Override
    public String getOsName() {
        return "android";
    }

    @Override
    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    @Override
    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    @Override
    public String getChannelName() {
        return QUA.getQUA3();
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getUserAgent() {
        return "QzoneAndroid/" + getVersionName() + " (" + getAppToken() + ")";
    }

    @Override
    public int getRetryTimes() {
        return 3;
    }

    @Override
    public int getConnectTimes() {
        return 2;
    }

    @Override
    public long getMaxCacheSize() {
        return MAX_CACHE_SIZE;
    }
}
