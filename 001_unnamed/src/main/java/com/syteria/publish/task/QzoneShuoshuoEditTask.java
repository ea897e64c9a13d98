/*
 * Queue task that edits a post's text. doUpload builds a QZoneShuoshuoEditRequest from the stored
 * content and srcId. When the response arrives, onTaskResponse marks the task done in the publish
 * queue with the success flag and passes the response to the write service only on success. The
 * task's own fields go into the parcel before the base class's fields, and the cache key is
 * clientKey.
 */
package com.syteria.publish.task;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.protocol.QZoneShuoshuoEditRequest;

import unnamed.QzoneShuoshuoEditTaskCreator;

public class QzoneShuoshuoEditTask extends QZoneQueueTask
{
  public static final Parcelable.Creator CREATOR = new QzoneShuoshuoEditTaskCreator();
  private String content;
  private String srcId;

  public QzoneShuoshuoEditTask(String content, String srcId, String clientKey, int paramInt)
  {
    super(paramInt);
    this.content = content;
    this.srcId = srcId;
    // taskKey is set here and returned as-is by getCacheKey.
    this.clientKey = clientKey;
  }

  /** The write service's form: the edited feed's key (also the task's key) and the new text. */
  public QzoneShuoshuoEditTask(QZonePublishQueue queue, Handler handler, String feedKey, String content, int type)
  {
    super(queue, handler, type);
    this.content = content;
    this.srcId = feedKey;
    this.clientKey = feedKey;
  }

  public String getThumbnailUrl()
  {
    return null;
  }

  @Override
  public void onTaskResponse(QZoneTask paramQZoneTask)
  {
    if (paramQZoneTask.succeeded())
    {
      QZonePublishQueue.getInstance().completeTask(this, true);
      QZoneWriteOperationService.getInstance().onTaskResponse(paramQZoneTask);
      return;
    }
    QZonePublishQueue.getInstance().completeTask(this, false);
  }

  @Override
  public void doUpload()
  {
    // A new request is made on each call, so the uin, VIP level and VIP type are read at that
    // moment, not when the task was created.
    this.request = new QZoneShuoshuoEditRequest(this.content, this.srcId);
  }

  @Override
  public QZoneQueueTaskInfo getTaskInfo()
  {
    QZoneQueueTaskInfo localQZoneQueueTaskInfo = super.getTaskInfo();
    localQZoneQueueTaskInfo.title = "说说编辑";
    return localQZoneQueueTaskInfo;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // A reader must take content, then srcId, then the base fields, in this order.
    dest.writeString(this.content);
    dest.writeString(this.srcId);
    super.writeToParcel(dest, flags);
  }

  @Override
  public int getExactType()
  {
    return 12;
  }

  @Override
  public String getCacheKey()
  {
    return this.clientKey;
  }
}
