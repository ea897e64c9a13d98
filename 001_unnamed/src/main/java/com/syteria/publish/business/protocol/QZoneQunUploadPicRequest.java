/*
 * Builds and submits an upload task for one picture going into a group album. The constructors
 * only store the picture's metadata; upload(token) calls initUploadTask, which fills a
 * NewQunUploadTask with login data, file MD5, EXIF, location, pre-upload mode and batch position,
 * and then hands it to submitTask. When a pre-upload of the same file is still running, that
 * task's progress is routed to this request, and cancelUpload cancels it as well. Results reach
 * the listener through notifyResult, which turns a result code into a UniAttribute.
 */
package com.syteria.publish.business.protocol;

import com.syteria.common.protocol.request.QzoneUploadRequest;
import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;
import FileUpload.stPoi;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.util.QZLog;
import com.syteria.util.image.ExifUtil;
import com.syteria.component.cache.image.ExtendExifInterface;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.data.NewQunUploadTask;

import java.util.HashMap;

import mqq.app.MobileQQ;

import unnamed.QunPicProgressListener;
import unnamed.QunPicUploadCallback;

public class QZoneQunUploadPicRequest extends QzoneUploadRequest
{
  /**
   * Matches the literal the constructor compares picType against when it sets autoRotate.
   */
  public static final int TYPE_AUTO_ROTATE = 1;
  public String albumId;
  private long batchId;
  private int batchUploadNum;
  private int curUploadIndex;
  private long flowId = -1L;
  public String filePath;
  private boolean autoRotate;
  private String clientFakeKey;
  private int picType;
  private String picDesc;
  private String picTitle;
  /**
   * Rebuilt by each upload call, so cancelUpload acts on whichever task was built last.
   */
  protected NewQunUploadTask uploadTask;
  private String sessionKey;
  private long sessionId;
  /**
   * Set only by the 14-argument constructor; every use checks it for null first.
   */
  private QZonePreUploadInfo preUploadInfo;
  private String userId;
  private stPoi uploadPoi;
  private int uploadType;
  private long uploadTime;

