/*
 * Builds and fills detail feed views. createView makes a FeedDetailView wired to a click listener.
 * bindView recycles that view and then binds, in order, the forwarded content, the main content,
 * the title, the forwarded title, the recommendation blocks and the operation bar, before
 * refreshing visibility. A null FeedDetailViewConfig behaves as showing the main content and using
 * compact mode.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.module.feedcomponent.ui.FeedViewBuilder;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.detail.FeedDetailViewConfig;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

import unnamed.FeedDetailViewAltRefreshRunnable;
import unnamed.FeedDetailViewRefreshRunnable;

public class FeedDetailViewBuilder extends FeedViewBuilder {

    public FeedDetailViewBuilder() {

        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static FeedView createView(Context context, OnFeedElementClickListener onClickListener) {

        FeedView feedView = new FeedDetailView(context);
        feedView.setOnFeedElementClickListener(onClickListener);
        return feedView;
    }

    public static void bindView(Context context, AbsFeedView absFeedView, BusinessFeedData feedData, FeedDetailViewConfig feedDetailViewConfig) {

        // Any null argument makes the call do nothing. The view must be a FeedDetailView, since it
        // is cast without a check.
        if (context != null && absFeedView != null && feedData != null) {

            feedData.setHeader(null);
            feedData.preCalculate();
            FeedDetailView feedView = (FeedDetailView) absFeedView;
            // recycle2 runs before feedData is assigned and before any part is bound.
            feedView.recycle2();
            feedView.feedData = feedData;
            bindOriginalContent(feedView.getForward(), feedData, 1);
            // Posts a refresh for the forwarded video to the main looper, only when autoplay is
            // allowed, the original info has a video and the feed is not a video ad. When bindView
            // runs on the main thread, the refresh runs after it finishes.
            if (FeedEnv.isAutoPlayAllowed() && feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getVideoInfo() != null && !feedData.getFeedCommInfo().isVideoAdv()) {

                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new FeedDetailViewRefreshRunnable(feedView));
            }

            // Main content is bound only when the config is null or showTitle is set, and its own
            // video refresh follows the same autoplay and ad checks.
            if (feedDetailViewConfig == null || feedDetailViewConfig.showTitle) {

                bindContent(feedView.getContent(), feedData, 1);
                if (FeedEnv.isAutoPlayAllowed() && feedData.getVideoInfo() != null && !feedData.getFeedCommInfo().isVideoAdv()) {

                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.post(new FeedDetailViewAltRefreshRunnable(feedView));
                }
            }

            // In compact mode, or without a config, the title gets needFollow (can comment and
            // realState 2) and showReport (can reply or refer-reply); otherwise every title flag
            // is false.
            if (feedDetailViewConfig == null || feedDetailViewConfig.compactMode) {

                boolean needFollow = feedData.getLocalInfo().canComment() && feedData.getLocalInfo().realState == 2;
                boolean showReport = feedData.getLocalInfo().canReply() || feedData.getLocalInfo().canReferReply();
                bindTitle(feedView.getTitle(), feedData, needFollow, showReport, false, false, true);
            } else {

                bindTitle(feedView.getTitle(), feedData, false, false, false, false, false);
            }

            // The forwarded title is bound from the original info and shown only when
            // needsFollowButton returns true; otherwise it is hidden.
            if (needsFollowButton(feedData)) {

                bindTitleWithFlag(feedView.getTitleForward(), feedData.getOriginalInfo(), false, false, false, false, false, false);
                feedView.getTitleForward().setVisible(true);
            } else {

                feedView.getTitleForward().setVisible(false);
            }

            bindRecommAction(feedView.getRecommAction(), feedData);
            bindRecommActionB(feedView.getRecommActionB(), feedData);
            // The action bar's like button, the one the detail shows, takes the feed's like state
            // as FeedDetailOperation gives it; a set hide flag keeps the bar shown.
            feedView.getOperation().setMode(feedData.getLocalInfo().realState);
            feedView.getOperation().setForceHide(true);
            // A null like info counts as not liked.
            feedView.getOperation().setPraiseSelected(feedData.getLikeInfoV2() == null ? false : feedData.getLikeInfoV2().liked);
            feedView.getOperation().updateActions(feedData);
            feedView.setHighlighted(false);
            feedView.setDrawEnabled(true);
            // Visibility is refreshed last, after every part has been bound.
            feedView.refreshVisibility();
        }
    }

}
