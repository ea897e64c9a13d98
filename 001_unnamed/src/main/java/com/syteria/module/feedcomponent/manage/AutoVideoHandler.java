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
                // The delayed play of the newly chosen video; the object is the previously chosen
                // video, which is stopped before the current one loads.
                AutoVideoManager.startDownload(manager, (FeedAutoVideo) msg.obj);
                break;
            case AutoVideoManager.MSG_REFRESH_VIDEO:
                // Restarts the given (current) video unless it is already playing.
                AutoVideoManager.switchVideo(manager, (FeedAutoVideo) msg.obj);
                break;
            case AutoVideoManager.MSG_INIT_PLAYER:
                AutoVideoManager.initPlayer(manager);
                break;
            case AutoVideoManager.MSG_REMOVE_VIDEO:
                // Releases the given video if it is still the current one.
                AutoVideoManager.releaseVideo(manager, (FeedAutoVideo) msg.obj);
                break;
            case AutoVideoManager.MSG_SURFACE_UPDATE:
                // Retry path for a surface that was invalid earlier: plays the current video's
                // known local file when nothing is playing yet.
                AutoVideoManager.playOnSurface(manager, (FeedAutoVideo) msg.obj);
                break;
            case AutoVideoManager.MSG_STOP_VIDEO:
                // No video is chosen any more; the object is the previous video, which is stopped.
                AutoVideoManager.stopVideo(manager, (FeedAutoVideo) msg.obj);
                break;
            default:
                break;
        }
    }
}
