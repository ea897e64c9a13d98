package com.syteria.detail.ui.component;

/**
 * Passed to playLikeAnimation so the caller can act after the like animation.
 */
public abstract interface FeedDetailTailBuilder$FeedLikeAnimationCallback
{
  public abstract void onAnimationEnd();
}
