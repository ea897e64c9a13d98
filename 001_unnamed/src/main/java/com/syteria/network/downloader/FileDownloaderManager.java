/*
 * Lazily builds one shared Downloader of the "ZipFile" kind from DownloaderFactory and configures
 * it for resumable downloads. It sets port, direct-IP, backup-IP and keep-alive strategies, plus
 * flow statistics when enabled. getInstance uses double-checked locking on a volatile field with a
 * private lock object, so the factory setup runs at most once.
 */
package com.syteria.network.downloader;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.Downloader;

import mqq.app.MobileQQ;

import unnamed.DownloaderInitConfig;
import unnamed.QLogAdapter;
import unnamed.NetworkFlowListener;
import unnamed.QzoneBackupIpConfigStrategy;
import unnamed.QzoneDirectIpConfigStrategy;
import unnamed.QzonePortConfigStrategy;

public class FileDownloaderManager
{
  private static volatile FileDownloaderManager instance;
  private static Object lock = new Object();
  /**
   * Read only in the constructor, so changing it after the first getInstance call has no effect.
   */
  public static boolean networkFlowEnabled = true;
  Downloader downloader;
  
  private FileDownloaderManager()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    // The factory is given the application context before init and newDownloader are called on it.
    DownloaderFactory.getInstance(BaseApplicationImpl.getContext());
    DownloaderFactory.init(new DownloaderInitConfig(), new QLogAdapter());
    downloader = DownloaderFactory.newDownloader("ZipFile");
    // If the factory returns null, no strategies are applied and getDownloader returns null.
    if (downloader != null)
    {
      if (networkFlowEnabled) {
        downloader.setFlowStatistics(new NetworkFlowListener());
      }
      downloader.enableResume(true);
      downloader.setPortConfigStrategy(new QzonePortConfigStrategy());
      downloader.setIpStrategy(new QzoneDirectIpConfigStrategy());
      downloader.setSecondaryIpStrategy(new QzoneBackupIpConfigStrategy());
      downloader.setKeepAliveStrategy(new QzoneConfigKeepAliveStrategy());
    }
  }
  
  public static FileDownloaderManager getInstance()
  {
    if (instance == null) {
      synchronized (lock)
      {
        if (instance == null) {
          instance = new FileDownloaderManager();
        }
      }
    }
    return instance;
  }
  
  public Downloader getDownloader()
  {
    return downloader;
  }
}
