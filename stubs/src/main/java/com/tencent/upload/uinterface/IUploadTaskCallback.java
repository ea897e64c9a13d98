// Stand-in for the outside upload SDK's task callback: the service reports each task's state,
// progress and outcome through it.
package com.tencent.upload.uinterface;

public interface IUploadTaskCallback {
    void onUploadError(AbstractUploadTask task, int errorCode, String errorMsg);

    void onUploadProgress(AbstractUploadTask task, long totalSize, long uploadedSize);

    void onUploadStateChange(AbstractUploadTask task, int state);

    void onUploadSucceed(AbstractUploadTask task, Object result);
}
