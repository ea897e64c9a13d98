/*
 * Serves as a process-wide hook through which the image library reads its host settings. init
 * stores the application context, the host's concrete subclass and a logger in static fields.
 * After that, getInstance hands out that subclass, whose abstract methods supply cache sizes and
 * paths, thread counts, network state, downloading, URL resolution and error reporting. Calling
 * getInstance before init throws. A worker thread is registered separately, and only the first one
 * is kept.
 */
package com.tencent.component.media;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.BitmapRefDrawable;
import com.tencent.component.media.image.drawable.ImageDrawable;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import com.tencent.component.media.image.drawable.SpecifiedDrawable;
import com.tencent.component.media.utils.BitmapUtils;

import java.io.File;
import java.util.concurrent.Executor;

import mqq.app.MobileQQ;

public abstract class ImageManagerEnv
{
  /**
   * Volatile so values written by init are visible to other threads that read them.
   */
  private static volatile Context appContext;
  private static volatile ImageManagerEnv instance = null;
  private static volatile ILog log;
  /**
   * Package-visible and not volatile, unlike the fields above.
   */
  static HandlerThread workerThread = null;

  public ImageManagerEnv() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  /**
   * The bitmap behind the drawable, or one drawn from it at its intrinsic size; null when that
   * cannot be had.
   */
  public android.graphics.Bitmap drawableToBitmap(Drawable drawable) {
    return BitmapUtils.drawableToBitmap(drawable);
  }

  public BitmapReference getBitmapReference(Drawable paramDrawable) {
    // Any other drawable type, or null, yields null.
    BitmapReference localBitmapReference = null;
    // The first matching type wins, so this order decides which accessor is used for a drawable
    // that matches more than one check.
    if ((paramDrawable instanceof SpecifiedBitmapDrawable))
      localBitmapReference = ((SpecifiedBitmapDrawable)paramDrawable).getBitmapReference();
    else if ((paramDrawable instanceof BitmapRefDrawable))
      localBitmapReference = ((BitmapRefDrawable)paramDrawable).getReference();
    else if ((paramDrawable instanceof BitmapDrawable))
      localBitmapReference = BitmapReference.getBitmapReference(((BitmapDrawable)paramDrawable).getBitmap());
    else if ((paramDrawable instanceof ImageDrawable))
      localBitmapReference = ((ImageDrawable)paramDrawable).getBitmapReference();
    else if ((paramDrawable instanceof SpecifiedDrawable)) {
      localBitmapReference = BitmapUtils.toBitmapReference(paramDrawable);
    }
    return localBitmapReference;
  }

  public static Context getContext() {
    return appContext;
  }

  /**
   * Name of the process the image library runs in (e.g. "package:qzone"); the host may answer
   * from its own records instead.
   */
  public String getProcessName(Context context) {
    // API 28 and above can name the process directly, without the activity manager.
    if (android.os.Build.VERSION.SDK_INT >= 28) {
      String name = android.app.Application.getProcessName();
      if (name != null && name.length() > 0) {
        return name;
      }
    }
    // Below API 28, or with an empty name, a context is needed for the lookups that follow.
    if (context == null) {
      return null;
    }
    android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    java.util.List<android.app.ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
    if (list != null) {
      // Matches this process by pid among the running processes.
      int pid = android.os.Process.myPid();
      for (android.app.ActivityManager.RunningAppProcessInfo info : list) {
        if (info.pid == pid) {
          return info.processName;
        }
      }
    }
    // Last resort when no running-process entry matches; the package name equals the default
    // process name.
    return context.getPackageName();
  }

  public static ImageManagerEnv getInstance() {
    if (instance == null) {
      // Thrown until init has supplied an instance.
      throw new RuntimeException("ImageManagerEnv 没有初始化！！！");
    }
    return instance;
  }

  public static ILog getLogger() {
    return log;
  }

  public static HandlerThread getWorkerThread() {
    return workerThread;
  }

  /**
   * Overwrites all three fields on every call without checks, so a later call replaces the earlier
   * setup.
   */
  public static void init(Context paramContext, ImageManagerEnv paramImageManagerEnv, ILog paramILog) {
    appContext = paramContext;
    instance = paramImageManagerEnv;
    log = paramILog;
  }

  // Only the first worker thread supplied is kept
  public static void setWorkerThread(HandlerThread paramHandlerThread) {
    if (workerThread == null)
      workerThread = paramHandlerThread;
  }

  public abstract String getCacheDir(Context paramContext);

  public abstract int getCacheCount();

  public abstract String getCacheKey(String paramString);

  public abstract long getDiskCacheSize();

  public abstract String getDiskCacheDirName(boolean paramBoolean);

  public abstract Executor getExecutor();

  public abstract String getFilePath(String paramString);

  public abstract int getMemoryCacheSize();

  public abstract int getThreadCount(boolean paramBoolean);

  public abstract int getThreadPoolSize();

  public abstract boolean isDebugMode();

  public abstract boolean isGifEnabled();

  public abstract boolean isHardwareAccelerated();

  public abstract boolean isMainProcess();

  public abstract boolean isWifiConnected(Context paramContext);

  public abstract boolean isDiskCacheEnabled();

  public abstract boolean moveFile(File paramFile1, File paramFile2);

  public abstract IDownloader createDownloader(ImageDownloaderListener paramImageDownloaderListener);

  public abstract String resolveUrl(String paramString, ImageLoader.Options paramOptions);

  public abstract void showToast(int paramInt1, Context paramContext, CharSequence paramCharSequence, int paramInt2);

  public abstract void reportError(Throwable paramThrowable);

  /**
   * Download progress callbacks for the downloader built by createDownloader.
   */
  public static abstract interface ImageDownloaderListener
  {
    public abstract void onDownloadComplete(String paramString1, String paramString2, boolean paramBoolean);

    public abstract void onDownloadFailed(String paramString);

    public abstract void onDownloadProgress(String paramString, long paramLong, float paramFloat);

    public abstract void onDownloadStart(String paramString);
  }
}
