package com.syteria.TVK_SDK.mediaplayer.api;

/**
 * Fetches the play information of videos (urls, definitions, size, duration) and tells its
 * listeners the result of each request, by the sequence id the request was made with.
 */
public interface TVK_IVideoInfoMgr {

    /** Told the result of each video-info request. */
    interface VideoInfoListener {
        void onSuccess(int seqId, TVK_QzoneNetVideoInfo info, String vid);

        void onFailure(int seqId, int errCode, TVK_QzoneNetVideoInfo info, String vid);
    }

    /** Starts fetching the info of paras' video; the result goes to the listeners under seqId. */
    void getVideoInfo(int seqId, TVK_RequestParas paras);

    void addVideoInfoListener(VideoInfoListener listener);

    void removeVideoInfoListener(VideoInfoListener listener);
}
