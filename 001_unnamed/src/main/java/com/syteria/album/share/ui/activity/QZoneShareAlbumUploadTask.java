/*
 * Uploads photos to a shared album as a queued task in two steps: an upload step that sends a
 * share-album upload request, and a finish step that reports to the server how many photos of the
 * batch succeeded. A static map keyed by batch id holds the left, success and failed counts of
 * each batch for all tasks, and it is mirrored into per-account local config so the counts are
 * reloaded when the class loads. addBatch must register a batch before its responses are counted.
 * doUpload builds the request for the current step; onTaskResponse updates the batch counts, moves
 * to the finish step once the batch is answered, and re-executes the task, repeating the finish
 * request when the server asks for a retry.
 */
package com.syteria.album.share.ui.activity;

import FileUpload.stPoi;

import NS_MOBILE_QUN.qun_upload_finish_rsp;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.album.share.business.protocol.QZoneShareAlbumUploadRequest;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.config.LocalConfig;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneQueueTaskInfo;
import com.syteria.qun.business.protocol.QZoneQunUploadPicRequest;
import com.syteria.qun.business.protocol.QzoneQunUploadPicFinishRequest;
import com.syteria.util.POIUtil;
import com.syteria.util.QZLog;

import cooperation.qzone.LbsData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ShareAlbumUploadTaskCreator;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneShareAlbumUploadTask extends QZoneQueueTask
{
  private static final String KEY_UPLOAD_TASK_FLAG = "key_qun_upload_task_flag";
  public static final Parcelable.Creator CREATOR;
  protected static final int STEP_FINISH = 2;
  protected static final int STEP_UPLOAD = 1;
  /**
   * Shared by every task of this class, mapping a Long batch id to its UploadInfo; the static
   * methods here lock on the class while reading or changing it.
   */
  public static HashMap uploadTaskFlag;
  protected String albumId;
  protected String albumName;
  protected int albumType;
  protected long batchTime;
  protected String content;
  protected String description;
  /**
   * Number of finish requests already sent for this task; each finish request carries the current
   * value before it is incremented.
   */
  protected int finishCount = 0;
  protected QZonePreUploadInfo preUploadInfo;
  protected LbsData.QzonePoiInfo poiInfo;
  protected stPoi poi;
  public int picCount;
  public int picType;
  protected String sourceRefer;
  /**
   * Selects what doUpload builds: 1 (STEP_UPLOAD) or 2 (STEP_FINISH); any other value builds
   * nothing.
   */
  protected int step = 1;
  protected String title;
  protected int uploadMode;
  protected Map uploadUrlMap;
  public int uploadSuccessCount;
  protected String uploadSummary;

  static
  {
    uploadTaskFlag = new HashMap();
    // stored as "batchId,leftCount,successCount,failedCount,maxCount" entries separated by "|"
    String storedFlags = LocalConfig.getString4Uin("key_qun_upload_task_flag", "", LoginData.getInstance().getUin());
    if (!TextUtils.isEmpty(storedFlags))
    {
      String[] batches = storedFlags.split("\\|");
      if (batches != null)
      {
        int count = batches.length;
        for (int j = 0; j < count; j++)
        {
          String batch = batches[j];
          if (!TextUtils.isEmpty(batch))
          {
            String[] parts = batch.split(",");
            // Entries with fewer than five fields are skipped, and a number that fails to parse
            // drops only that entry through the empty catch.
            if ((parts != null) && (parts.length >= 5))
              try
              {
                // The key is boxed from parseLong to a Long, so it matches the Long.valueOf
                // lookups used elsewhere.
                uploadTaskFlag.put(Long.parseLong(parts[0]), new UploadInfo(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4])));
              }
              catch (Exception ignored)
              {
              }
          }
        }
      }
    }
    CREATOR = new ShareAlbumUploadTaskCreator();
  }

  /**
   * Converts poiInfo to an stPoi once, here, for the upload request, and stores uploadKey as
   * clientKey, which both steps send.
   */
  public QZoneShareAlbumUploadTask(QZonePublishQueue queue, Handler handler, int taskType, int albumType, String albumId, String description, String albumName, String title, String uploadSummary, String content, LbsData.QzonePoiInfo poiInfo, int uploadMode, String uploadKey, long batchId, int picCount, int picType, long batchTime, String sourceRefer)
  {
    super(queue, handler, taskType);
    this.albumId = albumId;
    this.description = description;
    this.albumName = albumName;
    this.albumType = albumType;
    this.title = title;
    this.uploadSummary = uploadSummary;
    this.content = content;
    this.poiInfo = poiInfo;
    this.sourceRefer = sourceRefer;
    this.clientKey = uploadKey;
    this.batchId = batchId;
    this.uploadMode = uploadMode;
    this.picCount = picCount;
    this.picType = picType;
    this.batchTime = batchTime;
    this.poi = POIUtil.toStPoi(this.poiInfo);
    this.step = 1;
  }

  /**
   * Same as the other constructor, but it also keeps preUploadInfo, which is passed only to the
   * upload-step request.
   */
  public QZoneShareAlbumUploadTask(QZonePublishQueue queue, Handler handler, int taskType, int albumType, String albumId, String description, String albumName, String title, String uploadSummary, String content, LbsData.QzonePoiInfo poiInfo, int uploadMode, String uploadKey, long batchId, int picCount, int picType, QZonePreUploadInfo preUploadInfo, long batchTime, String sourceRefer)
  {
    this(queue, handler, taskType, albumType, albumId, description, albumName, title, uploadSummary, content, poiInfo, uploadMode, uploadKey, batchId, picCount, picType, batchTime, sourceRefer);
    this.preUploadInfo = preUploadInfo;
  }

  /**
   * Only the first call for a batch id takes effect, and later calls with another count are
   * ignored; a new batch starts with leftCount and maxCount both equal to count and zero successes
   * and failures, and it is persisted at once.
   */
  public static synchronized void addBatch(long batchId, int count)
  {
    if (!uploadTaskFlag.containsKey(Long.valueOf(batchId)))
    {
      UploadInfo uploadInfo = new UploadInfo();
      uploadInfo.leftCount = count;
      uploadInfo.maxCount = count;
      uploadTaskFlag.put(Long.valueOf(batchId), uploadInfo);
      updateUploadTaskFlag();
    }
  }

  public static synchronized UploadInfo getBatchInfo(long batchId)
  {
    // Returns null for a batch that was never added or has already been removed.
    return (UploadInfo)uploadTaskFlag.get(Long.valueOf(batchId));
  }

  /**
   * Example: a single batch 42 with 3 left, 0 succeeded, 0 failed and max 3 builds "42,3,0,0,3|",
   * and the substring up to the last "|" stores "42,3,0,0,3". An empty map removes the key
   * instead.
   */
  private static synchronized void updateUploadTaskFlag()
  {
    if (uploadTaskFlag.size() > 0)
    {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = uploadTaskFlag.entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        UploadInfo uploadInfo = (UploadInfo)entry.getValue();
        builder.append(entry.getKey()).append(",").append(uploadInfo.leftCount).append(",").append(uploadInfo.successCount).append(",").append(uploadInfo.failedCount).append(",").append(uploadInfo.maxCount).append("|");
      }
      LocalConfig.putString4Uin("key_qun_upload_task_flag", builder.substring(0, builder.lastIndexOf("|")), LoginData.getInstance().getUin());
    }
    else
    {
      LocalConfig.remove4Uin("key_qun_upload_task_flag", LoginData.getInstance().getUin());
    }
  }

  /**
   * False when there is no request yet or when the request is of another type.
   */
  public boolean isRequestFlagged()
  {
    return (this.request != null) && ((this.request instanceof QZoneQunUploadPicRequest)) ? ((QZoneQunUploadPicRequest)this.request).isFlagged() : false;
  }

  @Override
  public QZoneQueueTaskInfo getTaskInfo()
  {
    QZoneQueueTaskInfo taskInfo = super.getTaskInfo();
    if ((this.albumName != null) && (this.albumName.length() != 0))
      taskInfo.title = ("上传照片到《" + this.albumName + "》");
    else
      taskInfo.title = "上传照片到《共享相册》";
    // Only states 0 and 1 get progress here; other states keep what the base class set.
    if ((getState() == 0) || (getState() == 1))
    {
      if ((this.recvDataSize > 0L) && (this.totalSize > 0L))
      {
        // Multiplies before dividing in long arithmetic: recvDataSize 250 and totalSize 1000 give
        // progress 25 and text "250k/1000k".
        taskInfo.progress = ((int)(this.recvDataSize * 100L / this.totalSize));
        taskInfo.progressText = (this.recvDataSize + "k/" + this.totalSize + "k");
      }
      else
      {
        taskInfo.progress = 0;
      }
    }
    return taskInfo;
  }

  public long getBatchTime()
  {
    return this.batchTime;
  }

  public String getContent()
  {
    return this.content;
  }

  /** Local path to server url of each picture uploaded so far. */
  public Map getUploadedUrlMap()
  {
    return this.uploadUrlMap;
  }

  public String getAlbumId()
  {
    return this.albumId;
  }

  public String getDescription()
  {
    return this.description;
  }

  @Override
  public void doUpload()
  {
    switch (this.step)
    {
    case 1:
      // The upload step sends every album, batch and location field together with preUploadInfo.
      this.request = new QZoneShareAlbumUploadRequest(this.albumType, this.albumId, this.description, this.title, this.uploadSummary, this.content, this.poi, this.uploadMode, this.clientKey, this.batchId, this.picCount, this.picType, this.preUploadInfo, this.batchTime);
      this.request.setRefer(this.sourceRefer);
      // execute() sends the request once doUpload returns; the request reports upload progress here.
      this.request.setUploadQueueListener(this);
      break;
    case 2:
      QZLog.i("PublicQueue", "QZoneUploadPicTask.onRun STEP_FINISH");
      // A null description is sent as "", and the last argument is 1 when the description is null
      // or empty, otherwise 0; the first finish request carries finishCount 0.
      this.request = new QzoneQunUploadPicFinishRequest(this.albumId, this.batchId, this.description == null ? "" : this.description, this.picCount, this.uploadSuccessCount, this.clientKey, this.finishCount, TextUtils.isEmpty(this.description) ? 1 : 0);
      this.request.setRefer(this.sourceRefer);
      this.finishCount = (1 + this.finishCount);
      break;
    default:
      break;
    }
  }

  @Override
  public void onError(int code, String message)
  {
  }

  public void onResult(Object result)
  {
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    // Stays 1 while a finish retry has been scheduled; 0 hands the finish response on to the write
    // operation service.
    int notRetried = 1;
    if (task != null)
    {
      if ((this.step == 1) && (task != null))
      {
        // Every upload-step response is reported to the queue first, whether or not it is counted
        // below.
        QZonePublishQueue.getInstance().completeTask((QZoneQueueTask)task, task.succeeded());
        // A response without extraData, or with result code 1000006, leaves the batch counts
        // untouched.
        if ((task.extraData != null) && (task.resultCode != 1000006))
        {
          Object useNewValue = task.extraData.get("isUseNew");
          boolean useNew;
          if ((useNewValue != null) && ((useNewValue instanceof Boolean)))
            useNew = ((Boolean)useNewValue).booleanValue();
          else
            useNew = true;
          if ((uploadTaskFlag.containsKey(Long.valueOf(this.batchId))) && (useNew))
          {
            UploadInfo uploadInfo = (UploadInfo)uploadTaskFlag.get(Long.valueOf(this.batchId));
            if (task.succeeded())
            {
              uploadInfo.successCount++;
              if (uploadInfo.uploadUrls == null)
                uploadInfo.uploadUrls = new HashMap();
              // On success the "response" extra is taken as an UploadFileResponse, and its
              // clientFakeKey is mapped to originUploadUrl; uploadUrlMap then refers to the same
              // map object as the batch.
              UploadFileResponse response = (UploadFileResponse)task.extraData.get("response");
              uploadInfo.uploadUrls.put(response.clientFakeKey, response.originUploadUrl);
              this.uploadUrlMap = uploadInfo.uploadUrls;
            }
            else
            {
              uploadInfo.failedCount++;
            }
            // When all pictures of the batch succeed, the entry leaves the map, but the local
            // uploadInfo is still decremented, logged and checked below; only the persisted string
            // loses it.
            if (uploadInfo.successCount == uploadInfo.maxCount)
              uploadTaskFlag.remove(Long.valueOf(this.batchId));
            uploadInfo.leftCount--;
            updateUploadTaskFlag();
            QZLog.i("PublicQueue", "QZoneUploadPicTask.onTaskResponse uploadInfo:" + uploadInfo.toString());
            // the whole batch is answered: run again in the finish step
            if (((uploadInfo.leftCount == 0) && (uploadInfo.successCount > 0)) || (uploadInfo.successCount == uploadInfo.maxCount))
            {
              // Example with maxCount 3: two successes and one failure leave leftCount 0 and
              // successCount 2, so the finish step runs with uploadSuccessCount 2. Three failures
              // leave successCount 0, and no finish request is sent.
              this.step = 2;
              try
              {
                // Waits one second on the calling thread; execute then calls doUpload again, which
                // now builds the finish request.
                Thread.sleep(1000L);
                this.uploadSuccessCount = uploadInfo.successCount;
                super.execute();
              }
              catch (InterruptedException e)
              {
                e.printStackTrace();
              }
            }
          }
          else if (!useNew)
          {
            // With isUseNew false the batch is dropped from the map and from local config without
            // counting this response.
            uploadTaskFlag.remove(Long.valueOf(this.batchId));
            updateUploadTaskFlag();
          }
        }
      }
      else if ((this.step == 2) && (task != null))
      {
        QZLog.i("PublicQueue", "QZoneUploadPicTask.onTaskResponse STEP_FINISH");
        // The finish response is read from the request of the task, and a missing response counts
        // as no retry.
        qun_upload_finish_rsp finishRsp = (qun_upload_finish_rsp)task.request.rsp;
        if ((finishRsp != null) && (finishRsp.retry_timeout > 0))
        {
          // the server asks to send the finish request again after retry_timeout seconds
          try
          {
            // retry_timeout is in seconds: a value of 3 sleeps 3000 ms and then sends the finish
            // request again with finishCount increased by one.
            Thread.sleep(finishRsp.retry_timeout * 1000);
            super.execute();
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
            // An interrupted wait gives up the retry and passes the response on instead.
            notRetried = 0;
          }
        }
        else
        {
          notRetried = 0;
        }
        if (notRetried == 0)
          QZoneBusinessService.getInstance().getWriteOperationService().onTaskResponse(task);
      }
    }
  }

  public void setUploadUrlMap(Map uploadUrlMap)
  {
    this.uploadUrlMap = uploadUrlMap;
  }

  public Map getUploadUrlMap()
  {
    return this.uploadUrlMap;
  }

  /**
   * Writes only the fields of the base class, without this class's own fields.
   */
  public void writeBaseToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Writes the constant 10 first and then the fields in a fixed order, which a reader must read
    // back in the same order; uploadUrlMap is preceded by a 1/0 flag that tells whether it is
    // present, and the base class fields come last.
    parcel.writeInt(10);
    parcel.writeInt(this.albumType);
    parcel.writeString(this.albumId);
    parcel.writeString(this.title);
    parcel.writeString(this.content);
    parcel.writeString(this.uploadSummary);
    parcel.writeString(this.description);
    parcel.writeInt(this.uploadMode);
    parcel.writeLong(this.batchId);
    parcel.writeString(this.albumName);
    parcel.writeParcelable(this.poiInfo, flags);
    parcel.writeInt(this.picCount);
    parcel.writeInt(this.picType);
    parcel.writeLong(this.batchTime);
    parcel.writeString(this.sourceRefer);
    if (this.uploadUrlMap != null)
    {
      parcel.writeInt(1);
      parcel.writeMap(this.uploadUrlMap);
    }
    else
    {
      parcel.writeInt(0);
    }
    super.writeToParcel(parcel, flags);
  }

  /**
   * Counters of one batch; the four int fields are persisted by updateUploadTaskFlag, while
   * uploadUrls exists only in memory.
   */
  public static class UploadInfo
  {
    public int failedCount;
    public int leftCount;
    public int maxCount;
    HashMap uploadUrls;
    HashMap fileUrlMap;
    public int successCount;

    public UploadInfo()
    {
    }

    public UploadInfo(int leftCount, int successCount, int failedCount, int maxCount)
    {
      this.leftCount = leftCount;
      this.successCount = successCount;
      this.failedCount = failedCount;
      this.maxCount = maxCount;
    }

    @Override
    public String toString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/WJfQ8GY9b+yDpZGirEMbFRiSJ49GDAKz8XZsuVP1TS4XrGdh34+xAFcaHTjF6Cll", 0);
        // Reports only the four counters and not the URL maps.
        return "UploadInfo [leftCount=" + this.leftCount + ", successCount=" + this.successCount + ", failedCount=" + this.failedCount + ", maxCount=" + this.maxCount + "]";
    }
  }
}
