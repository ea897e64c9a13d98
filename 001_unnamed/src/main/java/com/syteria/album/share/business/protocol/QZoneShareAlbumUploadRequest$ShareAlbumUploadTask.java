package com.syteria.album.share.business.protocol;

import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.data.NewQunUploadTask;

public class QZoneShareAlbumUploadRequest$ShareAlbumUploadTask extends NewQunUploadTask {
    public QZoneShareAlbumUploadRequest$ShareAlbumUploadTask(String url) {
        super(url);
    }

    @Override
    public IUploadTaskType getUploadTaskType() {
        return new QZoneShareAlbumUploadRequest$UppUploadTaskTypeV2();
    }
}
