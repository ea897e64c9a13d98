package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.DownloadImageTask;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.ImageTracer;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import mqq.app.MobileQQ;

/**
 * Routes download events to the waiting task by URL key; complete and fail remove the task,
 * start and progress leave it. Built with the image environment instead, it is the listener the
 * environment gives the network downloader: each download's end and progress go on to the image
 * manager's downloader listener the environment holds.
 */
public final class ImageDownloadListener
  implements ImageManagerEnv.ImageDownloaderListener, Downloader.DownloadListener
{
  final ImageEnvImpl env;

  public ImageDownloadListener(ImageEnvImpl env)
  {
    this.env = env;
  }

  public ImageDownloadListener()
  {
    this.env = null;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onDownloadComplete(String paramString1, String paramString2, boolean paramBoolean)
  {
    // Removing first means a second completion for the same key finds no task and does nothing.
    DownloadImageTask localDownloadImageTask = (DownloadImageTask)DownloadImageTask.getPendingTasks().remove(paramString1);
    if (localDownloadImageTask != null)
    {
      // Event 2 reports success with both paths and the flag; a download whose file is not on
      // disk (an empty path is a download kept in memory) reports failure with event 1.
      if ((paramString2 == null) || (paramString2.length() == 0) || new java.io.File(paramString2).exists())
      {
        localDownloadImageTask.notifyState(2, new Object[] { paramString1, paramString2, Boolean.valueOf(paramBoolean) });
        return;
      }
      localDownloadImageTask.notifyState(1, new Object[] { paramString1 });
      return;
    }
  }

  @Override
  public void onDownloadFailed(String paramString)
  {
    // The failure is traced even when no task is registered.
    DownloadImageTask localDownloadImageTask = (DownloadImageTask)DownloadImageTask.getPendingTasks().remove(paramString);
    ImageTracer.traceDownloadFailed(paramString);
    if (localDownloadImageTask != null)
      localDownloadImageTask.notifyState(1, new Object[] { paramString });
  }

  @Override
  public void onDownloadCanceled(String url)
  {
    // A cancelled download did not bring the image: the waiting loads are told it failed.
    if ((this.env != null) && (this.env.imageDownloaderListener != null))
      this.env.imageDownloaderListener.onDownloadFailed(url);
  }

  @Override
  public void onDownloadFailed(String url, DownloadResult result)
  {
    if ((this.env != null) && (this.env.imageDownloaderListener != null))
      this.env.imageDownloaderListener.onDownloadFailed(url);
  }

  @Override
  public void onDownloadSucceed(String url, DownloadResult result)
  {
    if ((this.env != null) && (this.env.imageDownloaderListener != null))
      this.env.imageDownloaderListener.onDownloadComplete(url, result != null ? result.getPath() : null, true);
  }

  @Override
  public void onDownloadProgress(String paramString, long paramLong, float paramFloat)
  {
    if (this.env != null)
    {
      if (this.env.imageDownloaderListener != null)
        this.env.imageDownloaderListener.onDownloadProgress(paramString, paramLong, paramFloat);
      return;
    }
    // get, not remove, so later progress and completion still find the task.
    DownloadImageTask localDownloadImageTask = (DownloadImageTask)DownloadImageTask.getPendingTasks().get(paramString);
    if (localDownloadImageTask != null)
      localDownloadImageTask.notifyState(3, new Object[] { paramString, Long.valueOf(paramLong), Float.valueOf(paramFloat) });
  }

  @Override
  public void onDownloadStart(String paramString)
  {
    // get, not remove, so later progress and completion for this key still find the task.
    DownloadImageTask localDownloadImageTask = (DownloadImageTask)DownloadImageTask.getPendingTasks().get(paramString);
    ImageTracer.traceDownloadStart(paramString);
    if (localDownloadImageTask != null)
      localDownloadImageTask.notifyState(0, new Object[] { paramString });
  }
}
