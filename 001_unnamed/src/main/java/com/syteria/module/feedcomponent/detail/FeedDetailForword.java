/*
 * Forward section of a feed item on the detail page. bindViews looks up its child views inside the
 * owning FeedView. The class caches the last VideoInfo so that binding the same video again skips
 * the parent's setVideoData. recycle clears that cache, which ties video rebinding to the item's
 * recycle cycle.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.module.feedcomponent.ui.FeedForward;
import com.syteria.module.feedcomponent.ui.FeedVideoView;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.module.feedcomponent.ui.LeftThumbView;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;

import mqq.app.MobileQQ;

public class FeedDetailForword extends FeedForward {
    /**
     * Holds the last video passed to setVideoData; it is null after construction and after
     * recycle.
     */
    private VideoInfo videoInfo;

    public FeedDetailForword(Context context, FeedView ownerView) {
        super(context, ownerView);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    }

    @Override
    public void bindViews(FeedView ownerView) {
        // The view under this id is hidden, and the content view comes from inflating a ViewStub.
        // A ViewStub can be inflated only once, so bindViews expects to run once per owner view.
        View forwardViewStub = ownerView.findViewById(FeedResources.getViewId
                (2202));
        forwardViewStub.setVisibility(View.GONE);

        contentView = (FeedContentView) ((ViewStub) ownerView.findViewById(FeedResources.getViewId
                (2311))).inflate();
        leftThumbView = (LeftThumbView) ownerView.findViewById(FeedResources.getViewId(2201));
        audioBubble = (AudioFeedBubble) ownerView.findViewById(FeedResources.getViewId(2203));
        videoView = (FeedVideoView) ownerView.findViewById(FeedResources.getViewId(2200));
        // videoView may be absent from the layout, hence the null check before marking it as a
        // forward.
        if (videoView != null) {
            videoView.setIsForward(true);
        }
    }

    @Override
    public void setVideoData(String key, VideoInfo vInfo) {
        // When isSameVideo reports a match, only the stored reference is refreshed and the parent
        // is not asked to rebind. Otherwise the new info is stored first and then passed on.
        if (isSameVideo(vInfo, videoInfo)) {
            videoInfo = vInfo;
        } else {
            videoInfo = vInfo;
            super.setVideoData(key, videoInfo);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        // Cleared so the next bind after recycling always goes through super.setVideoData.
        videoInfo = null;
    }
}
