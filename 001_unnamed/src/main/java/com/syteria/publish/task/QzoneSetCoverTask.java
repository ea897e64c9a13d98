/*
 * Sets a profile cover image in one of two modes chosen at construction. Mode 0 uploads the local
 * file through QZoneUploadUpsInfoRequest, with a set-cover request encoded into the upload's
 * business data. Mode 1 sends QZoneSetCoverRequest with a cover URL. After an upload,
 * handleUploadResponse decodes the set-cover response from the returned business data. If that
 * response's ret is not 0, the task switches to mode 1 with the uploaded URL and executes again.
 * onTaskResponse dispatches on mode, and onError records the error, calls the listener and fails
 * the task in the queue.
 */
package com.syteria.publish.task;

import FileUpload.UploadUpsInfoRsp;

import NS_MOBILE_MAIN_PAGE.mobile_sub_set_cover_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_set_cover_rsp;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.cover.business.protocol.QZoneSetCoverRequest;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.protocol.QZoneUploadUpsInfoRequest;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

import unnamed.QzoneSetCoverTaskCreator;

public class QzoneSetCoverTask extends QZoneQueueTask
{

public static final Parcelable.Creator CREATOR = new QzoneSetCoverTaskCreator();
  /**
   * These values match the literals 0 (upload) and 1 (set cover) used in the switches on mode.
   */
  public static final int TYPE_SET_COVER = 1;
  public static final int TYPE_UPLOAD = 0;
  private String coverKey;
  private String coverType;
  private String coverUrl;
  private int extraFlag = 0;
  private String localPath;
  /**
   * Public and changed at runtime by handleUploadResponse, so doUpload and onTaskResponse read
   * whatever mode is current.
   */
  public int mode;
  private ArrayList pathList;
  private long ownerUin;
  private int reserveFlag = 0;
  private int syncFlag = 0;
  private int uploadChannel;

  public QzoneSetCoverTask(QZonePublishQueue queue, Handler handler, long ownerUin, String coverType, String localPath, String coverKey, String coverUrl, int sequence, int syncFlag, int reserveFlag, int extraFlag)
  {
    // Uses the superclass constructor without a type argument, unlike the qun tasks.
    super(queue, handler);
    this.sequence = sequence;
    // Fixed channel value handed to the upload request in mode 0.
    this.uploadChannel = 16;
    this.localPath = localPath;
    // pathList always holds exactly localPath, even a null one, so the size check below is always
    // true. Mode is 0 exactly when coverUrl is null: a null URL with a path uploads first, while
    // any given URL sets the cover directly.
    this.pathList = new ArrayList();
    this.pathList.add(localPath);
    this.coverType = coverType;
    this.coverKey = coverKey;
    this.coverUrl = coverUrl;
    this.ownerUin = ownerUin;
    this.syncFlag = syncFlag;
    this.reserveFlag = reserveFlag;
    if ((this.pathList.size() > 0) && (this.coverUrl == null))
      this.mode = 0;
    else
      this.mode = 1;
    this.extraFlag = extraFlag;
  }

  /**
   * Order differs by outcome: success completes the queue entry before calling the listener, and
   * failure calls the listener before marking the entry failed.
   */
  private void handleSetCoverResponse(QZoneTask task){
	  CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1Y5RuX0bdkHfZEKv8ucLA8/1RKEJvOQO+FzYEuDLoFeCwjryIMyldZU=", 0);
	  if (task.isSuccess()){
		  notifySuccess();
		  QZoneBusinessService.getInstance().getTaskListener().onTaskResponse(task);
	  }
	  else{
		  QZoneBusinessService.getInstance().getTaskListener().onTaskResponse(task);
		  this.queue.completeTask((QZoneQueueTask)this, false);
	  }
  }

