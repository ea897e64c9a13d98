package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.DownloadImageTask;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.ImageTracer;

import mqq.app.MobileQQ;

/**
 * Routes download events to the waiting task by URL key; complete, fail and start remove the task,
 * progress leaves it.
 */
public final class ImageDownloadListener
  implements ImageManagerEnv.ImageDownloaderListener
{
  public ImageDownloadListener()
  {
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onDownloadComplete(String paramString1, String paramString2, boolean paramBoolean)
  {
    // Removing first means a second completion for the same key finds no task and does nothing.
    DownloadImageTask localDownloadImageTask = (DownloadImageTask)DownloadImageTask.getTaskMap().remove(paramString1);
    if (localDownloadImageTask != null)
    {
      // Event 2 reports success with both paths and the flag; if the handler refuses the download,
      // event 1 reports failure.
      if (ImageManager.getDownloadHandler().onImageDownloaded(localDownloadImageTask.request, paramString1, paramString2, paramBoolean))
      {
        localDownloadImageTask.notifyEvent(2, new Object[] { paramString1, paramString2, Boolean.valueOf(paramBoolean) });
        return;
      }
      localDownloadImageTask.notifyEvent(1, new Object[] { paramString1 });
      return;
    }
  }

  @Override
  public void onDownloadFailed(String paramString)
  {
    // The failure is traced even when no task is registered.
    DownloadImageTask localDownloadImageTask = (DownloadImageTask)DownloadImageTask.getTaskMap().remove(paramString);
    ImageTracer.traceDownloadFailed(paramString);
    if (localDownloadImageTask != null)
      localDownloadImageTask.notifyEvent(1, new Object[] { paramString });
  }

  @Override
  public void onDownloadProgress(String paramString, long paramLong, float paramFloat)
  {
    // get, not remove, so later progress and completion still find the task.
    DownloadImageTask localDownloadImageTask = (DownloadImageTask)DownloadImageTask.getTaskMap().get(paramString);
    if (localDownloadImageTask != null)
      localDownloadImageTask.notifyEvent(3, new Object[] { paramString, Long.valueOf(paramLong), Float.valueOf(paramFloat) });
  }

  @Override
  public void onDownloadStart(String paramString)
  {
    // The task is removed at start, so later progress and completion for this key find no task.
    DownloadImageTask localDownloadImageTask = (DownloadImageTask)DownloadImageTask.getTaskMap().remove(paramString);
    ImageTracer.traceDownloadStart(paramString);
    if (localDownloadImageTask != null)
      localDownloadImageTask.notifyEvent(0, new Object[] { paramString });
  }
}
