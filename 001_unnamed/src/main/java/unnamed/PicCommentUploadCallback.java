package unnamed;

import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.publish.business.protocol.QZonePicCommentRequest;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;

/**
 * Outcome of one picture of a picture comment. An uploaded picture is recorded on the comment's
 * task and the next one is sent; after the last one the comment's request succeeds. An error ends
 * the request with that error.
 */
public class PicCommentUploadCallback implements IUploadTaskCallback {
    final QZonePicCommentRequest request;

    public PicCommentUploadCallback(QZonePicCommentRequest request) {
        this.request = request;
    }

    @Override
    public void onUploadSucceed(AbstractUploadTask task, Object result) {
        if (result instanceof UploadFileResponse) {
            this.request.addUploadPhotoResponse((UploadFileResponse) result, this.request.getCurImageUrl());
        }
        this.request.curNumImage++;
        if (this.request.getLeftImageCount() > 0 && this.request.curNumImage < this.request.mImageTaskAdapterList.size()) {
            this.request.submitTask(this.request.mImageTaskAdapterList.get(this.request.curNumImage));
        } else {
            this.request.sendResponse(0, "");
        }
    }

    @Override
    public void onUploadError(AbstractUploadTask task, int errorCode, String errorMsg) {
        this.request.sendResponse(errorCode, errorMsg);
    }

    @Override
    public void onUploadProgress(AbstractUploadTask task, long totalSize, long uploadedSize) {
    }

    @Override
    public void onUploadStateChange(AbstractUploadTask task, int state) {
    }
}
