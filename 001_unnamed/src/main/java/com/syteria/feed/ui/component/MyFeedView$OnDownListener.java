package com.syteria.feed.ui.component;

/**
 * Lets an owner veto touch gestures on a feed row before children see them.
 */
public abstract interface MyFeedView$OnDownListener
{
  /**
   * True makes the row swallow the ACTION_DOWN.
   */
  public abstract boolean shouldInterceptDown();
}
