package com.syteria.album.share.ui.activity;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;

/**
 * Counters for one batch. registerUpload starts leftCount equal to maxCount. fileUrlMap is never
 * saved with the counters, so an entry restored from storage starts without it.
 */
public class QZoneShareAlbumUploadTask$UploadInfo {
    HashMap fileUrlMap;
    public int failedCount;
    public int leftCount;
    public int maxCount;
    public int successCount;

    public QZoneShareAlbumUploadTask$UploadInfo(int leftCount, int successCount, int failedCount, int maxCount) {
        this.leftCount = leftCount;
        this.successCount = successCount;
        this.failedCount = failedCount;
        this.maxCount = maxCount;
    }

    public QZoneShareAlbumUploadTask$UploadInfo() {
    }

    @Override
    public String toString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/WJfQ8GY9b+yDpZGirEMbFRiSJ49GDAKz8XZsuVP1TS4XrGdh34+xAFcaHTjF6Cll", 0);
        return "UploadInfo [leftCount=" + this.leftCount + ", successCount=" + this.successCount + ", failedCount=" + this.failedCount + ", maxCount=" + this.maxCount + "]";
    }
}
