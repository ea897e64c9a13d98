/*
 * Runs a two-step qun photo task on one queue entry: a photo request, then a finish request. Step
 * 1 sends QZoneQuoteQunPhotoRequest. On success, onTaskResponse switches step to STEP_FINISH,
 * waits one second and calls super.execute() again, so doUpload then builds
 * QzoneQunUploadPicFinishRequest. A finish response with a positive retry_timeout makes the task
 * wait that many seconds and execute again, and uploadCount counts each finish request built. The
 * business service listener is called only for a finish response that triggered no retry.
 */
package com.syteria.publish.task;

import NS_MOBILE_QUN.qun_upload_finish_rsp;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.qun.business.protocol.QZoneQuoteQunPhotoRequest;
import com.syteria.qun.business.protocol.QzoneQunUploadPicFinishRequest;
import com.syteria.util.image.NetImageInfo;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.QzoneQuoteQunPicTaskCreator;

public class QzoneQuoteQunPicTask extends QZoneQueueTask
{
  /**
   * step starts at STEP_PHOTO, and onTaskResponse and doUpload both branch on it.
   */
  private static final int STEP_FINISH = 2;
  private static final int STEP_PHOTO = 1;

  public static final Parcelable.Creator CREATOR = new QzoneQuoteQunPicTaskCreator();
  private static final String TAG = "QzoneQuoteQunPicTask";
  private String albumId;
  private String qunName;
  private String qunUin;
  private String sessionKey;
  private String uploadKey;
  private List picList;
  private long picId;
  private long startIndex;
  private int step = 1;
  /**
   * Passed into each finish request before being incremented, so the first finish request carries
   * 0.
   */
  private int uploadCount = 0;

  public QzoneQuoteQunPicTask(QZonePublishQueue queue, Handler handler, String qunUin, String albumId, String qunName, long picId, List picList, String sessionKey, int type, long lastUpdateTime, String extraString, long startIndex, String uploadKey)
  {
    super(queue, handler, type);
    this.qunUin = qunUin;
    this.albumId = albumId;
    this.qunName = qunName;
    this.picId = picId;
    this.picList = picList;
    this.sessionKey = sessionKey;
    this.lastUpdateTime = lastUpdateTime;
    this.extraString = extraString;
    this.startIndex = startIndex;
    this.uploadKey = uploadKey;
  }

