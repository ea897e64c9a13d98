package unnamed;

import com.syteria.publish.business.protocol.QZoneUploadUpsInfoRequest;
import com.syteria.util.QZLog;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.UpsImageUploadResult;

/**
 * The upload callback of a picture sent through the UPS upload: success hands the upload result
 * to the request (code 0), failure the error code and message with an empty result.
 */
public class UpsInfoUploadCallback implements IUploadTaskCallback {
    private static final String TAG = "UpsInfoUploadCallback";

    final QZoneUploadUpsInfoRequest request;

    public UpsInfoUploadCallback(QZoneUploadUpsInfoRequest request) {
        this.request = request;
    }

    @Override
    public void onUploadError(AbstractUploadTask task, int errorCode, String errorMsg) {
        QZLog.e(TAG, "ups upload error " + errorCode + " " + errorMsg);
        // A failure carries an empty result.
        request.onUploadResult(errorCode, new UpsImageUploadResult(), errorMsg);
    }

    @Override
    public void onUploadProgress(AbstractUploadTask task, long totalSize, long uploadedSize) {
        // The request reports only the outcome.
    }

    @Override
    public void onUploadStateChange(AbstractUploadTask task, int state) {
        QZLog.i(TAG, "ups upload state " + state);
    }

    @Override
    public void onUploadSucceed(AbstractUploadTask task, Object result) {
        if (result instanceof UpsImageUploadResult) {
            request.onUploadResult(0, (UpsImageUploadResult) result, "");
        } else {
            request.onUploadResult(-1, new UpsImageUploadResult(), "unexpected upload result");
        }
    }
}
