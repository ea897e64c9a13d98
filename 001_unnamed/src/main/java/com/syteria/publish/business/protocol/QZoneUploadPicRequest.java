/*
 * Wraps one picture upload as a protocol request. The constructors capture the picture, album,
 * batch and location settings. upload turns them into an ImageUploadTask and submits it, while
 * reportResult hands outcomes to the listener inherited from the parent request. buildUploadTask
 * fills the task from the fields, reads the file's EXIF data and copies optional shoot parameters
 * into the task's extend info. When a pre-upload of the same file is still running, upload and
 * cancelUpload also act on that earlier task. uploadTask stays null until upload is called, so
 * cancelUpload before then can only reach the pre-upload task.
 */
package com.syteria.publish.business.protocol;

import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;
import FileUpload.stPoi;

import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.common.protocol.request.QzoneUploadRequest;
import com.syteria.component.cache.image.ExtendExifInterface;
import com.syteria.util.QZLog;
import com.syteria.util.image.ExifUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.data.ImageUploadTask;

import java.util.HashMap;
import java.util.Map;

import unnamed.PicUploadTaskCallback;
import unnamed.PicUploadProgressDelegate;

public class QZoneUploadPicRequest extends QzoneUploadRequest
{
  /**
   * Values that buildUploadTask writes to iDistinctUse as literal numbers. Source type 0 gets the
   * default value, 1 gets the album value, and 3 or 4 get the share value.
   */
  public static final int DISTINCT_USE_ALBUM = 14302;
  public static final int DISTINCT_USE_DEFAULT = 14301;
  public static final int DISTINCT_USE_SHARE = 14303;
  /**
   * Source-type codes matching the checks on sourceType. Batch (4) is treated like share for album
   * sync and distinct use, but it also turns on autoRotate like default (0).
   */
  public static final int TYPE_ALBUM = 1;
  public static final int TYPE_BATCH = 4;
  public static final int TYPE_DEFAULT = 0;
  public static final int TYPE_SHARE = 3;
  public String albumId;
  private boolean autoRotate = false;
  private boolean addWatermark;
  private int batchCount;
  private long batchId;
  public String clientFakeKey;
  private int curUploadIndex;
  private String extraInfo;
  private String filePath;
  private long lastProgress = -1L;
  private stPoi poi;
  private QZonePreUploadInfo preUploadInfo;
  private String picDescription;
  private Map shootParams;
  private String sessionKey = "";
  private int sourceType;
  private long startTime = 0L;
  /**
   * Null until upload builds it, and cancelUpload skips it while it is null.
   */
  public ImageUploadTask uploadTask;
  private long uploadTime;
  private int uploadType;
  
  public QZoneUploadPicRequest(int sourceType, String sessionKey, String filePath, String albumId, String picDescription, int uploadType, int batchCount, int curUploadIndex, long batchId, boolean addWatermark, stPoi poi, long uploadTime, String clientFakeKey)
  {
    super(null);
    this.sourceType = sourceType;
    this.sessionKey = sessionKey;
    this.extraInfo = "";
    this.filePath = filePath;
    this.albumId = albumId;
    this.picDescription = picDescription;
    this.uploadType = uploadType;
    this.batchCount = batchCount;
    this.curUploadIndex = curUploadIndex;
    this.batchId = batchId;
    this.addWatermark = addWatermark;
    // Only default (0) and batch (4) sources ask the uploader to rotate the picture.
    this.autoRotate = (this.sourceType == 0) || (this.sourceType == 4);
    this.poi = poi;
    this.uploadTime = uploadTime;
    this.clientFakeKey = clientFakeKey;
  }
  