  private void handleUploadResponse(QZoneTask task)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1Y5RuX0bdkHfIp+gLCn1+GEf1mIMd50n1RBrJHkBkhq8xgaFJV7q0Ls=", 0);
    // Only a successful upload of the upload request type is examined; anything else falls through
    // to the failure below.
    if (task.isSuccess() && (task.request instanceof QZoneUploadUpsInfoRequest))
    {
      // The upload result is read from the "response" key of the task's UniAttribute.
      UploadUpsInfoRsp uploadRsp = (UploadUpsInfoRsp)task.uniAttribute.get("response");
      if (uploadRsp != null && !TextUtils.isEmpty(uploadRsp.sUrl))
      {
        byte[] businessData = uploadRsp.vBusiNessData;
        if (businessData != null)
        {
          UniAttribute attribute = new UniAttribute();
          // Decoded as utf8, the same encoding doUpload used to build this business data.
          attribute.setEncodeName("utf8");
          attribute.decode(businessData);
          Object value = attribute.get(QZoneSetCoverRequest.COMMAND_NAME);
          if ((value != null) && (value instanceof mobile_sub_set_cover_rsp))
          {
            mobile_sub_set_cover_rsp coverRsp = (mobile_sub_set_cover_rsp)value;
            task.request.rsp = coverRsp;
            // A ret of 0 means the upload already set the cover, so the task finishes here.
            if (coverRsp.ret == 0)
            {
              notifySuccess();
              QZoneBusinessService.getInstance().getTaskListener().onTaskResponse(task);
              return;
            }
            // the upload did not set the cover, so set it from the uploaded url
            this.mode = 1;
            // The uploaded URL becomes coverUrl so the mode 1 request can be built. The request is
            // still only built if coverType is non-empty and ownerUin is non-zero.
            this.coverUrl = uploadRsp.sUrl;
            super.execute();
            return;
          }
        }
      }
    }
    // A null response, empty sUrl, missing business data or missing set-cover response all end as
    // a failure, and the listener is not called.
    this.queue.completeTask((QZoneQueueTask)this, false);
  }

  private void notifySuccess()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1Y5RuX0bdkHfrHOEGGTAVvzMUbHKrspFDQ==", 0);
    this.queue.completeTask((QZoneQueueTask)this, true);
  }

  public int getReserveFlag()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1TcbFS7dIHaI6ZHrEf/NJiRdXhinn+ADLg==", 0);
    return this.reserveFlag;
  }

  public int getSyncFlag()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1TcbFS7dIHaIx6P1f2M5D8ws9ConEdWY8g==", 0);
    return this.syncFlag;
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1Y5RuX0bdkHfg4y3+dUJ6g+itkyJF+OXtEHlAG+DGdYFLsIarWCOlUc=", 0);
    // A null task is ignored, and the queue is not notified of a change.
    if (task != null)
    {
      switch (this.mode)
      {
      default:
        break;
      case 0:
        handleUploadResponse(task);
        break;
      case 1:
        handleSetCoverResponse(task);
      }
      // Runs after either handler, including after the switch to mode 1 and re-execution.
      this.queue.notifyChanged();
    }
  }

  @Override
  public void doUpload()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1Y5RuX0bdkHfh0QhMSU6meM=", 0);
    switch (this.mode)
    {
    case 0:
      // The constructor always puts one entry in pathList, so this check always passes and the
      // path may still be null.
      if ((this.pathList != null) && (this.pathList.size() > 0))
      {
        String path = (String)this.pathList.get(0);
        QZLog.info("setcover", "ups upload set business data, coverType: " + this.coverType + " coverKey: " + this.coverKey + ", syncFlag: " + this.syncFlag);
        // This request object is built only to obtain its inner set-cover request, using the
        // current login uin, a null URL and type "CustomCover".
        mobile_sub_set_cover_req setCoverReq = new QZoneSetCoverRequest(LoginData.getInstance().getUin(), (String)null, "CustomCover", null, this.syncFlag, this.reserveFlag, this.extraFlag, "").getSetCoverReq();
        UniAttribute attribute = new UniAttribute();
        attribute.setEncodeName("utf8");
        // hostuin is stored next to the set-cover request so both travel in the upload's business
        // data.
        attribute.put("hostuin", LoginData.getInstance().getUin());
        if (setCoverReq != null)
          attribute.put(QZoneSetCoverRequest.COMMAND_NAME, setCoverReq);
        byte[] businessData = attribute.encode();
        // execute() sends the request built here once doUpload returns, with this task as listener.
        this.request = new QZoneUploadUpsInfoRequest("mqzonecover", this.uploadChannel, true, true, businessData, path);
        this.request.setUploadQueueListener(this);
      }
      break;
    case 1:
      // All three values are required. If any is missing, this.request is left as it was.
      if (!TextUtils.isEmpty(this.coverUrl) && !TextUtils.isEmpty(this.coverType) && (this.ownerUin != 0L))
      {
        this.request = new QZoneSetCoverRequest(ownerUin, this.coverUrl, this.coverType, this.coverKey, this.syncFlag, this.reserveFlag, this.extraFlag, "");
        this.request.setUploadQueueListener(this);
      }
      break;
    default:
      break;
    }
  }

  @Override
  public String getErrorMessage()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1TcbFS7dIHaIs87Zmwh0hgMgrHddIKRH1g==", 0);
    // The local file path serves as the error message, whatever the mode.
    return this.localPath;
  }

  @Override
  public QZoneQueueTaskInfo getTaskInfo()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1TcbFS7dIHaIPsF/QrUQcTQuwhqtYI6VRw==", 0);
    QZoneQueueTaskInfo info = super.getTaskInfo();
    info.title = BaseApplicationImpl.getContext().getString(2131559546);
    // Progress is filled in only for states 0 and 1; other states keep whatever the superclass
    // set.
    if ((getState() == 0) || (getState() == 1))
    {
      if ((this.recvDataSize > 0L) && (this.totalSize > 0L))
      {
        // Multiplying before dividing keeps precision: 50 of 200 gives 5000 / 200 = 25 percent and
        // a detail of "50k/200k".
        info.progress = (int)(this.recvDataSize * 100L / this.totalSize);
        info.detail = this.recvDataSize + "k/" + this.totalSize + "k";
      }
      else
      {
        info.progress = 0;
      }
    }
    return info;
  }

  @Override
  public boolean isRetryable()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1dfVF/1yngPFfX0gvNmpo1Y=", 0);
    // True only while the current request is an upload and cancelUpload returns true, so a mode 1
    // task is never retryable.
    return (this.request != null) && ((this.request instanceof QZoneUploadUpsInfoRequest)) && (((QZoneUploadUpsInfoRequest)this.request).cancelUpload());
  }

  @Override
  public void onError(int code, String message)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1Y5RuX0bdkHfhgsu/sA16Ur1Oyrw00oWBRozx9govtySLsIarWCOlUc=", 0);
    this.errorCode = code;
    this.errorMessage = message;
    // The listener receives this task itself rather than a response task, and the queue entry is
    // then marked failed.
    QZoneBusinessService.getInstance().getTaskListener().onTaskResponse(this);
    this.queue.completeTask((QZoneQueueTask)this, false);
  }

  @Override
  public void onProgress(Object progress)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1Y5RuX0bdkHfX/J+A011vs0AxK1lzF9IT76KCrE7o9F2", 0);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHkYKWpW62FSC1YsGULCN95lnjvDpR8jAwaPP/MQa54S5rKpTiZ32kICaLsIarWCOlUc=", 0);
    // Written after the integer 7 in this order, with superclass state last. mode is not written,
    // so it is not carried in the parcel.
    parcel.writeInt(7);
    parcel.writeLong(ownerUin);
    parcel.writeString(this.coverType);
    parcel.writeString(this.localPath);
    parcel.writeString(this.coverKey);
    parcel.writeString(this.coverUrl);
    parcel.writeInt(this.sequence);
    parcel.writeInt(this.syncFlag);
    parcel.writeInt(this.reserveFlag);
    parcel.writeInt(this.extraFlag);
    super.writeToParcel(parcel, flags);
  }
}
