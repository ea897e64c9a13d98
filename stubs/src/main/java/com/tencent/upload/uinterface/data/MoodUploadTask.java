// Stand-in for the outside upload SDK's mood task: a post that names pictures already uploaded,
// so it carries no file of its own.
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.protocol.UploadTaskType;

import java.util.ArrayList;

public class MoodUploadTask extends AbstractUploadTask {

    /** One picture of the post, as the server stored it. */
    public static class PictureInfo {
        public String pictureid;
        public String albumid;
        public String hdid;
        public String sloc;
        public String picUrl;
        public String richval;
        public int picwidth;
        public int picheight;
        public int hdwidth;
        public int hdheight;
        public int pictype;
        public boolean ishd;
        public int isAppExtPic;
    }

    public String reportRefer;
    public byte[] businessData;
    public String sAlbumID;
    public int iAlbumTypeID;
    public long iBatchID;
    public int iSync;
    public ArrayList<PictureInfo> pictureInfoList;

    @Override
    public IUploadTaskType getUploadTaskType() {
        return new UploadTaskType(UploadTaskType.MOOD, 0);
    }
}
