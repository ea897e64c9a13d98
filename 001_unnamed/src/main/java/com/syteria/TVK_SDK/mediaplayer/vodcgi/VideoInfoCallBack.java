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

}
