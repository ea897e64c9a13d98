package com.syteria.publish.task;

/**
 * What an upload request tells the queue task it runs for: its state, its byte progress, when
 * the state began, and that the queue changed.
 */
public abstract interface IUploadQueueListener
{
  /** The task's state (QZoneQueueTask.STATE_...). */
  public abstract int getState();

  public abstract void setState(int state);

  /** Bytes sent so far of the total. */
  public abstract void setProgress(long recvDataSize, long totalSize);

  /** When the task entered its state (ms). */
  public abstract void setStateTime(long time);

  /** The queue changed: the task refreshes what it shows. */
  public abstract void refresh();
}
