/*
 * Wraps a feed's title row: it finds a FeedTitleView in the feed view by id and forwards data,
 * flags, the click listener and the feed position to it. titleView is assigned only in
 * setFeedView, and most forwarding methods use it without a null check, so that lookup must happen
 * before them. setFeedData hides the row for recommended famous feeds, special-care feeds inside a
 * container and sub-feeds of container subtype 1, and otherwise shows the row and binds the data.
 * Recycling through recycle resets the title view, while onRecycled calls its recycle method
 * instead.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

public class FeedTitle extends FeedViewSection implements RecycleableWrapper {
    public static final String REPLY_LABEL = "回复";
    public static final String COMMENT_LABEL = "评论";
    public FeedTitle(Context context, FeedView view) {
        super(context, view);
        // references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        setupViews();
    }

    protected FeedTitleView titleView;

    private void setupViews() {
    }

    @Override
    public void setFeedView(FeedView v) {
        // Subclasses override this with another id; if the feed view has no view with this id,
        // titleView becomes null.
        titleView = (FeedTitleView) v.findViewById(FeedResources.getViewId(2199));
    }

    @Override
    protected void doUpdate() {
        titleView.refresh();
        titleView.forceLayout();
    }

    public void setFeedData(BusinessFeedData feed, boolean isRecomn, boolean titleCenter) {
        //推荐名人动态及容器中的特别关心动态不展示标题
        if (feed.getFeedCommInfo().isBizRecomFamousFeeds() || feed.isSpecialCareInContainerFeed()) {
            titleView.setVisibility(View.GONE);
            return;
        } else if (feed.isSubFeed && feed.parentContainerSubType == 1L) {
            // Sub-feeds under parent container subtype 1 are hidden as well; only the last branch
            // binds data, so a hidden title keeps whatever it showed before.
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setFeedData(feed, isRecomn, titleCenter);
        }
    }

    public void setCanComment(boolean canComment) {
        titleView.setCanComment(canComment);
    }

    public void setCanReply(boolean canReply) {
        titleView.setCanReply(canReply);
    }

    public void setHasPhoto(boolean hasPhoto) {
        titleView.setHasPhoto(hasPhoto);
    }

    public void setHasVideo(boolean hasVideo) {
        titleView.setHasVideo(hasVideo);
    }

    public void setHasInterest(boolean hasInterest) {
        titleView.setHasInterest(hasInterest);
    }

    public void setPhotoMode(int mode) {
        titleView.setPhotoMode(mode);
    }

    public void setPictureInfos(FeedPictureInfo[] picInfos) {
        titleView.setPictureInfos(picInfos);
    }
    public void setCanReturnGift(boolean val) { titleView.setCanReturnGift(val); }

    /** Shows or hides the title row. */
    public void setVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /** With a follow button shown, the one-time follow tip may pop up under the title. */
    public void setShowFollowTip(boolean show) {
        // Only a true value does anything; false neither hides a tip nor stops one already shown.
        if (show && titleView != null) {
            titleView.showFollowTip();
        }
    }

    public void releaseView() {
        titleView.reset();
    }

    /** Recycling the section resets its title view. */
    @Override
    public void recycle() {
        releaseView();
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener l) {
        setClickListener(l);
        titleView.setOnFeedElementClickListener(l);
    }

    public void setFeedPos(int feedPos) {
        setPosition(feedPos);
        // The container position comes from the feed view and is 0 when the section has no feed
        // view.
        titleView.setFeedPos(feedPos, feedView != null ? feedView.containerPosition : 0);
    }
    public void onRecycled() {
        // Runs recycle on the title view, unlike recycle() above, which calls reset on it through
        // releaseView.
        titleView.recycle();
    }

    public enum TimeViewPosition {
        RIGHT_TOP, BOTTOM;

        TimeViewPosition() {
            // references MobileQQ when the flag is set
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    enum ButtonStatus {
        REPLY, COMMENT, GIFT, NONE;

        ButtonStatus() {
            // references MobileQQ when the flag is set
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}
