package com.syteria.publish.task;

import NS_MOBILE_OPERATION.PicInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A comment with pictures: the pictures are uploaded one by one (QZonePicCommentRequest records
 * each one here: its picture info, the local file of its fake key and how far the upload got),
 * then the comment is sent with the pictures' infos.
 */
public class QZonePicCommentTask extends QZoneUploadShuoShuoTask {
    /** The uploaded pictures, in order. */
    public final ArrayList<PicInfo> picInfos = new ArrayList<PicInfo>();
    /** How many pictures have been uploaded. */
    public int curImageIndex;

    public QZonePicCommentTask() {
        super();
        this.localUrlMap = new HashMap();
    }

    /** Records an uploaded picture. */
    public void appendPicInfo(PicInfo picInfo) {
        if (picInfo != null) {
            synchronized (picInfos) {
                picInfos.add(picInfo);
            }
        }
    }

    @Override
    public int getCurrentImgIndex() {
        return curImageIndex;
    }

    @Override
    public void clear() {
        super.clear();
        synchronized (picInfos) {
            picInfos.clear();
        }
        curImageIndex = 0;
    }
}
