// Stand-in for the outside upload SDK's task of a picture sent to a group album: a picture task
// with the group's app id and the uploader's ids.
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.protocol.QunUploadTaskType;

public class NewQunUploadTask extends ImageUploadTask {
    public String appid;
    public String userid;
    public byte[] a2_key;

    public NewQunUploadTask(String filePath) {
        super(false, filePath);
    }

    @Override
    public IUploadTaskType getUploadTaskType() {
        return new QunUploadTaskType();
    }
}
