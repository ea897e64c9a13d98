package com.syteria.publish.task;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.publish.business.QZonePublishQueue;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.List;

/**
 * Base for one queued upload; subclasses supply doUpload and the queue may be null.
 */
public abstract class QZoneQueueTask extends QZoneTask
  implements Parcelable, IQZoneServiceListener, IUploadQueueListener, SmartParcelable
{
  /**
   * Several numbers have two names (1, 2, 3, 4 and 5 each), so a state value alone cannot tell
   * those pairs apart.
   */
  public static final int STATE_BLOCKED = 9;
  public static final int STATE_DONE = 3;
  public static final int STATE_EXPIRED = 10;
  public static final int STATE_FAILED = 5;
  public static final int STATE_IDLE = 0;
  public static final int STATE_PENDING = 4;
  public static final int STATE_QUEUED = 1;
  public static final int STATE_RETRYING = 7;
  public static final int STATE_SKIPPED = 8;
  public static final int STATE_SUCCESS = 3;
  public static final int STATE_ABORTED = 5;
  public static final int STATE_SUSPENDED = 4;
  public static final int STATE_UPLOADING = 2;
  public static final int STATE_REMOVED = 11;
  public static final int STATE_READY = 1;
  public static final int STATE_TIMEOUT = 6;
  public static final int STATE_ERROR = 2;
  
  public String filePath;
  public int index = 0;
  public long lastUpdateTime;
  /** The queue's clock: when the task was last queued or moved (ms), a stuck task measured from it. */
  public long mTime;
  protected QZonePublishQueue queue;
  public long recvDataSize;
  public long totalSize;
  public int priority2;
  public int state;
  
  public long startTime = 0L;
  public long lastRefreshTime;

  public QZoneQueueTask(QZonePublishQueue queue, Handler handler)
  {
    super(null, handler, null, 0);

    // The app has one publish queue: a task read back from the queue's cache gets no queue and
    // reports to that one.
    this.queue = queue != null ? queue : QZonePublishQueue.getInstance();
    // Makes this task the listener the base task reports to.
    super.listener = this;
  }
    
  public QZoneQueueTask(QZonePublishQueue queue, Handler handler, int flag)
  {
    super(null, handler, null, flag);

    this.queue = queue != null ? queue : QZonePublishQueue.getInstance();
    super.listener = this;
  }

  /** A task of the app's one publish queue, of the given kind; results go to its listeners. */
  public QZoneQueueTask(int type)
  {
    super(null, null, null, type);
    this.queue = QZonePublishQueue.getInstance();
    super.listener = this;
  }

  public QZoneQueueTask()
  {
    this(0);
  }

 

  /**
   * Builds a display snapshot; title and progress are left unset here.
   */
  public QZoneQueueTaskInfo getTaskInfo()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS88yq/hSLmyHO2gpuW1wSPU=", 0);
    QZoneQueueTaskInfo info = new QZoneQueueTaskInfo();
    info.state = this.state;
    switch (this.state)
    {
    default:
      break;
    // State 2 maps known error codes to a text ("network error", "file does not exist", "album
    // full", "content restricted"); other codes keep "upload failed".
    case 2:
      info.detail = "上传失败";
      if ((this.errorCode == 301002) || (this.errorCode == 301013))
      {
        info.detail = "网络错误";
        break;
      } 
      if (this.errorCode == -7)
      {
        info.detail = "文件不存在";
        break;
      } 
      if (this.errorCode == -101)
      {
        info.detail = "相册已满";
        break;
      } 
      if ((this.errorCode == -11531) || (this.errorCode == -11207) || (this.errorCode == -11402) || (this.errorCode == -11215) ||(this.errorCode == -4011))
      {
        info.detail = "内容受限";
        break;
      } 
      // For these codes a non-empty server message wins over the fixed text.
      if ((this.errorCode == -4000) || (this.errorCode == -400) || (this.errorCode == 0))
      {
        if (!TextUtils.isEmpty(this.errorMessage))
        {
          info.detail = this.errorMessage;
          break;
        } 
        info.detail = "上传失败";
        break;
      } 
      break;

    // State 5 checks the server-message codes before -7, unlike state 2.
    case 5:
      info.detail = "上传失败";
      if ((this.errorCode == -4000) || (this.errorCode == -400) || (this.errorCode == 0))
      {
        if (!TextUtils.isEmpty(this.errorMessage))
        {
          info.detail = this.errorMessage;
          break;
        } 
        info.detail = "上传失败";
        break;
      } 
      if (this.errorCode == -7)
      {
        info.detail = "文件不存在";
      break;
      } 
      break;

    case 3:
      info.detail = "上传成功";
      break;
    // States 0, 1 and 4 all show "waiting..."; states 6 to 11 leave detail null.
    case 1:
      info.detail = "等待中...";
      break;
    case 4:
      info.detail = "等待中...";
      break;
    case 0:
      info.detail = "等待中...";
    }

    info.recvDataSize = this.recvDataSize;
    info.totalSize = this.totalSize;
    info.statusText = info.detail;
    info.showLoading = (this.state == STATE_QUEUED) || (this.state == STATE_PENDING);
    return info;
  }

  @Override
  public void execute()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS1yUBLiExiAsnivA/P4xVL0=", 0);
    // The start time is taken after doUpload returns, so time spent inside it is not counted.
    QZoneRequest before = this.request;
    QZoneRequest mBefore = this.mRequest;
    doUpload();
    // Subclasses build their request into request or mRequest: both name the one that is sent.
    if (this.request != before)
      this.mRequest = this.request;
    else if (this.mRequest != mBefore)
      this.request = this.mRequest;
    this.startTime = System.currentTimeMillis();
    super.execute();
  }

  @Override
  public int describeContents()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS+NNT0pazVikku3Gd8+RKeWZKTlEeUveVA==", 0);
    return 0;
  }

  public abstract void doUpload();
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS7EaZ4a12njjwuh1Khd0GTTBPbfNe9Xd3h+IcA4hNzqR", 0);
    // Field order must match readFromParcel exactly; sizes, priority2 and the refresh times are
    // not carried.
    parcel.writeInt(this.index);
    parcel.writeString(this.filePath);
    parcel.writeInt(this.sequence);
    parcel.writeInt(this.state);
    parcel.writeString(this.extraString);
    parcel.writeInt(this.errorCode);
    parcel.writeString(this.errorMessage);
    parcel.writeString(this.clientKey);
  }

  public void readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUSxrssEnKKYz2EvOHMLS78wFT/ktMi2C1rxadQZwWFgM/", 0);
    // The start time is not parceled and restarts at the moment of reading.
    this.startTime = System.currentTimeMillis();
    this.index = parcel.readInt();
    this.filePath = parcel.readString();
    this.sequence = parcel.readInt();
    this.state = parcel.readInt();
    this.extraString = parcel.readString();
    this.errorCode = parcel.readInt();
    this.errorMessage = parcel.readString();
    this.clientKey = parcel.readString();
  }

  @Override
  public void setProgress(long recvDataSize, long totalSize)
  {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS5/R9IVQxq6PMIhZ/1uRevB9g0JJTktfPuJYIwx2X3D2", 0);
    
    // Stores raw byte counts; no percentage is computed.
    this.recvDataSize = recvDataSize;
    this.totalSize =  totalSize;
  }

  public boolean isRetryable()
  {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS5qCYaVWdy5V6FDPXIBsqJE=", 0);
    return false;
  }

  public long getLastUpdateTime()
  {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUSwOtpmLSwLUyf5IHtuzQKccuwhqtYI6VRw==", 0);
    return this.lastUpdateTime;
  }

  public List getSubTasks()
  {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS88yq/hSLmyHBsSYIyjAobrMUbHKrspFDQ==", 0);
    
    // Callers must handle null, which is the default.
    return null;
  }

  public String getErrorMessage()
  {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS1x+z2hWVlnayqdxJasSP0JdXhinn+ADLg==", 0);
    return null;
  }

  public long getFileSize()
  {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS2KHpFu7/YsmwI8xiK6M9keLHxHjm6zYkw==", 0);
    return 0L;
  }

  @Override
  public int getState()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS4PTvCHlQQNkYdqCpzob0p0=", 0);
    return this.state;
  }

  @Override
  public void setState(int state)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUSwVan+bpdIXawOJ95Ok0tG+eK8D8/jFUvQ==", 0);
    // Only stores the given state; no message is derived.
    this.state = state;
  }

  public String getStateString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS0KA8IdULlcAUbA2WC1m7foKN7jA8G0J9A==", 0);
    return String.valueOf(this.state);
  }

  @Override
  public void setStateTime(long startTime)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS6DLmk+bTWQVJHFSo3gRpMieK8D8/jFUvQ==", 0);
    this.startTime = startTime;
  }
  
  @Override
  public void refresh()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA9iZCXyy9vUS2UeParRsKEgNZjoO/p3yOM=", 0);
    if (this.queue == null)
      return;
    
    // Reset the start time of every queued task, at most once every 20 seconds.
    long now = System.currentTimeMillis();
    // The throttle is per task instance; lastRefreshTime 0 means never run. Run at 100000 ms, a
    // call at 120000 is skipped, at 120001 it runs.
    if ((this.lastRefreshTime != 0L) && (now - this.lastRefreshTime <= 20000L))
      return;
    // Set before the empty check, so an empty queue still uses up the 20-second window.
    this.lastRefreshTime = now;
    List tasks = this.queue.getTaskList();
    if ((tasks == null) || (tasks.size() == 0))
      return;
    for(int i = 0;i< tasks.size();i++)
    {
        // Every entry must be a QZoneQueueTask or the cast throws.
        QZoneQueueTask task = (QZoneQueueTask)tasks.get(i);
        task.startTime = now;
    }
  }

  // ---- what the queue, its cache and its screen read of every task

  /**
   * The key the task is stored under in the queue cache (its own unless the task is given one),
   * and the batch it belongs to.
   */
  public String clientKey = java.util.UUID.randomUUID().toString();
  public long batchId;
  /** Automatic retries, and retries the user asked for. */
  public int retryNum;
  public int manualRetryNum;
  /** When the task was handed to the queue (ms). */
  public long submitTime;

  /** The kind of task (the type given to the constructor). */
  public int getExactType()
  {
    return this.taskType;
  }

  /** The task moved to state now. */
  public void onStateChanged(int state)
  {
    this.state = state;
    this.mTime = System.currentTimeMillis();
  }

  /** Progress starts again (a retry). */
  public void resetDataSize()
  {
    this.recvDataSize = 0L;
    this.totalSize = 0L;
  }

  public boolean isCompleted()
  {
    return this.state == STATE_DONE;
  }

  /** Stops the task: false when it had already finished. */
  public boolean cancel()
  {
    if (this.state == STATE_DONE)
      return false;
    this.state = STATE_ABORTED;
    this.mTime = System.currentTimeMillis();
    return true;
  }

  public String getFilePath()
  {
    return this.filePath;
  }

  public String getCacheKey()
  {
    return this.clientKey;
  }

  public long getBatchId()
  {
    return this.batchId;
  }

  /** The pictures of the task (its one file unless the task says otherwise). */
  public List getImageUrls()
  {
    java.util.ArrayList list = new java.util.ArrayList();
    if (this.filePath != null)
      list.add(this.filePath);
    return list;
  }

  public String getPhotoSource()
  {
    return this.filePath;
  }

  public long getUploadTime()
  {
    return this.submitTime;
  }

  public QZoneQueueTaskInfo getInfo()
  {
    return getTaskInfo();
  }

  /** Runs the task's current step again: its request is built anew and sent (a step moved on). */
  public void run()
  {
    execute();
  }

  /** The request reports an error: it is kept as the task's error (subclasses finish the task). */
  public void onError(int code, String message)
  {
    this.errorCode = code;
    this.errorMessage = message;
  }

  /**
   * The request reports progress: bytes sent as a number, or {sent, total} as a long[]; any sign
   * of progress also renews the time the queue measures a stuck task from.
   */
  public void onProgress(Object progress)
  {
    if (progress instanceof long[] && ((long[]) progress).length >= 2)
      setProgress(((long[]) progress)[0], ((long[]) progress)[1]);
    else if (progress instanceof Number)
      this.recvDataSize = ((Number) progress).longValue();
    this.mTime = System.currentTimeMillis();
  }

  /** The flow id of one file of a batch upload (file, batch and time hashed, offset by the batch). */
  protected static int subFlowId(int batchId, String path)
  {
    String id = (path == null ? "" : path) + batchId + System.currentTimeMillis();
    return id.hashCode() + batchId;
  }
}
