/*
 * Turns upload-task events into a response on whichever of two request kinds built this callback.
 * Each constructor sets one request and leaves the other null, and both respond and
 * onUploadProgress check videoRequest first, then videoPicRequest. State changes are only logged.
 * Success always answers with code 0 and an empty message, building the answer from the task
 * itself when the result is not an UploadVideoInfoRsp.
 */
package unnamed;

import com.syteria.publish.business.protocol.QZoneUploadVideoPicRequest;
import com.syteria.publish.business.protocol.QZoneUploadVideoRequest;
import com.syteria.util.QZLog;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.VideoUploadTask;

import FileUpload.UploadVideoInfoRsp;

/**
 * The default upload callback of a video upload request: success and failure become the
 * request's response (code 0 with the video answer, or the error code and message), and each
 * progress report stamps the request's progress time.
 */
public class VideoUploadCallback implements IUploadTaskCallback {
    private static final String TAG = "VideoUploadCallback";

    /**
     * At most one of these is non-null; if the constructor was given null, both are null and every
     * callback only logs.
     */
    final QZoneUploadVideoRequest videoRequest;
    final QZoneUploadVideoPicRequest videoPicRequest;

    public VideoUploadCallback(QZoneUploadVideoRequest request) {
        this.videoRequest = request;
        this.videoPicRequest = null;
    }

    public VideoUploadCallback(QZoneUploadVideoPicRequest request) {
        this.videoRequest = null;
        this.videoPicRequest = request;
    }

    private void respond(int code, UploadVideoInfoRsp rsp, String msg) {
        if (videoRequest != null) {
            videoRequest.sendResponse(code, rsp, msg);
        } else if (videoPicRequest != null) {
            videoPicRequest.sendResponse(code, rsp, msg);
        }
    }

    @Override
    public void onUploadError(AbstractUploadTask task, int errorCode, String errorMsg) {
        QZLog.e(TAG, "video upload error " + errorCode + " " + errorMsg);
        // The task's error code becomes the response code unchanged, with a null answer.
        respond(errorCode, null, errorMsg);
    }

    @Override
    public void onUploadProgress(AbstractUploadTask task, long totalSize, long uploadedSize) {
        // Only the time of the latest report is kept and the byte counts go unused, so a report at
        // 1000 ms followed by one at 1500 ms leaves 1500.
        long now = System.currentTimeMillis();
        if (videoRequest != null) {
            videoRequest.mProgressTime = now;
        } else if (videoPicRequest != null) {
            videoPicRequest.mProgressTime = now;
        }
    }

    @Override
    public void onUploadStateChange(AbstractUploadTask task, int state) {
        QZLog.i(TAG, "video upload state " + state);
    }

    @Override
    public void onUploadSucceed(AbstractUploadTask task, Object result) {
        UploadVideoInfoRsp rsp;
        // A null result, or one of another type, falls through to the built answer.
        if (result instanceof UploadVideoInfoRsp) {
            rsp = (UploadVideoInfoRsp) result;
        } else {
            // The answer carries back the business type and data the task was sent with.
            rsp = new UploadVideoInfoRsp();
            if (task instanceof VideoUploadTask) {
                rsp.iBusiNessType = ((VideoUploadTask) task).iBusiNessType;
                rsp.vBusiNessData = ((VideoUploadTask) task).vBusiNessData;
            }
        }
        respond(0, rsp, "");
    }
}
