/*
 * Handles messages on the looper given at construction to switch visibility of the owner's
 * textureView and of views carried in msg.obj. Senders must put a View in msg.obj for
 * MSG_SHOW_COVER and MSG_SHOW_VIDEO, and a FeedAutoVideo for MSG_INVALIDATE.
 */
package com.syteria.module.feedcomponent.ui;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.syteria.proxy.feedcomponent.adapter.HandlerWrapper;

class FeedAutoVideo$1 extends HandlerWrapper {
    FeedAutoVideo$1(FeedAutoVideo this$0, Looper looper) {
        super(looper);
        owner = this$0;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case FeedAutoVideo.MSG_SHOW_COVER:

                FeedAutoVideo.setViewVisibility(owner.textureView, View.VISIBLE);
                FeedAutoVideo.setViewVisibility((View) msg.obj, View.GONE);
                break;
            case FeedAutoVideo.MSG_SHOW_VIDEO:

                FeedAutoVideo.setViewVisibility((View) msg.obj, View.VISIBLE);
                break;
            case FeedAutoVideo.MSG_INVALIDATE:

                FeedAutoVideo autoVideo = (FeedAutoVideo) msg.obj;
                // Only a video still in STATE_LOADING is redrawn; in any other state the message
                // is dropped. A what value outside the three cases is ignored.
                if (autoVideo.state == FeedAutoVideo.STATE_LOADING) {
                    FeedAutoVideo.setViewVisibility(owner.textureView, View.VISIBLE);
                    FeedAutoVideo.getCoverView(autoVideo).invalidate();
                }
                break;
        }
    }
    final FeedAutoVideo owner;
}