  /**
   * Adds pre-upload state and shoot parameters. Without them both fields stay null, so the task
   * gets preupload 0 and no geo or jump entries.
   */
  public QZoneUploadPicRequest(int sourceType, String sessionKey, String filePath, String albumId, String picDescription, int uploadType, int batchCount, int curUploadIndex, long batchId, boolean addWatermark, stPoi poi, long uploadTime, String clientFakeKey, QZonePreUploadInfo preUploadInfo, Map shootParams)
  {
    this(sourceType, sessionKey, filePath, albumId, picDescription, uploadType, batchCount, curUploadIndex, batchId, addWatermark, poi, uploadTime, clientFakeKey);
    this.preUploadInfo = preUploadInfo;
    this.shootParams = shootParams;
  }
  
  /**
   * Copies location and jump entries from shootParams onto the task, storing the shoot time under
   * Exif_Time instead of its own key. Keys absent from shootParams are put with null values. A
   * non-String jump_type or jump_id fails the cast with ClassCastException, here or in the log
   * lines.
   */
  private void applyExtendParams(ImageUploadTask task)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3h50zEA0Q5nd7ZPH4rnqpOnbCqgINmu02QiSd0WJPKMr6pqVJv8NtnAU=", 0);
    if (this.shootParams != null)
    {
      // mapParams must already exist, and buildUploadTask creates a fresh map just before calling
      // here. If it were null, the geo entries would be skipped silently while the jump entries
      // below would still be added.
      if (task.stExtendInfo.mapParams != null)
      {
        task.stExtendInfo.mapParams.put("geo_x", this.shootParams.get("geo_x"));
        task.stExtendInfo.mapParams.put("geo_y", this.shootParams.get("geo_y"));
        task.stExtendInfo.mapParams.put("geo_id", this.shootParams.get("geo_id"));
        task.stExtendInfo.mapParams.put("geo_idname", this.shootParams.get("geo_idname"));
        task.stExtendInfo.mapParams.put("geo_name", this.shootParams.get("geo_name"));
        task.stExtendInfo.mapParams.put("Exif_Time", this.shootParams.get("shoottime"));
      }
      // The external map is created only when absent, so any entries already on the task are kept.
      if (task.stExternalMapExt == null) {
        task.stExternalMapExt = new HashMap();
      }
      task.stExternalMapExt.put("jump_type", (String) this.shootParams.get("jump_type"));
      task.stExternalMapExt.put("jump_id", (String) this.shootParams.get("jump_id"));
      QZLog.info("shootinfo", "geo_x=" + (String)this.shootParams.get("geo_x") + ",geo_y=" + (String)this.shootParams.get("geo_y") + ",geo_id=" + (String)this.shootParams.get("geo_id") + ",geo_idname=" + (String)this.shootParams.get("geo_idname") + ",geo_name=" + (String)this.shootParams.get("geo_name") + "exif_time=" + (String)this.shootParams.get("shoottime"));
      QZLog.info("shootinfo", "jump_type=" + (String)this.shootParams.get("jump_type") + ",jump_id=" + (String)this.shootParams.get("jump_id"));
    }
  }
  
  /**
   * Builds uploadTask from the fields. The album, distinct-use and preupload values are chosen
   * from sourceType and preUploadInfo as traced below. The login bytes are stored as given, with
   * login type 6.
   */
  private void buildUploadTask(byte[] loginData)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3h+rIJova07q/UfgYBmmhZqzylMWIf61K2A==", 0);
    this.uploadTask = new ImageUploadTask(false, this.filePath);
    this.uploadTask.flowId = generateTaskId((int)this.batchId, this.filePath);
    QZLog.info(logTag, "mFlowId-->flowid." + this.batchId + "," + this.uploadTask.flowId);
    this.uploadTask.iUin = LoginData.getInstance().getUin();
    this.uploadTask.sRefer = "mqq";
    this.uploadTask.iLoginType = 6;
    this.uploadTask.vLoginData = loginData;
    this.uploadTask.uploadFilePath = this.filePath;
    this.uploadTask.md5 = getFileMd5(this.filePath);
    this.uploadTask.sPicTitle = "";
    this.uploadTask.sPicDesc = this.picDescription;
    this.uploadTask.sAlbumName = "";
    this.uploadTask.iBitmap = 0;
    this.uploadTask.iUploadType = this.uploadType;
    // Any positive batchCount marks a multi-picture upload: batchCount 3 gives 1, and 0 gives 0.
    this.uploadTask.iUpPicType = this.batchCount > 0 ? 1 : 0;
    this.uploadTask.iBatchID = this.batchId;
    // The pre-uploaded check runs second and wins. For example, preUploadState 1 with the file
    // already pre-uploaded ends as 2, and with no preUploadInfo the value stays 0.
    if (this.preUploadInfo != null) {
      this.uploadTask.preupload = this.preUploadInfo.preUploadState;
    } else {
      this.uploadTask.preupload = 0;
    }
    if ((this.preUploadInfo != null) && (this.preUploadInfo.isPreUploaded(this.filePath))) {
      this.uploadTask.preupload = 2;
    }
    // Sources 1, 3 and 4 go unsynced to album type 7 with an empty album id. Every other source
    // syncs: it uses album type 0 with albumId, or type 1 when albumId is null or empty, and then
    // sAlbumID is left untouched.
    if ((this.sourceType == 4) || (this.sourceType == 1) || (this.sourceType == 3))
    {
      this.uploadTask.iSync = 0;
      this.uploadTask.sAlbumID = "";
      this.uploadTask.iAlbumTypeID = 7;
    }
    else
    {
      this.uploadTask.iSync = 1;
      if (TextUtils.isEmpty(this.albumId)) {
        this.uploadTask.iAlbumTypeID = 1;
      } else {
        this.uploadTask.iAlbumTypeID = 0;
        this.uploadTask.sAlbumID = this.albumId;
      }
    }
    this.uploadTask.iUploadTime = this.uploadTime;
    // A sourceType outside 0, 1, 3 and 4 leaves iDistinctUse at whatever value ImageUploadTask
    // starts with.
    if (this.sourceType == 0) {
      this.uploadTask.iDistinctUse = 14301;
    } else if (this.sourceType == 1) {
      this.uploadTask.iDistinctUse = 14302;
    } else if ((this.sourceType == 4) || (this.sourceType == 3)) {
      this.uploadTask.iDistinctUse = 14303;
    }
    MultiPicInfo multiPicInfo = new MultiPicInfo();
    multiPicInfo.iBatUploadNum = this.batchCount;
    multiPicInfo.iCurUpload = this.curUploadIndex;
    this.uploadTask.mutliPicInfo = multiPicInfo;
    // Cleared so that the EXIF step below alone decides whether extend info exists yet.
    this.uploadTask.stExtendInfo = null;
    try
    {
      // Any exception from reading EXIF is logged and swallowed, so an unreadable file still
      // uploads, only without mapExif.
      HashMap exifMap = ExifUtil.readExif(new ExtendExifInterface(this.uploadTask.uploadFilePath));
      if (this.uploadTask.stExtendInfo == null) {
        this.uploadTask.stExtendInfo = new PicExtendInfo();
      }
      QZLog.info("ExifAndPOI", "QZoneUploadPicRequest,exif=" + exifMap + ",POI=" + describePoi());
      this.uploadTask.stExtendInfo.mapExif = exifMap;
    }
    catch (Exception e)
    {
      QZLog.e("QZLog", "read pic exif error");
    }
    // the exif read may have failed before the extend info was created
    if (this.uploadTask.stExtendInfo == null) {
      this.uploadTask.stExtendInfo = new PicExtendInfo();
    }
    // A fresh map replaces any earlier one, because applyExtendParams needs it to be non-null
    // before it adds the geo entries.
    this.uploadTask.stExtendInfo.mapParams = new HashMap();
    applyExtendParams(this.uploadTask);
    this.uploadTask.bWaterType = this.addWatermark;
    this.uploadTask.uploadPoi = this.poi;
    this.uploadTask.clientFakeKey = this.clientFakeKey;
    this.uploadTask.autoRotate = this.autoRotate;
    // The callback is given this request, which ties the task's events back to it.
    this.uploadTask.uploadTaskCallback = new PicUploadTaskCallback(this);
  }
  
  /**
   * Joins the POI fields with commas for the EXIF log line. It returns null when no POI was given,
   * which prints as null there.
   */
  private String describePoi()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3hzSLcBC+W1TrLsIarWCOlUc=", 0);
    if (this.poi == null) {
      return null;
    }
    return this.poi.poi_address + "," + this.poi.poi_id + "," + this.poi.poi_name + "," + this.poi.poi_type + "," + this.poi.poi_x + "," + this.poi.poi_y;
  }
  
  /**
   * Packs the outcome into a UniAttribute for the inherited listener. Any nonzero resultCode
   * becomes ReplyCode -1 with StrResult fail, while zero gives 0 with success, and isUseNew is
   * always true. The response is added only when it is non-null, and resultCode is passed as both
   * of the listener's code arguments.
   */
  public void reportResult(int resultCode, UploadFileResponse response, String message)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3h4I6dE9sSlkFeBcKpErPVrbkh5OThzz6J/4gI/YQGJdEmXSeBe3f4suzRlxA7n5wGw==", 0);
    UniAttribute attribute = new UniAttribute();
    attribute.setEncodeName("utf8");
    attribute.put("ReplyCode", Integer.valueOf(resultCode != 0 ? -1 : 0));
    attribute.put("StrResult", resultCode == 0 ? "success" : "fail");
    attribute.put("isUseNew", Boolean.valueOf(true));
    if (response != null) {
      attribute.put("response", response);
    }
    mListner.onProtocolResult(attribute, resultCode, resultCode, message);
  }
  
  /**
   * Cancels this request's task if it was built. Then, if the same file is still pre-uploading, it
   * also cancels that task and returns that result in place of the first. For example, an own
   * cancel of true with a pre-upload cancel of false returns false.
   */
  public boolean cancelUpload()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3h10JrwbAUYXXLsIarWCOlUc=", 0);
    boolean cancelled = this.uploadTask != null ? IUploadService.UploadServiceCreator.getInstance().cancel(this.uploadTask) : false;
    if ((this.preUploadInfo != null) && (this.preUploadInfo.preUploadRequest != null) && (this.preUploadInfo.preUploadRequest.uploadTask != null) && (this.preUploadInfo.isPreUploading(this.filePath))) {
      return IUploadService.UploadServiceCreator.getInstance().cancel(this.preUploadInfo.preUploadRequest.uploadTask);
    }
    return cancelled;
  }
  
  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3h+IPCsYmRVOWLsIarWCOlUc=", 0);
    return "null";
  }
  
  public String getFilePath()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3hyjMAKNgRQfLJAkNBiyNDPw=", 0);
    return this.filePath;
  }
  
  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3hxCf0ihljqbefN7P6D+gjxwlt9YdwG39ZA==", 0);
    return getDefaultServiceName();
  }
  
  /**
   * Always reports that the upload cannot be paused.
   */
  public boolean isPausable()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3h13P2xYIp/pE/4naRPQ6Ss8=", 0);
    return false;
  }
  
  /**
   * buildUploadTask must run first, because submitTask receives the field it fills. Calling upload
   * again builds and submits a new task and replaces the reference that cancelUpload uses.
   */
  public void upload(byte[] loginData)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3h3MyAxj3K4FxYBOdzOJb3OY=", 0);
    buildUploadTask(loginData);
    // While this file's pre-upload is still running, that task's progress listener is replaced by
    // a delegate built on this request.
    if ((this.preUploadInfo != null) && (this.preUploadInfo.preUploadRequest != null) && (this.preUploadInfo.preUploadRequest.uploadTask != null) && (this.preUploadInfo.isPreUploading(this.filePath))) {
      this.preUploadInfo.preUploadRequest.uploadTask.progressListener = new PicUploadProgressDelegate(this);
    }
    submitTask(this.uploadTask);
  }
}
