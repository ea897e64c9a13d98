/*
 * Shows a feed video through the single-picture element's image view, taking the picture URL from
 * the feed's video rather than from a picture item. getView lets the parent build the view, then
 * marks it as a video and tags it with the VideoInfo. A click dispatches the video URL and play
 * type, or shows the video's tip message.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.util.ToastUtil;

public class FeedVideoElement
        extends FeedSinglePicElement {
    public FeedVideoElement(Context context) {
        super(context);
    }

    @Override
    protected PictureItem getPictureItem() {
        return null;
    }

    @Override
    public PictureUrl getPictureUrl() {
        return BusinessFeedDataHelper.getVideoUrl(feedData);
    }

    @Override
    public View getView() {
        super.getView();
        this.imageView.setImageType(3);
        this.imageView.setIconPosition(2);
        this.imageView.setTag(this.feedData.getVideoInfo());
        return this.imageView;
    }

    @Override
    public boolean hasContent() {
        // Both the parent's check and a video not flagged unavailable are required.
        return (super.hasContent()) && (!this.feedData.getVideoInfo().isUnavailable());
    }

    @Override
    public void onClick(View view) {
        VideoInfo videoInfo = this.feedData.getVideoInfo();
        String videoUrl = videoInfo.videoUrl;
        int playType = videoInfo.videoType;
        // A non-null but empty URL still dispatches event 111; the tip toast appears only when the
        // URL is null and the tip is non-empty, and otherwise the click does nothing.
        if (videoUrl != null)
            dispatchEvent(this, 111, videoUrl, Integer.valueOf(playType));
        else if (!TextUtils.isEmpty(videoInfo.tipMessage))
            ToastUtil.show(videoInfo.tipMessage);
    }
}
