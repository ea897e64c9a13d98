/*
 * Abstract base for one recyclable item view in a feed list, laid out as a LinearLayout. It
 * records where each touch went down and came up before passing the event on. It keeps the bound
 * BusinessFeedData and layout numbers in public fields, and answers video questions from that
 * data. Subclasses supply binding, listeners, prompts and lifecycle steps through the abstract
 * methods. hasVideo and hasAutoPlayVideo read only the feedData field, so they reflect whatever
 * was last stored there.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public abstract class AbsFeedView extends LinearLayout implements Recycleable {
    public static final int TYPE_ADVERT = 5;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_SHARE = 4;
    public static final int TYPE_VIDEO = 2;
    public long startTime;
    public long endTime;
    /**
     * Read by hasVideo and hasAutoPlayVideo; while it is null both return false.
     */
    public BusinessFeedData feedData;
    public long lastTime;
    public int feedPosition;
    public int height;
    public int paddingBottom;
    public int paddingTop;
    public int state;
    public int width;
    /** Where the last touch on the feed went down and came up, in the view's own pixels (ad click reports). */
    public int touchDownX;
    public int touchDownY;
    public int touchUpX;
    public int touchUpY;

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        // This runs before super.dispatchTouchEvent, so the points are recorded even when a child
        // view consumes the touch. Coordinates are relative to this view and truncated, so 120.7
        // becomes 120. Moves and cancels leave the fields alone, so a cancelled gesture keeps the
        // previous gesture's up point.
        switch (event.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                this.touchDownX = (int) event.getX();
                this.touchDownY = (int) event.getY();
                break;
            case android.view.MotionEvent.ACTION_UP:
                this.touchUpX = (int) event.getX();
                this.touchUpY = (int) event.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public abstract void bindFeedDataAt(BusinessFeedData data, long pos, boolean isSameData);

    public abstract void bindFeedDataWithPosition(BusinessFeedData data, int position);

    public abstract boolean isEmpty();

    public abstract boolean isLoading();

    public abstract boolean isShowing();

    public abstract void onDetach();

    public abstract void onRelease();

    public abstract void setAlpha(int alpha);

    public abstract void setFeedData(BusinessFeedData businessFeedData);

    public abstract void setFeedPosition(int position);

    public abstract void setHasRecommHeader(boolean hasRecommHeader);

    public abstract void setHasSearchSeparator(boolean hasSearchSeparator);

    public abstract void setNeedFillBlackArea(boolean needFillBlackArea);

    public abstract void setOnFeedElementClickListener(OnFeedElementClickListener onFeedElementClickListener);

    public abstract void setOnFeedEventListener(OnFeedEventListener onFeedEventListener);

    public abstract void setPrompt(boolean show, String text);

    public abstract void updateFeedData(BusinessFeedData businessFeedData);

    public AbsFeedView(Context context) {
        super(context);
        // When the flag is set, naming MobileQQ.class makes the runtime load that class before the
        // view is built; the call has no other effect.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.state = 0;
    }

    /** View kind of this feed view (one of the TYPE_* codes), set by the subclass. */
    public int viewType;

    /** The list stopped scrolling: redraw, so that pictures held back during the fling are drawn. */
    public void onIdle() {
        invalidate();
    }

    /** The bound feed, or the item it forwards, carries a video marked for auto play. */
    public boolean hasAutoPlayVideo() {
        BusinessFeedData data = this.feedData;
        if (data == null) {
            return false;
        }
        // The feed's own video counts only when its local info is not marked fake. A fake post
        // with an auto-play video falls through to the forwarded item, whose video is checked
        // without that test.
        if (!data.getLocalInfo().isFake() && data.getVideoInfo() != null && data.getVideoInfo().isAutoPlay()) {
            return true;
        }
        return data.getOriginalInfo() != null && data.getOriginalInfo().getVideoInfo() != null
                && data.getOriginalInfo().getVideoInfo().isAutoPlay();
    }

    /** The bound feed, or the item it forwards, carries a video. */
    public boolean hasVideo() {
        BusinessFeedData data = this.feedData;
        if (data == null) {
            return false;
        }
        // Neither the fake flag nor the auto-play mark matters here: any video info on the feed or
        // its forwarded item gives true.
        return data.getVideoInfo() != null
                || (data.getOriginalInfo() != null && data.getOriginalInfo().getVideoInfo() != null);
    }

    /**
     * Both are empty here, so a subclass that needs work on reuse or bind must override them.
     */
    @Override
    public void recycle() {
    }

    public void onBind() {
    }
}
