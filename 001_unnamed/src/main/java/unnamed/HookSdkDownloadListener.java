/*
 * Callback for downloading the native hook SDK. Cancel and failure are only logged and progress is
 * ignored. On success the downloaded file is installed with its version, and the hook runs only if
 * the install reports true.
 */
package unnamed;

import com.syteria.app.NativeHookLibLoader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import java.io.File;

import mqq.app.MobileQQ;

public final class HookSdkDownloadListener implements Downloader.DownloadListener {
    final String path;
    final String sdkVersion;
    final boolean loadAfterDownload;

    /**
     * Arguments are, in order, the downloaded file's path, the SDK version and whether to load
     * after download, which is passed on to runNativeHook.
     */
    public HookSdkDownloadListener(String s, String s1, boolean flag) {
        path = s;
        loadAfterDownload = flag;
        sdkVersion = s1;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onDownloadCanceled(String s) {
        QZLog.log("NativeHookLibLoader", 1, "download hook sdk canceled ");
    }

    public void onDownloadFailed(String s, DownloadResult downloadresult) {
        QZLog.log("NativeHookLibLoader", 1, "download hook sdk failed ");
    }

    public void onDownloadProgress(String s, long l, float f1) {

    }

    public void onDownloadSucceed(String s, DownloadResult downloadresult) {
        try {
            if (QZLog.isDebugEnabled()) {
                QZLog.debug("NativeHookLibLoader", 2, "download hook sdk succ path:" + path);
            }
            // The file is taken from the path given at construction, not from the DownloadResult.
            boolean flag = NativeHookLibLoader.installHookSdk(new File(path), sdkVersion);
            if (flag) {
                NativeHookLibLoader.runNativeHook(loadAfterDownload);
            }
        } catch (Error error) {
            QZLog.printError(error);
        }
    }
}
