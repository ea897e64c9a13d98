package com.syteria.publish.task;

import FileUpload.UploadPicInfoRsp;

/**
 * A photo already in an album (taken into a mood instead of uploading a file): its picture id and
 * the upload answer that described it when it was uploaded.
 */
public class AlbumPhotoInfo {
    public String pictureId;
    public String albumId;
    public String url;
    private UploadPicInfoRsp uploadRsp;

    public AlbumPhotoInfo() {
    }

    public AlbumPhotoInfo(String pictureId, String albumId, String url, UploadPicInfoRsp uploadRsp) {
        this.pictureId = pictureId;
        this.albumId = albumId;
        this.url = url;
        this.uploadRsp = uploadRsp;
    }

    public UploadPicInfoRsp getUploadRsp() {
        return uploadRsp;
    }

    public void setUploadRsp(UploadPicInfoRsp uploadRsp) {
        this.uploadRsp = uploadRsp;
    }
}
