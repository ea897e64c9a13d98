package unnamed;

import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.util.QZLog;

/**
 * Handles a failed video processing of a status upload, on the shared normal thread: the failure
 * (code and file) is logged and the task is completed as failed in the publish queue, where the
 * user can retry it.
 */
public class VideoHandleErrorRunnable implements Runnable {
    final QZoneUploadShuoShuoTask task;
    final String errorPath;
    final int errorCode;

    public VideoHandleErrorRunnable(QZoneUploadShuoShuoTask task, String errorPath, int errorCode) {
        this.task = task;
        this.errorPath = errorPath;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        QZLog.e("PublishQueue", "QZoneUploadShuoShuoTask video handle failed, code:" + errorCode + ", file:" + errorPath);
        QZonePublishQueue.getInstance().completeTask(task, false);
    }
}
