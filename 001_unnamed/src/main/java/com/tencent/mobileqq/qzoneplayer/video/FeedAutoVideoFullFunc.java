package com.tencent.mobileqq.qzoneplayer.video;

/**
 * What the list around a full-width video view tells it about full screen: whether the list is
 * in full screen now, and whether the view may offer its full-screen button.
 */
public interface FeedAutoVideoFullFunc {
    /** The full-screen button may be used. */
    boolean isFullFuncEnabled();

    /** The list shows its videos in full screen now. */
    boolean isFullScreen();
}
