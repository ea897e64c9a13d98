package com.syteria.feed.ui.component;

public interface QZoneFeedOperationBuilder$FeedLikeAnimationCallback
{
  /**
   * Called once the like icon animation finishes.
   */
  public void onAnimationEnd();
}
