/*
 * Hands out one process-wide manager and, through it, one lazily built web view runtime; both use
 * double-checked locking on the same lock object.
 */
package com.syteria.webview;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.common.app.BaseApplicationImpl;

import mqq.app.MobileQQ;

public class QzoneWebViewPluginManager
{
  private static volatile QzoneWebViewPluginManager instance;
  private static Object lock = new Object();
  private volatile QzoneWebViewRuntime runtime;

  public QzoneWebViewPluginManager()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static QzoneWebViewPluginManager getInstance()
  {
    if (instance == null)
      synchronized (lock)
      {
        if (instance == null)
          instance = new QzoneWebViewPluginManager();
      }
    return instance;
  }

  public QzoneWebViewRuntime getRuntime()
  {
    if (this.runtime == null)
      synchronized (lock)
      {
        if (this.runtime == null)
        {
          QzoneWebViewRuntime newRuntime = new QzoneWebViewRuntime(BaseApplicationImpl.getApplicationImpl(), "qzone");
          // onCreate already stores the new runtime through initApp, so the next line assigns the
          // same object again.
          newRuntime.onCreate(null);
          this.runtime = newRuntime;
        }
      }
    return this.runtime;
  }

  public void initApp(QzoneWebViewRuntime runtime)
  {
    // Replaces any runtime already held, without locking.
    this.runtime = runtime;
  }
}
