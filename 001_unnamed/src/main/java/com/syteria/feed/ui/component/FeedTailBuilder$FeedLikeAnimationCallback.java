package com.syteria.feed.ui.component;

/**
 * Notified when the like animation started by playLikeAnimation finishes.
 */
public interface FeedTailBuilder$FeedLikeAnimationCallback {
    void onLikeAnimationEnd();
}
