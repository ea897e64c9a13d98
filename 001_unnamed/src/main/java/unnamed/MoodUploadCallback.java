package unnamed;

import com.syteria.publish.business.protocol.QZoneUploadMoodRequest;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;

/**
 * Outcome of a mood upload (text and pictures as one task): success or the upload error is sent as
 * the request's result; progress and state changes need no answer.
 */
public class MoodUploadCallback implements IUploadTaskCallback {
    final QZoneUploadMoodRequest request;

    public MoodUploadCallback(QZoneUploadMoodRequest request) {
        this.request = request;
    }

    @Override
    public void onUploadSucceed(AbstractUploadTask task, Object result) {
        this.request.sendResult(true, 0, "");
    }

    @Override
    public void onUploadError(AbstractUploadTask task, int errorCode, String errorMsg) {
        this.request.sendResult(false, errorCode, errorMsg);
    }

    @Override
    public void onUploadProgress(AbstractUploadTask task, long totalSize, long uploadedSize) {
    }

    @Override
    public void onUploadStateChange(AbstractUploadTask task, int state) {
    }
}
