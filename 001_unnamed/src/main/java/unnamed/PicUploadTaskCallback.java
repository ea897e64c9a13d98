package unnamed;

import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.ImageUploadResult;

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
        UploadFileResponse response = null;
        // The service answers an ImageUploadResult; the batch's task keys its url by the client key.
        if (result instanceof ImageUploadResult) {
            response = new UploadFileResponse();
            response.albumId = this.request.albumId;
            response.photoId = ((ImageUploadResult) result).sPhotoID;
            response.url = ((ImageUploadResult) result).sBURL;
            response.originUploadUrl = this.request.getFilePath();
            response.clientFakeKey = this.request.clientFakeKey;
        }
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
