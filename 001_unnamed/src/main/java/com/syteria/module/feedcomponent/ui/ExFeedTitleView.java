package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

/**
 * The title bar laid over or above the video of a recommended account's feed: a fixed-height
 * frame holding a FeedTitleView (avatar, nickname, follow button) of the feed.
 */
public class ExFeedTitleView extends FrameLayout {
    /** Height of the bar, in px. */
    public static final int VIEW_HEIGHT = AreaManager.dp60;

    /** The title drawn in the bar. */
    public final FeedTitleView feedTitleView;
    private BusinessFeedData feedData;

    public ExFeedTitleView(Context context) {
        super(context);
        this.feedTitleView = new FeedTitleView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER_VERTICAL;
        addView(this.feedTitleView, params);
    }

    public void setFeedData(BusinessFeedData feedData) {
        this.feedData = feedData;
        this.feedTitleView.setFeedData(feedData, false, false);
    }

    public BusinessFeedData getFeedData() {
        return this.feedData;
    }

    /** Builds the title again from the feed set last. */
    public void updateView() {
        if (this.feedData != null) {
            this.feedTitleView.refresh();
            this.feedTitleView.requestLayout();
            this.feedTitleView.invalidate();
        }
    }

    public void setFeedPos(int position, int index) {
        this.feedTitleView.setFeedPos(position, index);
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
        this.feedTitleView.setOnFeedElementClickListener(listener);
    }
}
