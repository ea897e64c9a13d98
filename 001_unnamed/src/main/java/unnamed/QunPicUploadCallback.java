package unnamed;

import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.publish.business.protocol.QZoneQunUploadPicRequest;
import com.syteria.util.QZLog;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.ImageUploadResult;

/**
 * The upload service's answer for one picture sent to a group album: the outcome goes back to the
 * request as its result (code 0 with the uploaded photo on success, the service's code and message
 * on failure). Progress and state changes are logged.
 */
public class QunPicUploadCallback implements IUploadTaskCallback {
    private static final String TAG = "QunPicUploadCallback";

    final QZoneQunUploadPicRequest request;

    public QunPicUploadCallback(QZoneQunUploadPicRequest request) {
        this.request = request;
    }

    @Override
    public void onUploadSucceed(AbstractUploadTask task, Object result) {
        UploadFileResponse response = null;
        if (result instanceof ImageUploadResult) {
            ImageUploadResult image = (ImageUploadResult) result;
            response = new UploadFileResponse();
            response.albumId = this.request.albumId;
            response.photoId = image.sPhotoID;
            response.url = image.sBURL;
            response.originUploadUrl = this.request.filePath;
        }
        QZoneQunUploadPicRequest.notifyResult(this.request, 0, response, "");
    }

    @Override
    public void onUploadError(AbstractUploadTask task, int errorCode, String errorMsg) {
        QZLog.w(TAG, "upload of " + this.request.filePath + " failed: " + errorCode + " " + errorMsg);
        QZoneQunUploadPicRequest.notifyResult(this.request, errorCode, null, errorMsg);
    }

    @Override
    public void onUploadProgress(AbstractUploadTask task, long totalSize, long uploadedSize) {
        QZLog.d(TAG, "upload of " + this.request.filePath + ": " + uploadedSize + "/" + totalSize);
    }

    @Override
    public void onUploadStateChange(AbstractUploadTask task, int state) {
        QZLog.d(TAG, "upload of " + this.request.filePath + " state " + state);
    }
}
