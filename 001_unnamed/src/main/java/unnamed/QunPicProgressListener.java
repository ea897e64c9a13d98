package unnamed;

import com.syteria.publish.business.protocol.QZoneQunUploadPicRequest;
import com.tencent.upload.uinterface.AbstractUploadTask;

/**
 * Put on a pre-upload still running for the picture this request sends: its progress is reported
 * as the request's own upload progress.
 */
public class QunPicProgressListener implements AbstractUploadTask.IProgressDelegate {
    final QZoneQunUploadPicRequest request;
    private final QunPicUploadCallback callback;

    public QunPicProgressListener(QZoneQunUploadPicRequest request) {
        this.request = request;
        this.callback = new QunPicUploadCallback(request);
    }

    @Override
    public void onProgress(AbstractUploadTask task, long finishedSize, long totalSize) {
        this.callback.onUploadProgress(task, totalSize, finishedSize);
    }
}
