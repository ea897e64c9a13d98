/*
 * Wraps one video upload as a protocol request. The constructor stores the video description and
 * batch data; upload() builds a VideoUploadTask from them plus the login bytes and submits it;
 * cancel() asks the upload service to drop that task. The callback handed to the task defaults to
 * a VideoUploadCallback bound to this request. sendResponse turns a result code and optional reply
 * into a UniAttribute for the listener.
 */
package com.syteria.publish.business.protocol;

import com.syteria.common.protocol.request.QzoneUploadRequest;
import FileUpload.UploadVideoInfoRsp;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.UploadVideoObject;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.VideoUploadTask;

import mqq.app.MobileQQ;

import unnamed.VideoUploadCallback;

public class QZoneUploadVideoRequest extends QzoneUploadRequest
{
  private static final String TAG = QZoneUploadVideoRequest.class.getSimpleName();
  private long batchId;
  private int iBusinessType;
  private IUploadTaskCallback callback;
  private VideoUploadTask mVideoUploadTask;
  public UploadVideoObject mVideoInfo;
  public long mProgressTime;
  private long timeStamp;
  private byte[] vdata;

  /**
   * Leaves mVideoInfo unset, so it must be assigned before upload, which reads it.
   */
  public QZoneUploadVideoRequest()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
    this.timeStamp = 0L;
    this.mProgressTime = 0L;
    this.callback = new VideoUploadCallback(this);
  }

  public QZoneUploadVideoRequest(UploadVideoObject mVideoInfo, long timeStamp, long batchId, int iBusinessType, byte[] vdata, String mBusinessRefer, String mTaskState)
  {
    super(null);
    this.timeStamp = 0L;
    this.mProgressTime = 0L;
    this.callback = new VideoUploadCallback(this);
    this.mVideoInfo = mVideoInfo;
    this.timeStamp = timeStamp;
    this.batchId = batchId;
    this.businessRefer = mBusinessRefer;
    this.uploadAction = mTaskState;
    this.iBusinessType = iBusinessType;
    this.vdata = vdata;
  }

  public IUploadTaskCallback getCallback()
  {
    return this.callback;
  }

  /**
   * Only tasks built afterwards see the new callback, because initTaskAdapter copies the field at
   * upload time.
   */
  public void setCallback(IUploadTaskCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void upload(byte[] bs)
  {
    initTaskAdapter(bs);
    submitTask(this.mVideoUploadTask);
  }

  private void initTaskAdapter(byte[] vLoginData)
  {
    // Each call replaces the stored task, so cancel only reaches the most recent one.
    this.mVideoUploadTask = new VideoUploadTask(this.mVideoInfo.getIsNew());
    VideoUploadTask task = this.mVideoUploadTask;
    UploadVideoObject videoInfo = this.mVideoInfo;
    // batchId is narrowed to int, so a value of 2^32 + 5 becomes 5 here.
    task.flowId = generateTaskId((int)this.batchId, videoInfo.getFilePath());
    task.iUin = LoginData.getInstance().getUin();
    task.sRefer = "mqq";
    task.iLoginType = 6;
    task.vLoginData = vLoginData;
    task.uploadFilePath = videoInfo.getFilePath();
    task.md5 = videoInfo.getFileMd5();
    task.sTitle = videoInfo.getTitle();
    task.sDesc = videoInfo.getDesc();
    task.iFlag = videoInfo.getFlag();
    task.sCoverUrl = videoInfo.getCoverUrl();
    task.iPlayTime = ((int)videoInfo.getDuration());
    task.iUploadTime = this.timeStamp;
    task.uploadTaskCallback = this.callback;
    task.iBusiNessType = this.iBusinessType;
    task.vBusiNessData = this.vdata;
    task.iIsOriginalVideo = videoInfo.getIsUploadOrigin();
    task.iIsFormatF20 = videoInfo.getHasCompressed();
  }

  @Override
  public boolean cancel()
  {
    // Returns false without contacting the service when upload has not yet built a task.
    return this.mVideoUploadTask != null ? IUploadService.UploadServiceCreator.getInstance().cancel(this.mVideoUploadTask) : false;
  }

  public final void sendResponse(int i, UploadVideoInfoRsp rsp, String s)
  {
    UniAttribute attribute = new UniAttribute();
    attribute.setEncodeName("utf8");
    // Any nonzero code collapses to -1 and "fail": i = 3 gives ReplyCode -1, while the listener
    // still receives the raw 3.
    attribute.put("ReplyCode", Integer.valueOf(i == 0 ? 0 : -1));
    attribute.put("StrResult", i == 0 ? "success" : "fail");
    // The "response" key is present only when a reply object exists.
    if (rsp != null)
      attribute.put("response", rsp);
    this.mListner.onProtocolResult(attribute, i, i, s);
  }
}
