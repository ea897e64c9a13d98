package com.syteria.proxy.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Sent with a feed video click when playing would use mobile data: the screen asks the viewer
 * first, and once the viewer agrees the held playback goes on. It runs at most once.
 */
public class VideoControl {
    private Runnable playback;

    public VideoControl(Runnable playback) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.playback = playback;
    }

    /** The viewer allowed playing over mobile data: the held playback starts. */
    public void onFlowAllowed() {
        Runnable run;
        synchronized (this) {
            run = this.playback;
            this.playback = null;
        }
        if (run != null) {
            run.run();
        }
    }

    /** Same as onFlowAllowed, from the notice's confirm button. */
    public void onFlowNotifyConfirmed() {
        onFlowAllowed();
    }
}
