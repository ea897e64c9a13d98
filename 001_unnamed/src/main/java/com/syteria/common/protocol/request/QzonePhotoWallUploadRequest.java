/*
 * Uploads one photo-wall image through the upload service. startUpload builds a
 * PhotoWallUploadTask from the current login data and the file, then hands it to the base
 * submitTask, which reports login or file problems to the callback instead of uploading. The task
 * is kept so that retryUpload can resubmit that same task and cancelUpload can stop it.
 */
package com.syteria.common.protocol.request;

import com.syteria.common.account.LoginData;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.PhotoWallUploadTask;

public class QzonePhotoWallUploadRequest extends QzoneUploadRequest {
    private PhotoWallUploadTask uploadTask;

    public QzonePhotoWallUploadRequest() {
        super(null);
    }

    private void buildUploadTask(String uploadFilePath, int source, IUploadTaskCallback uploadTaskCallback) {
        PhotoWallUploadTask task = new PhotoWallUploadTask();
        // Seconds since the epoch, narrowed to int; two tasks built within the same second get the
        // same flowId.
        task.flowId = (int) (System.currentTimeMillis() / 1000);
        task.iLoginType = 6;
        task.sRefer = "mqq";
        task.iUin = LoginData.getInstance().getUin();
        // Read once at build time, and a retry reuses it. If it is null or empty, submitTask's
        // login check returns 1705 and the callback receives that error.
        task.vLoginData = LoginData.getInstance().getA2Bytes();
        task.op = 1;
        task.source = source;
        task.uploadTaskCallback = uploadTaskCallback;
        task.uploadFilePath = uploadFilePath;
        // Returns null for an empty path; the base check then rejects the task with 1700 before
        // anything is sent.
        task.md5 = this.getFileMd5(uploadFilePath);
        task.autoRotate = true;
        this.uploadTask = task;
    }

    public void startUpload(String photoFilePath, int upload_source, IUploadTaskCallback callback) {
        this.buildUploadTask(photoFilePath, upload_source, callback);
        this.submitTask(this.uploadTask);
    }

    /**
     * Returns false only when startUpload has never run; a retry resends the same task object with
     * its original flowId and login data.
     */
    public boolean retryUpload() {
        boolean result = true;
        if(this.uploadTask != null) {
            this.submitTask(this.uploadTask);
        }
        else {
            result = false;
        }

        return result;
    }

    public boolean cancelUpload() {
        // Returns false when there is no task, and otherwise whatever the upload service's cancel
        // returns.
        boolean cancelled = this.uploadTask != null ? IUploadService.UploadServiceCreator.getInstance().cancel(this.uploadTask) : false;
        return cancelled;
    }
}
