// Stand-in for the outside upload SDK's picture upload task: the picture's file and where it goes
// (album, batch, sync), with the extra picture data the server keeps.
package com.tencent.upload.uinterface.data;

import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;
import FileUpload.stPoi;

import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.protocol.UploadTaskType;

import java.util.Map;

public class ImageUploadTask extends AbstractUploadTask {
    /** Send the file as it is, without the service compressing it first. */
    public final boolean keepOriginal;

    public String sPicTitle;
    public String sPicDesc;
    public String sAlbumName;
    public String sAlbumID;
    public int iAlbumTypeID;
    public int iBitmap;
    public int iUploadType;
    public int iUpPicType;
    public int iSync;
    public long iBatchID;
    public long iUploadTime;
    public int iDistinctUse;
    public int iBusiNessType;
    public byte[] vBusiNessData;
    public int preupload;
    public boolean bWaterType;
    public boolean autoRotate;
    public String clientFakeKey;
    public String exifTime;
    public int uploadEntrance;
    public MultiPicInfo mutliPicInfo;
    public PicExtendInfo stExtendInfo;
    public Map<String, String> stExternalMapExt;
    public stPoi uploadPoi;

    public ImageUploadTask(boolean keepOriginal, String filePath) {
        this.keepOriginal = keepOriginal;
        this.uploadFilePath = filePath;
    }

    @Override
    public IUploadTaskType getUploadTaskType() {
        return new UploadTaskType(UploadTaskType.IMAGE, 0);
    }
}
