/*
 * Handles a tap on an auto-playing feed video in one of three ways: it forwards the tap to the
 * element listener, opens playback through FeedVideoHelper, or starts inline playback through the
 * AutoVideoManager singleton. The choice depends on whether the video info marks a fake feed, on
 * the view's current state, and on two global flags.
 */
package com.syteria.module.feedcomponent.ui;

import android.app.Activity;
import android.view.View;

import com.syteria.module.feedcomponent.manage.AutoVideoManager;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;

class FeedAutoVideoClickHandler implements View.OnClickListener {
    final FeedAutoVideo autoVideo;

    FeedAutoVideoClickHandler(FeedAutoVideo autoVideo) {
        this.autoVideo = autoVideo;
    }

    @Override
    public void onClick(View v) {
        FLog.debug("FeedAutoVideo", "onClick: state=" + autoVideo.state);
        // Fake feeds always go to the listener as AUTO_VIDEO, whatever the state, and nothing is
        // played.
        if (FeedAutoVideo.getVideoInfo(autoVideo) != null && FeedAutoVideo.getVideoInfo(autoVideo).isFakeFeed) {
            if (autoVideo.onFeedElementClickListener != null) {
                autoVideo.onFeedElementClickListener.onClick(v,
                        FeedElement.AUTO_VIDEO, FeedAutoVideo.getFeedPosition(autoVideo),
                        FeedAutoVideo.getVideoInfo(autoVideo));
            }
            return;
        }

        // A stopped video, or either global flag being set, leads to full playback through
        // playWith, but only when the view's context is an Activity. Otherwise the listener gets
        // the tap.
        if ((autoVideo.state == FeedAutoVideo.STATE_STOPPED)
                || AutoVideoManager.belowICE_CREAM || BitmapManager.CLOSE_HARDWARE_ACCELERATED) {
            if ((autoVideo.getContext() instanceof Activity)) {
                FeedVideoHelper.playWith(autoVideo.getContext(),
                        FeedAutoVideo.getVideoInfo(autoVideo), FeedAutoVideo.getVideoHelper(autoVideo),
                        FeedAutoVideo.getFeedPosition(autoVideo));
            } else if (autoVideo.onFeedElementClickListener != null) {
                autoVideo.onFeedElementClickListener.onClick(v,
                        FeedElement.AUTO_VIDEO, FeedAutoVideo.getFeedPosition(autoVideo),
                        FeedAutoVideo.getVideoInfo(autoVideo));
            }
        } else if (autoVideo.state == FeedAutoVideo.STATE_PREPARED) {
            // In the prepared state an auto-play video starts inline; otherwise playWith is called
            // without the Activity check above. Any other state ignores the tap.
            if ((FeedAutoVideo.getVideoInfo(autoVideo) != null)
                    && (FeedAutoVideo.getVideoInfo(autoVideo).isAutoPlay())) {
                AutoVideoManager.getInstance().startVideo(autoVideo);
            } else {
                FeedVideoHelper.playWith(autoVideo.getContext(),
                        FeedAutoVideo.getVideoInfo(autoVideo), FeedAutoVideo.getVideoHelper(autoVideo),
                        FeedAutoVideo.getFeedPosition(autoVideo));
            }
        }
    }
}
