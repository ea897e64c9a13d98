package com.syteria.album.share.business.protocol;

import com.tencent.upload.uinterface.protocol.QunUploadTaskType;

public class QZoneShareAlbumUploadRequest$UppUploadTaskTypeV2 extends QunUploadTaskType {
    @Override
    public int getProtocolUploadType() {
        return 24;
    }

    public int getServerCategory() {
        return 0;
    }
}