  /**
   * Maps keys of the form uin_index_extraString to each picture's smallUrl, with index starting at
   * startIndex + 1. Example: uin 100, startIndex 4, extraString "e" and two pictures give
   * "100_5_e" and "100_6_e". An empty list yields an empty map, and picList must not be null.
   */
  public Map buildPicMap()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYWbh6CaNDJNJoMhmeS+IRZ73diaie40lUvMDI1CEzgKcxRscquykUN", 0);
    long index = this.startIndex + 1L;
    HashMap map = new HashMap();
    Iterator iterator = this.picList.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return map;
      // The uin is read from LoginData on every iteration, so all keys use the login at call time.
      String key = LoginData.getInstance().getUin() + "_" + index + "_" + this.extraString;
      map.put(key, ((NetImageInfo)iterator.next()).smallUrl);
      ++index;
    }
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYWbh6CaNDJNJoMhmeS+IRZ2bb+1ibgXQK1CGVkg8qG+J3eI3jkygxMEmGctt8F2VA=", 0);
    if (task != null){
      switch (this.step){
      case STEP_PHOTO:
        // The queue is told the photo step's result right away, even though a finish step may
        // still follow.
        this.queue.completeTask((QZoneQueueTask)this, task.isSuccess());
        if (task.isSuccess()){
          this.step = STEP_FINISH;
          try{
            // Blocks the calling thread for one second before the finish request. If interrupted,
            // step is already STEP_FINISH but no finish request is sent.
            Thread.sleep(1000L);
            super.execute();
          }
          catch (InterruptedException e){
            e.printStackTrace();
          }
        }
        break;
      case STEP_FINISH:
      {
        // A null response skips the retry and goes straight to the listener.
        qun_upload_finish_rsp finishRsp = (qun_upload_finish_rsp)task.request.rsp;
        int retried;
        // the server may ask to send the finish request again after retry_timeout seconds
        if (finishRsp != null && finishRsp.retry_timeout > 0){
          try{
            // retry_timeout is in seconds, so a value of 3 waits 3000 ms on this thread before
            // re-executing.
            Thread.sleep(finishRsp.retry_timeout * 1000);
            super.execute();
            retried = 1;
          }
          catch (InterruptedException e){
            e.printStackTrace();
            retried = 0;
          }
        }
        else{
          retried = 0;
        }
        // When a retry was sent, the listener is not called for this response.
        if (retried == 0)
          QZoneBusinessService.getInstance().getTaskListener().onTaskResponse(task);
        break;
      }
      default:
        break;
      }
    }
  }

  @Override
  public void doUpload()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYWbh6CaNDJNJoMhmeS+IRZjAJP8y3GuXCeK8D8/jFUvQ==", 0);
    switch (this.step)
    {
    case STEP_PHOTO:
      this.request = new QZoneQuoteQunPhotoRequest(this.qunUin, this.albumId, this.lastUpdateTime, this.picId, this.picList, this.extraString, this.sessionKey, this.startIndex);
      break;
    case STEP_FINISH:
      // A null albumId becomes "". The picture count (0 when picList is null) is passed twice. The
      // last argument is 1 when albumId is null or empty, otherwise 0.
      this.request = new QzoneQunUploadPicFinishRequest(this.qunUin, this.lastUpdateTime, this.albumId == null ? "" : this.albumId, this.picList != null ? this.picList.size() : 0, this.picList != null ? this.picList.size() : 0, this.extraString, this.uploadCount, TextUtils.isEmpty(this.albumId) ? 1 : 0);
      this.request.setUploadKey(this.uploadKey);
      // Incremented after use, so a retried finish request carries 1, the next 2, and so on.
      ++this.uploadCount;
      break;
    default:
      break;
    }
  }

  @Override
  public String getErrorMessage()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYWbh6CaNDJNJoMhmeS+IRZ1iMC4di2C9ljKmmD8Aszg8xRscquykUN", 0);
    // Gives back the first picture's smallUrl, and null for a null or empty list.
    if ((this.picList != null) && (this.picList.size() > 0))
    {
      NetImageInfo imageInfo = (NetImageInfo)this.picList.get(0);
      return imageInfo.smallUrl;
    }
    return null;
  }

  @Override
  public QZoneQueueTaskInfo getTaskInfo()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYWbh6CaNDJNJoMhmeS+IRZBqMpMnPwWMoruZaBQ/tS2w==", 0);
    QZoneQueueTaskInfo info = super.getTaskInfo();
    info.title = BaseApplicationImpl.getContext().getString(2131559545, new Object[] { this.qunName });
    return info;
  }

  @Override
  public void onError(int code, String message)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYWbh6CaNDJNJoMhmeS+IRZ+TIZ2neJtVq4pBOpbeVtmm7eR9H99Ypls0ZcQO5+cBs=", 0);
  }

  @Override
  public void onProgress(Object progress)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYWbh6CaNDJNJoMhmeS+IRZ+TIZ2neJtVocYqI6WqfBYH/omskg5x/PnivA/P4xVL0=", 0);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYWbh6CaNDJNJoMhmeS+IRZNv8ZYPvjky+yH2wcxJkjbfj+Zf48VKjPN6T0JQDZb0M=", 0);
    // Written after the integer 8, with lastUpdateTime second, which is not constructor order; a
    // reader must follow this order, with superclass state last.
    parcel.writeInt(8);
    parcel.writeString(this.qunUin);
    parcel.writeLong(this.lastUpdateTime);
    parcel.writeString(this.albumId);
    parcel.writeString(this.qunName);
    parcel.writeLong(this.picId);
    parcel.writeString(this.sessionKey);
    parcel.writeList(this.picList);
    parcel.writeLong(this.startIndex);
    parcel.writeString(this.uploadKey);
    super.writeToParcel(parcel, flags);
  }
}
