package unnamed;

import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;

/**
 * Outcome of one picture upload: the server's answer for the picture, or the upload error, is
 * reported as the request's result; progress reaches the request's progress delegate instead.
 */
public class PicUploadTaskCallback implements IUploadTaskCallback {
    final QZoneUploadPicRequest request;

    public PicUploadTaskCallback(QZoneUploadPicRequest request) {
        this.request = request;
    }

    @Override
    public void onUploadSucceed(AbstractUploadTask task, Object result) {
        UploadFileResponse response = result instanceof UploadFileResponse ? (UploadFileResponse) result : null;
        this.request.reportResult(0, response, "");
    }

    @Override
    public void onUploadError(AbstractUploadTask task, int errorCode, String errorMsg) {
        this.request.reportResult(errorCode, null, errorMsg);
    }

    @Override
    public void onUploadProgress(AbstractUploadTask task, long totalSize, long uploadedSize) {
    }

    @Override
    public void onUploadStateChange(AbstractUploadTask task, int state) {
    }
}
