/*
 * Adapts the group picture upload request for shared albums. createUploadTask returns a
 * ShareAlbumUploadTask with appid upp_share_album, and that task's type reports protocol upload
 * type 24 and server category 0. fillUploadTask lets the base class fill the task, then copies
 * userId onto it when one is set. Every constructor argument passes straight to the superclass.
 */
package com.syteria.album.share.business.protocol;

import FileUpload.stPoi;

import android.text.TextUtils;

import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.qun.business.protocol.QZoneQunUploadPicRequest;
import com.syteria.util.QZLog;
import com.tencent.upload.uinterface.data.NewQunUploadTask;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.protocol.QunUploadTaskType;

public class QZoneShareAlbumUploadRequest extends QZoneQunUploadPicRequest {
    public static final String TAG = "QZoneShareAlbumUploadRequest";

    public QZoneShareAlbumUploadRequest(int type, String albumID, String picFilePath, String bidInfo, String md5Str, String sha, stPoi poi, int reqFrom, String refer, long pictotalSize, int pic_Width, int pic_Height, QZonePreUploadInfo qZonePreUploadInfo, long commandId) {
        super(type, albumID, picFilePath, bidInfo, md5Str, sha, poi, reqFrom, refer, pictotalSize, pic_Width, pic_Height, qZonePreUploadInfo, commandId);
    }

    /**
     * The base class builds the upload task first; the userId is copied onto the task only when both
     * the task and the id are present.
     */
    @Override
    public void fillUploadTask(byte[] result) {
        super.fillUploadTask(result);
        if (!(this.uploadTask == null || TextUtils.isEmpty(this.userId))) {
            this.uploadTask.userid = this.userId;
        }
        QZLog.d(TAG, "appid:" + this.uploadTask.appid);
        QZLog.d(TAG, "userid:" + this.userId);
    }

    @Override
    protected NewQunUploadTask createUploadTask() {
        // The task is built on filePath, a field inherited from the base request, and its appid is
        // set before it is returned.
        QZoneShareAlbumUploadRequest.ShareAlbumUploadTask task = new QZoneShareAlbumUploadRequest.ShareAlbumUploadTask(this.filePath);
        task.appid = "upp_share_album";
        return task;
    }

/**
 * Upload task whose only change from NewQunUploadTask is the task type it reports.
 */
public static class ShareAlbumUploadTask extends NewQunUploadTask {
    public ShareAlbumUploadTask(String url) {
        super(url);
    }

    @Override
    public IUploadTaskType getUploadTaskType() {
        // A new type object is created on every call.
        return new QZoneShareAlbumUploadRequest.UppUploadTaskTypeV2();
    }
}

/**
 * Task type that reports protocol upload type 24 and server category 0. All other behaviour comes
 * from QunUploadTaskType.
 */
public static class UppUploadTaskTypeV2 extends QunUploadTaskType {
    @Override
    public int getProtocolUploadType() {
        return 24;
    }

    public int getServerCategory() {
        return 0;
    }
}
}
