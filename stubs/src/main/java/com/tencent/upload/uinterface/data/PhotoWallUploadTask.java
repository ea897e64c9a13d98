// Stand-in for the outside upload SDK's task of a photo wall (cover) picture.
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.protocol.UploadTaskType;

public class PhotoWallUploadTask extends AbstractUploadTask {
    /** What to do with the picture on the wall (1 adds it). */
    public int op;
    /** Where the picture was picked from. */
    public int source;
    public boolean autoRotate;

    @Override
    public IUploadTaskType getUploadTaskType() {
        return new UploadTaskType(UploadTaskType.PHOTO_WALL, 0);
    }
}
