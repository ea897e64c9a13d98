// Stand-in for the outside upload SDK's video upload task.
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.protocol.UploadTaskType;

public class VideoUploadTask extends AbstractUploadTask {
    /** Sent with the newer video protocol. */
    public final boolean isNew;

    public String sTitle;
    public String sDesc;
    public String sCoverUrl;
    public int iFlag;
    public int iPlayTime;
    public long iUploadTime;
    public int iBusiNessType;
    public byte[] vBusiNessData;
    public int iIsOriginalVideo;
    public int iIsFormatF20;

    public VideoUploadTask(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public IUploadTaskType getUploadTaskType() {
        return new UploadTaskType(UploadTaskType.VIDEO, isNew ? 1 : 0);
    }
}
