package unnamed;

import com.syteria.publish.business.protocol.QZonePicCommentRequest;
import com.syteria.publish.task.QZoneQueueTask;
import com.tencent.upload.uinterface.AbstractUploadTask;

/**
 * Progress of a pre-upload that is sending the picture comment's current picture: the comment's
 * queue task shows it as its own progress.
 */
public class PicCommentProgressListener implements AbstractUploadTask.IProgressDelegate {
    final QZonePicCommentRequest request;

    public PicCommentProgressListener(QZonePicCommentRequest request) {
        this.request = request;
    }

    @Override
    public void onProgress(AbstractUploadTask task, long finishedSize, long totalSize) {
        Object listener = this.request.mUploadQueueListener;
        if (listener instanceof QZoneQueueTask) {
            ((QZoneQueueTask) listener).setProgress(finishedSize, totalSize);
        }
    }
}
