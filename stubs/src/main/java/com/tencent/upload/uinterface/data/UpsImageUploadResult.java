// Stand-in for the outside upload SDK's result of a picture sent to the picture store of a
// business (UPS): the data it was sent with comes back beside the url.
package com.tencent.upload.uinterface.data;

public class UpsImageUploadResult extends UploadResult {
    public int dataType;
    public byte[] vBusiNessData;
    public int rawWidth;
    public int rawHeight;
    public int photoType;
}
