/*
 * Binds a feed item's detail-view widgets and caches the last video it was given, so an unchanged
 * video does not re-bind. bindViews must run before any data is set, and reset clears the cache so
 * the next video is compared against nothing.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContent;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.module.feedcomponent.ui.FeedVideoView;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.module.feedcomponent.ui.LeftThumbView;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;

import mqq.app.MobileQQ;

public class FeedDetailContent extends FeedContent {

    private VideoInfo videoInfo;

    public FeedDetailContent(Context context, FeedView p) {
        super(context, p);
        // The class literal is referenced only when this flag is set, and the returned name is
        // discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void bindViews(FeedView p) {
        leftThumbView = (LeftThumbView) p.findViewById(FeedResources.getViewId(2193));
        View like;

        // The result is used without a null check, so this id must exist in p's layout.
        like = p.findViewById(FeedResources.getViewId(2195));
        like.setVisibility(View.GONE);

        // Inflating replaces the stub, so this lookup succeeds only on the first bindViews call
        // for a given p.
        contentView = (FeedContentView) ((ViewStub) p.findViewById(FeedResources.getViewId(2310))).inflate();
        audioBubble = (AudioFeedBubble) p.findViewById(FeedResources.getViewId(2196));
        videoView = (FeedVideoView) p.findViewById(FeedResources.getViewId(2204));
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVideoData(String publisher, VideoInfo info) {
        // When the videos match, only the stored reference is refreshed, and the parent's
        // setVideoData is skipped.
        if (isSameVideo(info, videoInfo)) {
            videoInfo = info;
            return;
        }

        videoInfo = info;
        super.setVideoData(publisher, videoInfo);
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the cache means the next setVideoData compares against null rather than the
        // previous video.
        videoInfo = null;
    }


}
