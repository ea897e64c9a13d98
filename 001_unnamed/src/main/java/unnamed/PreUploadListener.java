package unnamed;

import com.syteria.publish.business.QzonePreUploadManager;
import com.syteria.publish.task.IUploadQueueListener;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Mirrors upload events into owner.state: 1 while in progress, 2 when done or successful, 3 on
 * error.
 */
public class PreUploadListener
  implements IUploadQueueListener
{
  final QzonePreUploadManager.PreUploadEntry owner;
  /** The request's last reported queue state (QZoneQueueTask.STATE_...) and when it began. */
  private int queueState = QZoneQueueTask.STATE_QUEUED;
  private long stateTime;

  public PreUploadListener(QzonePreUploadManager.PreUploadEntry owner)
  {
    this.owner = owner;
  }

  public int getTaskCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YuYU90nalTKIfHE2zxa20o2WCTvzjvrKTJoA9hmR+gwFKDeQgehc/Y6EMlkmthRk1LhNnflIMwch8BPBRUW04W/QLQc39ovZw=", 0);
    // One pending picture while the entry waits or uploads, none once it has ended.
    return (this.owner.state == 2 || this.owner.state == 3) ? 0 : 1;
  }

  public void getErrorMessage(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YuYU90nalTKIfHE2zxa20o2WCTvzjvrKTJoA9hmR+gwFKDeQgehc/Y6EMlkmthRk1LhNnflIMwct+D4szhxvcQv6imlMJJvEMuwhqtYI6VRw==", 0);
  }

  public void onTaskFailed(int errorCode, String errorMsg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YuYU90nalTKIfHE2zxa20o2WCTvzjvrKTJoA9hmR+gwFKDeQgehc/Y6EMlkmthRk1LhNnflIMwcrVqW1LrQVLFcwkKPGgJBMPdTuTtvjwAGka8UMU2B3Pr", 0);
    QZLog.e("QzonePreUploadManager", "preUploadError errorCode:" + errorCode + " errorMsg:" + errorMsg);
    // On error the owner is marked failed (3) before the queue moves on to the next path.
    this.owner.state = 3;
    QzonePreUploadManager.notifyUploadNext(QzonePreUploadManager.getInstance());
  }

  public void onTaskPersisted(long paramLong)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YuYU90nalTKIfHE2zxa20o2WCTvzjvrKTJoA9hmR+gwFKDeQgehc/Y6EMlkmthRk1LhNnflIMwctt9+YnRZ3pjhpUKYl84KyIuwhqtYI6VRw==", 0);
  }

  public void onProgress(long recvDataSize, long totalSize)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YuYU90nalTKIfHE2zxa20o2WCTvzjvrKTJoA9hmR+gwFKDeQgehc/Y6EMlkmthRk1LhNnflIMwckNNloxLZnHONdNkmkhqFr4v/YVMihLaMglmBd3Zoupg", 0);
    // Any progress sets state 1, and it becomes 2 once the first value reaches the second. (499,
    // 500) gives 1 and (500, 500) gives 2. A second value of 0 gives 2 at once.
    this.owner.state = 1;
    if (recvDataSize >= totalSize)
      this.owner.state = 2;
  }

  public void onResult(Object result)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YuYU90nalTKIfHE2zxa20o2WCTvzjvrKTJoA9hmR+gwFKDeQgehc/Y6EMlkmthRk1LhNnflIMwcrVqW1LrQVLFjYvYIdGKaIDo+qGZQy5UaHoaA12gNtfe", 0);
    // Success moves the queue on like the error path, but with state 2.
    this.owner.state = 2;
    QzonePreUploadManager.notifyUploadNext(QzonePreUploadManager.getInstance());
  }

  public void onFinished()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YuYU90nalTKIfHE2zxa20o2WCTvzjvrKTJoA9hmR+gwFKDeQgehc/Y6EMlkmthRk1LhNnflIMwcozZ6Gw7aKXY+PM16PHui3s=", 0);
  }

  public int getState()
  {
    return this.queueState;
  }

  /**
   * The request's state: success and failure end the entry as onResult and onTaskFailed do and
   * move the queue on; any other state leaves the entry uploading.
   */
  public void setState(int state)
  {
    this.queueState = state;
    if (state == QZoneQueueTask.STATE_SUCCESS)
      onResult(null);
    else if (state == QZoneQueueTask.STATE_FAILED)
      onTaskFailed(state, "upload failed");
    else if (this.owner.state != 2 && this.owner.state != 3)
      this.owner.state = 1;
  }

  public void setProgress(long recvDataSize, long totalSize)
  {
    onProgress(recvDataSize, totalSize);
  }

  public void setStateTime(long time)
  {
    this.stateTime = time;
  }

  /** A pre-upload shows nothing, so a queue change is only logged. */
  public void refresh()
  {
    QZLog.d("QzonePreUploadManager", "preUpload refresh state:" + this.queueState + " since:" + this.stateTime);
  }
}
