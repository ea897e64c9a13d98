// Stand-in for the outside upload SDK's task of a picture sent to the picture store of a business
// (UPS), with that business's data.
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.protocol.UploadTaskType;

public class UpsImageUploadTask extends AbstractUploadTask {
    /** Send the file as it is, without the service compressing it first. */
    public final boolean keepOriginal;

    public String sBusinessId;
    public String fileId;
    public int dataType;
    public int keepRaw;
    public int iUploadType;
    public byte[] vBusiNessData;

    public UpsImageUploadTask(boolean keepOriginal) {
        this.keepOriginal = keepOriginal;
    }

    @Override
    public IUploadTaskType getUploadTaskType() {
        return new UploadTaskType(UploadTaskType.UPS_IMAGE, dataType);
    }
}
