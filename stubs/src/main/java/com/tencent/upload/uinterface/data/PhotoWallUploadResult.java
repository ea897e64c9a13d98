// Stand-in for the outside upload SDK's result of a photo wall (cover) picture upload.
package com.tencent.upload.uinterface.data;

public class PhotoWallUploadResult extends UploadResult {
    /** Creation time, in seconds. */
    public long ctime;
    public String filekey;
    public String burl;
    public String murl;
    public String surl;
}
