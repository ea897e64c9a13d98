/*
 * Gives each caller a new VideoInfoMgr behind the TVK_IVideoInfoMgr interface; no instance is
 * shared.
 */
package com.syteria.TVK_SDK.mediaplayer.api;

import com.syteria.TVK_SDK.mediaplayer.vodcgi.VideoInfoMgr;

/** Makes the video-info fetchers. */
public final class TVK_VideoInfoMgrFactory {

    private TVK_VideoInfoMgrFactory() {
    }

    public static TVK_IVideoInfoMgr createVideoInfoMgr() {
        return new VideoInfoMgr();
    }
}
