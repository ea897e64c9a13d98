package com.tencent.mobileqq.qzoneplayer.video;

import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;

/**
 * Answer to a request for the play urls of a video.
 */
public interface OnVideoUrlCallback {

    /** The urls could not be had (errorCode); url is the one to fall back to, if any. */
    void onUrlError(String key, boolean isSuccess, String url, int errorCode);

    /**
     * The stream of the video (its segment urls), with backup hosts; the flags and bh are the
     * server's extra answer fields.
     */
    void onUrlsReady(String vkey, boolean isSuccess, SegmentVideoInfo.StreamInfo streamInfo, String[] backs, boolean cv, int bh);
}
