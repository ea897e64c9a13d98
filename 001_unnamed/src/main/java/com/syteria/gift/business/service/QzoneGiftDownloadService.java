/*
 * Queues gift downloads on a shared background handler thread and reports failures back to the
 * Handler that asked. Each request becomes a GiftDownloadTask that holds this service. The task
 * and the DownloadStateListener reach the service's state through the static accessors below: the
 * per-key GiftDownloadInfo map, the set of pending keys and the Downloader, which starts null and
 * is stored through setDownloader. A failure reported for a key sends that key's handler a
 * progress of -1 and drops the key from both collections.
 */
package com.syteria.gift.business.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;
import com.tencent.component.network.downloader.Downloader;

import java.util.HashMap;
import java.util.Set;

import mqq.app.MobileQQ;

import unnamed.DownloadStateListener;
import unnamed.GiftDownloadInfo;
import unnamed.GiftDownloadTask;
import unnamed.QzoneGiftDownloadServiceSingleton;

public class QzoneGiftDownloadService
{
  private static final String TAG = QzoneGiftDownloadService.class.getSimpleName();
  /**
   * Shared holder that getInstance calls with a null argument and casts to this class.
   */
  private static final Singleton serviceSingleton = new QzoneGiftDownloadServiceSingleton();
  /**
   * Keyed by the same string later passed to notifyDownloadFailed; each entry carries the request
   * code and Handler used to answer that key.
   */
  private HashMap<String, GiftDownloadInfo> downloadInfos;
  private Downloader downloader;
  public Downloader.DownloadListener downloadListener;
  /**
   * Not created by the constructor; it is assigned only through setPendingTasks, and
   * onDownloadFailed removes keys from it.
   */
  private Set<String> pendingTasks;

  public QzoneGiftDownloadService()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.downloadInfos = new HashMap();
    // The listener is handed this instance, so download callbacks can route back into this
    // service.
    this.downloadListener = new DownloadStateListener(this);
  }

  // Accessors for the download helpers, which live in another package.
  public static Downloader getDownloader(QzoneGiftDownloadService service)
  {
    return service.downloader;
  }

  /**
   * Returns the value it stored, so a caller can assign it and use it in one expression.
   */
  public static Downloader setDownloader(QzoneGiftDownloadService service, Downloader downloader)
  {
    service.downloader = downloader;
    return downloader;
  }

  public static String getTag()
  {
    return TAG;
  }

  public static HashMap<String, GiftDownloadInfo> getDownloadInfos(QzoneGiftDownloadService service)
  {
    return service.downloadInfos;
  }

  public static Set<String> getPendingTasks(QzoneGiftDownloadService service)
  {
    return service.pendingTasks;
  }

  public static Set<String> setPendingTasks(QzoneGiftDownloadService service, Set<String> pendingTasks)
  {
    service.pendingTasks = pendingTasks;
    return pendingTasks;
  }

  /**
   * Lets code outside the class reach the private failure path for one key.
   */
  public static void notifyDownloadFailed(QzoneGiftDownloadService service, String key)
  {
    service.onDownloadFailed(key);
  }

  public static QzoneGiftDownloadService getInstance()
  {
    return (QzoneGiftDownloadService)serviceSingleton.get(null);
  }

  public void download(String url, String savePath, String fileName, int what, Handler handler)
  {
    // An empty url or savePath, or a null handler, drops the request silently; fileName is not
    // checked.
    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(savePath) && handler != null)
      QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new GiftDownloadTask(this, fileName, url, savePath, what, handler));
  }

  /**
   * Downloads a gift's zip (saved in the cache directory under the gift id) for the web page that
   * asked; the handler receives progress messages with requestId as what.
   */
  public void downloadGift(String giftId, String url, String md5, int requestId, Handler handler)
  {
    // Only giftId, url and handler are checked, so md5 may be empty; a failed check drops the
    // request without any message.
    if (!TextUtils.isEmpty(giftId) && !TextUtils.isEmpty(url) && handler != null)
      QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new GiftDownloadTask(this, giftId, url, md5, requestId, handler));
  }

  private void onDownloadFailed(String key)
  {
    GiftDownloadInfo info = this.downloadInfos.get(key);
    // A key with no entry is ignored.
    if (info != null)
    {
      int what = info.requestCode;
      Handler handler = info.handler;
      // An empty key or a null handler leaves the entry in both collections, because the removals
      // happen only inside this check.
      if (!TextUtils.isEmpty(key) && handler != null)
      {
        Message message = handler.obtainMessage(what);
        // If no message is obtained, the report is skipped but the key is still cleared below.
        if (message != null)
        {
          Bundle bundle = new Bundle();
          // -1 reports that the download did not complete
          bundle.putInt("Gift_DownloadProgress_FullScreen", -1);
          message.obj = bundle;
          handler.sendMessage(message);
        }
        this.pendingTasks.remove(key);
        this.downloadInfos.remove(key);
      }
    }
  }
}
