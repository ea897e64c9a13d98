package com.syteria.publish.task;

/**
 * Callbacks for an upload queue: task count, failures, persistence, byte progress, results and
 * completion.
 */
public abstract interface IUploadQueueListener
{
  public abstract int getTaskCount();

  public abstract void getErrorMessage(int paramInt);

  public abstract void onTaskFailed(int paramInt, String paramString);

  public abstract void onTaskPersisted(long paramLong);

  public abstract void onProgress(long paramLong1, long paramLong2);

  public abstract void onResult(Object paramObject);

  public abstract void onFinished();
}
