// Stand-in for the outside upload SDK's result of a picture upload.
package com.tencent.upload.uinterface.data;

public class ImageUploadResult extends UploadResult {
    public String sAlbumID;
    public String sPhotoID;
    public String sSloc;
    public String sBURL;
    public String sAdaptUrl_200;
    public int iWidth;
    public int iHeight;
    /** 1 jpeg, 2 gif, 3 png. */
    public int iPicType;
}
