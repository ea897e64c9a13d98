package com.syteria.module.feedcomponent.manage;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.module.feedcomponent.ui.FeedAutoVideo;
import com.syteria.proxy.feedcomponent.adapter.HandlerWrapper;

/**
 * Runs every manager operation on the manager's HandlerThread. Player calls and state changes are
 * serialized there in arrival order.
 */
class AutoVideoHandler extends HandlerWrapper {
    final AutoVideoManager manager;

    AutoVideoHandler(AutoVideoManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AutoVideoManager.MSG_PLAY_VIDEO:
                // MSG_PLAY_VIDEO releases the given video if it is still current and resets the
                // state to idle.
                AutoVideoManager.stopIfCurrent(manager, (FeedAutoVideo) msg.obj);
                break;
            case AutoVideoManager.MSG_DELAYED_PLAY:
                // The object is the previously selected video, which is released before the
                // current one loads.
                AutoVideoManager.playVideoNowStatic(manager, (FeedAutoVideo) msg.obj);
                break;
            case AutoVideoManager.MSG_DOWNLOAD_COMPLETE:
                // The object is the URL key of a finished download.
                AutoVideoManager.stopVideoForKey(manager, (String) msg.obj);
                break;
            case AutoVideoManager.MSG_INIT_PLAYER:
                AutoVideoManager.initMediaPlayer(manager);
                break;
            case AutoVideoManager.MSG_REMOVE_VIDEO:
                // Restarts loading for the given video unless it is already current and preparing.
                AutoVideoManager.releaseVideoStatic(manager, (FeedAutoVideo) msg.obj);
                break;
            case AutoVideoManager.MSG_DOWNLOAD_FAILED:
                AutoVideoManager.handleDownloadFailedStatic(manager, (String) msg.obj);
                break;
            case AutoVideoManager.MSG_SURFACE_UPDATE:
                FeedAutoVideo currentFeedVideo = AutoVideoManager.getCurrentVideo(manager);
                // Retry path for a surface that was invalid earlier. It only starts when the
                // update belongs to the current video, nothing is playing, and a local path is
                // known.
                if (msg.obj == currentFeedVideo && !AutoVideoManager.isPlayingFlag(manager)) {
                    if (!TextUtils.isEmpty(AutoVideoManager.getLocalPath(manager))) {
                        AutoVideoManager.playLocalFile(manager, AutoVideoManager.getLocalPath(manager), currentFeedVideo, true);
                    }
                }
                break;
            case AutoVideoManager.MSG_STOP_VIDEO:
                // The object is the previous video, whose player and download listener are
                // released.
                AutoVideoManager.playVideoDelayedStatic(manager, (FeedAutoVideo) msg.obj);
                break;
            default:
                break;
        }
    }
}
