/*
 * Starts one gift download and records it with the download service. It lazily creates the shared
 * downloader and the pending-url set and makes sure the cache directory exists. It then downloads
 * the url into a zip named after fileName, registers the url as pending and stores its
 * GiftDownloadInfo keyed by url.
 */
package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.gift.business.service.QzoneGiftDownloadService;
import com.syteria.network.downloader.FileDownloaderManager;

import cooperation.qzone.cache.CacheManager;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;

import mqq.app.MobileQQ;

public class GiftDownloadTask
  implements Runnable
{
  final QzoneGiftDownloadService downloadService;
  final String fileName;
  final String url;
  final String extraInfo;
  final int type;
  final Handler handler;

  public GiftDownloadTask(QzoneGiftDownloadService downloadService, String fileName, String url, String extraInfo, int type, Handler handler)
  {
    this.downloadService = downloadService;
    this.fileName = fileName;
    this.url = url;
    this.extraInfo = extraInfo;
    this.type = type;
    this.handler = handler;
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    if (QzoneGiftDownloadService.getDownloader(this.downloadService) == null) {
      QzoneGiftDownloadService.setDownloader(this.downloadService, FileDownloaderManager.getInstance().getDownloader());
    }

    String str1 = CacheManager.getCacheDirPath();
    File localFile = new File(str1);
    if (!localFile.isDirectory()) {
      localFile.mkdirs();
    }

    // For fileName gift01, the target is the cache directory path, a separator and gift01.zip.
    String str2 = str1 + File.separator + this.fileName + ".zip";
    QzoneGiftDownloadService.getDownloader(this.downloadService).download(this.url, str2, this.downloadService.downloadListener);

    if (QzoneGiftDownloadService.getPendingTasks(this.downloadService) == null) {
      // The set is synchronized, and because it is a set, a repeated url is stored once.
      QzoneGiftDownloadService.setPendingTasks(this.downloadService, Collections.synchronizedSet(new HashSet()));
    }
    QzoneGiftDownloadService.getPendingTasks(this.downloadService).add(this.url);

    GiftDownloadInfo localDownloadInfo = new GiftDownloadInfo(this.downloadService, this.fileName, this.extraInfo, this.type, this.handler, 0);
    // The pending entry and the info are both keyed by the url, not by the file name.
    QzoneGiftDownloadService.getDownloadInfos(this.downloadService).put(this.url, localDownloadInfo);
  }
}
