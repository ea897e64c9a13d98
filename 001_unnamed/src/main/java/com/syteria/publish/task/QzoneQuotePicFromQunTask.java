/*
 * Queues a request asking the server to copy a list of pictures from a qun album, and reports how
 * it ended. The constructor keeps every input, and doUpload turns those fields into one
 * QZoneQuotePicFromQunRequest. onTaskResponse always tells the owning queue whether the task
 * succeeded, and it calls the business service's task listener only on success. writeToParcel
 * writes the same fields after a leading integer and before the superclass state.
 */
package com.syteria.publish.task;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.qun.business.protocol.QZoneQuotePicFromQunRequest;
import com.syteria.util.image.NetImageInfo;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

import unnamed.QzoneQuotePicFromQunTaskCreator;

public class QzoneQuotePicFromQunTask extends QZoneQueueTask
{

  public static final Parcelable.Creator CREATOR = new QzoneQuotePicFromQunTaskCreator();
  private static final String TAG = "QzoneQuotePicFromQunTask";
  private String albumId;
  private String qunName;
  private String qunUin;
  private String sessionKey;
  private ArrayList picList;

  /**
   * lastUpdateTime is an inherited field. picList is stored as passed, so later changes to that
   * list show up in the request built by doUpload.
   */
  public QzoneQuotePicFromQunTask(QZonePublishQueue queue, Handler handler, int type, String qunUin, String albumId, String qunName, long lastUpdateTime, ArrayList picList, String sessionKey)
  {
    super(queue, handler, type);
    this.qunUin = qunUin;
    this.albumId = albumId;
    this.qunName = qunName;
    this.lastUpdateTime = lastUpdateTime;
    this.sessionKey = sessionKey;
    this.picList = picList;
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOYbRlIMuBlTRfZyKyWeGqR8FQpUUN77bBBrJHkBkhq8xgaFJV7q0Ls=", 0);
    // On failure only the queue learns the outcome; the global task listener is not called.
    if (task.isSuccess()){
      queue.completeTask((QZoneQueueTask)this, true);
      QZoneBusinessService.getInstance().getTaskListener().onTaskResponse(task);
    }
    else{
      queue.completeTask((QZoneQueueTask)this, false);
    }
  }

  @Override
  public void doUpload()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOYbRlIMuBlTRfZyKyWeGqTPxfwj07xbXg==", 0);
    // Only assigns this.request from the stored fields; no network call happens in this method.
    this.request = new QZoneQuotePicFromQunRequest(this.qunUin, this.albumId, this.qunName, this.lastUpdateTime, this.picList, this.sessionKey);
  }

  @Override
  public String getErrorMessage()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOYbRlIMuBlT7pGK3sfT2Y8FloVTu09+GwA3Ddz8zBeV", 0);
    // Gives back the first picture's smallUrl, and null when the list is null or empty. Elements
    // must be NetImageInfo, or the cast throws.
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
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOYbRlIMuBlT7pGK3sfT2Y9z1+5FqkLs4w==", 0);
    QZoneQueueTaskInfo info = super.getTaskInfo();
    // The title comes from a string resource formatted with qunName as its single argument.
    info.title = BaseApplicationImpl.getContext().getString(2131559545, new Object[] { this.qunName });
    return info;
  }

  @Override
  public void onError(int code, String message)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOYbRlIMuBlTRfZyKyWeGqSrPrfPMQkcyBXJUOqtryYiL3pfoDAyXo0=", 0);
  }

  @Override
  public void onProgress(Object progress)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOYbRlIMuBlTRfZyKyWeGqRqHQe48V7AIEZz6Nb6EJr/soq1Dxx0bAY=", 0);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOYbRlIMuBlTrIoaLkTrN+UfbwSr9j2OO84liRJ7cXhXq9eDKypp51Q=", 0);
    // Fields follow the integer 9 in this exact order, with superclass state last; whatever reads
    // the parcel must use the same order.
    parcel.writeInt(9);
    parcel.writeString(this.qunUin);
    parcel.writeString(this.albumId);
    parcel.writeString(this.qunName);
    parcel.writeLong(this.lastUpdateTime);
    parcel.writeString(this.sessionKey);
    parcel.writeList(this.picList);
    super.writeToParcel(parcel, flags);
  }
}
