package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Callback for a video info query. The finished flag starts false and can only go to true, through
 * markFinished() in a subclass.
 */
public abstract class VideoInfoCallBack {
    private boolean finished = false;

    public VideoInfoCallBack() {
        // Referenced only for the dalvik class verification hack.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public abstract void onVideoInfoLoaded(int seqID, int errorCode, VideoInfo info);

    public abstract void onVideoInfoFailed(int seqID, VideoInfo info);

    public boolean getFinished() {
        return finished;
    }

    protected void markFinished() {
        finished = true;
    }

    /**
     * The final answer of a request: errorCode 0 with info is a success, anything else a failure
     * (the info, if any, then carries the error code).
     */
    public void onResult(int seqID, int errorCode, VideoInfo info) {
        if (errorCode == 0 && info != null) {
            onVideoInfoLoaded(seqID, errorCode, info);
            return;
        }
        if (info != null && info.getErrorCode() == 0) {
            info.setErrorCode(errorCode != 0 ? errorCode : info.getQueryState());
        }
        onVideoInfoFailed(seqID, info);
    }

    /** The info of the video (all its sections) arrived. */
    public void onSectionResult(int seqID, VideoInfo info) {
        onVideoInfoLoaded(seqID, 0, info);
    }

    private volatile boolean canceled;

    /** The requester no longer wants the result: replies that arrive later are dropped. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

}