  public QZoneQunUploadPicRequest()
  {
    // Keeps the class from being pre-verified by Dalvik
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  /**
   * Delegates to the 13-argument constructor, then adds the pre-upload state; without it no
   * pre-upload linking or preupload mode applies.
   */
  public QZoneQunUploadPicRequest(int photoType, String userid, String albumId, String sessionKey, String photoDesc, String filePath, stPoi albumPOI, int uploadType, String clientKey, long batchId, int batchUpload, int curUpload, QZonePreUploadInfo preUploadInfo, long uploadTime)
  {
    this(photoType, userid, albumId, sessionKey, photoDesc, filePath, albumPOI, uploadType, clientKey, batchId, batchUpload, curUpload, uploadTime);
    this.preUploadInfo = preUploadInfo;
  }

  public QZoneQunUploadPicRequest(int photoType, String userid, String albumId, String sessionKey, String photoDesc, String filePath, stPoi albumPOI, int uploadType, String clientKey, long batchId, int batchUpload, int curUpload, long uploadTime)
  {
    super((String) null);
    logTag = getClass().getSimpleName();
    this.picType = photoType;
    this.userId = userid;
    this.albumId = albumId;
    // The title is always empty; only the description comes from the caller.
    this.picTitle = "";
    this.picDesc = photoDesc;
    this.filePath = filePath;
    this.uploadPoi = albumPOI;
    this.clientFakeKey = clientKey;
    // For example, photoType 1 gives autoRotate true, and any other value gives false.
    this.autoRotate = this.picType == 1;
    this.uploadType = uploadType;
    this.sessionKey = sessionKey;
    this.batchId = batchId;
    this.batchUploadNum = batchUpload;
    this.curUploadIndex = curUpload;
    this.uploadTime = uploadTime;
  }

  @Override
  public String getCmdString()
  {
    // Returns the four-letter text "null", not a null reference.
    return "null";
  }

  @Override
  public String getRequestKey()
  {
    return getDefaultRequestKey();
  }

  @Override
  public boolean cancelUpload() {
    // Cancels this request's own task first; if a matching pre-upload is running, its cancel
    // result replaces this one as the return value.
    boolean ret = IUploadService.UploadServiceCreator.getInstance().cancel(this.uploadTask);
    // The null chain guards the dereferences, and isPreUploading restricts the step to a
    // pre-upload of this exact file path.
    if ((this.preUploadInfo != null) && (this.preUploadInfo.preUploadingRequest != null) && (this.preUploadInfo.preUploadingRequest.uploadTask != null) && (this.preUploadInfo.isPreUploading(this.filePath)))
      ret = IUploadService.UploadServiceCreator.getInstance().cancel(this.preUploadInfo.preUploadingRequest.uploadTask);
    return ret;
  }

  public void upload(byte[] token) {
    // Must run before submitTask, because it builds the task that gets submitted.
    initUploadTask(token);
    if ((this.preUploadInfo != null) && (this.preUploadInfo.preUploadingRequest != null) && (this.preUploadInfo.preUploadingRequest.uploadTask != null) && (this.preUploadInfo.isPreUploading(this.filePath)))
    {
      // Same guard as in cancelUpload; the running pre-upload now reports progress through a
      // listener bound to this request.
      this.preUploadInfo.preUploadingRequest.uploadTask.progressListener = new QunPicProgressListener(this);
    }
    submitTask(this.uploadTask);
  }

  /** Reports the upload's outcome to the listener (see sendResult). */
  public static void notifyResult(QZoneQunUploadPicRequest request, int resultCode, UploadFileResponse response, String message)
  {
    // Static entry point for callbacks that hold only the request object.
    request.sendResult(resultCode, response, message);
  }

  private void sendResult(int resultCode, UploadFileResponse response, String message)
  {
    UniAttribute result = new UniAttribute();
    result.setEncodeName("utf8");
    // Any nonzero code becomes -1 here. For example, resultCode 5 gives ReplyCode -1 and StrResult
    // "fail", while the listener still receives the raw 5 in both numeric arguments.
    result.put("ReplyCode", Integer.valueOf(resultCode == 0 ? 0 : -1));
    result.put("StrResult", resultCode == 0 ? "success" : "fail");
    // The "response" key is absent when there is no response, so listeners cannot count on it.
    if (response != null)
      result.put("response", response);
    mListner.onProtocolResult(result, resultCode, resultCode, message);
  }

  /**
   * Overridable factory that initUploadTask uses; it fixes appid to "qun".
   */
  protected NewQunUploadTask createUploadTask()
  {
    NewQunUploadTask task = new NewQunUploadTask(this.filePath);
    task.appid = "qun";
    return task;
  }

  protected void initUploadTask(byte[] token) {
    this.uploadTask = createUploadTask();
    // The login identity is read from LoginData at upload time, not when the request is built.
    this.uploadTask.iUin = LoginData.getInstance().getUin();
    this.uploadTask.sRefer = "mqun";
    this.uploadTask.iLoginType = 6;
    this.uploadTask.vLoginData = token;
    String a2Key = LoginData.getInstance().getA2();
    // The A2 text is turned into bytes with the platform default charset; a missing key stays
    // null.
    this.uploadTask.a2_key = (a2Key == null ? null : a2Key.getBytes());
    this.uploadTask.userid = this.userId;
    this.uploadTask.sRefer = "mqun";
    // batchId is narrowed to int here, so only its low 32 bits feed the generated id, together
    // with the file path.
    this.uploadTask.flowId = generateTaskId((int) this.batchId, this.filePath);
    // Of the sRefer assignments, this last one wins, so the task goes out with "mqq".
    this.uploadTask.sRefer = "mqq";
    this.uploadTask.sPicTitle = this.picTitle;
    this.uploadTask.sPicDesc = this.picDesc;
    this.uploadTask.autoRotate = this.autoRotate;
    this.uploadTask.clientFakeKey = this.clientFakeKey;
    this.uploadTask.iSync = 1;
    this.uploadTask.sAlbumID = this.albumId;
    this.uploadTask.iBatchID = this.batchId;
    this.uploadTask.iUploadType = this.uploadType;
    this.uploadTask.uploadFilePath = this.filePath;
    this.uploadTask.md5 = getFileMd5(this.filePath);
    // Starts as null so that an extend-info object exists only when the EXIF read below succeeds.
    this.uploadTask.stExtendInfo = null;
    this.uploadTask.iUploadTime = this.uploadTime;
    try {
      ExtendExifInterface exif = new ExtendExifInterface(this.uploadTask.uploadFilePath);
      HashMap exifMap = ExifUtil.getExifMap(exif);
      if (this.uploadTask.stExtendInfo == null)
        this.uploadTask.stExtendInfo = new PicExtendInfo();
      this.uploadTask.stExtendInfo.mapExif = exifMap;
    } catch (Exception e) {
      QZLog.e("QZLog", "read pic exif error");
    }
    // The location is set only when the caller supplied one.
    if (this.uploadPoi != null)
      this.uploadTask.uploadPoi = this.uploadPoi;
    // The mode defaults to the pre-upload type, or to 0 without pre-upload state.
    if (this.preUploadInfo != null)
      this.uploadTask.preupload = this.preUploadInfo.preUploadType;
    else {
      this.uploadTask.preupload = 0;
    }
    
    // The file has already been pre-uploaded
    if(preUploadInfo != null && preUploadInfo.isPreUploaded(filePath)){
        // Overrides the mode set above, so it must come after it; an already pre-uploaded file
        // always gets 2.
        uploadTask.preupload = 2;
    }

    // Passes the caller's batch size and this picture's index through unchanged.
    MultiPicInfo multiPicInfo = new MultiPicInfo();
    multiPicInfo.iBatUploadNum = this.batchUploadNum;
    multiPicInfo.iCurUpload = this.curUploadIndex;
    this.uploadTask.mutliPicInfo = multiPicInfo;
    // Attached last; the callback holds this request so that results can come back to it.
    this.uploadTask.uploadTaskCallback = new QunPicUploadCallback(this);
  }
}
