// Stand-in for the outside upload SDK's task types: a protocol number and a server category for
// each kind of upload.
package com.tencent.upload.uinterface.protocol;

import com.tencent.upload.uinterface.IUploadTaskType;

public class UploadTaskType implements IUploadTaskType {
    /** Protocol numbers of the stand-in; 0 is the picture protocol the app's config checks for. */
    public static final int IMAGE = 0;
    public static final int VIDEO = 1;
    public static final int MOOD = 2;
    public static final int PHOTO_WALL = 3;
    public static final int UPS_IMAGE = 4;
    public static final int UPP = 5;
    public static final int QUN = 6;

    private final int protocolUploadType;
    private final int serverCategory;

    public UploadTaskType(int protocolUploadType, int serverCategory) {
        this.protocolUploadType = protocolUploadType;
        this.serverCategory = serverCategory;
    }

    @Override
    public int getProtocolUploadType() {
        return protocolUploadType;
    }

    public int getServerCategory() {
        return serverCategory;
    }

    @Override
    public String toString() {
        return "UploadTaskType[" + getProtocolUploadType() + "/" + getServerCategory() + "]";
    }
}
