// Stand-in for the outside upload SDK's task of a picture sent to the user picture platform (UPP).
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.protocol.UploadTaskType;

public class UppUploadTask extends AbstractUploadTask {
    @Override
    public IUploadTaskType getUploadTaskType() {
        return new UploadTaskType(UploadTaskType.UPP, 0);
    }
}
