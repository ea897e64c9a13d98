package com.tencent.mobileqq.qzoneplayer.video;

/**
 * The screen a video was last played on (scene) and the one before (lastScene): 1 the feed
 * preloader, 2 the host's plug-in screens, 3 the recommend list; 0 unknown.
 */
public class VideoPlaySceneHolder {
    public int scene;
    public int lastScene;

    public VideoPlaySceneHolder() {
    }
}
