/*
 * Routes clicks on a FeedAutoVideo. Fake feeds go only to the owner's onFeedElementClickListener.
 * When the video is playing, or AutoVideoManager.belowICE_CREAM or
 * BitmapManager.CLOSE_HARDWARE_ACCELERATED is set, an Activity context opens playback through
 * FeedVideoHelper.playWith, and other contexts go to the listener. A click in STATE_COVER asks
 * AutoVideoManager to start playback in place.
 */
package com.syteria.module.feedcomponent.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syteria.module.feedcomponent.manage.AutoVideoManager;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;

class FeedAutoVideo$2 implements View.OnClickListener {
    FeedAutoVideo$2(FeedAutoVideo this$0) {
        owner = this$0;
    }
    @Override
    public void onClick(View v) {
        FLog.debug("FeedAutoVideo", "onClick: state=" + owner.state);
        // Fake feeds return before any state check, so they never start playback. A null listener
        // makes the click do nothing.
        if (FeedAutoVideo.videoInfoOf(owner) != null && FeedAutoVideo.videoInfoOf(owner).isFakeFeed) {
            if (owner.onFeedElementClickListener != null) {
                owner.onFeedElementClickListener.onClick(v, FeedElement.AUTO_VIDEO, FeedAutoVideo.feedPositionOf(owner), FeedAutoVideo.videoInfoOf(owner));
            }
            return;
        }
        if (owner.state == FeedAutoVideo.STATE_PLAYING || AutoVideoManager.belowICE_CREAM || BitmapManager.CLOSE_HARDWARE_ACCELERATED) {
            Context context = owner.getContext();
            // Only an Activity context opens the player directly; any other context hands the
            // click to the listener instead.
            if (context instanceof Activity) {
                FeedVideoHelper.playWith(owner.getContext(), FeedAutoVideo.videoInfoOf(owner), FeedAutoVideo.videoHelperOf(owner));
                return;
            }
            if (owner.onFeedElementClickListener != null) {
                owner.onFeedElementClickListener.onClick(v, FeedElement.AUTO_VIDEO, FeedAutoVideo.feedPositionOf(owner), FeedAutoVideo.videoInfoOf(owner));
            }
            return;
        }
        // A state that reaches here without being STATE_COVER is ignored.
        if (owner.state == FeedAutoVideo.STATE_COVER) {
            AutoVideoManager.getInstance().startVideo(owner);
        }
    }
    final FeedAutoVideo owner;
}
