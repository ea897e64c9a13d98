/*
 * Shows a feed's video in a view built by FeedComponentProxy's UI interface and, when both the
 * feed and the environment allow it, starts playback shortly after binding. getView calls
 * bindVideo, which rebinds only when the view's current video URL differs from the feed's,
 * ignoring query strings. pause() pauses playback and marks the view stale, so the next getView
 * detaches it from its parent and builds a fresh one. The width given to the player in bindVideo
 * and the margins in getLayoutParams follow the same wide-cover rule, which keeps the two
 * consistent.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

import unnamed.FeedVideoAutoPlayClickListener;
import unnamed.FeedVideoAutoPlayRunnable;

public class FeedVideoAutoPlayElement extends AbstractFeedElement {
    private Handler autoPlayHandler;
    private MessageQueue.IdleHandler playIdleHandler;
    private View videoView;
    /**
     * Set by pause(); forces bindVideo to replace the view on its next run.
     */
    private boolean videoViewStale;

    public FeedVideoAutoPlayElement(Context context) {
        this(context, -1);
        // class reference kept for the Dalvik verifier workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public FeedVideoAutoPlayElement(Context context, int position) {
        super(context, position);
    }

    private boolean isWideCover() {
        // True only for a landscape or square cover (width at least height) in big-picture mode.
        return this.feedData.getVideoInfo() != null
                && this.feedData.getVideoInfo().coverUrl != null
                && this.feedData.getVideoInfo().coverUrl.width >= this.feedData.getVideoInfo().coverUrl.height
                && FeedEnv.isBigPictureMode();
    }

    private void bindVideo() {
        if ((this.videoViewStale) || (this.videoView == null)) {
            if (this.videoView != null) {
                ViewGroup parent = (ViewGroup) this.videoView.getParent();
                if (parent != null) parent.removeView(this.videoView);
            }
            this.videoView = FeedComponentProxy.INSTANCE.getUiInterface().createVideoView(this.context);
            this.videoViewStale = false;
        }
        // Rebinding is skipped when the view already holds the same base URL, so repeated getView
        // calls keep the current playback instead of restarting it.
        if ((this.feedData.getVideoInfo() != null) && (!isSameBaseUrl(FeedComponentProxy.INSTANCE.getUiInterface().getVideoUrl(this.videoView), this.feedData.getVideoInfo().videoUrl))) {
            // A missing cover falls back to currentUrl before isWideCover reads it.
            if (this.feedData.getVideoInfo().coverUrl == null)
                this.feedData.getVideoInfo().coverUrl = this.feedData.getVideoInfo().currentUrl;
            int suggestWidth = 0;
            // A wide cover with no display remark uses the full screen width. Otherwise 10dp is
            // taken from each side, and a forwarded feed loses another 15dp per side. For example,
            // on a 1080px screen where dpToPx(10) is 30 and dpToPx(15) is 45, the width is 1080-60
            // = 1020, or 1020-90 = 930 when forwarded.
            if ((isWideCover()) && ((this.feedData.getVideoInfo().videoRemark == null) || (TextUtils.isEmpty(this.feedData.getVideoInfo().videoRemark.getDisplayRemark()))))
                suggestWidth = BaseConfig.getScreenWidth();
            else
                suggestWidth = BaseConfig.getScreenWidth() - 2 * ViewUtils.dpToPx(10.0F);
            if (this.feedData.isForwardFeedData) {
                suggestWidth -= 2 * ViewUtils.dpToPx(15.0F);
            }
            FeedComponentProxy.INSTANCE.getUiInterface().setVideoWidth(this.videoView, suggestWidth);
            FeedComponentProxy.INSTANCE.getUiInterface().prepareVideo(this.videoView);
            FeedComponentProxy.INSTANCE.getUiInterface().bindVideoData(this.videoView, this.feedData);

            FeedComponentProxy.INSTANCE.getUiInterface().setVideoClickListener(this.videoView, new FeedVideoAutoPlayClickListener(this));
            // Auto-play needs both the video's own flag and FeedEnv's permission. The runnable is
            // posted 300ms later on the main looper, and the handler is created once and reused.
            if ((this.feedData.getVideoInfo().isAutoPlay()) && (FeedEnv.isAutoPlayAllowed())) {
                if (this.autoPlayHandler == null)
                    this.autoPlayHandler = new Handler(Looper.getMainLooper());
                this.autoPlayHandler.postDelayed(new FeedVideoAutoPlayRunnable(this), 300L);
            }
        }
    }

    private static boolean isSameBaseUrl(String url1, String url2) {
        boolean sameBase = false;
        if ((url1 != null) && (url2 != null)) {
            // Everything from the first '?' on is dropped before comparing, so "v.mp4?t=1" and
            // "v.mp4?t=2" match. Two nulls count as the same; a single null counts as different.
            int paramIndex1 = url1.indexOf('?');
            String url11 = paramIndex1 >= 0 ? url1.substring(0, paramIndex1) : url1;
            int paramIndex2 = url2.indexOf('?');
            String url22 = paramIndex2 >= 0 ? url2.substring(0, paramIndex2) : url2;
            sameBase = url11.equals(url22);
        } else if ((url1 == null) && (url2 == null)) {
            sameBase = true;
        }
        return sameBase;
    }

    @Override
    public void pause() {
        if (this.videoView != null) {
            this.videoViewStale = true;
            FeedComponentProxy.INSTANCE.getUiInterface().pauseVideo(this.videoView);
        }
    }

    @Override
    public View getView() {
        if (!hasContent()) return this.videoView;
        bindVideo();
        if (this.videoView.getVisibility() != View.VISIBLE)
            this.videoView.setVisibility(View.VISIBLE);
        return this.videoView;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Same condition as the width choice in bindVideo: zero margins for a full-width wide
        // cover, otherwise 10dp on each side, matching the 2 * 10dp subtracted there.
        if ((isWideCover()) && ((this.feedData.getVideoInfo().videoRemark == null) || (TextUtils.isEmpty(this.feedData.getVideoInfo().videoRemark.getDisplayRemark())))) {
            params.rightMargin = 0;
            params.leftMargin = 0;
        } else {
            params.leftMargin = ViewUtils.dpToPx(10.0F);
            params.rightMargin = params.leftMargin;
        }
        return params;
    }

    @Override
    public boolean hasContent() {
        // Only feeds whose video actionType is 3 or 19 are shown by this element.
        return (this.feedData != null) && (this.feedData.getVideoInfo() != null) && (isAutoPlayAction(this.feedData));
    }

    public static boolean isAutoPlayAction(BusinessFeedData feedData) {
        boolean isAction = false;
        if ((feedData != null) && ((feedData.getVideoInfo() != null)))
            switch (feedData.getVideoInfo().actionType) {
                case 3:
                case 19:
                    isAction = true;
            }
        return isAction;
    }

    public static MessageQueue.IdleHandler getPlayIdleHandler(FeedVideoAutoPlayElement element) {
        return element.playIdleHandler;
    }

    /**
     * Returns the handler it stored, so the caller can use the assignment as an expression.
     */
    public static MessageQueue.IdleHandler setPlayIdleHandler(FeedVideoAutoPlayElement element, MessageQueue.IdleHandler idleHandler) {
        element.playIdleHandler = idleHandler;
        return idleHandler;
    }

    /** What the player needs of this feed's video, for the idle preload. */
    public static com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo getVideoPlayInfo(FeedVideoAutoPlayElement element) {
        return com.syteria.proxy.feedcomponent.ui.FeedVideoHelper.createVideoPlayInfo(element.feedData, element.feedData.getVideoInfo());
    }

    public static View getVideoView(FeedVideoAutoPlayElement element) {
        return element.videoView;
    }
}
