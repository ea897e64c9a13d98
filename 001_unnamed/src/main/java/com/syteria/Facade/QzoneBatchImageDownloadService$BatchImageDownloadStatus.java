package com.syteria.Facade;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader$ImageDownloadListener;

import mqq.app.MobileQQ;

/**
 * Counts finished downloads for one batch and forwards overall progress to the callback.
 * finishedCount is not synchronized.
 */
public class QzoneBatchImageDownloadService$BatchImageDownloadStatus
  implements ImageLoader$ImageDownloadListener
{
  BatchImageDownloadListener callback;
  public int finishedCount;
  public String key;
  public int percent;
  public int total;

  public QzoneBatchImageDownloadService$BatchImageDownloadStatus(String paramString, int paramInt, BatchImageDownloadListener paramBatchImageDownloadListener)
  {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      MobileQQ.class.getName();
    this.key = paramString;
    this.total = paramInt;
    this.callback = paramBatchImageDownloadListener;
  }

  @Override
  public void onDownloadCanceled(String paramString)
  {
    this.callback.onBatchDownloadCanceled(this.key, this.total, this.finishedCount);
  }

  @Override
  public void onDownloadProgress(String paramString, long paramLong, float paramFloat)
  {
    // Per-file byte progress is reported only for single-image batches. Larger batches report
    // progress by file count.
    if (this.total == 1)
    {
      this.percent = ((int)(100.0F * paramFloat));
      this.callback.onBatchDownloadProgress(this.key, this.percent);
    }
  }

  @Override
  public void onDownloadFailed(String paramString)
  {
    this.callback.onBatchDownloadFailed(this.key, this.total, this.finishedCount);
  }

  @Override
  public void onDownloadSucceed(String paramString)
  {
    if (this.total == 1)
    {
      this.callback.onBatchDownloadSucceed(this.key, 1, 1);
      return;
    }
    // Example: total 4, after the third success percent = 3/4*100 = 75. The fourth success reports
    // completion instead of progress.
    this.finishedCount = (1 + this.finishedCount);
    if (this.finishedCount == this.total)
    {
      this.callback.onBatchDownloadSucceed(this.key, this.total, this.finishedCount);
      return;
    }
    this.percent = ((int)((float)this.finishedCount / this.total * 100.0F));
    this.callback.onBatchDownloadProgress(this.key, this.percent);
  }
}
