/*
 * Download callback for a native hook library. Cancel and failure only log, and progress is
 * ignored. On success, the file at the stored path is installed under the stored SDK name and
 * loaded only if installation reports success. The autoLoad flag is passed unchanged to the load
 * call.
 */
package unnamed;

import com.syteria.app.NativeHookLibLoader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import java.io.File;

import mqq.app.MobileQQ;

public final class HookLibDownloadListener
  implements Downloader.DownloadListener
{
  final boolean autoLoad;
  final String path;
  final String sdkName;

  public HookLibDownloadListener(String path, String sdkName, boolean autoLoad)
  {
    this.path = path;
    this.sdkName = sdkName;
    this.autoLoad = autoLoad;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onDownloadCanceled(String url)
  {
    QZLog.log("NativeHookLibLoader", 1, "download hook sdk canceled ");
  }

  public void onDownloadFailed(String url, DownloadResult result)
  {
    QZLog.log("NativeHookLibLoader", 1, "download hook sdk failed ");
  }

  public void onDownloadProgress(String url, long totalSize, float progress)
  {
  }

  public void onDownloadSucceed(String url, DownloadResult result)
  {
    try
    {
      if (QZLog.isDebugEnabled())
        QZLog.logDebug("NativeHookLibLoader", 2, "download hook sdk succ " + "path:" + this.path);
      // Only Error subclasses are caught here. A RuntimeException from install or load propagates
      // to the downloader that invoked this callback.
      if (NativeHookLibLoader.installHookLib(new File(this.path), this.sdkName))
        NativeHookLibLoader.loadHookLib(this.autoLoad);
      return;
    }
    catch (Error error)
    {
      QZLog.logThrowable(error);
    }
  }
}
